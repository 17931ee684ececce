/*
 * Connects ScreensaverActivity's clockView, tvRoomTemperature and tvPm fields to the views with
 * matching ids in its layout, and clears them again on unbind.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.stg.view.ClockView;

public class ScreensaverActivity_ViewBinding implements Unbinder {
  private ScreensaverActivity target;

  @UiThread
  public ScreensaverActivity_ViewBinding(ScreensaverActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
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
    // A second unbind throws instead of silently clearing the fields twice; nulling target first
    // marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockView = null;
    target.tvRoomTemperature = null;
    target.tvPm = null;
  }
}
