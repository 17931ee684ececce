/*
 * Supplies the clothes-rack console layout and status bar config; on/off switching and status
 * parsing are inherited unchanged.
 */
package com.cyratra.smartui.device.controller;

import com.cyratra.music.R;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

public class RacksController extends AbsBaseController {


    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_racks_layout;
    }

    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.clothes_rack_bar;
    }
}
