/*
 * Connects InterfaceConfigActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class InterfaceConfigActivity_ViewBinding implements Unbinder {
  private InterfaceConfigActivity target;
  private View viewBtnTransportProtocol;
  private View viewBtnGroup;
  private View viewBtnDeviceId;
  private View viewBtnBack;

  @UiThread
  public InterfaceConfigActivity_ViewBinding(InterfaceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterfaceConfigActivity_ViewBinding(final InterfaceConfigActivity target, View source) {
    this.target = target;

    View view;
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tvGroupId'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.protocolList = Utils.findRequiredViewAsType(source, R.id.protocol_list, "field 'protocolList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_transport_protocol, "method 'onClick'");
    viewBtnTransportProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group, "method 'onClick'");
    viewBtnGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_id, "method 'onClick'");
    viewBtnDeviceId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    InterfaceConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProtocol = null;
    target.tvGroupId = null;
    target.tvDeviceId = null;
    target.tvTitle = null;
    target.protocolList = null;
    viewBtnTransportProtocol.setOnClickListener(null);
    viewBtnTransportProtocol = null;
    viewBtnGroup.setOnClickListener(null);
    viewBtnGroup = null;
    viewBtnDeviceId.setOnClickListener(null);
    viewBtnDeviceId = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
