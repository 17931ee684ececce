/*
 * Binds the list fragment's recycler, loading view and error panel from an inflated root, and
 * routes clicks on the refresh control to the fragment's OnClick. unbind() clears those fields and
 * removes the listener, and it throws if called a second time.
 */
package com.cyratra.music.cloudmusic.fragment;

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

public class ListMusicFragment_ViewBinding implements Unbinder {
  private ListMusicFragment target;

  /**
   * Holds the refresh control so that unbind() can detach its listener. Without it, the click
   * listener would keep a reference to the fragment.
   */
  private View view7f1001fe;

  @UiThread
  public ListMusicFragment_ViewBinding(final ListMusicFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'", RecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'OnClick'");
    view7f1001fe = view;
    // DebouncingOnClickListener drops taps that arrive straight after an accepted one, so rapid
    // double taps trigger a single reload.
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
    ListMusicFragment target = this.target;
    // The cleared target marks a finished unbind, so a repeated call fails fast instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLayout = null;
    target.networkLoading = null;
    target.mNetErrorView = null;

    view7f1001fe.setOnClickListener(null);
    view7f1001fe = null;
  }
}
