/*
 * ButterKnife binding for BtFragment: the constructor fills the fragment's annotated view fields
 * from the inflated layout, and unbind clears them. BtFragment keeps the instance returned by
 * ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.cyratra.music.module.bt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class BtFragment_ViewBinding implements Unbinder {
  private BtFragment target;

  @UiThread
  public BtFragment_ViewBinding(BtFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.btConnectIPhone = Utils.findRequiredViewAsType(source, R.id.bt_connect_iPhone, "field 'btConnectIPhone'", TextView.class);
    target.btEditTv = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEditTv'", TextView.class);
    target.btNameTv = Utils.findRequiredViewAsType(source, R.id.bt_name, "field 'btNameTv'", TextView.class);
    target.btPinCode = Utils.findRequiredViewAsType(source, R.id.bt_pin_code, "field 'btPinCode'", TextView.class);
    target.bt_icon = Utils.findRequiredViewAsType(source, R.id.bt_large_icon, "field 'bt_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BtFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btConnectIPhone = null;
    target.btEditTv = null;
    target.btNameTv = null;
    target.btPinCode = null;
    target.bt_icon = null;
  }
}
