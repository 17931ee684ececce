/*
 * Connects EditControlCodeDetailsActivity to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.newSetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class EditControlCodeDetailsActivity_ViewBinding implements Unbinder {
  private EditControlCodeDetailsActivity target;
  private View viewBtnBack;
  private View viewBtnCancel;
  private View viewTvTitle;
  private View viewBtnControlCode;
  private View viewBtnCallbackCode;
  private View viewBtnControlCallbackCode;
  private View viewBtnControlCodeEq;
  private View viewBtnControlNotEq;
  private View viewBtnSubmit;

  @UiThread
  public EditControlCodeDetailsActivity_ViewBinding(EditControlCodeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditControlCodeDetailsActivity_ViewBinding(final EditControlCodeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.btnControlCode = Utils.findRequiredViewAsType(source, R.id.btn_control_code, "field 'btnControlCode'", AppCompatButton.class);
    target.btnCallbackCode = Utils.findRequiredViewAsType(source, R.id.btn_callback_code, "field 'btnCallbackCode'", AppCompatButton.class);
    target.btnControlCallbackCode = Utils.findRequiredViewAsType(source, R.id.btn_control_callback_code, "field 'btnControlCallbackCode'", AppCompatButton.class);
    target.tvCallbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_callback_title, "field 'tvCallbackTitle'", TextView.class);
    target.checkCallbackCode = Utils.findRequiredViewAsType(source, R.id.check_callback_code, "field 'checkCallbackCode'", LinearLayout.class);
    target.btnControlCodeEq = Utils.findRequiredViewAsType(source, R.id.btn_control_code_eq, "field 'btnControlCodeEq'", AppCompatButton.class);
    target.btnControlNotEq = Utils.findRequiredViewAsType(source, R.id.btn_control_not_eq, "field 'btnControlNotEq'", AppCompatButton.class);
    target.inputControlCode = Utils.findRequiredViewAsType(source, R.id.input_control_code, "field 'inputControlCode'", AppCompatEditText.class);
    target.inputCallbackCode = Utils.findRequiredViewAsType(source, R.id.input_callback_code, "field 'inputCallbackCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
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
    view = Utils.findRequiredView(source, R.id.btn_control_code, "method 'onClick'");
    viewBtnControlCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_callback_code, "method 'onClick'");
    viewBtnCallbackCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_control_callback_code, "method 'onClick'");
    viewBtnControlCallbackCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_control_code_eq, "method 'onClick'");
    viewBtnControlCodeEq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_control_not_eq, "method 'onClick'");
    viewBtnControlNotEq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    EditControlCodeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnControlCode = null;
    target.btnCallbackCode = null;
    target.btnControlCallbackCode = null;
    target.tvCallbackTitle = null;
    target.checkCallbackCode = null;
    target.btnControlCodeEq = null;
    target.btnControlNotEq = null;
    target.inputControlCode = null;
    target.inputCallbackCode = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewBtnControlCode.setOnClickListener(null);
    viewBtnControlCode = null;
    viewBtnCallbackCode.setOnClickListener(null);
    viewBtnCallbackCode = null;
    viewBtnControlCallbackCode.setOnClickListener(null);
    viewBtnControlCallbackCode = null;
    viewBtnControlCodeEq.setOnClickListener(null);
    viewBtnControlCodeEq = null;
    viewBtnControlNotEq.setOnClickListener(null);
    viewBtnControlNotEq = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
