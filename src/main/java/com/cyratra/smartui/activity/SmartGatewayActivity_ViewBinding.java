/*
 * Finds SmartGatewayActivity's views by ID under a root view, stores them in its fields, and sends
 * clicks on btn_back to its onClick through a debouncing listener. unbind clears those fields and
 * the listener, and works only once.
 */
package com.cyratra.smartui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class SmartGatewayActivity_ViewBinding implements Unbinder {
  private SmartGatewayActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f0901c8;

  public SmartGatewayActivity_ViewBinding(SmartGatewayActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SmartGatewayActivity_ViewBinding(final SmartGatewayActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes this call throw, naming the field.
    target.gateWay_list = Utils.findRequiredViewAsType(source, R.id.gateWay_list, "field 'gateWay_list'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0901c8 = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartGatewayActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gateWay_list = null;
    target.mLoadingView = null;

    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
  }
}
