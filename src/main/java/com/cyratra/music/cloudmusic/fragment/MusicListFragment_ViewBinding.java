/*
 * Wires MusicListFragment's view fields to the views with matching ids in the inflated root, and
 * routes clicks on the play-all, batch and retry views to the fragment's onClick through
 * ButterKnife's debouncing listener. The constructor binds once per created view, and unbind
 * reverses it by nulling the fields and detaching the listeners. A missing or wrongly typed view
 * makes the findRequired helpers throw at bind time.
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

public class MusicListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private MusicListFragment target;

  /**
   * Kept only so unbind can detach their click listeners. The retry view has no fragment field, so
   * this is its only reference.
   */
  private View btnPlayAllView;
  private View btnBatchView;
  private View netErrRefurbishView;

  @UiThread
  public MusicListFragment_ViewBinding(final MusicListFragment target, View source) {
    this.target = target;

    View view;
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    // The view is looked up once and used for both the field and the click listener; the
    // description string goes into the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    btnPlayAllView = view;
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
    // The retry view only triggers onClick, so no fragment field is assigned.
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
    MusicListFragment target = this.target;
    // target is checked and nulled before anything else, so a second call throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listeners after unbind.
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    btnBatchView.setOnClickListener(null);
    btnBatchView = null;
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
