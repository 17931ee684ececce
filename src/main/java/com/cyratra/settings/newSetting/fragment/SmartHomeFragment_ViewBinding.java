/*
 * Connects SmartHomeFragment to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.newSetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;
import com.cyratra.music.view.SwitchButton;

public class SmartHomeFragment_ViewBinding implements Unbinder {
  private SmartHomeFragment target;
  private View rs485DeviceMangerView;

  @UiThread
  public SmartHomeFragment_ViewBinding(final SmartHomeFragment target, View source) {
    this.target = target;

    View view;
    target.smartSwitch = Utils.findRequiredViewAsType(source, R.id.smart_switch, "field 'smartSwitch'", SwitchButton.class);
    target.smartHomeTitle = Utils.findRequiredViewAsType(source, R.id.smart_home_title, "field 'smartHomeTitle'", TextView.class);
    target.btnSceneEdit = Utils.findRequiredViewAsType(source, R.id.btn_scene_edit, "field 'btnSceneEdit'", Button.class);
    target.btnSmartManager = Utils.findRequiredViewAsType(source, R.id.btn_smart_manager, "field 'btnSmartManager'", Button.class);
    target.btnRs485Manager = Utils.findRequiredViewAsType(source, R.id.btn_rs485_manager, "field 'btnRs485Manager'", Button.class);
    view = Utils.findRequiredView(source, R.id.rs485_device_manger, "method 'onClick'");
    rs485DeviceMangerView = view;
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
    SmartHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartSwitch = null;
    target.smartHomeTitle = null;
    target.btnSceneEdit = null;
    target.btnSmartManager = null;
    target.btnRs485Manager = null;

    rs485DeviceMangerView.setOnClickListener(null);
    rs485DeviceMangerView = null;
  }
}
