/*
 * Connects AddSmartSceneMsgDialog to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class AddSmartSceneMsgDialog_ViewBinding implements Unbinder {
  private AddSmartSceneMsgDialog target;
  private View viewBtnOk;
  private View viewBtnCancel;

  @UiThread
  public AddSmartSceneMsgDialog_ViewBinding(AddSmartSceneMsgDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSmartSceneMsgDialog_ViewBinding(final AddSmartSceneMsgDialog target, View source) {
    this.target = target;

    View view;
    target.inputSceneMsg = Utils.findRequiredViewAsType(source, R.id.input_scene_msg, "field 'inputSceneMsg'", AppCompatEditText.class);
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
    AddSmartSceneMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSceneMsg = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
