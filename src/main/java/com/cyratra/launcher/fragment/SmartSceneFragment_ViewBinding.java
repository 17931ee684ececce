/*
 * Binds the views of a SmartSceneFragment from an inflated source view: a title TextView, a
 * RecyclerView and two Buttons whose clicks both go to target.onClick. The constructor does every
 * lookup and throws if a required id is absent. It keeps the two button views so unbind can detach
 * their listeners. unbind clears each bound field and listener and may run only once; a second
 * call throws IllegalStateException.
 */
package com.cyratra.launcher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartSceneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private SmartSceneFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View smartSceneDeleteView;

  private View smartSceneAddView;

  public SmartSceneFragment_ViewBinding(final SmartSceneFragment target, View source) {
    this.target = target;

    target.smartSceneTitle = Utils.findRequiredViewAsType(source, R.id.smart_scene_title, "field 'smartSceneTitle'", TextView.class);
    target.smartSceneContent = Utils.findRequiredViewAsType(source, R.id.smart_scene_content, "field 'smartSceneContent'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.smart_scene_delete, "field 'smartSceneDelete' and method 'onClick'");
    target.smartSceneDelete = Utils.castView(view, R.id.smart_scene_delete, "field 'smartSceneDelete'", Button.class);
    smartSceneDeleteView = view;
    // Both buttons route to the same target.onClick, and the view passed in tells which one was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_scene_add, "field 'smartSceneAdd' and method 'onClick'");
    target.smartSceneAdd = Utils.castView(view, R.id.smart_scene_add, "field 'smartSceneAdd'", Button.class);
    smartSceneAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartSceneFragment target = this.target;
    // The target is copied to a local first so the field can be nulled before the target's fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartSceneTitle = null;
    target.smartSceneContent = null;
    target.smartSceneDelete = null;
    target.smartSceneAdd = null;

    // Removing the listeners drops the views' references to the target.
    smartSceneDeleteView.setOnClickListener(null);
    smartSceneDeleteView = null;
    smartSceneAddView.setOnClickListener(null);
    smartSceneAddView = null;
  }
}
