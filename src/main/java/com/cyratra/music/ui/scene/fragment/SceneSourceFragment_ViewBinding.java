/*
 * Connects SceneSourceFragment to its inflated layout. The constructor looks up the scene_ok view
 * and the four source buttons and stores each in the fragment's fields. It also attaches debounced
 * click listeners that all forward to the fragment's onClick. unbind nulls those fields and
 * removes the listeners. Calling it a second time throws.
 */
package com.cyratra.music.ui.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneSourceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SceneSourceFragment target;

  /**
   * view2131231118 holds scene_ok and view2131231120 holds the favorite button.
   */
  private View view2131231118;

  private View view2131231120;

  /**
   * view2131231121 holds the local button and view2131231122 holds the tf button.
   */
  private View view2131231121;

  private View view2131231122;

  /**
   * view2131231119 holds the cloud button, even though it is declared last and its name sorts
   * between the others.
   */
  private View view2131231119;

  @UiThread
  public SceneSourceFragment_ViewBinding(final SceneSourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if scene_ok is missing from the layout, even though the fragment may
    // later hide it.
    view = Utils.findRequiredView(source, R.id.scene_ok, "field 'scene_ok' and method 'onClick'");
    target.scene_ok = Utils.castView(view, R.id.scene_ok, "field 'scene_ok'", TextView.class);
    view2131231118 = view;
    // Every listener forwards to the same onClick, and the fragment tells the clicks apart by view
    // id. The debounced base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_favorite, "field 'scene_source_favorite' and method 'onClick'");
    target.scene_source_favorite = Utils.castView(view, R.id.scene_source_favorite, "field 'scene_source_favorite'", Button.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_local, "field 'scene_source_local' and method 'onClick'");
    target.scene_source_local = Utils.castView(view, R.id.scene_source_local, "field 'scene_source_local'", Button.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_tf, "field 'scene_source_tf' and method 'onClick'");
    target.scene_source_tf = Utils.castView(view, R.id.scene_source_tf, "field 'scene_source_tf'", Button.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cloud button is bound last and stored in view2131231119, so unbind clears it last as
    // well.
    view = Utils.findRequiredView(source, R.id.scene_source_cloud, "field 'scene_source_cloud' and method 'onClick'");
    target.scene_source_cloud = Utils.castView(view, R.id.scene_source_cloud, "field 'scene_source_cloud'", Button.class);
    view2131231119 = view;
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
    SceneSourceFragment target = this.target;
    // A repeated unbind call fails here, before any field is touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scene_ok = null;
    target.scene_source_favorite = null;
    target.scene_source_local = null;
    target.scene_source_tf = null;
    target.scene_source_cloud = null;

    // Each stored view has its listener removed and its reference dropped, so neither the views
    // nor this binding keep the fragment reachable.
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
  }
}
