/*
 * Connects SceneDetailFragment's annotated fields to views in the inflated layout by id and sends
 * clicks on four views to target.onClick. findRequiredView throws, naming the field or method,
 * when an id is missing from the layout. Each clickable view is kept in its own field so unbind
 * can detach its listener. unbind nulls every bound field and the target, so it works only once
 * per binding.
 */
package com.cyratra.music.ui.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneDetailFragment_ViewBinding implements Unbinder {
  private SceneDetailFragment target;

  /**
   * These fields hold the clickable views only so unbind can clear their listeners.
   */
  private View view2131230784;

  private View view2131230999;

  private View view2131231050;

  private View view2131231117;

  @UiThread
  public SceneDetailFragment_ViewBinding(final SceneDetailFragment target, View source) {
    this.target = target;

    View view;
    target.scene_music_list = Utils.findRequiredViewAsType(source, R.id.scene_music_list, "field 'scene_music_list'", RecyclerView.class);
    target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
    target.top_layout = Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    view = Utils.findRequiredView(source, R.id.music_bottom_layout, "field 'music_bottom_layout' and method 'onClick'");
    target.music_bottom_layout = view;
    view2131230999 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playStatus, "field 'playStatus' and method 'onClick'");
    // playStatus is looked up once for both the field and the click, so the found view is cast to
    // ImageButton here.
    target.playStatus = Utils.castView(view, R.id.playStatus, "field 'playStatus'", ImageButton.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scene_loading = Utils.findRequiredViewAsType(source, R.id.scene_loading, "field 'scene_loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.scene_network_error, "field 'scene_network_error' and method 'onClick'");
    target.scene_network_error = view;
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field and is bound only for its click.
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
    SceneDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.scene_music_list = null;
    target.tv_music_title = null;
    target.top_layout = null;
    target.music_bottom_layout = null;
    target.cover = null;
    target.title = null;
    target.artist = null;
    target.playStatus = null;
    target.scene_loading = null;
    target.scene_network_error = null;

    // Removing the listeners drops the views' references back to the fragment through the
    // target.onClick closures.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
