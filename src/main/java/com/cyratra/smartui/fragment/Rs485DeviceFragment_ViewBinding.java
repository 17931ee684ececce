/*
 * A ButterKnife view binding. It finds the required RecyclerView with id device_list in the
 * inflated view and assigns it to the fragment's deviceList field. unbind clears that field and
 * may be called only once.
 */
package com.cyratra.smartui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class Rs485DeviceFragment_ViewBinding implements Unbinder {
  private Rs485DeviceFragment target;

  public Rs485DeviceFragment_ViewBinding(Rs485DeviceFragment target, View source) {
    this.target = target;

    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Rs485DeviceFragment target = this.target;
    // A second unbind call throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceList = null;
  }
}
