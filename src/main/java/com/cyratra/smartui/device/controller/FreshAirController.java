/*
 * Supplies the fresh air console layout and its status bar configuration array, and keeps all
 * other behaviour of the base controller.
 */
package com.cyratra.smartui.device.controller;

import com.cyratra.music.R;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

/**
 * 新风控制器
 */
public class FreshAirController extends AbsBaseController {
    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.air_fresh_bar;
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_xinfeng_layout;
    }


}
