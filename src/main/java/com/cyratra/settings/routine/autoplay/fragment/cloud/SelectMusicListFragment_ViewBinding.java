/*
 * Fills the view fields of a SelectMusicListFragment from an inflated layout and sends clicks on
 * the play-all, batch and network-error refresh views to its single onClick, which tells them
 * apart by view id. unbind nulls those fields and removes the three listeners. The constructor
 * must run on the UI thread with a layout holding every id used here, because ButterKnife's
 * required lookups throw on a missing or wrongly typed view. unbind may run only once.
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

public class SelectMusicListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind. It becomes null there, so a second unbind throws IllegalStateException.
   */
  private SelectMusicListFragment target;

  /**
   * This and the next two fields keep the raw clickable views so their listeners can be detached
   * even though the fragment's fields are nulled.
   */
  private View btnPlayAllView;

  private View btnBatchView;

  private View netErrRefurbishView;

  @UiThread
  public SelectMusicListFragment_ViewBinding(SelectMusicListFragment target, View source) {
    this.target = target;

    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    // Views that are both a field and a click target are looked up once untyped, then cast, so the
    // same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    btnPlayAllView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // calls onClick once.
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
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // The refresh view is bound for its click only and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'onClick'");
    netErrRefurbishView = view;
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
    SelectMusicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call stops at the check above.
    this.target = null;

    target.albumImage = null;
    target.tvAlbumTitle = null;
    target.tvAlbum = null;
    target.btnPlayAll = null;
    target.btnBatch = null;
    target.musicList = null;
    target.networkLoading = null;
    target.tvArtist = null;
    target.mNetErrorView = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous listener
    // classes.
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    btnBatchView.setOnClickListener(null);
    btnBatchView = null;
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
