/*
 * Binds the views of PayQrDialog into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import com.cyratra.music.R;

public class PayQrDialog_ViewBinding implements Unbinder {
  private PayQrDialog target;

  private View view_btn_cancel;
  private View view_btn_submit;

  @UiThread
  public PayQrDialog_ViewBinding(PayQrDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayQrDialog_ViewBinding(final PayQrDialog target, View source) {
    this.target = target;

    View view;
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view_btn_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view_btn_submit = view;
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
    PayQrDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;

    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
