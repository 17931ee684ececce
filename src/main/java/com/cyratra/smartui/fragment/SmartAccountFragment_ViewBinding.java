/*
 * Binds four text views of a SmartAccountFragment from a source view and sends clicks on the exit
 * and un-login buttons to the fragment's single onClick handler through debounced listeners. The
 * constructor must run before unbind, and unbind works only once; a second call finds the target
 * already null and throws.
 */
package com.cyratra.smartui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class SmartAccountFragment_ViewBinding implements Unbinder {
  private SmartAccountFragment target;

  /**
   * Both button views are kept so that unbind can detach their listeners later.
   */
  private View btnExit;
  private View btnUnLogin;

  public SmartAccountFragment_ViewBinding(final SmartAccountFragment target, View source) {
    this.target = target;

    // The login name text comes from the view with id btn_login_name, so a layout change to that
    // id must be matched here.
    target.tv_login_name = Utils.findRequiredViewAsType(source, R.id.btn_login_name, "field 'tv_login_name'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.smart_device_name, "field 'deviceName'", TextView.class);
    target.tv_login_status = Utils.findRequiredViewAsType(source, R.id.tv_login_status, "field 'tv_login_status'", TextView.class);
    target.tv_gateway_name = Utils.findRequiredViewAsType(source, R.id.gateway_name, "field 'tv_gateway_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    btnExit = view;
    // A DebouncingOnClickListener ignores a second click that arrives before its debounce resets,
    // so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same handler, which must tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unLogin, "method 'onClick'");
    btnUnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartAccountFragment target = this.target;
    // Nulling the target first makes this guard fire on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login_name = null;
    target.deviceName = null;
    target.tv_login_status = null;
    target.tv_gateway_name = null;

    btnExit.setOnClickListener(null);
    btnExit = null;
    btnUnLogin.setOnClickListener(null);
    btnUnLogin = null;
  }
}
