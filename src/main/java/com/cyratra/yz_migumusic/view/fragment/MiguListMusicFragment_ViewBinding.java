/*
 * Connects MiguListMusicFragment's header, column-title, loader, list and error-layout fields to
 * views in its inflated layout. It sends refresh-button clicks to the fragment's no-argument
 * onClick through a debouncing listener. Every lookup is required, so a layout that lacks any id,
 * or has it with the wrong view type, fails when the binder is built. unbind sets each field back
 * to null and detaches the listener, and it can run only once.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

public class MiguListMusicFragment_ViewBinding implements Unbinder {
  private MiguListMusicFragment target;

  /**
   * Kept so that unbind can remove the click listener from the refresh button.
   */
  private View viewNetErrRefurbish;

  public MiguListMusicFragment_ViewBinding(final MiguListMusicFragment target, View source) {
    this.target = target;

    View view;
    target.listIcon = Utils.findRequiredViewAsType(source, R.id.list_icon, "field 'listIcon'", ImageView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.singer = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singer'", TextView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    // This id comes from com.rich.player.R rather than the app's own R, so the layout must contain
    // a view with that library's id.
    target.time = Utils.findRequiredViewAsType(source, com.rich.player.R.id.time, "field 'time'", TextView.class);
    target.musicItemTitle = Utils.findRequiredViewAsType(source, R.id.music_item_title, "field 'musicItemTitle'", LinearLayout.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.musicRecycler = Utils.findRequiredViewAsType(source, R.id.music_recycler, "field 'musicRecycler'", RefreshRecyclerView.class);
    target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
    target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
    // The view is looked up as a plain View because it is both stored as an ImageButton and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
    target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    viewNetErrRefurbish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; the fragment decides what to retry from its own
        // currPage.
        target.onClick();
      }
    });
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MiguListMusicFragment target = this.target;
    // Calling unbind twice throws, so the fragment must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listIcon = null;
    target.tvListName = null;
    target.titleLayout = null;
    target.musicName = null;
    target.singer = null;
    target.albumName = null;
    target.time = null;
    target.musicItemTitle = null;
    target.networkLoading = null;
    target.musicRecycler = null;
    target.netErrIcon = null;
    target.netErrHint = null;
    target.netErrRefurbish = null;
    target.errLayout = null;

    // Removing the listener drops its captured reference to the fragment, so the button cannot
    // call onClick after teardown.
    viewNetErrRefurbish.setOnClickListener(null);
    viewNetErrRefurbish = null;
  }
}
