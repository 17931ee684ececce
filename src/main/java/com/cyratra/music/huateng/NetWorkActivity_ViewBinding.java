/*
 * Connects NetWorkActivity to its layout by looking up each view by id and storing it in the
 * activity's field. It also wires the back button, the title and the hidden-network button to the
 * activity's onClick. unbind reverses all of this and can run only once per binding.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class NetWorkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private NetWorkActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View addHideWifiLayoutView;
  private View btnBackView;
  private View titleView;

  @UiThread
  public NetWorkActivity_ViewBinding(NetWorkActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkActivity_ViewBinding(final NetWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.wifiSwitch = Utils.findRequiredViewAsType(source, R.id.wifi_switch, "field 'wifiSwitch'", SwitchButton.class);
    target.btnWifiInfo = Utils.findRequiredViewAsType(source, R.id.wifi_info_icon, "field 'btnWifiInfo'", ImageView.class);
    target.btnWifiSignal = Utils.findRequiredViewAsType(source, R.id.wifi_signal_icon, "field 'btnWifiSignal'", ImageView.class);
    target.btnWifiInfoLayout = Utils.findRequiredViewAsType(source, R.id.wifi_info_layout, "field 'btnWifiInfoLayout'", RelativeLayout.class);
    target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
    target.tv_connect_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_connect_wifi_name, "field 'tv_connect_wifi_name'", TextView.class);
    target.wifiList = Utils.findRequiredViewAsType(source, R.id.wifi_list, "field 'wifiList'", RecyclerView.class);
    target.wifiListLayout = Utils.findRequiredViewAsType(source, R.id.wifi_list_layout, "field 'wifiListLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_hide_wifi_layout, "field 'addHideWifiLayout' and method 'onClick'");
    target.addHideWifiLayout = Utils.castView(view, R.id.add_hide_wifi_layout, "field 'addHideWifiLayout'", ImageView.class);
    addHideWifiLayoutView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    titleView = view;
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
    NetWorkActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.wifiSwitch = null;
    target.btnWifiInfo = null;
    target.btnWifiSignal = null;
    target.btnWifiInfoLayout = null;
    target.tv_wifi_status = null;
    target.tv_connect_wifi_name = null;
    target.wifiList = null;
    target.wifiListLayout = null;
    target.addHideWifiLayout = null;

    // Each click listener is removed before its view reference is dropped, so the views no longer
    // call into the activity.
    addHideWifiLayoutView.setOnClickListener(null);
    addHideWifiLayoutView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
