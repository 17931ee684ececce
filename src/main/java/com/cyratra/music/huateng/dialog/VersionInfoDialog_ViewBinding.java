/*
 * Binds the views of VersionInfoDialog into its fields and sends their clicks to its handlers, as ButterKnife's
 * generated binding does; unbind clears the fields and listeners once.
 */
package com.cyratra.music.huateng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.cyratra.music.R;

public class VersionInfoDialog_ViewBinding implements Unbinder {
  private VersionInfoDialog target;

  private View view_tv_software_version;
  private View view_btn_submit;
  private View view_tv_test_item;

  @UiThread
  public VersionInfoDialog_ViewBinding(VersionInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoDialog_ViewBinding(final VersionInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_software_version, "field 'tvSoftWareVersion' and method 'onClick'");
    target.tvSoftWareVersion = Utils.castView(view, R.id.tv_software_version, "field 'tvSoftWareVersion'", TextView.class);
    view_tv_software_version = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHardwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_hardware_version, "field 'tvHardwareVersion'", TextView.class);
    target.tvSnVersion = Utils.findRequiredViewAsType(source, R.id.tv_sn_version, "field 'tvSnVersion'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_mac_address, "field 'tvMacAddress'", TextView.class);
    target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
    target.tvPlayerVersion = Utils.findRequiredViewAsType(source, R.id.tv_player_version, "field 'tvPlayerVersion'", TextView.class);
    target.tvVoiceVersion = Utils.findRequiredViewAsType(source, R.id.tv_voice_version, "field 'tvVoiceVersion'", TextView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvVoiceWord = Utils.findRequiredViewAsType(source, R.id.tv_voice_word, "field 'tvVoiceWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_item, "method 'onClick'");
    view_tv_test_item = view;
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
    VersionInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSoftWareVersion = null;
    target.tvHardwareVersion = null;
    target.tvSnVersion = null;
    target.tvMacAddress = null;
    target.tvIpAddress = null;
    target.tvPlayerVersion = null;
    target.tvVoiceVersion = null;
    target.tvFolderName = null;
    target.tvVoiceWord = null;

    view_tv_software_version.setOnClickListener(null);
    view_tv_software_version = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
    view_tv_test_item.setOnClickListener(null);
    view_tv_test_item = null;
  }
}
