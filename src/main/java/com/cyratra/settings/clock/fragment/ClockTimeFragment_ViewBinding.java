/*
 * Binds ClockTimeFragment's ok and no text views and its time picker from the inflated layout, and
 * routes clicks on ok and no to the fragment's onClick. unbind clears those fields and detaches
 * the listeners; a second unbind throws.
 */
package com.cyratra.settings.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.view.FromToTimePicker;

public class ClockTimeFragment_ViewBinding implements Unbinder {
  private ClockTimeFragment target;

  private View view2131231028;

  private View view2131231022;

  @UiThread
  public ClockTimeFragment_ViewBinding(final ClockTimeFragment target, View source) {
    this.target = target;

    View view;
    // ok is both a field and a click target, so one lookup is cast into the field, kept for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onClick'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picker is looked up last, so a missing or wrongly typed time_picker fails the bind after
    // both click listeners are already set.
    target.fromToTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'fromToTimePicker'", FromToTimePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.no = null;
    target.fromToTimePicker = null;

    // These views are held apart from target.ok and target.no, which were nulled just above, so
    // the listeners can still be removed.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
