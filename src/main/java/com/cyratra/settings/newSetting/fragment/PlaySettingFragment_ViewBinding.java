/*
 * Connects PlaySettingFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in the source view and assigns it to the matching field,
 * and unbind sets the same fields back to null and may be called only once per instance.
 */
package com.cyratra.settings.newSetting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class PlaySettingFragment_ViewBinding implements Unbinder {
  private PlaySettingFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the given class; the
   * quoted field name appears in that error message.
   */
  public PlaySettingFragment_ViewBinding(PlaySettingFragment target, View source) {
    this.target = target;

    target.powerAutoPlay = Utils.findRequiredViewAsType(source, R.id.power_auto_play, "field 'powerAutoPlay'", TextView.class);
    target.power_auto_play_switch = Utils.findRequiredViewAsType(source, R.id.power_auto_play_switch, "field 'power_auto_play_switch'", SwitchButton.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.music_source_type = Utils.findRequiredViewAsType(source, R.id.music_type, "field 'music_source_type'", TextView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.musicTypeGroup = Utils.findRequiredViewAsType(source, R.id.music_type_group, "field 'musicTypeGroup'", RelativeLayout.class);
    target.music_loop_mode = Utils.findRequiredViewAsType(source, R.id.music_loop_mode, "field 'music_loop_mode'", TextView.class);
    target.loopModeGroup = Utils.findRequiredViewAsType(source, R.id.loop_mode_group, "field 'loopModeGroup'", RelativeLayout.class);
    target.power_auto_play_content = Utils.findRequiredViewAsType(source, R.id.power_auto_play_content, "field 'power_auto_play_content'", RelativeLayout.class);
    target.loopMode = Utils.findRequiredViewAsType(source, R.id.loop_mode, "field 'loopMode'", TextView.class);
    target.startAppName = Utils.findRequiredViewAsType(source, R.id.boot_start_app_name, "field 'startAppName'", TextView.class);
    target.isOpenStartApp = Utils.findRequiredViewAsType(source, R.id.is_open_start_app, "field 'isOpenStartApp'", SwitchButton.class);
    target.bootStartApp = Utils.findRequiredViewAsType(source, R.id.boot_start_app, "field 'bootStartApp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaySettingFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are reset; the fragment's other fields keep their
    // values.
    target.powerAutoPlay = null;
    target.power_auto_play_switch = null;
    target.titleView = null;
    target.music_source_type = null;
    target.musicName = null;
    target.musicTypeGroup = null;
    target.music_loop_mode = null;
    target.loopModeGroup = null;
    target.power_auto_play_content = null;
    target.loopMode = null;
    target.startAppName = null;
    target.isOpenStartApp = null;
    target.bootStartApp = null;
  }
}
