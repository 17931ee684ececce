/*
 * Connects MiguRadioFragment's radio list, title strip, loader and error-layout fields to views in
 * its inflated layout. The constructor fails at once if a required id is missing or has the wrong
 * type. unbind undoes every assignment and works only once.
 */
package com.cyratra.yz_migumusic.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.LoadingView;

public class MiguRadioFragment_ViewBinding implements Unbinder {
  private MiguRadioFragment target;

  public MiguRadioFragment_ViewBinding(MiguRadioFragment target, View source) {
    this.target = target;

    target.radioList = Utils.findRequiredViewAsType(source, R.id.radio_list, "field 'radioList'", RecyclerView.class);
    target.mNetErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_err_layout, "field 'mNetErrorLayout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.networkLoading, "field 'loadingView'", LoadingView.class);
    target.showRadioClassify = Utils.findRequiredViewAsType(source, R.id.showRadioClassify, "field 'showRadioClassify'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MiguRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioList = null;
    target.mNetErrorLayout = null;
    target.loadingView = null;
    target.showRadioClassify = null;
  }
}
