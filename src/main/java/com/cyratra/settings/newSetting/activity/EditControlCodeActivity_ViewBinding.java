/*
 * Connects EditControlCodeActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class EditControlCodeActivity_ViewBinding implements Unbinder {
  private EditControlCodeActivity target;
  private View viewBtnBack;
  private View viewTvTitle;
  private View viewBtnSupport;
  private View viewBtnNotSupport;
  private View viewBtnNext;

  @UiThread
  public EditControlCodeActivity_ViewBinding(EditControlCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditControlCodeActivity_ViewBinding(final EditControlCodeActivity target, View source) {
    this.target = target;

    View view;
    target.btnNotSupport = Utils.findRequiredViewAsType(source, R.id.btn_not_support, "field 'btnNotSupport'", AppCompatButton.class);
    target.btnSupport = Utils.findRequiredViewAsType(source, R.id.btn_support, "field 'btnSupport'", AppCompatButton.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_support, "method 'onClick'");
    viewBtnSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_support, "method 'onClick'");
    viewBtnNotSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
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
    EditControlCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNotSupport = null;
    target.btnSupport = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewBtnSupport.setOnClickListener(null);
    viewBtnSupport = null;
    viewBtnNotSupport.setOnClickListener(null);
    viewBtnNotSupport = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
