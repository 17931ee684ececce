/*
 * Connects QrCodeDialog's annotated view fields to the views in its window, and later clears them.
 * The one-argument constructor searches from the dialog's decor view, so it must run after
 * setContentView. Each lookup throws with the field name when the id is missing or has the wrong
 * type. unbind nulls every field and the stored target, so a second call throws.
 */
package com.cyratra.smartui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class QrCodeDialog_ViewBinding implements Unbinder {
    private QrCodeDialog target;

    @UiThread
    public QrCodeDialog_ViewBinding(QrCodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrCodeDialog_ViewBinding(QrCodeDialog target, View source) {
        this.target = target;

        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        target.qrBindList = Utils.findRequiredViewAsType(source, R.id.qr_bind_list, "field 'qrBindList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadingView'", LoadingView.class);
        target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", ImageView.class);
        target.dataEmpty = Utils.findRequiredViewAsType(source, R.id.data_empty, "field 'dataEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled first, which makes the bindings
        // single-use: a second unbind hits the null check and throws IllegalStateException.
        QrCodeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.qrCode = null;
        target.qrBindList = null;
        target.loadingView = null;
        target.netError = null;
        target.dataEmpty = null;
    }
}
