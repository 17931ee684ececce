/*
 * Binds the views of WifiConnectDialog into its fields and sends their clicks to its handlers, as ButterKnife's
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
import android.widget.ImageView;
import android.widget.TextView;
import com.cyratra.music.R;

public class WifiConnectDialog_ViewBinding implements Unbinder {
  private WifiConnectDialog target;

  private View view_btn_clear_pwd;
  private View view_btn_connect_wifi;

  @UiThread
  public WifiConnectDialog_ViewBinding(WifiConnectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConnectDialog_ViewBinding(final WifiConnectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear_pwd, "field 'btnClearPwd' and method 'onClick'");
    target.btnClearPwd = Utils.castView(view, R.id.btn_clear_pwd, "field 'btnClearPwd'", ImageView.class);
    view_btn_clear_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wifi_pwd_input = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_input, "field 'wifi_pwd_input'", AppCompatEditText.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_connect_name, "field 'tv_wifi_name'", TextView.class);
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
    WifiConnectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClearPwd = null;
    target.wifi_pwd_input = null;
    target.tv_wifi_name = null;

    view_btn_clear_pwd.setOnClickListener(null);
    view_btn_clear_pwd = null;
    view_btn_connect_wifi.setOnClickListener(null);
    view_btn_connect_wifi = null;
  }
}
