/*
 * Binds BluetoothConnectFragment's five annotated view fields to views in the inflated layout and
 * clears them again on unbind; ButterKnife.bind in onCreateView returns an instance of this class
 * as the Unbinder. findRequiredViewAsType throws if an id is missing or has the wrong type, so the
 * layout must contain all five views.
 */
package com.cyratra.music.huateng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class BluetoothConnectFragment_ViewBinding implements Unbinder {
  private BluetoothConnectFragment target;

  @UiThread
  public BluetoothConnectFragment_ViewBinding(BluetoothConnectFragment target, View source) {
    this.target = target;

    target.btSwitch = Utils.findRequiredViewAsType(source, R.id.bt_switch, "field 'btSwitch'", SwitchButton.class);
    target.tv_discover_name = Utils.findRequiredViewAsType(source, R.id.tv_bt_connect_name, "field 'tv_discover_name'", TextView.class);
    target.tv_connect_status = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tv_connect_status'", TextView.class);
    target.tv_bt_name = Utils.findRequiredViewAsType(source, R.id.tv_bt_name, "field 'tv_bt_name'", TextView.class);
    target.tv_bt_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_bt_pwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothConnectFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the null checks in the fragment's init detect that the views
    // are gone.
    target.btSwitch = null;
    target.tv_discover_name = null;
    target.tv_connect_status = null;
    target.tv_bt_name = null;
    target.tv_bt_pwd = null;
  }
}
