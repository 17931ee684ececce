/*
 * Ties the fragment's view fields to views in its inflated layout and sends clicks on the refresh
 * button to the fragment's onClick. The constructor looks up each view by ID and fails if a
 * required view is missing or has the wrong type. unbind nulls those fields and detaches the click
 * listener, and it may run only once, because a second call throws.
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
import com.cyratra.music.view.RefreshRecyclerView;

public class MiguNewMusicFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private MiguNewMusicFragment target;

  /**
   * Kept separately so that unbind can still detach the click listener after the fragment's
   * netErrRefurbish field has been nulled.
   */
  private View netErrRefurbishView;

  public MiguNewMusicFragment_ViewBinding(final MiguNewMusicFragment target, View source) {
    this.target = target;

    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.new_music_title, "field 'titleRecycler'", RecyclerView.class);
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.new_music_content, "field 'contentRecycler'", RefreshRecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
    target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
    target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    netErrRefurbishView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the fragment.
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
    MiguNewMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.titleRecycler = null;
    target.contentRecycler = null;
    target.networkLoading = null;
    target.netErrIcon = null;
    target.netErrHint = null;
    target.netErrRefurbish = null;
    target.errLayout = null;

    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
