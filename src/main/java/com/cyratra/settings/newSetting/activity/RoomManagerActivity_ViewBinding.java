/*
 * Connects RoomManagerActivity's view fields to the layout and sends clicks on the title and the
 * four buttons to its onClick. The one-argument constructor binds against the window's decor view,
 * the other against any given root view. Every lookup is required, so a missing id makes
 * construction throw with a message naming the field. unbind undoes all of this once, clearing the
 * activity's fields and the click listeners kept in the View fields.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rich.player.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RoomManagerActivity target;

  /**
   * Each clickable view is kept so that unbind can detach the listener set on it.
   */
  private View titleView;
  private View btnBackView;
  private View btnUserView;
  private View btnAddFloorView;
  private View btnDeleteFloorView;

  public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from com.rich.player.R while the other ids use com.cyratra.music.R,
    // matching the two id constants checked in RoomManagerActivity.onClick.
    view = Utils.findRequiredView(source, R.id.title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener from ButterKnife drops rapid repeat clicks before forwarding the
    // view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, com.cyratra.music.R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_user, "field 'btnUser' and method 'onClick'");
    target.btnUser = Utils.castView(view, com.cyratra.music.R.id.btn_user, "field 'btnUser'", ImageButton.class);
    btnUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_add_floor, "field 'btnAddFloor' and method 'onClick'");
    target.btnAddFloor = Utils.castView(view, com.cyratra.music.R.id.btn_add_floor, "field 'btnAddFloor'", ImageButton.class);
    btnAddFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.btn_delete_floor, "field 'btnDeleteFloor' and method 'onClick'");
    target.btnDeleteFloor = Utils.castView(view, com.cyratra.music.R.id.btn_delete_floor, "field 'btnDeleteFloor'", ImageButton.class);
    btnDeleteFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two lists and emptyView only fill fields and get no click handler.
    target.floorList = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.floorList, "field 'floorList'", RecyclerView.class);
    target.areaList = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.areaList, "field 'areaList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.emptyView, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomManagerActivity target = this.target;
    // A second unbind throws instead of passing silently, so the activity must call it exactly
    // once, as its onDestroy does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.btnUser = null;
    target.btnAddFloor = null;
    target.btnDeleteFloor = null;
    target.floorList = null;
    target.areaList = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    titleView.setOnClickListener(null);
    titleView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnUserView.setOnClickListener(null);
    btnUserView = null;
    btnAddFloorView.setOnClickListener(null);
    btnAddFloorView = null;
    btnDeleteFloorView.setOnClickListener(null);
    btnDeleteFloorView = null;
  }
}
