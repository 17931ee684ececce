/*
 * Connects a SmartHotelBindMusicFragment to its layout: the list of pad modes into modeList, and clicks on btn_back
 * to the fragment's onClick. unbind clears the field and the listener and may run only once.
 */
package com.cyratra.smartui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartHotelBindMusicFragment_ViewBinding implements Unbinder {
    private SmartHotelBindMusicFragment target;

    private View btnBackView;

    public SmartHotelBindMusicFragment_ViewBinding(final SmartHotelBindMusicFragment target, View source) {
        this.target = target;

        View view;
        target.modeList = Utils.findRequiredViewAsType(source, R.id.modeList, "field 'modeList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmartHotelBindMusicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.modeList = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
