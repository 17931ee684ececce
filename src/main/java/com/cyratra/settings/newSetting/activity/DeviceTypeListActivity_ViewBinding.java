/*
 * Connects DeviceTypeListActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class DeviceTypeListActivity_ViewBinding implements Unbinder {
  private DeviceTypeListActivity target;
  private View viewBtnBack;

  @UiThread
  public DeviceTypeListActivity_ViewBinding(DeviceTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTypeListActivity_ViewBinding(final DeviceTypeListActivity target, View source) {
    this.target = target;

    View view;
    target.deviceListView = Utils.findRequiredViewAsType(source, R.id.smart_scene_device_list, "field 'deviceListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    DeviceTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceListView = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
