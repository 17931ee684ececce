/*
 * Binds MiguCurrencyFragment's grid, loading view and error row by id and sends refresh-button
 * taps to its OnClick. The refresh button is not assigned to any fragment field; it is kept only
 * here, so that unbind can detach its listener. unbind can run once, and a second call throws.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class MiguCurrencyFragment_ViewBinding implements Unbinder {
  private MiguCurrencyFragment target;

  private View view2131297097;

  public MiguCurrencyFragment_ViewBinding(final MiguCurrencyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'", RecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // The lookup message names only the method because no field receives this view. A missing id
    // fails here, when binding happens.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'OnClick'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MiguCurrencyFragment target = this.target;
    // target is cleared on the first unbind, so this check makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLayout = null;
    target.networkLoading = null;
    target.mNetErrorView = null;

    view2131297097.setOnClickListener(null);
    view2131297097 = null;
  }
}
