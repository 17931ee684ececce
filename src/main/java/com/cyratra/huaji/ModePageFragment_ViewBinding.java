/*
 * Connects ModePageFragment's four view fields to views in the inflated layout and clears them
 * again; ButterKnife.bind creates this object and its unbind undoes the binding.
 */
package com.cyratra.huaji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ModePageFragment_ViewBinding implements Unbinder {
    private ModePageFragment target;

    @UiThread
    public ModePageFragment_ViewBinding(ModePageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // has another type.
        target.huajiSetting = Utils.findRequiredViewAsType(source, R.id.huaji_setting, "field 'huajiSetting'", ImageView.class);
        target.modeList = Utils.findRequiredViewAsType(source, R.id.modeList, "field 'modeList'", RecyclerView.class);
        target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
        target.humidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModePageFragment target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.huajiSetting = null;
        target.modeList = null;
        target.temperature = null;
        target.humidity = null;
    }
}
