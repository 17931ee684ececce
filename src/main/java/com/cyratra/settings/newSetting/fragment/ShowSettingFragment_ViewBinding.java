/*
 * Assigns ShowSettingFragment's nine view fields from views found by id under the given root, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has a different
 * type, so the layout must contain all nine. No listeners are attached here; the fragment sets its
 * own in initData and initScreenSaverState.
 */
package com.cyratra.settings.newSetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.XRadioGroup;

public class ShowSettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws instead of clearing the fields again.
   */
  private ShowSettingFragment target;

  @UiThread
  public ShowSettingFragment_ViewBinding(ShowSettingFragment target, View source) {
    this.target = target;

    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", TextView.class);
    target.screenSleep = Utils.findRequiredViewAsType(source, R.id.screen_sleep, "field 'screenSleep'", TextView.class);
    target.screenSleepGroup = Utils.findRequiredViewAsType(source, R.id.screen_sleep_group, "field 'screenSleepGroup'", LinearLayout.class);
    target.screenWrapperGroup = Utils.findRequiredViewAsType(source, R.id.screen_wrapper_group, "field 'screenWrapperGroup'", LinearLayout.class);
    target.lightControl = Utils.findRequiredViewAsType(source, R.id.light_control, "field 'lightControl'", TextView.class);
    target.brightnessControl = Utils.findRequiredViewAsType(source, R.id.brightness_control, "field 'brightnessControl'", SeekBar.class);
    target.txtBrightnessControl = Utils.findRequiredViewAsType(source, R.id.txt_brightness_control, "field 'txtBrightnessControl'", TextView.class);
    target.screenSleepSelectGroup = Utils.findRequiredViewAsType(source, R.id.screen_sleep_select_group, "field 'screenSleepSelectGroup'", XRadioGroup.class);
    target.toScreenSaverStyle = Utils.findRequiredViewAsType(source, R.id.to_screensaver_style, "field 'toScreenSaverStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, so any later access to these fields fails with a
    // NullPointerException.
    target.show = null;
    target.screenSleep = null;
    target.screenSleepGroup = null;
    target.screenWrapperGroup = null;
    target.lightControl = null;
    target.brightnessControl = null;
    target.txtBrightnessControl = null;
    target.screenSleepSelectGroup = null;
    target.toScreenSaverStyle = null;
  }
}
