/*
 * Connects RoomManagerActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;
  private View viewBtnBack;
  private View viewTitle;
  private View viewBtnAddFloor;
  private View viewBtnDeleteFloor;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
    this.target = target;

    View view;
    target.floorList = Utils.findRequiredViewAsType(source, R.id.floor_list, "field 'floorList'", RecyclerView.class);
    target.areaList = Utils.findRequiredViewAsType(source, R.id.area_list, "field 'areaList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_floor, "method 'onClick'");
    viewBtnAddFloor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_floor, "method 'onClick'");
    viewBtnDeleteFloor = view;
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
    RoomManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floorList = null;
    target.areaList = null;
    target.emptyView = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewBtnAddFloor.setOnClickListener(null);
    viewBtnAddFloor = null;
    viewBtnDeleteFloor.setOnClickListener(null);
    viewBtnDeleteFloor = null;
  }
}
