/*
 * Binds the views of BluetoothActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatEditText;
import com.cyratra.music.R;

public class BluetoothActivity_ViewBinding implements Unbinder {
  private BluetoothActivity target;

  private View view_btn_back;
  private View view_title;
  private View view_btn_bt_save;

  @UiThread
  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    this.target = target;

    View view;
    target.inputBtName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputBtName'", AppCompatEditText.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'inputPwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bt_save, "method 'onClick'");
    view_btn_bt_save = view;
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
    BluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputBtName = null;
    target.inputPwd = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
    view_btn_bt_save.setOnClickListener(null);
    view_btn_bt_save = null;
  }
}
