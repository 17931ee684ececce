/*
 * Connects MiGuSongListFragment's view fields to the views in its layout and routes taps on the
 * refresh button to the fragment's onClick. The constructor looks up each view by id and fails at
 * once if a view is missing or has the wrong type. unbind clears every field again. Between the
 * two calls the fragment's view fields are non-null; after unbind they are null, and the
 * fragment's request callbacks check for that.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.support.v7.widget.RecyclerView;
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

public class MiGuSongListFragment_ViewBinding implements Unbinder {
  private MiGuSongListFragment target;

  /**
   * The refresh button is kept here so that unbind can remove its click listener.
   */
  private View view2131297097;

  public MiGuSongListFragment_ViewBinding(final MiGuSongListFragment target, View source) {
    this.target = target;

    View view;
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.migu_song_list_title, "field 'titleRecycler'", RecyclerView.class);
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.migu_song_list_content, "field 'contentRecycler'", RecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
    target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
    target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    view2131297097 = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap on refresh
    // produces a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MiGuSongListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecycler = null;
    target.contentRecycler = null;
    target.networkLoading = null;
    target.netErrIcon = null;
    target.netErrHint = null;
    target.netErrRefurbish = null;
    target.errLayout = null;

    // The listener is detached from the button itself, so the button no longer reaches the
    // fragment after unbinding.
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
  }
}
