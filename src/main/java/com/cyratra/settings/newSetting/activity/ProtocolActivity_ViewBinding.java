/*
 * Connects ProtocolActivity's view fields and its onClick handler to the views of the inflated
 * layout. The constructor looks each view up by id, failing if a view is absent or of the wrong
 * type. It routes both buttons through ButterKnife's debouncing listener to the same onClick,
 * which tells them apart by view id. unbind reverses all of this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rich.player.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View btnCancelView;
  private View btnCommitView;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, com.cyratra.music.R.id.show_baud_rate_value, "field 'list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.baud_rate_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, com.cyratra.music.R.id.baud_rate_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyratra.music.R.id.baud_rate_confirm, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, com.cyratra.music.R.id.baud_rate_confirm, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    ProtocolActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.list = null;
    target.btnCancel = null;
    target.btnCommit = null;

    // Removing the listeners drops their references to the activity, which each one captured as
    // target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
