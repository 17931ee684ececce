/*
 * Fan console that adds swing start and stop buttons on top of the base controller's layout and
 * status bar handling.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;

import com.cyratra.music.R;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

import butterknife.OnClick;

/**
 * 风扇控制器
 */
public class FanController extends AbsBaseController {

    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.fan_bar;
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_fengshan_layout;
    }

    @OnClick({R.id.xinfengji_start_yaotou, R.id.xinfengji_stop_yaotou})
    public void handlerSwing(View view) {
        IotValue value = new IotValue();
        switch (view.getId()) {
            case R.id.xinfengji_start_yaotou:
                value.setFanDirection("LEFT_RIGHT_SWING");
                break;
            case R.id.xinfengji_stop_yaotou:
                value.setFanDirection("STOP_SWING");
                break;
        }
        control("SetFanDirectionRequest", value);
    }
}
