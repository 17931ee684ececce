/*
 * Drives a colour-temperature light console: four buttons bound by ButterKnife each send one step
 * command for colour temperature or brightness. No colour values are sent; the command name alone
 * tells the device which way to step.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;

import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smart.service.model.IotColor;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

public class TempLightController extends AbsBaseController {
    private IotColor mIotColor;

    public TempLightController () {
        mIotColor = new IotColor();
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.color_warm_bar;
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_cw_light_layout;
    }


    @OnClick(value = {R.id.temperatureDown, R.id.temperatureUp, R.id.brightness_up, R.id.brightness_down})
    public void onClick(View v) {
        // The IotValue stays empty, so only the command string differs between the four buttons.
        IotValue value = new IotValue();
        // A view id outside the four cases sends nothing.
        switch (v.getId()) {
            case R.id.temperatureDown:
                control("SetColorTemperatureDown", value);
                break;
            case R.id.temperatureUp:
                control("SetColorTemperatureUp", value);
                break;
            case R.id.brightness_up:
                control("SetColorBrightTemperatureUp", value);
                break;
            case R.id.brightness_down:
                control("SetColorBrightTemperatureDown", value);
                break;
        }
    }
}
