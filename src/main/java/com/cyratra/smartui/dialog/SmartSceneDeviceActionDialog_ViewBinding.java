/*
 * Connects a SmartSceneDeviceActionDialog to its views: finds no fields; clicks on device_action_open, device_action_close go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SmartSceneDeviceActionDialog_ViewBinding implements Unbinder {
    private SmartSceneDeviceActionDialog target;

    private View view_device_action_open;
    private View view_device_action_close;

    public SmartSceneDeviceActionDialog_ViewBinding(final SmartSceneDeviceActionDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.device_action_open, "method 'onClick'");
        view_device_action_open = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_action_close, "method 'onClick'");
        view_device_action_close = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmartSceneDeviceActionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        view_device_action_open.setOnClickListener(null);
        view_device_action_open = null;
        view_device_action_close.setOnClickListener(null);
        view_device_action_close = null;
    }
}
