/*
 * Assigns the dimming controller's seek bar and value label from the console view after the base
 * class binds its own views, and clears both on unbind.
 */
package com.cyratra.smartui.device.controller;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.smartui.device.controller.base.AbsBaseController_ViewBinding;

public class DimmingLampController_ViewBinding extends AbsBaseController_ViewBinding {
    private DimmingLampController target;

    public DimmingLampController_ViewBinding(DimmingLampController target, View source) {
        super(target, source);

        this.target = target;

        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_dimming, "field 'seekBar'", SeekBar.class);
        target.tv_dimming_value = Utils.findRequiredViewAsType(source, R.id.tv_dimming_value, "field 'tv_dimming_value'", TextView.class);
    }

    @Override
    public void unbind() {
        DimmingLampController target = this.target;
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.tv_dimming_value = null;

        // This class's fields are cleared before the base class clears its own, which is the
        // reverse of the binding order.
        super.unbind();
    }
}
