/*
 * Binds the title, text and buttons of HintSelectDialog; both buttons go to onClicked.
 */
package com.cyratra.settings.newSetting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class HintSelectDialog_ViewBinding implements Unbinder {
  private HintSelectDialog target;

  private View viewResetCancel;
  private View viewResetConfirm;

  public HintSelectDialog_ViewBinding(final HintSelectDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.resetContent = Utils.findRequiredViewAsType(source, R.id.reset_content, "field 'resetContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_cancel, "field 'cancel' and method 'onClicked'");
    target.cancel = Utils.castView(view, R.id.reset_cancel, "field 'cancel'", TextView.class);
    viewResetCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_confirm, "field 'confirm' and method 'onClicked'");
    target.confirm = Utils.castView(view, R.id.reset_confirm, "field 'confirm'", TextView.class);
    viewResetConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HintSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.confirm = null;
    target.resetContent = null;

    viewResetCancel.setOnClickListener(null);
    viewResetCancel = null;

    viewResetConfirm.setOnClickListener(null);
    viewResetConfirm = null;
  }
}
