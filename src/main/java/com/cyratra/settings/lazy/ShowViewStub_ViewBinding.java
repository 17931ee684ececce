/*
 * Connects each view field of a ShowViewStub to its view in an inflated display settings layout,
 * and nulls the fields again in unbind(). Lookups throw if an id is missing or has the wrong
 * class, so the layout must hold all eleven ids. unbind() may be called only once.
 */
package com.cyratra.settings.lazy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ShowViewStub_ViewBinding implements Unbinder {
  private ShowViewStub target;

  @UiThread
  public ShowViewStub_ViewBinding(ShowViewStub target, View source) {
    this.target = target;

    target.show_Rl = Utils.findRequiredViewAsType(source, R.id.show_rl, "field 'show_Rl'", RelativeLayout.class);
    target.screenSleep = Utils.findRequiredViewAsType(source, R.id.screen_sleep, "field 'screenSleep'", TextView.class);
    target.screenSleepTime = Utils.findRequiredViewAsType(source, R.id.screen_sleep_time, "field 'screenSleepTime'", TextView.class);
    target.screenWrapper = Utils.findRequiredViewAsType(source, R.id.screen_wrapper, "field 'screenWrapper'", TextView.class);
    target.lightControl = Utils.findRequiredViewAsType(source, R.id.light_control, "field 'lightControl'", TextView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", TextView.class);
    target.screenSleepGroup = Utils.findRequiredViewAsType(source, R.id.screen_sleep_group, "field 'screenSleepGroup'", LinearLayout.class);
    target.screenWrapperGroup = Utils.findRequiredViewAsType(source, R.id.screen_wrapper_group, "field 'screenWrapperGroup'", LinearLayout.class);
    target.screenWrapperTxt = Utils.findRequiredViewAsType(source, R.id.screen_wrapper_txt, "field 'screenWrapperTxt'", TextView.class);
    // The brightness control must be a SeekBar in the layout, since ShowViewStub sets its maximum
    // and listener.
    target.brightnessControl = Utils.findRequiredViewAsType(source, R.id.brightness_control, "field 'brightnessControl'", SeekBar.class);
    target.txtBrightnessControl = Utils.findRequiredViewAsType(source, R.id.txt_brightness_control, "field 'txtBrightnessControl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowViewStub target = this.target;
    // Guards against a second unbind(); the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any ShowViewStub method that reads these fields after unbind() will see null.
    target.show_Rl = null;
    target.screenSleep = null;
    target.screenSleepTime = null;
    target.screenWrapper = null;
    target.lightControl = null;
    target.show = null;
    target.screenSleepGroup = null;
    target.screenWrapperGroup = null;
    target.screenWrapperTxt = null;
    target.brightnessControl = null;
    target.txtBrightnessControl = null;
  }
}
