/*
 * Connects AlarmWeekPickerDialog to its layout. The constructor finds each CheckBox by id and
 * writes it into the dialog's package-visible fields, and routes clicks on btn_cancel and btn_next
 * to the dialog's onClick. unbind reverses this so the dialog no longer holds views or listeners.
 */
package com.cyratra.smartui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class AlarmWeekPickerDialog_ViewBinding implements Unbinder {
  private AlarmWeekPickerDialog target;

  private View btnCancelView;

  private View btnNextView;

  @UiThread
  public AlarmWeekPickerDialog_ViewBinding(AlarmWeekPickerDialog target) {
    // Uses the dialog window's decor view as the root for the id lookups, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmWeekPickerDialog_ViewBinding(final AlarmWeekPickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a CheckBox, and names
    // the field in the message.
    target.period1 = Utils.findRequiredViewAsType(source, R.id.period_1, "field 'period1'", CheckBox.class);
    target.period2 = Utils.findRequiredViewAsType(source, R.id.period_2, "field 'period2'", CheckBox.class);
    target.period3 = Utils.findRequiredViewAsType(source, R.id.period_3, "field 'period3'", CheckBox.class);
    target.period4 = Utils.findRequiredViewAsType(source, R.id.period_4, "field 'period4'", CheckBox.class);
    target.period5 = Utils.findRequiredViewAsType(source, R.id.period_5, "field 'period5'", CheckBox.class);
    target.period6 = Utils.findRequiredViewAsType(source, R.id.period_6, "field 'period6'", CheckBox.class);
    target.period7 = Utils.findRequiredViewAsType(source, R.id.period_7, "field 'period7'", CheckBox.class);
    target.periodOnce = Utils.findRequiredViewAsType(source, R.id.period_once, "field 'periodOnce'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap on Next does
    // not run handleNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    AlarmWeekPickerDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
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

    // Listeners are removed before the view references are dropped, so the buttons stop calling
    // into the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
