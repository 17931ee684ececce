/*
 * Wires the album detail screen's views into the fields of an AlbumDetailListFragment and routes
 * three buttons' clicks to its onClick method. The constructor runs once on the UI thread and
 * looks up each view by id in the source view. unbind reverses that work: it clears the fields,
 * detaches the click listeners and drops its own references. Calling unbind a second time is an
 * error.
 */
package com.cyratra.music.search.detail.second;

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

public class AlbumDetailListFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null, so a null value means the bindings
   * are already cleared.
   */
  private AlbumDetailListFragment target;

  /**
   * These views are kept only so unbind can remove their listeners; netErrRefurbishView has no
   * matching field on the fragment.
   */
  private View btnPlayAllView;
  private View btnBatchView;
  private View netErrRefurbishView;

  @UiThread
  public AlbumDetailListFragment_ViewBinding(final AlbumDetailListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    target.tvAlbumTime = Utils.findRequiredViewAsType(source, R.id.tv_album_time, "field 'tvAlbumTime'", TextView.class);
    // The view is looked up once and used twice, cast into the field and given a click listener,
    // so the description mentions both uses.
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    btnPlayAllView = view;
    // All three listeners call the same target.onClick, which must tell the buttons apart by the
    // clicked view; DebouncingOnClickListener drops extra clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch, "field 'btnBatch' and method 'onClick'");
    target.btnBatch = Utils.castView(view, R.id.btn_batch, "field 'btnBatch'", ImageButton.class);
    btnBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.musicList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'musicList'", RefreshRecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // Only a click handler is bound here, so the view is never cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'onClick'");
    netErrRefurbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailListFragment target = this.target;
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated unbind throws instead of clearing fields twice.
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

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the fragment.
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    btnBatchView.setOnClickListener(null);
    btnBatchView = null;
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
