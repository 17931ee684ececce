/*
 * ButterKnife binding for the fragment's two views. The constructor looks both up by id and fails
 * if either is missing or has the wrong type. unbind sets them to null and throws if called a
 * second time.
 */
package com.cyratra.music.lanmusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DlnaAndAirplayFragment_ViewBinding implements Unbinder {
  private DlnaAndAirplayFragment target;

  public DlnaAndAirplayFragment_ViewBinding(DlnaAndAirplayFragment target, View source) {
    this.target = target;

    target.lanSourceIcon = Utils.findRequiredViewAsType(source, R.id.lan_source_icon, "field 'lanSourceIcon'", ImageView.class);
    target.musicLrc = Utils.findRequiredViewAsType(source, R.id.music_lrc, "field 'musicLrc'", TextView.class);
  }

  @Override
  public void unbind() {
    DlnaAndAirplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lanSourceIcon = null;
    target.musicLrc = null;
  }
}
