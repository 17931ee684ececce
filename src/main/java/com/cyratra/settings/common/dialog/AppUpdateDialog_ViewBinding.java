/*
 * Wires an AppUpdateDialog's fields and click handlers to the views of its layout, and undoes that
 * wiring in unbind. Lookups go through ButterKnife's Utils, which throws if a required id is
 * missing or has the wrong type, so the layout must contain all four views. Both buttons reach
 * onViewClicked through a DebouncingOnClickListener, which ignores a second click posted before
 * the first is handled. The button views are kept so unbind can detach those listeners.
 */
package com.cyratra.settings.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  private View updateConfirmView;
  private View updateCancelView;

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    // Looks up views under the window's decor view, so the dialog's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.downloadIng = Utils.findRequiredViewAsType(source, R.id.download_ing, "field 'downloadIng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.update_confirm, "field 'updateConfirm' and method 'onViewClicked'");
    target.updateConfirm = Utils.castView(view, R.id.update_confirm, "field 'updateConfirm'", Button.class);
    updateConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_cancel, "field 'updateCancel' and method 'onViewClicked'");
    target.updateCancel = Utils.castView(view, R.id.update_cancel, "field 'updateCancel'", Button.class);
    updateCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updateMessage = Utils.findRequiredViewAsType(source, R.id.update_message, "field 'updateMessage'", ListView.class);
  }

  @Override
  public void unbind() {
    AppUpdateDialog target = this.target;
    // A second unbind throws instead of clearing again. Target is nulled right after the check so
    // that any repeat call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadIng = null;
    target.updateConfirm = null;
    target.updateCancel = null;
    target.updateMessage = null;

    updateConfirmView.setOnClickListener(null);
    updateConfirmView = null;
    updateCancelView.setOnClickListener(null);
    updateCancelView = null;
  }
}
