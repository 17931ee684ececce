/*
 * Connects EditControlCodeDetailsActivity to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome;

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
  private View btnBackView;
  private View btnCallbackCodeView;
  private View btnCancelView;
  private View btnControlCallbackCodeView;
  private View btnControlCodeView;
  private View btnControlCodeEqView;
  private View btnControlNotEqView;
  private View btnSubmitView;
  private View tvTitleView;

  @UiThread
  public EditControlCodeDetailsActivity_ViewBinding(EditControlCodeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditControlCodeDetailsActivity_ViewBinding(final EditControlCodeDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_control_code, "field 'btnControlCode' and method 'onClick'");
    target.btnControlCode = Utils.castView(view, R.id.btn_control_code, "field 'btnControlCode'", AppCompatButton.class);
    btnControlCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_callback_code, "field 'btnCallbackCode' and method 'onClick'");
    target.btnCallbackCode = Utils.castView(view, R.id.btn_callback_code, "field 'btnCallbackCode'", AppCompatButton.class);
    btnCallbackCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_control_callback_code, "field 'btnControlCallbackCode' and method 'onClick'");
    target.btnControlCallbackCode = Utils.castView(view, R.id.btn_control_callback_code, "field 'btnControlCallbackCode'", AppCompatButton.class);
    btnControlCallbackCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_control_code_eq, "field 'btnControlCodeEq' and method 'onClick'");
    target.btnControlCodeEq = Utils.castView(view, R.id.btn_control_code_eq, "field 'btnControlCodeEq'", AppCompatButton.class);
    btnControlCodeEqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_control_not_eq, "field 'btnControlNotEq' and method 'onClick'");
    target.btnControlNotEq = Utils.castView(view, R.id.btn_control_not_eq, "field 'btnControlNotEq'", AppCompatButton.class);
    btnControlNotEqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkCallbackCode = Utils.findRequiredViewAsType(source, R.id.check_callback_code, "field 'checkCallbackCode'", LinearLayout.class);
    target.inputControlCode = Utils.findRequiredViewAsType(source, R.id.input_control_code, "field 'inputControlCode'", AppCompatEditText.class);
    target.inputCallbackCode = Utils.findRequiredViewAsType(source, R.id.input_callback_code, "field 'inputCallbackCode'", AppCompatEditText.class);
    target.tvCallbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_callback_title, "field 'tvCallbackTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    target.btnControlCodeEq = null;
    target.btnControlNotEq = null;
    target.checkCallbackCode = null;
    target.inputControlCode = null;
    target.inputCallbackCode = null;
    target.tvCallbackTitle = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCallbackCodeView.setOnClickListener(null);
    btnCallbackCodeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnControlCallbackCodeView.setOnClickListener(null);
    btnControlCallbackCodeView = null;
    btnControlCodeView.setOnClickListener(null);
    btnControlCodeView = null;
    btnControlCodeEqView.setOnClickListener(null);
    btnControlCodeEqView = null;
    btnControlNotEqView.setOnClickListener(null);
    btnControlNotEqView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
