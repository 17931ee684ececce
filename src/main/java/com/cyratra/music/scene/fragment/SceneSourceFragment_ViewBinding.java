/*
 * Wires SceneSourceFragment to its layout. The constructor looks up the confirm control and the
 * five source buttons by id, assigns them to the fragment's fields, and attaches a click listener
 * to each one that forwards to the fragment's onClick. The views are also kept in this object's
 * own fields, so unbind can detach those listeners after clearing the fragment's references. Every
 * view is required, so a layout missing any of these ids fails at bind time rather than at the
 * first click. unbind may be called only once.
 */
package com.cyratra.music.scene.fragment;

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
   * Holds the bound fragment until unbind. Null means the bindings were cleared.
   */
  private SceneSourceFragment target;

  /**
   * Each of these fields keeps one clickable view for unbind. Which view a field holds is set in
   * the constructor, not by the order in which the fields are declared.
   */
  private View view2131493270;

  private View view2131493267;

  private View view2131493268;

  private View view2131493271;

  private View view2131493269;

  private View view2131493266;

  @UiThread
  public SceneSourceFragment_ViewBinding(final SceneSourceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scene_ok, "field 'scene_ok' and method 'onClick'");
    // scene_ok is cast to TextView to match the fragment's field type. castView throws if the view
    // in the layout is some other type.
    target.scene_ok = Utils.castView(view, R.id.scene_ok, "field 'scene_ok'", TextView.class);
    view2131493266 = view;
    // All six listeners call the same onClick, and the fragment switches on the view id to choose
    // the action. The debouncing listener lets through only the first of several rapid clicks,
    // until its posted reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_favorite, "field 'scene_source_favorite' and method 'onClick'");
    target.scene_source_favorite = Utils.castView(view, R.id.scene_source_favorite, "field 'scene_source_favorite'", Button.class);
    view2131493267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_local, "field 'scene_source_local' and method 'onClick'");
    target.scene_source_local = Utils.castView(view, R.id.scene_source_local, "field 'scene_source_local'", Button.class);
    view2131493268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_tf, "field 'scene_source_tf' and method 'onClick'");
    target.scene_source_tf = Utils.castView(view, R.id.scene_source_tf, "field 'scene_source_tf'", Button.class);
    view2131493269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_cloud, "field 'scene_source_cloud' and method 'onClick'");
    // The cloud button is bound and given a listener whether or not initView later makes it
    // visible.
    target.scene_source_cloud = Utils.castView(view, R.id.scene_source_cloud, "field 'scene_source_cloud'", Button.class);
    view2131493271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_source_usb, "field 'scene_source_usb' and method 'onClick'");
    target.scene_source_usb = Utils.castView(view, R.id.scene_source_usb, "field 'scene_source_usb'", Button.class);
    view2131493270 = view;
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
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so the fragment holds no views after unbind. The listeners
    // are then removed through the views kept in this object.
    target.scene_ok = null;
    target.scene_source_favorite = null;
    target.scene_source_local = null;
    target.scene_source_tf = null;
    target.scene_source_cloud = null;
    target.scene_source_usb = null;

    // Each listener captured target in the constructor and so still refers to the fragment.
    // Setting the listener to null drops that reference from the view.
    view2131493266.setOnClickListener(null);
    view2131493266 = null;
    view2131493267.setOnClickListener(null);
    view2131493267 = null;
    view2131493268.setOnClickListener(null);
    view2131493268 = null;
    view2131493269.setOnClickListener(null);
    view2131493269 = null;
    view2131493271.setOnClickListener(null);
    view2131493271 = null;
    view2131493270.setOnClickListener(null);
    view2131493270 = null;
  }
}
