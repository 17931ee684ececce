/*
 * Fills SelectNewAlbumFragment's loading view, album list and error layout from the inflated
 * layout, and forwards clicks on the retry button to the fragment's OnClick through a debouncing
 * listener. unbind reverses all of this exactly once by clearing the fields and removing the click
 * listener.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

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

public class SelectNewAlbumFragment_ViewBinding implements Unbinder {
  private SelectNewAlbumFragment target;

  /**
   * The retry button is kept in a field so unbind can remove its listener.
   */
  private View netErrRefurbishView;

  @UiThread
  public SelectNewAlbumFragment_ViewBinding(final SelectNewAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.albumList = Utils.findRequiredViewAsType(source, R.id.album_list, "field 'albumList'", RefreshRecyclerView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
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
    SelectNewAlbumFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkLoading = null;
    target.albumList = null;
    target.mNetErrorView = null;

    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
