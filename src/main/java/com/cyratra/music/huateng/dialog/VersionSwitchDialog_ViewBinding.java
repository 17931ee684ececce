/*
 * Binds the views of VersionSwitchDialog into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v7.widget.AppCompatEditText;
import com.cyratra.music.R;

public class VersionSwitchDialog_ViewBinding implements Unbinder {
  private VersionSwitchDialog target;

  private View view_btn_cancel;
  private View view_btn_submit;

  @UiThread
  public VersionSwitchDialog_ViewBinding(VersionSwitchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionSwitchDialog_ViewBinding(final VersionSwitchDialog target, View source) {
    this.target = target;

    View view;
    target.inputSwitchName = Utils.findRequiredViewAsType(source, R.id.input_switch_name, "field 'inputSwitchName'", AppCompatEditText.class);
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
    VersionSwitchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSwitchName = null;

    view_btn_cancel.setOnClickListener(null);
    view_btn_cancel = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
