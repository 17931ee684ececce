/*
 * Binds the week-selection dialog's views by looking up eight period checkboxes and two buttons
 * under a root view and storing the checkboxes into the dialog's fields. Both buttons send their
 * clicks to the dialog's single onClick method through debouncing listeners, so the dialog tells
 * them apart by the view it receives. unbind reverses all of this and may be called only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartSceneAlarmWeekDialog_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null means the bindings are already cleared.
   */
  private SmartSceneAlarmWeekDialog target;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View btnCancel;

  private View btnOk;

  public SmartSceneAlarmWeekDialog_ViewBinding(SmartSceneAlarmWeekDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content must already
    // be set or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SmartSceneAlarmWeekDialog_ViewBinding(final SmartSceneAlarmWeekDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a CheckBox, so a layout
    // missing any of these ids fails here rather than later.
    target.period1 = Utils.findRequiredViewAsType(source, R.id.period_1, "field 'period1'", CheckBox.class);
    target.period2 = Utils.findRequiredViewAsType(source, R.id.period_2, "field 'period2'", CheckBox.class);
    target.period3 = Utils.findRequiredViewAsType(source, R.id.period_3, "field 'period3'", CheckBox.class);
    target.period4 = Utils.findRequiredViewAsType(source, R.id.period_4, "field 'period4'", CheckBox.class);
    target.period5 = Utils.findRequiredViewAsType(source, R.id.period_5, "field 'period5'", CheckBox.class);
    target.period6 = Utils.findRequiredViewAsType(source, R.id.period_6, "field 'period6'", CheckBox.class);
    target.period7 = Utils.findRequiredViewAsType(source, R.id.period_7, "field 'period7'", CheckBox.class);
    target.periodOnce = Utils.findRequiredViewAsType(source, R.id.period_once, "field 'periodOnce'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    // The debouncing listener drops a click that comes right after one it has just handled, so a
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartSceneAlarmWeekDialog target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period1 = null;
    target.period2 = null;
    target.period3 = null;
    target.period4 = null;
    target.period5 = null;
    target.period6 = null;
    target.period7 = null;
    target.periodOnce = null;

    // Removing the listeners stops the buttons from holding a reference to the dialog after
    // unbinding.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
