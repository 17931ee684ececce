/*
 * Binds the payment QR, hint, title and buttons of ShowPaymentQRDialog; both buttons go to onClick.
 */
package com.cyratra.settings.newSetting.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ShowPaymentQRDialog_ViewBinding implements Unbinder {
  private ShowPaymentQRDialog target;

  private View viewCancelPay;
  private View viewOkPay;

  public ShowPaymentQRDialog_ViewBinding(final ShowPaymentQRDialog target, View source) {
    this.target = target;

    View view;
    target.payQr = Utils.findRequiredViewAsType(source, R.id.pay_qr, "field 'payQr'", ImageView.class);
    target.payQrHint = Utils.findRequiredViewAsType(source, R.id.pay_qr_hint, "field 'payQrHint'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_pay, "field 'cancelPay' and method 'onClick'");
    target.cancelPay = Utils.castView(view, R.id.cancel_pay, "field 'cancelPay'", Button.class);
    viewCancelPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_pay, "field 'okPay' and method 'onClick'");
    target.okPay = Utils.castView(view, R.id.ok_pay, "field 'okPay'", Button.class);
    viewOkPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowPaymentQRDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payQr = null;
    target.cancelPay = null;
    target.okPay = null;
    target.payQrHint = null;
    target.title = null;

    viewCancelPay.setOnClickListener(null);
    viewCancelPay = null;

    viewOkPay.setOnClickListener(null);
    viewOkPay = null;
  }
}
