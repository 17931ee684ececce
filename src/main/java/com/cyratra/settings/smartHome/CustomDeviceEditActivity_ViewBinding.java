/*
 * Connects CustomDeviceEditActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class CustomDeviceEditActivity_ViewBinding implements Unbinder {
  private CustomDeviceEditActivity target;
  private View viewBtnBack;
  private View viewBtnCancel;
  private View viewTitle;
  private View viewBtnCustom01Rename;
  private View viewBtnCustom02Rename;
  private View viewBtnCustom03Rename;
  private View viewBtnCustom04Rename;
  private View viewBtnCustom05Rename;
  private View viewBtnCustom06Rename;
  private View viewBtnDeleteCustom01;
  private View viewBtnDeleteCustom02;
  private View viewBtnDeleteCustom03;
  private View viewBtnDeleteCustom04;
  private View viewBtnDeleteCustom05;
  private View viewBtnDeleteCustom06;
  private View viewBtnRenameDeviceName;
  private View viewBtnSubmit;

  @UiThread
  public CustomDeviceEditActivity_ViewBinding(CustomDeviceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDeviceEditActivity_ViewBinding(final CustomDeviceEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvCustom01 = Utils.findRequiredViewAsType(source, R.id.tv_custom_01, "field 'tvCustom01'", TextView.class);
    target.tvCustom02 = Utils.findRequiredViewAsType(source, R.id.tv_custom_02, "field 'tvCustom02'", TextView.class);
    target.tvCustom03 = Utils.findRequiredViewAsType(source, R.id.tv_custom_03, "field 'tvCustom03'", TextView.class);
    target.tvCustom04 = Utils.findRequiredViewAsType(source, R.id.tv_custom_04, "field 'tvCustom04'", TextView.class);
    target.tvCustom05 = Utils.findRequiredViewAsType(source, R.id.tv_custom_05, "field 'tvCustom05'", TextView.class);
    target.tvCustom06 = Utils.findRequiredViewAsType(source, R.id.tv_custom_06, "field 'tvCustom06'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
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
    view = Utils.findRequiredView(source, R.id.btn_custom_01_rename, "method 'onClick'");
    viewBtnCustom01Rename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_02_rename, "method 'onClick'");
    viewBtnCustom02Rename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_03_rename, "method 'onClick'");
    viewBtnCustom03Rename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_04_rename, "method 'onClick'");
    viewBtnCustom04Rename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_05_rename, "method 'onClick'");
    viewBtnCustom05Rename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_06_rename, "method 'onClick'");
    viewBtnCustom06Rename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_01, "method 'onClick'");
    viewBtnDeleteCustom01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_02, "method 'onClick'");
    viewBtnDeleteCustom02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_03, "method 'onClick'");
    viewBtnDeleteCustom03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_04, "method 'onClick'");
    viewBtnDeleteCustom04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_05, "method 'onClick'");
    viewBtnDeleteCustom05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_custom_06, "method 'onClick'");
    viewBtnDeleteCustom06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rename_device_name, "method 'onClick'");
    viewBtnRenameDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    CustomDeviceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDeviceName = null;
    target.tvCustom01 = null;
    target.tvCustom02 = null;
    target.tvCustom03 = null;
    target.tvCustom04 = null;
    target.tvCustom05 = null;
    target.tvCustom06 = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewBtnCustom01Rename.setOnClickListener(null);
    viewBtnCustom01Rename = null;
    viewBtnCustom02Rename.setOnClickListener(null);
    viewBtnCustom02Rename = null;
    viewBtnCustom03Rename.setOnClickListener(null);
    viewBtnCustom03Rename = null;
    viewBtnCustom04Rename.setOnClickListener(null);
    viewBtnCustom04Rename = null;
    viewBtnCustom05Rename.setOnClickListener(null);
    viewBtnCustom05Rename = null;
    viewBtnCustom06Rename.setOnClickListener(null);
    viewBtnCustom06Rename = null;
    viewBtnDeleteCustom01.setOnClickListener(null);
    viewBtnDeleteCustom01 = null;
    viewBtnDeleteCustom02.setOnClickListener(null);
    viewBtnDeleteCustom02 = null;
    viewBtnDeleteCustom03.setOnClickListener(null);
    viewBtnDeleteCustom03 = null;
    viewBtnDeleteCustom04.setOnClickListener(null);
    viewBtnDeleteCustom04 = null;
    viewBtnDeleteCustom05.setOnClickListener(null);
    viewBtnDeleteCustom05 = null;
    viewBtnDeleteCustom06.setOnClickListener(null);
    viewBtnDeleteCustom06 = null;
    viewBtnRenameDeviceName.setOnClickListener(null);
    viewBtnRenameDeviceName = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
