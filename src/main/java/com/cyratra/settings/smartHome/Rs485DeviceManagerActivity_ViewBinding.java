/*
 * Connects Rs485DeviceManagerActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class Rs485DeviceManagerActivity_ViewBinding implements Unbinder {
  private Rs485DeviceManagerActivity target;
  private View viewBtnBack;
  private View viewBtnSmartSceneEdit;
  private View viewBtnSmartFloorConfig;
  private View viewBtnSmartInterfaceConfig;
  private View viewBtnImportIn;
  private View viewBtnImportOut;

  @UiThread
  public Rs485DeviceManagerActivity_ViewBinding(Rs485DeviceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Rs485DeviceManagerActivity_ViewBinding(final Rs485DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.smart485Switch = Utils.findRequiredViewAsType(source, R.id.smart485_switch, "field 'smart485Switch'", SwitchButton.class);
    target.smartSceneSwitch = Utils.findRequiredViewAsType(source, R.id.smart_scene_switch, "field 'smartSceneSwitch'", SwitchButton.class);
    target.btnImportIn = Utils.findRequiredViewAsType(source, R.id.btn_import_in, "field 'btnImportIn'", AppCompatButton.class);
    target.btnImportOut = Utils.findRequiredViewAsType(source, R.id.btn_import_out, "field 'btnImportOut'", AppCompatButton.class);
    target.btnSmartFloor = Utils.findRequiredViewAsType(source, R.id.btn_smart_floor, "field 'btnSmartFloor'", RelativeLayout.class);
    target.btnSmartInterface = Utils.findRequiredViewAsType(source, R.id.btn_smart_interface, "field 'btnSmartInterface'", RelativeLayout.class);
    target.btnSmartSceneEdit = Utils.findRequiredViewAsType(source, R.id.btn_smart_scene_edit, "field 'btnSmartSceneEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_smart_scene_edit, "method 'onClick'");
    viewBtnSmartSceneEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_smart_floor_config, "method 'onClick'");
    viewBtnSmartFloorConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_smart_interface_config, "method 'onClick'");
    viewBtnSmartInterfaceConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_in, "method 'onClick'");
    viewBtnImportIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_out, "method 'onClick'");
    viewBtnImportOut = view;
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
    Rs485DeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.title = null;
    target.smart485Switch = null;
    target.smartSceneSwitch = null;
    target.btnImportIn = null;
    target.btnImportOut = null;
    target.btnSmartFloor = null;
    target.btnSmartInterface = null;
    target.btnSmartSceneEdit = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSmartSceneEdit.setOnClickListener(null);
    viewBtnSmartSceneEdit = null;
    viewBtnSmartFloorConfig.setOnClickListener(null);
    viewBtnSmartFloorConfig = null;
    viewBtnSmartInterfaceConfig.setOnClickListener(null);
    viewBtnSmartInterfaceConfig = null;
    viewBtnImportIn.setOnClickListener(null);
    viewBtnImportIn = null;
    viewBtnImportOut.setOnClickListener(null);
    viewBtnImportOut = null;
  }
}
