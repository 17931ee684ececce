/*
 * Looks up the album header views, the song list, the loading view and the error layout under a
 * root view, and stores them in the album list fragment's fields. Clicks on play-all, batch and
 * the error refresh button go to the fragment's onClick through debouncing listeners. The
 * constructor runs once per inflated view on the UI thread. unbind clears the fields and listeners
 * and may run only once.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

public class SelectNewAlbumMusicListFragment_ViewBinding implements Unbinder {
  private SelectNewAlbumMusicListFragment target;

  /**
   * These three clickable views are kept only so unbind can remove their listeners, since the
   * refresh button has no field on target.
   */
  private View playAllView;
  private View batchView;
  private View refurbishView;

  @UiThread
  public SelectNewAlbumMusicListFragment_ViewBinding(final SelectNewAlbumMusicListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    target.tvAlbumTime = Utils.findRequiredViewAsType(source, R.id.tv_album_time, "field 'tvAlbumTime'", TextView.class);
    // One lookup serves both the field cast and the listener, so btnPlayAll and the click source
    // are the same view.
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    playAllView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch, "field 'btnBatch' and method 'onClick'");
    target.btnBatch = Utils.castView(view, R.id.btn_batch, "field 'btnBatch'", ImageButton.class);
    batchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.musicList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'musicList'", RefreshRecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // Only the listener is bound here, so refurbishView is the sole reference to this button.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'onClick'");
    refurbishView = view;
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
    SelectNewAlbumMusicListFragment target = this.target;
    // A second unbind throws at once, before any listener call hits a view that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImage = null;
    target.tvAlbumTitle = null;
    target.tvAlbum = null;
    target.tvArtist = null;
    target.tvAlbumTime = null;
    target.btnPlayAll = null;
    target.btnBatch = null;
    target.musicList = null;
    target.networkLoading = null;
    target.mNetErrorView = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment.
    playAllView.setOnClickListener(null);
    playAllView = null;
    batchView.setOnClickListener(null);
    batchView = null;
    refurbishView.setOnClickListener(null);
    refurbishView = null;
  }
}
