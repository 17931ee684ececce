/*
 * Routes clicks on a DateTimerDialog's confirm, cancel, next_bottom and cancel_bottom to
 * dateClick, which branches on the view id. None of the four becomes a dialog field; they are
 * kept here only so that unbind can detach their listeners, and unbind may run only once.
 */
package com.cyratra.settings.routine.timer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DateTimerDialog_ViewBinding implements Unbinder {
  private DateTimerDialog target;

  private View view7f090156;

  private View view7f090137;

  private View view7f09035c;

  private View view7f090138;

  public DateTimerDialog_ViewBinding(DateTimerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DateTimerDialog_ViewBinding(final DateTimerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'dateClick'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'dateClick'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_bottom, "method 'dateClick'");
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bottom, "method 'dateClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
  }
}
