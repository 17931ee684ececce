/*
 * Connects SingerFragment's annotated fields to views found by id under a root view, and routes
 * clicks on the retry button to the fragment's OnClick through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the listener, and it can run only once.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

public class SingerFragment_ViewBinding implements Unbinder {
  private SingerFragment target;

  private View netErrRefurbishView;

  @UiThread
  public SingerFragment_ViewBinding(final SingerFragment target, View source) {
    this.target = target;

    View view;
    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", RecyclerView.class);
    target.singerList = Utils.findRequiredViewAsType(source, R.id.singer_list, "field 'singerList'", RefreshRecyclerView.class);
    target.radioGroupLanguages = Utils.findRequiredViewAsType(source, R.id.radio_group_languages, "field 'radioGroupLanguages'", RadioGroup.class);
    target.radioGroupSinger = Utils.findRequiredViewAsType(source, R.id.radio_group_singer, "field 'radioGroupSinger'", RadioGroup.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.network_loading, "field 'loadingView'", LoadingView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'mNetErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_err_refurbish, "method 'OnClick'");
    netErrRefurbishView = view;
    // The debouncing listener ignores clicks that come in quick succession, so rapid taps on retry
    // start only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingerFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexList = null;
    target.singerList = null;
    target.radioGroupLanguages = null;
    target.radioGroupSinger = null;
    target.loadingView = null;
    target.mNetErrorView = null;

    // Removing the listener drops the retry view's reference to the fragment.
    netErrRefurbishView.setOnClickListener(null);
    netErrRefurbishView = null;
  }
}
