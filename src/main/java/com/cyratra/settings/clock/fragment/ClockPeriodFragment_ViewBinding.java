/*
 * Binds ClockPeriodFragment to its layout. The eight check boxes are looked up and stored in the
 * fragment's fields without any listener, while ok and no get debounced listeners that call the
 * fragment's onClick. unbind nulls the fields, detaches the two listeners and refuses a second
 * call.
 */
package com.cyratra.settings.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ClockPeriodFragment_ViewBinding implements Unbinder {
  private ClockPeriodFragment target;

  private View okView;

  private View noView;

  @UiThread
  public ClockPeriodFragment_ViewBinding(final ClockPeriodFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view is not a CheckBox. The
    // fragment's initView reads these fields and attaches the change listener, so it must run
    // after this constructor.
    target.period_once = Utils.findRequiredViewAsType(source, R.id.period_once, "field 'period_once'", CheckBox.class);
    target.period_1 = Utils.findRequiredViewAsType(source, R.id.period_1, "field 'period_1'", CheckBox.class);
    target.period_2 = Utils.findRequiredViewAsType(source, R.id.period_2, "field 'period_2'", CheckBox.class);
    target.period_3 = Utils.findRequiredViewAsType(source, R.id.period_3, "field 'period_3'", CheckBox.class);
    target.period_4 = Utils.findRequiredViewAsType(source, R.id.period_4, "field 'period_4'", CheckBox.class);
    target.period_5 = Utils.findRequiredViewAsType(source, R.id.period_5, "field 'period_5'", CheckBox.class);
    target.period_6 = Utils.findRequiredViewAsType(source, R.id.period_6, "field 'period_6'", CheckBox.class);
    target.period_7 = Utils.findRequiredViewAsType(source, R.id.period_7, "field 'period_7'", CheckBox.class);
    // Only ok and no are kept here, because they are the only views this class gives a listener.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onClick'");
    noView = view;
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
    ClockPeriodFragment target = this.target;
    // A null target means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period_once = null;
    target.period_1 = null;
    target.period_2 = null;
    target.period_3 = null;
    target.period_4 = null;
    target.period_5 = null;
    target.period_6 = null;
    target.period_7 = null;

    // Only the click listeners set here are removed; the change listener that initView attached to
    // the check boxes stays on those views.
    okView.setOnClickListener(null);
    okView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
