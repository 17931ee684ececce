/*
 * Connects AddDeviceDialog to its layout as ButterKnife's generated binding would: it looks up the
 * view fields by id and sends clicks on the ids its click handler switches on to that handler
 * through debouncing listeners. unbind clears them, and may run only once.
 */
package com.cyratra.settings.smartHome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class AddDeviceDialog_ViewBinding implements Unbinder {
  private AddDeviceDialog target;
  private View viewBtnSubmit;
  private View viewBtnCancel;

  @UiThread
  public AddDeviceDialog_ViewBinding(AddDeviceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceDialog_ViewBinding(final AddDeviceDialog target, View source) {
    this.target = target;

    View view;
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'deviceIcon'", ImageView.class);
    target.inputDeviceName = Utils.findRequiredViewAsType(source, R.id.input_device_name, "field 'inputDeviceName'", EditText.class);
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
    AddDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceTitle = null;
    target.deviceIcon = null;
    target.inputDeviceName = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
