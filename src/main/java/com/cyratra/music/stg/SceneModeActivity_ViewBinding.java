/*
 * Binds the views of SceneModeActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.RecyclerView;
import com.cyratra.music.R;

public class SceneModeActivity_ViewBinding implements Unbinder {
  private SceneModeActivity target;

  private View view_btn_back;
  private View view_title;

  @UiThread
  public SceneModeActivity_ViewBinding(SceneModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneModeActivity_ViewBinding(final SceneModeActivity target, View source) {
    this.target = target;

    View view;
    target.sceneModeList = Utils.findRequiredViewAsType(source, R.id.scene_mode_list, "field 'sceneModeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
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
    SceneModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneModeList = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
