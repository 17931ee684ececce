/*
 * ButterKnife binding for DeviceListFragment. The constructor fills the two RecyclerViews, the
 * SwipeRefreshLayout and the DrawerLayout from the layout, and unbind clears them. It is created
 * through ButterKnife.bind in the fragment's init, and the fragment releases it in onDetach.
 */
package com.cyratra.smartui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  @UiThread
  public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
    this.target = target;

    target.itemListView = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemListView'", RecyclerView.class);
    target.mDevicesListView = Utils.findRequiredViewAsType(source, R.id.devicesList, "field 'mDevicesListView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.mDrawer, "field 'mDrawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // Throws on a second call, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which is why its result callbacks
    // null-check mRefresh.
    target.itemListView = null;
    target.mDevicesListView = null;
    target.mRefresh = null;
    target.mDrawer = null;
  }
}
