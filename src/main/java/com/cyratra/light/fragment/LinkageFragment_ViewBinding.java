/*
 * Connects LinkageFragment to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.light.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class LinkageFragment_ViewBinding implements Unbinder {
  private LinkageFragment target;
  private View btnCloseDorView;
  private View btnCloseTitleView;
  private View btnOpenDorView;
  private View btnOpenTitleView;

  @UiThread
  public LinkageFragment_ViewBinding(final LinkageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_open_title, "field 'openTitle' and method 'onClick'");
    target.openTitle = Utils.castView(view, R.id.btn_open_title, "field 'openTitle'", Button.class);
    btnOpenTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_title, "field 'closeTitle' and method 'onClick'");
    target.closeTitle = Utils.castView(view, R.id.btn_close_title, "field 'closeTitle'", Button.class);
    btnCloseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_dor, "method 'onClick'");
    btnCloseDorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_dor, "method 'onClick'");
    btnOpenDorView = view;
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
    LinkageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openTitle = null;
    target.closeTitle = null;

    btnCloseDorView.setOnClickListener(null);
    btnCloseDorView = null;
    btnCloseTitleView.setOnClickListener(null);
    btnCloseTitleView = null;
    btnOpenDorView.setOnClickListener(null);
    btnOpenDorView = null;
    btnOpenTitleView.setOnClickListener(null);
    btnOpenTitleView = null;
  }
}
