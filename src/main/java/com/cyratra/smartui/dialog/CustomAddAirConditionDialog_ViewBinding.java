/*
 * Connects CustomAddAirConditionDialog to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.smartui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class CustomAddAirConditionDialog_ViewBinding implements Unbinder {
  private CustomAddAirConditionDialog target;
  private View btnCancelView;
  private View btnSubmitView;

  @UiThread
  public CustomAddAirConditionDialog_ViewBinding(CustomAddAirConditionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAddAirConditionDialog_ViewBinding(final CustomAddAirConditionDialog target, View source) {
    this.target = target;

    View view;
    target.inputRoomName = Utils.findRequiredViewAsType(source, R.id.input_room_name, "field 'inputRoomName'", AppCompatEditText.class);
    target.inputGateway = Utils.findRequiredViewAsType(source, R.id.input_gateway, "field 'inputGateway'", AppCompatEditText.class);
    target.inputDeviceAddress = Utils.findRequiredViewAsType(source, R.id.input_device_address, "field 'inputDeviceAddress'", AppCompatEditText.class);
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
    CustomAddAirConditionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputRoomName = null;
    target.inputGateway = null;
    target.inputDeviceAddress = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
