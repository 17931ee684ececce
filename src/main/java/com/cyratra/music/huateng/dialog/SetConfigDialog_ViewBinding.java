/*
 * Binds the views of SetConfigDialog into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatCheckBox;
import com.cyratra.music.R;

public class SetConfigDialog_ViewBinding implements Unbinder {
  private SetConfigDialog target;

  private View view_btn_cancel;
  private View view_btn_submit;

  @UiThread
  public SetConfigDialog_ViewBinding(SetConfigDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetConfigDialog_ViewBinding(final SetConfigDialog target, View source) {
    this.target = target;

    View view;
    target.checkSystem = Utils.findRequiredViewAsType(source, R.id.check_system, "field 'checkSystem'", AppCompatCheckBox.class);
    target.checkTFCard = Utils.findRequiredViewAsType(source, R.id.check_tfCard, "field 'checkTFCard'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view_btn_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view_btn_submit = view;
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
    SetConfigDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkSystem = null;
    target.checkTFCard = null;

    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
