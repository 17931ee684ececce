/*
 * Binds a TimerMusicDialog's music list to mContentRecycle and routes clicks on cancel_bottom and
 * next_bottom to onViewClicked, which branches on the view id. unbind clears the field and the
 * two listeners, and it may run only once.
 */
package com.cyratra.settings.routine.timer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class TimerMusicDialog_ViewBinding implements Unbinder {
  private TimerMusicDialog target;

  private View view7f090138;

  private View view7f09035c;

  public TimerMusicDialog_ViewBinding(TimerMusicDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimerMusicDialog_ViewBinding(final TimerMusicDialog target, View source) {
    this.target = target;

    View view;
    target.mContentRecycle = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContentRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_bottom, "method 'onViewClicked'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_bottom, "method 'onViewClicked'");
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerMusicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecycle = null;

    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
  }
}
