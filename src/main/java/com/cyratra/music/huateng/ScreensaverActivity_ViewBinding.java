/*
 * Looks up three required views (clockView, tvRoomTemperature and tvPm) under a root view and
 * assigns them to the ScreensaverActivity fields; unbind nulls them again.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.huateng.view.ClockView;

public class ScreensaverActivity_ViewBinding implements Unbinder {
  private ScreensaverActivity target;

  @UiThread
  public ScreensaverActivity_ViewBinding(ScreensaverActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreensaverActivity_ViewBinding(ScreensaverActivity target, View source) {
    this.target = target;

    target.clockView = Utils.findRequiredViewAsType(source, R.id.clockView, "field 'clockView'", ClockView.class);
    target.tvRoomTemperature = Utils.findRequiredViewAsType(source, R.id.tv_room_temperature, "field 'tvRoomTemperature'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreensaverActivity target = this.target;
    // Because target is nulled first, a second unbind fails with IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockView = null;
    target.tvRoomTemperature = null;
    target.tvPm = null;
  }
}
