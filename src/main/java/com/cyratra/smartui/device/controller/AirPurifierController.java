/*
 * Supplies the air purifier console layout and its status bar configuration array, and keeps all
 * other behaviour of the base controller.
 */
package com.cyratra.smartui.device.controller;

import com.cyratra.music.R;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

/**
 * 空气净化器控制
 */
public class AirPurifierController extends AbsBaseController {
    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_air_purifier_layout;
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.air_purifier_bar;
    }
}
