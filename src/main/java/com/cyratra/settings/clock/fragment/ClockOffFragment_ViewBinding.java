/*
 * Wires ClockOffFragment to its layout. The time and period buttons are looked up, cast to Button
 * and stored in the fragment, while ok and no are only looked up. All four get a debounced
 * listener that calls the fragment's onClick. The four views are kept here so unbind can remove
 * those listeners later.
 */
package com.cyratra.settings.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ClockOffFragment_ViewBinding implements Unbinder {
  private ClockOffFragment target;

  private View powerOffTimeView;

  private View powerOffPeriodView;

  private View okView;

  private View noView;

  @UiThread
  public ClockOffFragment_ViewBinding(final ClockOffFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.power_off_time, "field 'power_off_time' and method 'onClick'");
    target.power_off_time = Utils.castView(view, R.id.power_off_time, "field 'power_off_time'", Button.class);
    powerOffTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_off_period, "field 'power_off_period' and method 'onClick'");
    target.power_off_period = Utils.castView(view, R.id.power_off_period, "field 'power_off_period'", Button.class);
    powerOffPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ok and no are required even though they have no field: if a layout lacks either id,
    // findRequiredView throws during binding.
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
    ClockOffFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.power_off_time = null;
    target.power_off_period = null;

    // Listeners are removed from all four views, including ok and no, because each anonymous
    // listener keeps a reference to the fragment.
    powerOffTimeView.setOnClickListener(null);
    powerOffTimeView = null;
    powerOffPeriodView.setOnClickListener(null);
    powerOffPeriodView = null;
    okView.setOnClickListener(null);
    okView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
