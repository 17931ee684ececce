/*
 * Connects InterfaceConfigActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class InterfaceConfigActivity_ViewBinding implements Unbinder {
  private InterfaceConfigActivity target;
  private View viewBtnTransportProtocol;
  private View viewBtn485BaudRate;
  private View viewBtnTransmissionMode;
  private View viewBtnBack;

  @UiThread
  public InterfaceConfigActivity_ViewBinding(InterfaceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterfaceConfigActivity_ViewBinding(final InterfaceConfigActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tvTransmissionMode = Utils.findRequiredViewAsType(source, R.id.tv_transmission_mode, "field 'tvTransmissionMode'", TextView.class);
    target.tvBaudRate = Utils.findRequiredViewAsType(source, R.id.tv_baud_rate, "field 'tvBaudRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transport_protocol, "method 'onClick'");
    viewBtnTransportProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_485_baud_rate, "method 'onClick'");
    viewBtn485BaudRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transmission_mode, "method 'onClick'");
    viewBtnTransmissionMode = view;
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

    target.tvTitle = null;
    target.tvProtocol = null;
    target.tvTransmissionMode = null;
    target.tvBaudRate = null;
    viewBtnTransportProtocol.setOnClickListener(null);
    viewBtnTransportProtocol = null;
    viewBtn485BaudRate.setOnClickListener(null);
    viewBtn485BaudRate = null;
    viewBtnTransmissionMode.setOnClickListener(null);
    viewBtnTransmissionMode = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
