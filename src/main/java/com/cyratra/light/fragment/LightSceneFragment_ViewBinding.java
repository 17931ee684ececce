/*
 * ButterKnife view binding for LightSceneFragment: the constructor finds the scene list and both
 * seek bars in the inflated view by id and stores them in the fragment's fields, and unbind clears
 * those fields again.
 */
package com.cyratra.light.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.CustomSeekBar;

public class LightSceneFragment_ViewBinding implements Unbinder {
  private LightSceneFragment target;

  @UiThread
  public LightSceneFragment_ViewBinding(LightSceneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another view type, and names the
    // field in its message.
    target.sceneListView = Utils.findRequiredViewAsType(source, R.id.smart_list, "field 'sceneListView'", RecyclerView.class);
    target.bs_seekBar = Utils.findRequiredViewAsType(source, R.id.brightness_seekbar, "field 'bs_seekBar'", CustomSeekBar.class);
    target.ct_seekBar = Utils.findRequiredViewAsType(source, R.id.color_seekbar, "field 'ct_seekBar'", CustomSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightSceneFragment target = this.target;
    // The cleared target serves as a flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneListView = null;
    target.bs_seekBar = null;
    target.ct_seekBar = null;
  }
}
