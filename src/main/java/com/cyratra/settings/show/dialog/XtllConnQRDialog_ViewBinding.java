/*
 * Binds the QR image, title and buttons of XtllConnQRDialog; both buttons go to onClick.
 */
package com.cyratra.settings.show.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class XtllConnQRDialog_ViewBinding implements Unbinder {
  private XtllConnQRDialog target;

  private View viewScreenSleepCancel;
  private View viewScreenSleepConfirm;

  public XtllConnQRDialog_ViewBinding(final XtllConnQRDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.xtllQr = Utils.findRequiredViewAsType(source, R.id.xtll_qr, "field 'xtllQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.screen_sleep_cancel, "field 'screenSleepCancel' and method 'onClick'");
    target.screenSleepCancel = Utils.castView(view, R.id.screen_sleep_cancel, "field 'screenSleepCancel'", TextView.class);
    viewScreenSleepCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_sleep_confirm, "field 'screenSleepConfirm' and method 'onClick'");
    target.screenSleepConfirm = Utils.castView(view, R.id.screen_sleep_confirm, "field 'screenSleepConfirm'", TextView.class);
    viewScreenSleepConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XtllConnQRDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenSleepCancel = null;
    target.title = null;
    target.screenSleepConfirm = null;
    target.xtllQr = null;

    viewScreenSleepCancel.setOnClickListener(null);
    viewScreenSleepCancel = null;

    viewScreenSleepConfirm.setOnClickListener(null);
    viewScreenSleepConfirm = null;
  }
}
