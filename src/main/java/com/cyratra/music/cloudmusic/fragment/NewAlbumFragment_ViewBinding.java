/*
 * Connects a NewAlbumFragment to its layout through Butter Knife. The constructor fills the
 * loading view, album list and error layout fields and sends refresh-button clicks to OnClick.
 * unbind, allowed once, nulls those fields and detaches the listener.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

public class NewAlbumFragment_ViewBinding implements Unbinder {
  private NewAlbumFragment target;

  private View netErrRefurbishView;

  @UiThread
  public NewAlbumFragment_ViewBinding(final NewAlbumFragment target, View source) {
    this.target = target;

    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.albumList = Utils.findRequiredViewAsType(source, R.id.album_list, "field 'albumList'", RefreshRecyclerView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    View view;
    // The refresh button has no field in the fragment, so it is looked up only to attach the click
    // handler and kept for unbind.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'OnClick'");
    netErrRefurbishView = view;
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
    NewAlbumFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkLoading = null;
    target.albumList = null;
    target.mNetErrorView = null;

    // Detaching the listener releases the anonymous class that holds the fragment.
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
