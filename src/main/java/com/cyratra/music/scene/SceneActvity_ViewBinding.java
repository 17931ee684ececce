/*
 * Binds the views of SceneActvity by id and routes clicks on btn_back and ok to target.onClick. It
 * does this on the UI thread, using either a given source view or the activity's decor view. The
 * two clicked views are stored so that unbind can detach their listeners. unbind clears the
 * activity's fields and can run only once.
 */
package com.cyratra.music.scene;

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
  /**
   * This becomes null in unbind, which marks the bindings as cleared.
   */
  private SceneActvity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View btnBackView;
  private View okView;

  @UiThread
  public SceneActvity_ViewBinding(SceneActvity target) {
    // With no source view given, lookups search the whole decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneActvity_ViewBinding(final SceneActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // in that error.
    target.header = Utils.findRequiredView(source, R.id.scene_header, "field 'header'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener drops extra clicks until the next frame, so double taps do not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_music_title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'tv_music_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActvity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.btn_back = null;
    target.tv_music_title = null;
    target.ok = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
