/*
 * Connects ImportInSmartConfigDialog to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class ImportInSmartConfigDialog_ViewBinding implements Unbinder {
  private ImportInSmartConfigDialog target;
  private View btnCancelView;
  private View btnSubmitView;

  @UiThread
  public ImportInSmartConfigDialog_ViewBinding(ImportInSmartConfigDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportInSmartConfigDialog_ViewBinding(final ImportInSmartConfigDialog target, View source) {
    this.target = target;

    View view;
    target.checkLocal = Utils.findRequiredViewAsType(source, R.id.check_local, "field 'checkLocal'", AppCompatCheckBox.class);
    target.checkSdcard = Utils.findRequiredViewAsType(source, R.id.check_sdcard, "field 'checkSdcard'", AppCompatCheckBox.class);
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
    ImportInSmartConfigDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkLocal = null;
    target.checkSdcard = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
