/*
 * Binds the views of TimeSettingActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatEditText;
import com.cyratra.music.R;

public class TimeSettingActivity_ViewBinding implements Unbinder {
  private TimeSettingActivity target;

  private View view_btn_back;
  private View view_title;
  private View view_btn_save_time;

  @UiThread
  public TimeSettingActivity_ViewBinding(TimeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSettingActivity_ViewBinding(final TimeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.edInputYear = Utils.findRequiredViewAsType(source, R.id.input_year, "field 'edInputYear'", AppCompatEditText.class);
    target.edInputMonth = Utils.findRequiredViewAsType(source, R.id.input_month, "field 'edInputMonth'", AppCompatEditText.class);
    target.edInputDate = Utils.findRequiredViewAsType(source, R.id.input_day, "field 'edInputDate'", AppCompatEditText.class);
    target.edInputHour = Utils.findRequiredViewAsType(source, R.id.input_time, "field 'edInputHour'", AppCompatEditText.class);
    target.edInputMinute = Utils.findRequiredViewAsType(source, R.id.input_minute, "field 'edInputMinute'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_time, "method 'onClick'");
    view_btn_save_time = view;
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
    TimeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edInputYear = null;
    target.edInputMonth = null;
    target.edInputDate = null;
    target.edInputHour = null;
    target.edInputMinute = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
    view_btn_save_time.setOnClickListener(null);
    view_btn_save_time = null;
  }
}
