/*
 * Connects a VolumeViewStub to the views of an already inflated layout. The constructor looks up
 * each required view by its resource ID inside source and stores it, typed, in the matching target
 * field, and unbind reverses that by clearing every field. Construction must run on the UI thread
 * before the stub reads any of these fields, and unbind may run only once. The target reference is
 * the only state the two methods share.
 */
package com.cyratra.settings.lazy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class VolumeViewStub_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here is the marker that the bindings have
   * already been cleared.
   */
  private VolumeViewStub target;

  @UiThread
  public VolumeViewStub_ViewBinding(VolumeViewStub target, View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType, which throws rather than returning
    // null when source lacks the ID or the view is not of the requested class. A layout that drops
    // or retypes any of these views therefore fails here at bind time, not later with a
    // NullPointerException. The quoted string names the field in that error message.
    target.volum_Rl = Utils.findRequiredViewAsType(source, R.id.volum_rl, "field 'volum_Rl'", RelativeLayout.class);
    target.volum = Utils.findRequiredViewAsType(source, R.id.volum, "field 'volum'", TextView.class);
    target.volumSet = Utils.findRequiredViewAsType(source, R.id.volum_set, "field 'volumSet'", TextView.class);
    // The boot default, max, high and low groups each bind a label, a tips text, a progress text
    // and a SeekBar. The voice default group below has no tips view.
    target.bootDefaultVolum = Utils.findRequiredViewAsType(source, R.id.boot_default_volum, "field 'bootDefaultVolum'", TextView.class);
    target.bootDefaultVolumTips = Utils.findRequiredViewAsType(source, R.id.boot_default_volum_tips, "field 'bootDefaultVolumTips'", TextView.class);
    target.bootDefaultVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.boot_default_volum_seek_progress, "field 'bootDefaultVolumSeekProgress'", TextView.class);
    target.bootDefaultVolumSeek = Utils.findRequiredViewAsType(source, R.id.boot_default_volum_seek, "field 'bootDefaultVolumSeek'", SeekBar.class);
    target.maxVolum = Utils.findRequiredViewAsType(source, R.id.max_volum, "field 'maxVolum'", TextView.class);
    target.maxVolumTips = Utils.findRequiredViewAsType(source, R.id.max_volum_tips, "field 'maxVolumTips'", TextView.class);
    target.maxVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.max_volum_seek_progress, "field 'maxVolumSeekProgress'", TextView.class);
    target.maxVolumSeek = Utils.findRequiredViewAsType(source, R.id.max_volum_seek, "field 'maxVolumSeek'", SeekBar.class);
    target.highLowVolum = Utils.findRequiredViewAsType(source, R.id.high_low_volum, "field 'highLowVolum'", TextView.class);
    target.highVolum = Utils.findRequiredViewAsType(source, R.id.high_volum, "field 'highVolum'", TextView.class);
    target.highVolumTips = Utils.findRequiredViewAsType(source, R.id.high_volum_tips, "field 'highVolumTips'", TextView.class);
    target.highVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.high_volum_seek_progress, "field 'highVolumSeekProgress'", TextView.class);
    target.highVolumSeek = Utils.findRequiredViewAsType(source, R.id.high_volum_seek, "field 'highVolumSeek'", SeekBar.class);
    target.lowVolum = Utils.findRequiredViewAsType(source, R.id.low_volum, "field 'lowVolum'", TextView.class);
    target.lowVolumTips = Utils.findRequiredViewAsType(source, R.id.low_volum_tips, "field 'lowVolumTips'", TextView.class);
    target.lowVolumSeekProgress = Utils.findRequiredViewAsType(source, R.id.low_volum_seek_progress, "field 'lowVolumSeekProgress'", TextView.class);
    target.lowVolumSeek = Utils.findRequiredViewAsType(source, R.id.low_volum_seek, "field 'lowVolumSeek'", SeekBar.class);
    // The field names here spell volume, while the resource IDs spell volum.
    target.voiceDefaultVolume = Utils.findRequiredViewAsType(source, R.id.voice_default_volum, "field 'voiceDefaultVolume'", TextView.class);
    target.voiceDefaultVolumeSeekProgress = Utils.findRequiredViewAsType(source, R.id.voice_default_volum_seek_progress, "field 'voiceDefaultVolumeSeekProgress'", TextView.class);
    target.voiceDefaultVolumeSeek = Utils.findRequiredViewAsType(source, R.id.voice_default_volum_seek, "field 'voiceDefaultVolumeSeek'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, then clears this.target before touching any field. A second
    // unbind call then hits the null check and throws IllegalStateException instead of passing
    // silently.
    VolumeViewStub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the stub's references to the view tree, so those views can be
    // collected once the layout is gone. Any stub code that reads these fields after unbind sees
    // null.
    target.volum_Rl = null;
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
    target.highLowVolum = null;
    target.highVolum = null;
    target.highVolumTips = null;
    target.highVolumSeekProgress = null;
    target.highVolumSeek = null;
    target.lowVolum = null;
    target.lowVolumTips = null;
    target.lowVolumSeekProgress = null;
    target.lowVolumSeek = null;
    target.voiceDefaultVolume = null;
    target.voiceDefaultVolumeSeekProgress = null;
    target.voiceDefaultVolumeSeek = null;
  }
}
