/*
 * Connects SelectRs485BaudRate to its layout. It looks up the two buttons, the title and the list
 * by id and assigns them to the activity's fields. Clicks on both buttons go to the activity's
 * single onClick through debouncing listeners. The one-argument constructor searches from the
 * window's decor view. unbind nulls those fields and detaches the listeners, and it may run only
 * once.
 */
package com.cyratra.settings.newSetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SelectRs485BaudRate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already released.
   */
  private SelectRs485BaudRate target;

  /**
   * Kept so that unbind can still remove the click listener after it has cleared the activity's
   * field.
   */
  private View baudRateCancelView;
  private View baudRateConfirmView;

  @UiThread
  public SelectRs485BaudRate_ViewBinding(SelectRs485BaudRate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRs485BaudRate_ViewBinding(SelectRs485BaudRate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view; the description string
    // names the field in that error.
    view = Utils.findRequiredView(source, R.id.baud_rate_cancel, "field 'baudRateCancel' and method 'onClick'");
    target.baudRateCancel = Utils.castView(view, R.id.baud_rate_cancel, "field 'baudRateCancel'", Button.class);
    baudRateCancelView = view;
    // The debouncing listener ignores rapid repeat clicks and then forwards to onClick, which
    // chooses the branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.baud_rate_confirm, "field 'baudRateConfirm' and method 'onClick'");
    target.baudRateConfirm = Utils.castView(view, R.id.baud_rate_confirm, "field 'baudRateConfirm'", Button.class);
    baudRateConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.selectBaudRateTitle = Utils.findRequiredViewAsType(source, R.id.select_baud_rate_title, "field 'selectBaudRateTitle'", LinearLayout.class);
    target.showBaudRateValue = Utils.findRequiredViewAsType(source, R.id.show_baud_rate_value, "field 'showBaudRateValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRs485BaudRate target = this.target;
    // A second call fails here, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baudRateCancel = null;
    target.baudRateConfirm = null;
    target.selectBaudRateTitle = null;
    target.showBaudRateValue = null;

    baudRateCancelView.setOnClickListener(null);
    baudRateCancelView = null;
    baudRateConfirmView.setOnClickListener(null);
    baudRateConfirmView = null;
  }
}
