/*
 * Binds the views of NetWorkCheckActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.stg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.cyratra.music.R;

public class NetWorkCheckActivity_ViewBinding implements Unbinder {
  private NetWorkCheckActivity target;

  private View view_btn_back;
  private View view_title;
  private View view_btn_network_test;
  private View view_btn_cancel;

  @UiThread
  public NetWorkCheckActivity_ViewBinding(NetWorkCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkCheckActivity_ViewBinding(final NetWorkCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvNetWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_network_status, "field 'tvNetWorkStatus'", TextView.class);
    target.tvNetWorkRssi = Utils.findRequiredViewAsType(source, R.id.tv_network_rssi, "field 'tvNetWorkRssi'", TextView.class);
    target.tv_network = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tv_network'", TextView.class);
    target.networkList = Utils.findRequiredViewAsType(source, R.id.networkList, "field 'networkList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_network_test, "method 'onClick'");
    view_btn_network_test = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view_btn_cancel = view;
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
    NetWorkCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNetWorkStatus = null;
    target.tvNetWorkRssi = null;
    target.tv_network = null;
    target.networkList = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_title.setOnClickListener(null);
    view_title = null;
    view_btn_network_test.setOnClickListener(null);
    view_btn_network_test = null;
    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;
  }
}
