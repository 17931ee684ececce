/*
 * Binds SceneMainFragment to its layout: scene_list goes into the fragment field, and clicks on
 * add_scene and back go to the fragment's onClick, which tells them apart by id. unbind clears the
 * field and both listeners and may run only once.
 */
package com.cyratra.music.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneMainFragment_ViewBinding implements Unbinder {
  private SceneMainFragment target;

  /**
   * Neither button has a fragment field, so unbind needs these references to detach the listeners.
   */
  private View addSceneView;
  private View backView;

  @UiThread
  public SceneMainFragment_ViewBinding(final SceneMainFragment target, View source) {
    this.target = target;

    View view;
    target.scene_list = Utils.findRequiredViewAsType(source, R.id.scene_list, "field 'scene_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_scene, "method 'onClick'");
    addSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneMainFragment target = this.target;
    // target doubles as the bound flag: it becomes null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scene_list = null;

    addSceneView.setOnClickListener(null);
    addSceneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
