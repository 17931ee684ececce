/*
 * Connects Rs485SettingFragment to its layout as ButterKnife's generated binding would:
 * it looks up the bound views by id, and sends clicks on the listed views to the target's handler through debouncing listeners.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.cyratra.settings.newSetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyratra.music.R;

public class Rs485SettingFragment_ViewBinding implements Unbinder {
  private Rs485SettingFragment target;
  private View deviceIdNameView;
  private View groupIdNameView;
  private View settingRs485BaudRateView;
  private View settingRs485VersionView;

  @UiThread
  public Rs485SettingFragment_ViewBinding(final Rs485SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.group_id_name, "field 'groupIdName' and method 'onClick'");
    target.groupIdName = Utils.castView(view, R.id.group_id_name, "field 'groupIdName'", TextView.class);
    groupIdNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupId = Utils.findRequiredViewAsType(source, R.id.group_id, "field 'groupId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_id_name, "field 'deviceIdName' and method 'onClick'");
    target.deviceIdName = Utils.castView(view, R.id.device_id_name, "field 'deviceIdName'", TextView.class);
    deviceIdNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.rs485 = Utils.findRequiredViewAsType(source, R.id.rs485, "field 'rs485'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_rs485_baud_rate, "field 'settingRs485BaudRate' and method 'onClick'");
    target.settingRs485BaudRate = Utils.castView(view, R.id.setting_rs485_baud_rate, "field 'settingRs485BaudRate'", TextView.class);
    settingRs485BaudRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_rs485_version, "field 'settingRs485Version' and method 'onClick'");
    target.settingRs485Version = Utils.castView(view, R.id.setting_rs485_version, "field 'settingRs485Version'", TextView.class);
    settingRs485VersionView = view;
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
    Rs485SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupIdName = null;
    target.groupId = null;
    target.deviceIdName = null;
    target.deviceId = null;
    target.rs485 = null;
    target.settingRs485BaudRate = null;
    target.settingRs485Version = null;

    deviceIdNameView.setOnClickListener(null);
    deviceIdNameView = null;
    groupIdNameView.setOnClickListener(null);
    groupIdNameView = null;
    settingRs485BaudRateView.setOnClickListener(null);
    settingRs485BaudRateView = null;
    settingRs485VersionView.setOnClickListener(null);
    settingRs485VersionView = null;
  }
}
