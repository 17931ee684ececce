/*
 * Connects MiguNewDiscFragment's view fields to the views in its layout by resource ID, and sends
 * refresh-button clicks to the fragment's onClick. unbind undoes all of this, and it can run only
 * once.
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

public class MiguNewDiscFragment_ViewBinding implements Unbinder {
  private MiguNewDiscFragment target;

  /**
   * The refresh button is kept here so unbind can remove its click listener.
   */
  private View netErrRefurbishView;

  public MiguNewDiscFragment_ViewBinding(final MiguNewDiscFragment target, View source) {
    this.target = target;

    // This throws if the ID is missing or the view has a different type. The message names the
    // field involved.
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.migu_song_list_title, "field 'titleRecycler'", RecyclerView.class);
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.migu_song_list_content, "field 'contentRecycler'", RefreshRecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
    target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
    target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    netErrRefurbishView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap sends one reload.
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
    MiguNewDiscFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's callback null checks rely on after the view is
    // destroyed.
    target.titleRecycler = null;
    target.contentRecycler = null;
    target.networkLoading = null;
    target.netErrIcon = null;
    target.netErrHint = null;
    target.netErrRefurbish = null;
    target.errLayout = null;

    // Detaching the listener drops the button's reference to the fragment through the anonymous
    // listener.
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
