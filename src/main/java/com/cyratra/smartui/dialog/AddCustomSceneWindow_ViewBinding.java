/*
 * Connects AddCustomSceneWindow to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.smartui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class AddCustomSceneWindow_ViewBinding implements Unbinder {
  private AddCustomSceneWindow target;
  private View btnCancelView;
  private View btnNextView;

  @UiThread
  public AddCustomSceneWindow_ViewBinding(AddCustomSceneWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomSceneWindow_ViewBinding(final AddCustomSceneWindow target, View source) {
    this.target = target;

    View view;
    target.inputSceneName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputSceneName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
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
    AddCustomSceneWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSceneName = null;
    target.btnNext = null;
    target.btnCancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
