/*
 * Connects EditKeyDialog to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class EditKeyDialog_ViewBinding implements Unbinder {
  private EditKeyDialog target;
  private View viewBtnSubmit;
  private View viewBtnCancel;

  @UiThread
  public EditKeyDialog_ViewBinding(EditKeyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditKeyDialog_ViewBinding(final EditKeyDialog target, View source) {
    this.target = target;

    View view;
    target.inputKeyName = Utils.findRequiredViewAsType(source, R.id.input_key_name, "field 'inputKeyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    EditKeyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputKeyName = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
