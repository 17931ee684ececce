/*
 * ButterKnife binding for BasePullFragment. It looks up the RecyclerView, title and back button in
 * the inflated view, assigns them to the fragment's fields, and routes back-button clicks to the
 * fragment's onClick. unbind reverses all of this exactly once.
 */
package com.cyratra.music.activity.ting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class BasePullFragment_ViewBinding implements Unbinder {
  private BasePullFragment target;

  private View btnBack;

  @UiThread
  public BasePullFragment_ViewBinding(BasePullFragment target, View source) {
    this.target = target;

    target.ting_recyleview = Utils.findRequiredViewAsType(source, R.id.ting_recyleview, "field 'ting_recyleview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // DebouncingOnClickListener ignores clicks that arrive too quickly after another, so a fast
    // double tap reaches onClick once.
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
    BasePullFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw, so onDestroyView must run at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ting_recyleview = null;
    target.title = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
