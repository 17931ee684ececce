/*
 * Binds the on/off power buttons of a console view to AbsBaseController.switchOnOff through
 * ButterKnife's debouncing click listener, and keeps the views so unbind can detach them. A
 * binding can be cleared only once.
 */
package com.cyratra.smartui.device.controller.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyratra.music.R;

public class AbsBaseController_ViewBinding implements Unbinder {
    private AbsBaseController target;

    private View devCtrlOnView;
    private View devCtrlOffView;

    public AbsBaseController_ViewBinding(final AbsBaseController target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.devCtrlOn);
        // Layouts without this id are skipped, so the binding works for consoles that lack power
        // buttons.
        if (view != null) {
            devCtrlOnView = view;
            // The debouncing listener drops rapid repeat taps so one press sends one power
            // request.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.switchOnOff(p0);
                }
            });
        }
        view = source.findViewById(R.id.devCtrlOff);
        if (view != null) {
            devCtrlOffView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.switchOnOff(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is nulled on the first.
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        if (devCtrlOnView != null) {
            // Removing the listeners drops the views' references to the controller.
            devCtrlOnView.setOnClickListener(null);
            devCtrlOnView = null;
        }
        if (devCtrlOffView != null) {
            devCtrlOffView.setOnClickListener(null);
            devCtrlOffView = null;
        }
    }
}
