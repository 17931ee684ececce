/*
 * Connects MiguListFragment's view fields to views in its inflated layout, and sends
 * refresh-button clicks to the fragment's onClick through a debouncing click listener. The
 * constructor fails at once if a required id is missing or has the wrong type. unbind undoes every
 * assignment and works only once.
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

public class MiguListFragment_ViewBinding implements Unbinder {
  private MiguListFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's fields have been set to
   * null.
   */
  private View viewNetErrRefurbish;

  public MiguListFragment_ViewBinding(final MiguListFragment target, View source) {
    this.target = target;

    View view;
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.migu_list_content, "field 'listRecycler'", RecyclerView.class);
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.netErrIcon = Utils.findRequiredViewAsType(source, R.id.net_err_icon, "field 'netErrIcon'", ImageView.class);
    target.netErrHint = Utils.findRequiredViewAsType(source, R.id.net_err_hint, "field 'netErrHint'", TextView.class);
    // The view is looked up as a plain View first because it needs both a typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "field 'netErrRefurbish' and method 'onClick'");
    target.netErrRefurbish = Utils.castView(view, R.id.net_err_refurbish, "field 'netErrRefurbish'", ImageButton.class);
    viewNetErrRefurbish = view;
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
    MiguListFragment target = this.target;
    // A second unbind call throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecycler = null;
    target.networkLoading = null;
    target.netErrIcon = null;
    target.netErrHint = null;
    target.netErrRefurbish = null;
    target.errLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    viewNetErrRefurbish.setOnClickListener(null);
    viewNetErrRefurbish = null;
  }
}
