/*
 * Connects Rs485IdDialog to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class Rs485IdDialog_ViewBinding implements Unbinder {
  private Rs485IdDialog target;
  private View btnCancelView;
  private View btnSubmitView;

  @UiThread
  public Rs485IdDialog_ViewBinding(Rs485IdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Rs485IdDialog_ViewBinding(final Rs485IdDialog target, View source) {
    this.target = target;

    View view;
    target.inputRs485Id = Utils.findRequiredViewAsType(source, R.id.input_rs485_id, "field 'inputRs485Id'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Rs485IdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputRs485Id = null;
    target.title = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
