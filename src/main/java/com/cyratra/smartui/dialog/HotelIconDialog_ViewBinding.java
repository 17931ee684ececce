/*
 * Connects a HotelIconDialog to its views: finds mIconListView, btnCancel, btnOk; clicks on btn_hotel_cancel, btn_hotel_ok go to onClick. unbind clears the fields and listeners and may run only once.
 */

package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class HotelIconDialog_ViewBinding implements Unbinder {
    private HotelIconDialog target;

    private View view_btn_hotel_cancel;
    private View view_btn_hotel_ok;

    public HotelIconDialog_ViewBinding(final HotelIconDialog target, View source) {
        this.target = target;

        View view;
        target.mIconListView = Utils.findRequiredViewAsType(source, R.id.icon_list, "field 'mIconListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_hotel_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_hotel_cancel, "field 'btnCancel'", AppCompatButton.class);
        view_btn_hotel_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hotel_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_hotel_ok, "field 'btnOk'", AppCompatButton.class);
        view_btn_hotel_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HotelIconDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIconListView = null;
        target.btnCancel = null;
        target.btnOk = null;

        view_btn_hotel_cancel.setOnClickListener(null);
        view_btn_hotel_cancel = null;
        view_btn_hotel_ok.setOnClickListener(null);
        view_btn_hotel_ok = null;
    }
}
