/*
 * Binds SceneActvity's header, back button, title and ok views from the activity's decor view. It
 * routes clicks on both buttons to SceneActvity.onClick through ButterKnife's debouncing
 * listeners. unbind reverses this exactly once: it nulls the target's fields and detaches the
 * listeners, and it throws if called again.
 */
package com.cyratra.music.ui.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneActvity_ViewBinding implements Unbinder {
  private SceneActvity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131230784;

  /**
   * Keeps the ok button so unbind can remove its listener.
   */
  private View view2131231028;

  @UiThread
  public SceneActvity_ViewBinding(SceneActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneActvity_ViewBinding(final SceneActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every one of
    // these views must exist in the layout.
    target.header = Utils.findRequiredView(source, R.id.scene_header, "field 'header'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActvity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.btn_back = null;
    target.tv_music_title = null;
    target.ok = null;

    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
  }
}
