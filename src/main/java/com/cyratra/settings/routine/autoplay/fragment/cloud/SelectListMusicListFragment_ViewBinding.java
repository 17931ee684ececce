/*
 * Fills the view fields of a SelectListMusicListFragment from an inflated layout and sends clicks
 * on the play-all button and the network-error refresh view to its onClick. unbind reverses this.
 * The constructor must run on the UI thread with a view tree that holds every required id, because
 * ButterKnife's required lookups throw when a view is missing or has the wrong type. unbind may
 * run only once.
 */
package com.cyratra.settings.routine.autoplay.fragment.cloud;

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

public class SelectListMusicListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields. It is set to null by unbind, which is how
   * a second call is detected.
   */
  private SelectListMusicListFragment target;

  private View btnPlayAllView;

  private View netErrRefurbishView;

  @UiThread
  public SelectListMusicListFragment_ViewBinding(SelectListMusicListFragment target,
      View source) {
    this.target = target;

    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    // This view is both a field and a click target, so it is looked up once untyped and then cast.
    // The raw reference is kept so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.btn_play_all, "field 'btnPlayAll' and method 'onClick'");
    target.btnPlayAll = Utils.castView(view, R.id.btn_play_all, "field 'btnPlayAll'", ImageButton.class);
    btnPlayAllView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.networkLoading = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'networkLoading'", LoadingView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_layout, "field 'recyclerViewLayout'", RecyclerView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    // This view is bound only for its click and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'onClick'");
    netErrRefurbishView = view;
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
    SelectListMusicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.tvListName = null;
    target.btnPlayAll = null;
    target.networkLoading = null;
    target.recyclerViewLayout = null;
    target.mNetErrorView = null;

    // The listeners are removed so these views stop referencing the fragment through the anonymous
    // classes.
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
