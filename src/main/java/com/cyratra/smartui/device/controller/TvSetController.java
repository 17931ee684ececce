/*
 * Drives a TV console through ButterKnife click bindings: the mute pair sends one mute command
 * with a boolean, and the volume and channel pairs each send an increment or decrement command.
 * Power on/off and the status list come from the base controller.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;

import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.controller.base.AbsBaseController;

public class TvSetController extends AbsBaseController {
    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.tv_set_bar;
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_tv_set_layout;
    }

    @OnClick(value = {R.id.tv_set_mute, R.id.tv_set_mute_cancel})
    public void setMuteOrCancel(View view) {
        IotValue value = new IotValue();
        // True only for the mute button, so the cancel button sends the same command with false
        // and one handler serves both.
        value.setMute(view.getId() == R.id.tv_set_mute);
        control("SetVolumeMuteRequests", value);
    }

    @OnClick({
            R.id.tv_set_volume_down,
            R.id.tv_set_volume_up
    })
    public void tvSetVolumeAdjust(View view) {
        switch (view.getId()) {
            case R.id.tv_set_volume_down:
                // Called with no IotValue, so control forwards an empty values array.
                control("DecrementVolumeRequest");
                break;
            case R.id.tv_set_volume_up:
                control("IncrementVolumeRequest");
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.tv_set_channel_up,
            R.id.tv_set_channel_down,
    })
    public void tvSetChannelAdjust(View view) {
        switch (view.getId()) {
            case R.id.tv_set_channel_down:
                // Unlike volume, channel steps are bound in up-then-down order, but the switch
                // maps each id on its own, so the order does not matter.
                control("DecrementTVChannelRequest");
                break;
            case R.id.tv_set_channel_up:
                control("IncrementTVChannelRequest");
                break;
            default:
                break;
        }
    }
}
