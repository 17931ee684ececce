/*
 * Binds the views of WifiAddConnectDialog into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatEditText;
import com.cyratra.music.R;

public class WifiAddConnectDialog_ViewBinding implements Unbinder {
  private WifiAddConnectDialog target;

  private View view_btn_clear_pwd;
  private View view_btn_connect_wifi;

  @UiThread
  public WifiAddConnectDialog_ViewBinding(WifiAddConnectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiAddConnectDialog_ViewBinding(final WifiAddConnectDialog target, View source) {
    this.target = target;

    View view;
    target.wifiNameInput = Utils.findRequiredViewAsType(source, R.id.wifi_name_input, "field 'wifiNameInput'", AppCompatEditText.class);
    target.wifiPwdInput = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_input, "field 'wifiPwdInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_pwd, "method 'onClick'");
    view_btn_clear_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_wifi, "method 'onClick'");
    view_btn_connect_wifi = view;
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
    WifiAddConnectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiNameInput = null;
    target.wifiPwdInput = null;

    view_btn_clear_pwd.setOnClickListener(null);
    view_btn_clear_pwd = null;
    view_btn_connect_wifi.setOnClickListener(null);
    view_btn_connect_wifi = null;
  }
}
