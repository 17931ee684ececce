/*
 * Connects a TimeSelect's picker and text fields to its layout and sends clicks on the cancel and
 * confirm texts to onClick; unbind disconnects them.
 */
package com.cyratra.settings.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.settings.routine.view.FromToTimePicker;

public class TimeSelect_ViewBinding implements Unbinder {
  private TimeSelect target;

  private View timeCancelView;
  private View timeConfirmView;

  public TimeSelect_ViewBinding(TimeSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeSelect_ViewBinding(final TimeSelect target, View source) {
    this.target = target;

    View view;
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", FromToTimePicker.class);
    view = Utils.findRequiredView(source, R.id.time_confirm, "field 'dateConfirm' and method 'onClick'");
    target.dateConfirm = Utils.castView(view, R.id.time_confirm, "field 'dateConfirm'", TextView.class);
    timeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_cancel, "field 'dateCancel' and method 'onClick'");
    target.dateCancel = Utils.castView(view, R.id.time_cancel, "field 'dateCancel'", TextView.class);
    timeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.rich.player.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.dateConfirm = null;
    target.dateCancel = null;
    target.title = null;

    timeConfirmView.setOnClickListener(null);
    timeConfirmView = null;
    timeCancelView.setOnClickListener(null);
    timeCancelView = null;
  }
}
