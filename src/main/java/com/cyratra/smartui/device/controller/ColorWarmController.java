/*
 * Supplies the color and dual-warmth light console layout and reports 0 as its status
 * configuration resource.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;

import com.cyratra.music.R;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

/**
 * 彩色双色温灯控制
 */
public class ColorWarmController extends AbsBaseController {
    /**
     * The empty body means the base class init does not run for this console.
     */
    @Override
    public void init(View container) {

    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_cw_light_layout;
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return 0;
    }
}
