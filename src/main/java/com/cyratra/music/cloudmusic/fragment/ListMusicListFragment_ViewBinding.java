/*
 * Binds the list-page views from an inflated root into the fragment's fields, and wires the
 * play-all button and the refresh control to the fragment's onClick. unbind() nulls those fields,
 * detaches both listeners and throws on a repeated call.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class ListMusicListFragment_ViewBinding implements Unbinder {
  private ListMusicListFragment target;

  /**
   * Holds the play-all button so that unbind() can remove its listener.
   */
  private View view7f100201;

  /**
   * Holds the refresh control for the same reason. It has no matching field on the fragment,
   * because only a click handler uses it.
   */
  private View view7f1001fe;

  @UiThread
  public ListMusicListFragment_ViewBinding(final ListMusicListFragment target, View source) {
    this.target = target;

    View view;
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    // Looks up the play-all button once and uses it both as the field value and as the click
    // source; castView checks that it really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    view7f100201 = view;
    // Debouncing drops taps made straight after an accepted one, so a quick double tap on play all
    // starts playback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'", RecyclerView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'onClick'");
    view7f1001fe = view;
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
    ListMusicListFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListName = null;
    target.btnPlayAll = null;
    target.networkLoading = null;
    target.recyclerViewLayout = null;
    target.mNetErrorView = null;

    // Removing the listeners breaks the path from the detached views back to the fragment, so
    // clicks can no longer reach it.
    view7f100201.setOnClickListener(null);
    view7f100201 = null;
    view7f1001fe.setOnClickListener(null);
    view7f1001fe = null;
  }
}
