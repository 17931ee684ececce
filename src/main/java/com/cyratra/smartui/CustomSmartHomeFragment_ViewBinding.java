/*
 * Connects CustomSmartHomeFragment's annotated fields to views in the inflated layout and sends
 * clicks on three buttons to target.onClick. The constructor finds each required view by id
 * through ButterKnife's Utils, which throws if a view is missing or has the wrong type. It keeps
 * the three clickable views so unbind can remove their listeners, and then nulls every bound
 * field.
 */
package com.cyratra.smartui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.CustomSeekBar;

public class CustomSmartHomeFragment_ViewBinding implements Unbinder {
    private CustomSmartHomeFragment target;

    /**
     * These keep the three views that got click listeners, so unbind can detach them without
     * another lookup.
     */
    private View view2131296449;
    private View view2131296536;
    private View view2131296441;

    @UiThread
    public CustomSmartHomeFragment_ViewBinding(final CustomSmartHomeFragment target, View source) {
        this.target = target;

        View view;
        target.btnSettings = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSettings'", ImageButton.class);
        target.smartList = Utils.findRequiredViewAsType(source, R.id.smart_list, "field 'smartList'", RecyclerView.class);
        target.bs_seekBar = Utils.findRequiredViewAsType(source, R.id.brightness_seekbar, "field 'bs_seekBar'", CustomSeekBar.class);
        target.ct_seekBar = Utils.findRequiredViewAsType(source, R.id.color_seekbar, "field 'ct_seekBar'", CustomSeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel_edit, "field 'btnCancelEdit' and method 'onClick'");
        target.btnCancelEdit = Utils.castView(view, R.id.btn_cancel_edit, "field 'btnCancelEdit'", AppCompatButton.class);
        view2131296449 = view;
        // DebouncingOnClickListener drops further clicks until the first one has been handled, so
        // a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scene, "field 'btnScene' and method 'onClick'");
        target.btnScene = Utils.castView(view, R.id.btn_scene, "field 'btnScene'", AppCompatButton.class);
        view2131296536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
        target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", AppCompatButton.class);
        view2131296441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSmartHomeFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSettings = null;
        target.smartList = null;
        target.bs_seekBar = null;
        target.ct_seekBar = null;
        target.btnCancelEdit = null;
        target.btnScene = null;
        target.btnAll = null;

        // Removing the listeners stops these views from keeping a reference to the fragment after
        // unbinding.
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131296536.setOnClickListener(null);
        view2131296536 = null;
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
    }
}
