/*
 * Connects SceneNameFragment to its inflated layout. The constructor finds each bound view by id,
 * stores it in the fragment's fields, and hooks the three buttons to the fragment's single
 * onClick, which tells them apart by view id. unbind reverses this: it nulls the fragment's fields
 * and removes the click listeners, and it may run only once per binding. Every view is required,
 * so a layout missing any of these ids fails in the constructor.
 */
package com.cyratra.music.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SceneNameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private SceneNameFragment target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners after
   * the fragment's fields have been nulled.
   */
  private View view2131492916;

  private View view2131492915;

  private View view2131492919;

  @UiThread
  public SceneNameFragment_ViewBinding(final SceneNameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source. The quoted text names the field or
    // method in that error.
    target.bt_title = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'bt_title'", TextView.class);
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.bt_hint = Utils.findRequiredViewAsType(source, R.id.bt_hint, "field 'bt_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    view2131492915 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap on OK calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
    view2131492916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_btn, "field 'bt_clear_btn' and method 'onClick'");
    target.bt_clear_btn = Utils.castView(view, R.id.bt_clear_btn, "field 'bt_clear_btn'", ImageButton.class);
    view2131492919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bt_editor = Utils.findRequiredViewAsType(source, R.id.bt_editor, "field 'bt_editor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneNameFragment target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call sees the bindings as gone.
    this.target = null;

    target.bt_title = null;
    target.title = null;
    target.bt_hint = null;
    target.bt_cancel = null;
    target.bt_ok = null;
    target.bt_clear_btn = null;
    target.bt_editor = null;

    view2131492915.setOnClickListener(null);
    view2131492915 = null;
    view2131492916.setOnClickListener(null);
    view2131492916 = null;
    view2131492919.setOnClickListener(null);
    view2131492919 = null;
  }
}
