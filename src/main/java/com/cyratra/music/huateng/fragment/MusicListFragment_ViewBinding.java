/*
 * Links MusicListFragment's musicList field to the R.id.music_list RecyclerView, failing if that
 * view is missing or of another type, and clears the field again on unbind.
 */
package com.cyratra.music.huateng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class MusicListFragment_ViewBinding implements Unbinder {
  private MusicListFragment target;

  @UiThread
  public MusicListFragment_ViewBinding(MusicListFragment target, View source) {
    this.target = target;

    target.musicList = Utils.findRequiredViewAsType(source, R.id.music_list, "field 'musicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListFragment target = this.target;
    // Unbinding is allowed once only, because target is nulled right after this check and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicList = null;
  }
}
