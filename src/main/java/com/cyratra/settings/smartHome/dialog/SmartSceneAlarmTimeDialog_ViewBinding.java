/*
 * Connects SmartSceneAlarmTimeDialog to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.settings.routine.view.FromToTimePicker;

public class SmartSceneAlarmTimeDialog_ViewBinding implements Unbinder {
  private SmartSceneAlarmTimeDialog target;
  private View btnCancelView;
  private View btnOkView;

  @UiThread
  public SmartSceneAlarmTimeDialog_ViewBinding(SmartSceneAlarmTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSceneAlarmTimeDialog_ViewBinding(final SmartSceneAlarmTimeDialog target, View source) {
    this.target = target;

    View view;
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", FromToTimePicker.class);
    target.switchAlarm = Utils.findRequiredViewAsType(source, R.id.switch_alarm, "field 'switchAlarm'", com.cyratra.music.view.SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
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
    SmartSceneAlarmTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.switchAlarm = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
