/*
 * Binds the views of SystemLogActivity into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.RecyclerView;
import com.cyratra.music.R;

public class SystemLogActivity_ViewBinding implements Unbinder {
  private SystemLogActivity target;

  private View view_btn_back;
  private View view_clearLog;
  private View view_uploadLog;
  private View view_title;

  @UiThread
  public SystemLogActivity_ViewBinding(SystemLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemLogActivity_ViewBinding(final SystemLogActivity target, View source) {
    this.target = target;

    View view;
    target.logList = Utils.findRequiredViewAsType(source, R.id.logList, "field 'logList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearLog, "method 'onClick'");
    view_clearLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadLog, "method 'onClick'");
    view_uploadLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
    view_title = view;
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
    SystemLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logList = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_clearLog.setOnClickListener(null);
    view_clearLog = null;
    view_uploadLog.setOnClickListener(null);
    view_uploadLog = null;
    view_title.setOnClickListener(null);
    view_title = null;
  }
}
