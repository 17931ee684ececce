/*
 * Acts as the console controller for a dimmable lamp. It gives AbsBaseController its status array
 * and console layout resources, and after the base init it hooks up the brightness SeekBar. Only
 * the end of a drag sends a command: it builds an IotValue holding the brightness as text and
 * passes it to control under "SetBrightnessRequest", updating the value label at the same time.
 * seekBar is used right after super.init, so it must already be bound by then.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.smart.service.IotValue;
import com.cyratra.smartui.device.controller.base.AbsBaseController;
import com.cyratra.utils.LogUtil;

public class DimmingLampController extends AbsBaseController {
    private static final String TAG = DimmingLampController.class.getName();

    /**
     * Package-private so DimmingLampController_ViewBinding can assign it.
     */
    SeekBar seekBar ;
    TextView tv_dimming_value ;


    @Override
    protected int getStatusConfigArraysRes() {
        return R.array.dimming_light_bar;
    }

    @Override
    public int getConsoleLayout() {
        return R.layout.smart_dev_console_dimming_light_layout;
    }


    @Override
    public void init(View consoleView) {
        super.init(consoleView);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // A drag fires many progress changes, and sending only here gives one request per
            // gesture with the final value. For example, a drag from 10 to 80 sends only "80".
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int bright = seekBar.getProgress();
                LogUtil.logd(this, TAG , "调节的亮度值为：" + bright );

                IotValue mIotValue = new IotValue() ;
                // Brightness is sent as a decimal string, so progress 45 becomes "45".
                mIotValue.setBrightness(bright + "");
                tv_dimming_value.setText(bright + "");
                control("SetBrightnessRequest" , mIotValue);
            }
        });
    }


}
