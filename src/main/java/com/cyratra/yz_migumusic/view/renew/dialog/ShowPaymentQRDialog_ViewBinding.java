/*
 * Binds the payment dialog's title, QR image, hint text and two buttons from a root view, and
 * sends both button clicks to the dialog's onClick. unbind clears those fields and removes the
 * listeners, and it may run only once.
 */
package com.cyratra.yz_migumusic.view.renew.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rich.player.R;

public class ShowPaymentQRDialog_ViewBinding implements Unbinder {
  private ShowPaymentQRDialog target;

  private View view7f0800ac;

  private View view7f0800b7;

  /**
   * Uses the dialog window's decor view as the root, so the content view must already be set or
   * the lookups throw.
   */
  @UiThread
  public ShowPaymentQRDialog_ViewBinding(ShowPaymentQRDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPaymentQRDialog_ViewBinding(final ShowPaymentQRDialog target, View source) {
    this.target = target;

    View view;
    // title is looked up with the id from the imported com.rich.player.R, while the other views
    // use ids from com.cyratra.music.R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payQr = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.pay_qr, "field 'payQr'", ImageView.class);
    target.payQrHint = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.pay_qr_hint, "field 'payQrHint'", TextView.class);
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.cancel_pay, "field 'cancelPay' and method 'onClick'");
    target.cancelPay = Utils.castView(view, com.cyratra.music.R.id.cancel_pay, "field 'cancelPay'", Button.class);
    view7f0800ac = view;
    // Clicks pass through the debouncer, so a click arriving before its reset has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.ok_pay, "field 'okPay' and method 'onClick'");
    target.okPay = Utils.castView(view, com.cyratra.music.R.id.ok_pay, "field 'okPay'", Button.class);
    view7f0800b7 = view;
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
    ShowPaymentQRDialog target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.payQr = null;
    target.payQrHint = null;
    target.cancelPay = null;
    target.okPay = null;

    // Removing the listeners drops their captured reference to the dialog.
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
  }
}
