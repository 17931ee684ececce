/*
 * Binds the views of SettingsDialog into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import com.cyratra.music.R;

public class SettingsDialog_ViewBinding implements Unbinder {
  private SettingsDialog target;

  private View view_btn_cancel;
  private View view_btn_submit;

  @UiThread
  public SettingsDialog_ViewBinding(SettingsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    view_btn_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'inputEdit'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSubmit = null;
    target.inputEdit = null;

    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
