/*
 * Connects AddSmartSceneCodeDialog to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class AddSmartSceneCodeDialog_ViewBinding implements Unbinder {
  private AddSmartSceneCodeDialog target;
  private View viewBtnOk;
  private View viewBtnCancel;

  @UiThread
  public AddSmartSceneCodeDialog_ViewBinding(AddSmartSceneCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSmartSceneCodeDialog_ViewBinding(final AddSmartSceneCodeDialog target, View source) {
    this.target = target;

    View view;
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'inputCode'", AppCompatEditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.check_read = Utils.findRequiredViewAsType(source, R.id.check_read, "field 'check_read'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSmartSceneCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputCode = null;
    target.tv_title = null;
    target.check_read = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
