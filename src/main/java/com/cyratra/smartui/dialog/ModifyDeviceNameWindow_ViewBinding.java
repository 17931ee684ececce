/*
 * Connects ModifyDeviceNameWindow to its layout. It looks up the name wheel, name field and two
 * buttons by id, stores them in the dialog's fields, and routes both button clicks to the dialog's
 * onClick. unbind later clears those fields and click listeners, so the dialog no longer points at
 * its views.
 */
package com.cyratra.smartui.dialog;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;
import com.cyratra.music.R;

public class ModifyDeviceNameWindow_ViewBinding implements Unbinder {
  private ModifyDeviceNameWindow target;

  private View btnSaveInfoView;
  private View btnCancelView;

  public ModifyDeviceNameWindow_ViewBinding(ModifyDeviceNameWindow target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyDeviceNameWindow_ViewBinding(final ModifyDeviceNameWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than at first use.
    target.deviceNameSelector = Utils.findRequiredViewAsType(source, R.id.deviceNameSelector, "field 'deviceNameSelector'", WheelView.class);
    target.edDeviceName = Utils.findRequiredViewAsType(source, R.id.ed_device_name, "field 'edDeviceName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_info, "field 'btnSaveInfo' and method 'onClick'");
    target.btnSaveInfo = Utils.castView(view, R.id.btn_save_info, "field 'btnSaveInfo'", AppCompatButton.class);
    btnSaveInfoView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap does not run save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDeviceNameWindow target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameSelector = null;
    target.edDeviceName = null;
    target.btnSaveInfo = null;
    target.btnCancel = null;

    // Removing the listeners stops the buttons from reaching the dialog's onClick once it is
    // unbound.
    btnSaveInfoView.setOnClickListener(null);
    btnSaveInfoView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
