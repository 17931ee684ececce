/*
 * Connects SelectNewMusicFragment's recycler view, loading view and error layout from the root
 * view to its fields. Clicks on the refresh button go to OnClick through a debouncing listener.
 * unbind may run once; it nulls those fields, removes the listener and throws
 * IllegalStateException if called again.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class SelectNewMusicFragment_ViewBinding implements Unbinder {
  private SelectNewMusicFragment target;

  private View refurbishView;

  @UiThread
  public SelectNewMusicFragment_ViewBinding(final SelectNewMusicFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'", RecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // This button gets no field on the fragment; refurbishView is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'OnClick'");
    refurbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNewMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above instead of touching
    // views that were already released.
    this.target = null;

    target.recyclerViewLayout = null;
    target.networkLoading = null;
    target.mNetErrorView = null;

    refurbishView.setOnClickListener(null);
    refurbishView = null;
  }
}
