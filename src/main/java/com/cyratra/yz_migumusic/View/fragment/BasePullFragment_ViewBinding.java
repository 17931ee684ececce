/*
 * Connects a BasePullFragment to its layout. The constructor finds the list and title views by id
 * and stores them in the fragment's fields, and sends back-button clicks to onClick through a
 * debouncing listener. unbind clears those fields and the click listener; calling it a second time
 * throws IllegalStateException.
 */
package com.cyratra.yz_migumusic.View.fragment;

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

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view2131230784;

  @UiThread
  public BasePullFragment_ViewBinding(final BasePullFragment target, View source) {
    this.target = target;

    View view;
    target.ting_recyleview = Utils.findRequiredViewAsType(source, R.id.ting_recyleview, "field 'ting_recyleview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePullFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest is what makes any later unbind call fail with the state
    // exception.
    this.target = null;

    target.ting_recyleview = null;
    target.title = null;

    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
