/*
 * Binds a ChildFragment's two RecyclerView fields, childRecycle and bannerRecycle, to the views
 * with those ids under a given root view, and clears them again on unbind. The constructor runs on
 * the UI thread, and findRequiredViewAsType fails if either view is missing or is not a
 * RecyclerView.
 */
package com.cyratra.music.child.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class ChildFragment_ViewBinding implements Unbinder {
  private ChildFragment target;

  @UiThread
  public ChildFragment_ViewBinding(ChildFragment target, View source) {
    this.target = target;

    target.childRecycle = Utils.findRequiredViewAsType(source, R.id.child_recycle, "field 'childRecycle'", RecyclerView.class);
    target.bannerRecycle = Utils.findRequiredViewAsType(source, R.id.banner_recycle, "field 'bannerRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind call throw.
    this.target = null;

    target.childRecycle = null;
    target.bannerRecycle = null;
  }
}
