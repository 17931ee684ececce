/*
 * Connects a SmartHotelPadFragment to its layout: the QR image view into qrCodeView, and clicks on
 * init_enter to the fragment's onClick. unbind clears the field and the listener and may run only once.
 */
package com.cyratra.smartui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartHotelPadFragment_ViewBinding implements Unbinder {
    private SmartHotelPadFragment target;

    private View initEnterView;

    public SmartHotelPadFragment_ViewBinding(final SmartHotelPadFragment target, View source) {
        this.target = target;

        View view;
        target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCodeView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.init_enter, "method 'onClick'");
        initEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmartHotelPadFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.qrCodeView = null;

        initEnterView.setOnClickListener(null);
        initEnterView = null;
    }
}
