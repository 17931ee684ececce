/*
 * Connects a SmartHotelPadHomeFragment to its inflated layout by finding each required view by id,
 * storing it in the fragment's fields and routing clicks on two buttons to the fragment's onClick.
 * The constructor does all lookups at once, so a missing id or wrong view type fails here rather
 * than later. The two clicked views are also kept in this object so that unbind can detach their
 * listeners. unbind clears everything it set and may run only once.
 */
package com.cyratra.smartui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class SmartHotelPadHomeFragment_ViewBinding implements Unbinder {
    private SmartHotelPadHomeFragment target;

    private View btnMoreView;
    private View btnDrawerView;

    public SmartHotelPadHomeFragment_ViewBinding(final SmartHotelPadHomeFragment target, View source) {
        this.target = target;

        View view;
        target.tv_status_info = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tv_status_info'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.padDrawer = Utils.findRequiredViewAsType(source, R.id.padDrawer, "field 'padDrawer'", DrawerLayout.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'groupList'", RecyclerView.class);
        target.deviceList = Utils.findRequiredViewAsType(source, R.id.deviceList, "field 'deviceList'", RefreshRecyclerView.class);
        // btn_more is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_drawer has no field in the fragment; its view is stored only so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_drawer, "method 'onClick'");
        btnDrawerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes target the bound flag: a second unbind finds
        // null and throws.
        SmartHotelPadHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_status_info = null;
        target.tv_name = null;
        target.padDrawer = null;
        target.groupList = null;
        target.deviceList = null;
        target.btnMore = null;

        // Removing the listeners drops the anonymous classes that reference the fragment, so the
        // views no longer hold it.
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        btnDrawerView.setOnClickListener(null);
        btnDrawerView = null;
    }
}
