/*
 * Connects the fragment's annotated fields and click handler to the views of its inflated layout.
 * The constructor finds each required view by id, stores it in the fragment, and wires three
 * clicks to the single onClick method. unbind reverses this once, clearing the fragment's
 * references and the click listeners so they no longer hold the destroyed views.
 */
package com.cyratra.music.cloudmusic.fragment;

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

/**
 * The three View fields keep the clickable views so unbind can detach their listeners; target is
 * set to null on unbind.
 */
public class NewAlbumMusicListFragment_ViewBinding implements Unbinder {
  private NewAlbumMusicListFragment target;

  private View btnPlayAllView;
  private View btnBatchView;
  private View netErrRefurbishView;

  /**
   * Runs on the UI thread; each lookup fails with an exception naming the field if the layout
   * lacks that id.
   */
  @UiThread
  public NewAlbumMusicListFragment_ViewBinding(final NewAlbumMusicListFragment target,
      View source) {
    this.target = target;

    View view;
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    target.tvAlbumTime = Utils.findRequiredViewAsType(source, R.id.tv_album_time, "field 'tvAlbumTime'", TextView.class);
    // The button is found as a plain View first, then cast, because both the field and the click
    // wiring need it.
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    btnPlayAllView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch, "field 'btnBatch' and method 'onClick'");
    target.btnBatch = Utils.castView(view, R.id.btn_batch, "field 'btnBatch'", ImageButton.class);
    btnBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.musicList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'musicList'", RefreshRecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // The refresh button only gets a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'onClick'");
    netErrRefurbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant to run once; the target check makes a second call fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewAlbumMusicListFragment target = this.target;
    // Clearing target first marks the bindings as released before the fields are reset.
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

    // Detaching the listeners stops later clicks from reaching a fragment whose views are gone.
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    btnBatchView.setOnClickListener(null);
    btnBatchView = null;
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
