/*
 * Binds NetWorkActivity's view fields and click handlers to its layout, and clears them again. The
 * constructor looks up each required view by id, casts it, assigns it to the activity field, and
 * sets click listeners that pass clicks to target.onClick. unbind nulls those fields and
 * listeners. It can run only once, and a second call throws IllegalStateException.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class NetWorkActivity_ViewBinding implements Unbinder {
    private NetWorkActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their click listeners.
     */
    private View view2131296298;
    private View view2131296341;
    private View view2131296704;

    @UiThread
    public NetWorkActivity_ViewBinding(NetWorkActivity target) {
        // Uses the window's decor view as the root, so views are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetWorkActivity_ViewBinding(final NetWorkActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.wifiSwitch = Utils.findRequiredViewAsType(source, R.id.wifi_switch, "field 'wifiSwitch'", Switch.class);
        target.btnWifiInfo = Utils.findRequiredViewAsType(source, R.id.wifi_info_icon, "field 'btnWifiInfo'", ImageView.class);
        target.btnWifiSignal = Utils.findRequiredViewAsType(source, R.id.wifi_signal_icon, "field 'btnWifiSignal'", ImageView.class);
        target.btnWifiInfoLayout = Utils.findRequiredViewAsType(source, R.id.wifi_info_layout, "field 'btnWifiInfoLayout'", RelativeLayout.class);
        target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
        target.tv_connect_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_connect_wifi_name, "field 'tv_connect_wifi_name'", TextView.class);
        target.wifiList = Utils.findRequiredViewAsType(source, R.id.wifi_list, "field 'wifiList'", RecyclerView.class);
        target.wifiListLayout = Utils.findRequiredViewAsType(source, R.id.wifi_list_layout, "field 'wifiListLayout'", RelativeLayout.class);
        // This view is both a bound field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.add_hide_wifi_layout, "field 'addHideWifiLayout' and method 'onClick'");
        target.addHideWifiLayout = Utils.castView(view, R.id.add_hide_wifi_layout, "field 'addHideWifiLayout'", RelativeLayout.class);
        view2131296298 = view;
        // Each click listener is debounced and forwards the clicked view to the activity, which
        // branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_back and title are not stored in fields; they are looked up only to attach click
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
        view2131296704 = view;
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
        NetWorkActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even a failure part-way through makes a repeat call throw.
        this.target = null;

        target.wifiSwitch = null;
        target.btnWifiInfo = null;
        target.btnWifiSignal = null;
        target.btnWifiInfoLayout = null;
        target.tv_wifi_status = null;
        target.tv_connect_wifi_name = null;
        target.wifiList = null;
        target.wifiListLayout = null;
        target.addHideWifiLayout = null;

        // Removing the listeners stops later clicks from calling onClick on an activity whose
        // fields are now null.
        view2131296298.setOnClickListener(null);
        view2131296298 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131296704.setOnClickListener(null);
        view2131296704 = null;
    }
}
