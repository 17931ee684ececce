/*
 * Connects DeviceListEditView's sceneDeviceList field to the RecyclerView with id
 * smart_scene_device_list inside the given root view, and sets that field back to null on unbind.
 */
package com.cyratra.smartui.fragment.scene.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class DeviceListEditView_ViewBinding implements Unbinder {
  private DeviceListEditView target;

  @UiThread
  public DeviceListEditView_ViewBinding(DeviceListEditView target, View source) {
    this.target = target;

    // Throws if the view is missing from the source or is not a RecyclerView.
    target.sceneDeviceList = Utils.findRequiredViewAsType(source, R.id.smart_scene_device_list, "field 'sceneDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListEditView target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneDeviceList = null;
  }
}
