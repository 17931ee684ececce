/*
 * Connects SmartSceneManagerActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class SmartSceneManagerActivity_ViewBinding implements Unbinder {
  private SmartSceneManagerActivity target;
  private View viewBtnBack;

  @UiThread
  public SmartSceneManagerActivity_ViewBinding(SmartSceneManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSceneManagerActivity_ViewBinding(final SmartSceneManagerActivity target, View source) {
    this.target = target;

    View view;
    target.smartSceneList = Utils.findRequiredViewAsType(source, R.id.smart_scene_list, "field 'smartSceneList'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    SmartSceneManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartSceneList = null;
    target.tv_title = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
