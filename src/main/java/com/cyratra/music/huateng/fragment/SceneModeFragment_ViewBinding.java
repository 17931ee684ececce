/*
 * Links SceneModeFragment's sceneModeListView field to the R.id.scene_mode_list RecyclerView,
 * failing if that view is missing or is not a RecyclerView, and clears the field on unbind.
 */
package com.cyratra.music.huateng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneModeFragment_ViewBinding implements Unbinder {
  private SceneModeFragment target;

  @UiThread
  public SceneModeFragment_ViewBinding(SceneModeFragment target, View source) {
    this.target = target;

    target.sceneModeListView = Utils.findRequiredViewAsType(source, R.id.scene_mode_list, "field 'sceneModeListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneModeFragment target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneModeListView = null;
  }
}
