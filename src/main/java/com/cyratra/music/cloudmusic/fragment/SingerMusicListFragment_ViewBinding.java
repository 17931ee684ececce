/*
 * Connects SingerMusicListFragment's annotated fields to views found by id in the source view, and
 * routes clicks on play-all and the retry button to target.onClick. Required lookups make
 * construction fail if any id is missing from the layout. unbind reverses all of this once.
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

public class SingerMusicListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SingerMusicListFragment target;

  /**
   * Kept so unbind can detach their click listeners.
   */
  private View btnPlayAllView;
  private View netErrRefurbishView;

  @UiThread
  public SingerMusicListFragment_ViewBinding(final SingerMusicListFragment target, View source) {
    this.target = target;

    View view;
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.tvSingerName = Utils.findRequiredViewAsType(source, R.id.tv_singer_name, "field 'tvSingerName'", TextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast. The
    // description string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    btnPlayAllView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.btnBatch = Utils.findRequiredViewAsType(source, R.id.btn_batch, "field 'btnBatch'", ImageButton.class);
    target.musicList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'musicList'", RefreshRecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // The retry button has no field; it only gets a click listener.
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
    SingerMusicListFragment target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImage = null;
    target.tvSingerName = null;
    target.tvCountryName = null;
    target.btnPlayAll = null;
    target.btnBatch = null;
    target.musicList = null;
    target.networkLoading = null;
    target.mNetErrorView = null;

    // Clearing the listeners removes the views' references back to the fragment.
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
