/*
 * Wires ClockSleepFragment to its inflated layout with ButterKnife. The constructor fills the
 * fragment's radio group and button fields from the source view and sends ok and no clicks to the
 * fragment's onClick. unbind undoes this once, clearing the fields and detaching both listeners,
 * so it must follow the constructor and run a single time.
 */
package com.cyratra.settings.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.XRadioGroup;

public class ClockSleepFragment_ViewBinding implements Unbinder {
  private ClockSleepFragment target;

  /**
   * Kept so unbind can remove the click listener from the ok view; the next field does the same
   * for no.
   */
  private View view2131231028;

  private View view2131231022;

  @UiThread
  public ClockSleepFragment_ViewBinding(final ClockSleepFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the layout lacks the id or the view has another
    // type, so a layout edit fails here rather than later as a null field.
    target.sleep_radio_group = Utils.findRequiredViewAsType(source, R.id.sleep_radio_group, "field 'sleep_radio_group'", XRadioGroup.class);
    target.sleep_15 = Utils.findRequiredViewAsType(source, R.id.sleep_15, "field 'sleep_15'", RadioButton.class);
    target.sleep_30 = Utils.findRequiredViewAsType(source, R.id.sleep_30, "field 'sleep_30'", RadioButton.class);
    target.sleep_45 = Utils.findRequiredViewAsType(source, R.id.sleep_45, "field 'sleep_45'", RadioButton.class);
    target.sleep_60 = Utils.findRequiredViewAsType(source, R.id.sleep_60, "field 'sleep_60'", RadioButton.class);
    target.sleep_120 = Utils.findRequiredViewAsType(source, R.id.sleep_120, "field 'sleep_120'", RadioButton.class);
    target.sleep_180 = Utils.findRequiredViewAsType(source, R.id.sleep_180, "field 'sleep_180'", RadioButton.class);
    target.sleep_off = Utils.findRequiredViewAsType(source, R.id.sleep_off, "field 'sleep_off'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131231028 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // on ok does not save and go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onClick'");
    view2131231022 = view;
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
    ClockSleepFragment target = this.target;
    // A second unbind throws here, before any field is touched; target is cleared first so every
    // later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleep_radio_group = null;
    target.sleep_15 = null;
    target.sleep_30 = null;
    target.sleep_45 = null;
    target.sleep_60 = null;
    target.sleep_120 = null;
    target.sleep_180 = null;
    target.sleep_off = null;

    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
