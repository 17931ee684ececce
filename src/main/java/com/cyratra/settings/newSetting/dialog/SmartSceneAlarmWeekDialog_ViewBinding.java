/*
 * ButterKnife view binding for SmartSceneAlarmWeekDialog. The constructor finds the eight
 * checkboxes in the dialog's view tree and writes them into the dialog's fields. It also routes
 * btn_cancel and btn_ok clicks to the dialog's onClick through debouncing listeners. unbind
 * reverses this exactly once, clearing the fields and detaching the listeners.
 */
package com.cyratra.settings.newSetting.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartSceneAlarmWeekDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SmartSceneAlarmWeekDialog target;

  /**
   * Both buttons are kept so unbind can detach their click listeners.
   */
  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public SmartSceneAlarmWeekDialog_ViewBinding(SmartSceneAlarmWeekDialog target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSceneAlarmWeekDialog_ViewBinding(final SmartSceneAlarmWeekDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is not a CheckBox, and the quoted text names
    // the field in the error message.
    target.period1 = Utils.findRequiredViewAsType(source, R.id.period_1, "field 'period1'", CheckBox.class);
    target.period2 = Utils.findRequiredViewAsType(source, R.id.period_2, "field 'period2'", CheckBox.class);
    target.period3 = Utils.findRequiredViewAsType(source, R.id.period_3, "field 'period3'", CheckBox.class);
    target.period4 = Utils.findRequiredViewAsType(source, R.id.period_4, "field 'period4'", CheckBox.class);
    target.period5 = Utils.findRequiredViewAsType(source, R.id.period_5, "field 'period5'", CheckBox.class);
    target.period6 = Utils.findRequiredViewAsType(source, R.id.period_6, "field 'period6'", CheckBox.class);
    target.period7 = Utils.findRequiredViewAsType(source, R.id.period_7, "field 'period7'", CheckBox.class);
    target.periodOnce = Utils.findRequiredViewAsType(source, R.id.period_once, "field 'periodOnce'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted click, so a
    // quick double tap on OK runs handleSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
    SmartSceneAlarmWeekDialog target = this.target;
    // A second unbind throws instead of passing silently.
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

    // Detaching the listeners drops the anonymous classes' references to the dialog.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
