/*
 * Binds the buttons, title and time group of ScreenTimerDialog; both buttons go to onClicked.
 */
package com.cyratra.settings.show.dialog;

import android.view.View;
import android.widget.TextView;
import com.cyratra.music.view.XRadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ScreenTimerDialog_ViewBinding implements Unbinder {
  private ScreenTimerDialog target;

  private View viewScreenSleepCancel;
  private View viewScreenSleepConfirm;

  public ScreenTimerDialog_ViewBinding(final ScreenTimerDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.screens_saver_group, "field 'radioGroup'", XRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.screen_sleep_cancel, "field 'screenSleepCancel' and method 'onClicked'");
    target.screenSleepCancel = Utils.castView(view, R.id.screen_sleep_cancel, "field 'screenSleepCancel'", TextView.class);
    viewScreenSleepCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_sleep_confirm, "field 'screenSleepConfirm' and method 'onClicked'");
    target.screenSleepConfirm = Utils.castView(view, R.id.screen_sleep_confirm, "field 'screenSleepConfirm'", TextView.class);
    viewScreenSleepConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenTimerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenSleepCancel = null;
    target.screenSleepConfirm = null;
    target.title = null;
    target.radioGroup = null;

    viewScreenSleepCancel.setOnClickListener(null);
    viewScreenSleepCancel = null;

    viewScreenSleepConfirm.setOnClickListener(null);
    viewScreenSleepConfirm = null;
  }
}
