/*
 * Binds the fragment's layout views into its package-visible fields by resource id, failing at
 * bind time if a required view is missing or has the wrong type. The refresh button is also wired
 * to the fragment's onClick. unbind nulls every field, detaches that click listener, and throws if
 * it is called a second time.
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

public class MiguNewDiscMusicFragment_ViewBinding implements Unbinder {
  private MiguNewDiscMusicFragment target;

  /**
   * Kept only so unbind can detach the click listener from the refresh button.
   */
  private View net_err_refurbishView;

  public MiguNewDiscMusicFragment_ViewBinding(final MiguNewDiscMusicFragment target,
      View source) {
    this.target = target;

    View view;
    target.listIcon = Utils.findRequiredViewAsType(source, R.id.list_icon, "field 'listIcon'", ImageView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.singer = Utils.findRequiredViewAsType(source, R.id.singer, "field 'singer'", TextView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    // This id is taken from the com.rich.player R class, not the app's own R class.
    target.time = Utils.findRequiredViewAsType(source, com.rich.player.R.id.time, "field 'time'", TextView.class);
    target.musicItemTitle = Utils.findRequiredViewAsType(source, R.id.music_item_title, "field 'musicItemTitle'", LinearLayout.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.musicRecycler = Utils.findRequiredViewAsType(source, R.id.music_recycler, "field 'musicRecycler'", RefreshRecyclerView.class);
    target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
    target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
    // The refresh button is looked up untyped first so the same view can be cast into the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
    target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    net_err_refurbishView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers a single
    // retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
            }
    });
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MiguNewDiscMusicFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of silently nulling fields twice.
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

    // Removes the listener so the button no longer holds a reference to the fragment.
    net_err_refurbishView.setOnClickListener(null);
    net_err_refurbishView = null;
  }
}
