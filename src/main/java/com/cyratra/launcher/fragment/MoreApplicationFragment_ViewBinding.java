/*
 * Links MoreApplicationFragment to its layout: the constructor finds R.id.more_app_list in the
 * given root view as a RefreshRecyclerView and stores it in moreAppList. unbind clears that field
 * and its own target, and a second call throws IllegalStateException.
 */
package com.cyratra.launcher.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.RefreshRecyclerView;

public class MoreApplicationFragment_ViewBinding implements Unbinder {
  private MoreApplicationFragment target;

  public MoreApplicationFragment_ViewBinding(MoreApplicationFragment target, View source) {
    this.target = target;

    target.moreAppList = Utils.findRequiredViewAsType(source, R.id.more_app_list, "field 'moreAppList'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreApplicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreAppList = null;
  }
}
