/*
 * Connects a SmartHotelMultiFragment to its layout: the title and status texts, the more button, the group list
 * and mode grid, the drawer with its group and scene rows; clicks on the drawer button, the more button and the two
 * drawer rows go to the fragment's onClick. unbind clears the fields and listeners and may run only once.
 */
package com.cyratra.smartui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class SmartHotelMultiFragment_ViewBinding implements Unbinder {
    private SmartHotelMultiFragment target;

    private View btnDrawerView;
    private View btnMoreView;
    private View groupLayoutView;
    private View sceneLayoutView;

    public SmartHotelMultiFragment_ViewBinding(final SmartHotelMultiFragment target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_status_info = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tv_status_info'", TextView.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'groupList'", RecyclerView.class);
        target.deviceList = Utils.findRequiredViewAsType(source, R.id.deviceList, "field 'deviceList'", RefreshRecyclerView.class);
        target.padDrawer = Utils.findRequiredViewAsType(source, R.id.padDrawer, "field 'padDrawer'", DrawerLayout.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
        btnMoreView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onClick'");
        target.groupLayout = Utils.castView(view, R.id.group_layout, "field 'groupLayout'", RelativeLayout.class);
        groupLayoutView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.scene_layout, "field 'sceneLayout' and method 'onClick'");
        target.sceneLayout = Utils.castView(view, R.id.scene_layout, "field 'sceneLayout'", RelativeLayout.class);
        sceneLayoutView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_drawer, "method 'onClick'");
        btnDrawerView = view;
        view.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        SmartHotelMultiFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_name = null;
        target.tv_status_info = null;
        target.btnMore = null;
        target.groupList = null;
        target.deviceList = null;
        target.padDrawer = null;
        target.sceneLayout = null;
        target.groupLayout = null;

        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        groupLayoutView.setOnClickListener(null);
        groupLayoutView = null;
        sceneLayoutView.setOnClickListener(null);
        sceneLayoutView = null;
        btnDrawerView.setOnClickListener(null);
        btnDrawerView = null;
    }
}
