/*
 * Binds and releases the views of a VolumeSettingFragment. The constructor finds each field's view
 * in the given root by resource id and casts it, failing at once if an id is missing or the view
 * has another type. unbind clears the same fields, so the fragment holds no views after its view
 * is destroyed. The fragment creates this binding in onCreateView and calls unbind in
 * onDestroyView, and each instance can be unbound only once.
 */
package com.cyratra.settings.newSetting.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class VolumeSettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the binding as used up.
   */
  private VolumeSettingFragment target;

  public VolumeSettingFragment_ViewBinding(VolumeSettingFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, if the id is absent or
    // the view is not of the given class. So a layout edit that drops or retypes a view fails at
    // bind time, not later.
    target.volum = Utils.findRequiredViewAsType(source, R.id.volum, "field 'volum'", TextView.class);
    target.volumSet = Utils.findRequiredViewAsType(source, R.id.volum_set, "field 'volumSet'", TextView.class);
    target.bootDefaultVolum = Utils.findRequiredViewAsType(source, R.id.boot_default_volum, "field 'bootDefaultVolum'", TextView.class);
    target.bootDefaultVolumTips = Utils.findRequiredViewAsType(source, R.id.boot_default_volum_tips, "field 'bootDefaultVolumTips'", TextView.class);
    target.bootDefaultVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.boot_default_volum_seek_progress, "field 'bootDefaultVolumSeekProgress'", TextView.class);
    // The four seek bars are bound as SeekBar, and every other field as TextView. Changing a
    // view's type in the layout must match the class given here.
    target.bootDefaultVolumSeek = Utils.findRequiredViewAsType(source, R.id.boot_default_volum_seek, "field 'bootDefaultVolumSeek'", SeekBar.class);
    target.maxVolum = Utils.findRequiredViewAsType(source, R.id.max_volum, "field 'maxVolum'", TextView.class);
    target.maxVolumTips = Utils.findRequiredViewAsType(source, R.id.max_volum_tips, "field 'maxVolumTips'", TextView.class);
    target.maxVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.max_volum_seek_progress, "field 'maxVolumSeekProgress'", TextView.class);
    target.maxVolumSeek = Utils.findRequiredViewAsType(source, R.id.max_volum_seek, "field 'maxVolumSeek'", SeekBar.class);
    target.voiceDefaultVolum = Utils.findRequiredViewAsType(source, R.id.voice_default_volum, "field 'voiceDefaultVolum'", TextView.class);
    target.voiceDefaultVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.voice_default_volum_seek_progress, "field 'voiceDefaultVolumSeekProgress'", TextView.class);
    target.voiceDefaultVolumSeek = Utils.findRequiredViewAsType(source, R.id.voice_default_volum_seek, "field 'voiceDefaultVolumSeek'", SeekBar.class);
    target.highLowVolum = Utils.findRequiredViewAsType(source, R.id.high_low_volum, "field 'highLowVolum'", TextView.class);
    target.highVolum = Utils.findRequiredViewAsType(source, R.id.high_volum, "field 'highVolum'", TextView.class);
    target.highVolumTips = Utils.findRequiredViewAsType(source, R.id.high_volum_tips, "field 'highVolumTips'", TextView.class);
    target.highVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.high_volum_seek_progress, "field 'highVolumSeekProgress'", TextView.class);
    target.highVolumSeek = Utils.findRequiredViewAsType(source, R.id.high_volum_seek, "field 'highVolumSeek'", SeekBar.class);
    target.lowVolum = Utils.findRequiredViewAsType(source, R.id.low_volum, "field 'lowVolum'", TextView.class);
    target.lowVolumTips = Utils.findRequiredViewAsType(source, R.id.low_volum_tips, "field 'lowVolumTips'", TextView.class);
    target.lowVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.low_volum_seek_progress, "field 'lowVolumSeekProgress'", TextView.class);
    target.lowVolumSeek = Utils.findRequiredViewAsType(source, R.id.low_volum_seek, "field 'lowVolumSeek'", SeekBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing. That makes a second
    // unbind throw instead of touching the fragment again.
    VolumeSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field cleared here matches one lookup in the constructor. A view added to the fragment
    // needs a line in both places.
    target.volum = null;
    target.volumSet = null;
    target.bootDefaultVolum = null;
    target.bootDefaultVolumTips = null;
    target.bootDefaultVolumSeekProgress = null;
    target.bootDefaultVolumSeek = null;
    target.maxVolum = null;
    target.maxVolumTips = null;
    target.maxVolumSeekProgress = null;
    target.maxVolumSeek = null;
    target.voiceDefaultVolum = null;
    target.voiceDefaultVolumSeekProgress = null;
    target.voiceDefaultVolumSeek = null;
    target.highLowVolum = null;
    target.highVolum = null;
    target.highVolumTips = null;
    target.highVolumSeekProgress = null;
    target.highVolumSeek = null;
    target.lowVolum = null;
    target.lowVolumTips = null;
    target.lowVolumSeekProgress = null;
    // After this point every bound field is null, so no fragment code may touch these views after
    // onDestroyView.
    target.lowVolumSeek = null;
  }
}
