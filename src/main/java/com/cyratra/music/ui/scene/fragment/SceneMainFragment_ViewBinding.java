/*
 * Connects SceneMainFragment to its inflated layout and routes clicks to it. The constructor looks
 * up each required view under the given source view, stores it in the fragment's fields, and sends
 * clicks on the ok and btn_back views to the fragment's onClick through debounced listeners.
 * unbind undoes all of this and may run only once per binding.
 */
package com.cyratra.music.ui.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings are already released.
   */
  private SceneMainFragment target;

  /**
   * Kept only so unbind can remove the click listener from the ok view.
   */
  private View view2131231028;

  /**
   * Kept only so unbind can remove the click listener from btn_back, which the fragment has no
   * field for.
   */
  private View view2131230784;

  @UiThread
  public SceneMainFragment_ViewBinding(final SceneMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change fails here rather than later.
    target.scene_list = Utils.findRequiredViewAsType(source, R.id.scene_list, "field 'scene_list'", RecyclerView.class);
    target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field back_layout takes the view with id top_layout and gets no listener.
    target.back_layout = Utils.findRequiredView(source, R.id.top_layout, "field 'back_layout'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131230784 = view;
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
    // A second unbind call fails here instead of dereferencing the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scene_list = null;
    target.tv_music_title = null;
    target.ok = null;
    target.back_layout = null;

    // Removing the listeners stops the views from holding the fragment through the inner listener
    // classes.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
