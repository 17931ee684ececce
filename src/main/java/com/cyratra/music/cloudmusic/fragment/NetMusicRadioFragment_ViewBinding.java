/*
 * Connects a NetMusicRadioFragment to the views of its inflated layout through Butter Knife. The
 * constructor looks up each required view by id, stores it in the fragment's fields, and routes
 * clicks on the refresh button to the fragment's onClick. unbind must then be called exactly once
 * to null those fields and detach the listener.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class NetMusicRadioFragment_ViewBinding implements Unbinder {
  private NetMusicRadioFragment target;

  /**
   * Kept only so unbind can remove the listener it installed; the fragment's own netErrRefurbish
   * field is cleared separately.
   */
  private View netErrRefurbishView;

  @UiThread
  public NetMusicRadioFragment_ViewBinding(final NetMusicRadioFragment target, View source) {
    this.target = target;

    // Required lookups fail at once with the quoted field name if the id is missing or the view
    // has another type.
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.radioList = Utils.findRequiredViewAsType(source, R.id.musicList, "field 'radioList'", RefreshRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'loadingView'", LoadingView.class);
    target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
    target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
    target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    netErrRefurbishView = view;
    // The debouncing listener filters clicks arriving in quick succession before forwarding them
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNetErrorLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetMusicRadioFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecyclerView = null;
    target.radioList = null;
    target.loadingView = null;
    target.netErrIcon = null;
    target.netErrHint = null;
    target.netErrRefurbish = null;
    target.mNetErrorLayout = null;

    // Removing the listener drops the anonymous class that captures the fragment, so the view no
    // longer refers to it.
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
