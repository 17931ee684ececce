/*
 * Floor heating console with temperature step buttons and three run modes. Each tap sends one
 * request through control.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;

import com.cyratra.music.R;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

import butterknife.OnClick;

/**
 * 地暖控制器
 */
public class FloorWarmController extends AbsBaseController {
    private final static int MAX_TEMPERATURE = 30;
    private final static int MIN_TEMPERATURE = 16;
    /**
     * Baseline for the step buttons, kept within 16 to 30 inclusive.
     */
    private int temperatureValue = 25;

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_dinuan_layout;
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.floor_warm_bar;
    }

    @OnClick({R.id.temperatureUp, R.id.temperatureDown})
    public void onTemperatureChanged(View btn) {
        // A step is sent only while the baseline lies in range, and the new value never passes the
        // bounds. From 25, Up sends 26 and Down sends 24. At 30, Up sends 30 unchanged.
        if (temperatureValue <= MAX_TEMPERATURE && temperatureValue >= MIN_TEMPERATURE) {
            IotValue value = new IotValue();
            int newTemperature = temperatureValue;
            if (btn.getId() == R.id.temperatureUp) {
                if (temperatureValue < MAX_TEMPERATURE) {
                    newTemperature = temperatureValue + 1;
                }
            } else {
                if (temperatureValue > MIN_TEMPERATURE) {
                    newTemperature = temperatureValue - 1;
                }
            }
            // The temperature is sent even when no step was possible, so pressing at a bound
            // repeats the current value.
            value.setTemperature(newTemperature);
            control("SetTemperatureRequest", value);
            temperatureValue = newTemperature;
        }
    }

    /**
     * 修改运行模式
     *
     * @param view
     */
    @OnClick({R.id.dinuan_mode_auto, R.id.dinuan_mode_shoudong, R.id.dinuan_mode_shuimian})
    public void onFloorWarmModeChange(View view) {
        IotValue value = new IotValue();
        // Maps the three mode buttons to AUTO, MANUAL and SLEEP, sent as SetModeRequest.
        switch (view.getId()) {
            case R.id.dinuan_mode_auto:
                value.setMode("AUTO");
                break;
            case R.id.dinuan_mode_shoudong:
                value.setMode("MANUAL");
                break;
            case R.id.dinuan_mode_shuimian:
                value.setMode("SLEEP");
                break;
        }
        control("SetModeRequest", value);
    }
}
