/*
 * Binds the views of a SettingActivity layout to that activity's fields, wires one click handler,
 * and later releases both. The constructor looks up each id under a source view and assigns it to
 * the matching target field. One view, boot_start_area_click, also gets a debounced listener that
 * forwards to target.onBootStartAreaClicked. unbind must be called at most once after binding: it
 * nulls every field it set and detaches that listener. The field list in the constructor and the
 * one in unbind have to be kept in step.
 */
package com.cyratra.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratra.music.R;
import com.cyratra.music.view.SettingScrollView;
import com.cyratra.music.view.SwitchButton;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and release the views when
 * the activity's layout is torn down.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private SettingActivity target;

  /**
   * The raw clicked view is kept here so unbind can still remove its listener after the target's
   * own field has been set to null.
   */
  private View bootStartAreaClickView;

  /**
   * Uses the window's decor view as the search root, so the layout with all these ids must already
   * be set on the activity, or the first required lookup throws.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source can be any view whose subtree holds every id below. Lookups run in order, and a failure
   * stops the bind with earlier fields already assigned on target.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the id is missing or
    // the view has another class.
    target.showSettingMenu = Utils.findRequiredViewAsType(source, R.id.show_setting_menu, "field 'showSettingMenu'", RecyclerView.class);
    target.downloadQrCode = Utils.findRequiredViewAsType(source, R.id.download_qr_code, "field 'downloadQrCode'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.appDownloadRl = Utils.findRequiredViewAsType(source, R.id.app_download_rl, "field 'appDownloadRl'", RelativeLayout.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", TextView.class);
    target.networkHint = Utils.findRequiredViewAsType(source, R.id.network_hint, "field 'networkHint'", TextView.class);
    target.ethernet = Utils.findRequiredViewAsType(source, R.id.ethernet, "field 'ethernet'", TextView.class);
    // The view must be a SwitchButton, or a subclass of it, for the cast check to pass.
    target.ethernetSwitch = Utils.findRequiredViewAsType(source, R.id.ethernet_switch, "field 'ethernetSwitch'", SwitchButton.class);
    target.macName = Utils.findRequiredViewAsType(source, R.id.mac_name, "field 'macName'", TextView.class);
    target.mac = Utils.findRequiredViewAsType(source, R.id.mac, "field 'mac'", TextView.class);
    target.ipName = Utils.findRequiredViewAsType(source, R.id.ip_name, "field 'ipName'", TextView.class);
    target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
    target.subnetName = Utils.findRequiredViewAsType(source, R.id.subnet_name, "field 'subnetName'", TextView.class);
    target.subnet = Utils.findRequiredViewAsType(source, R.id.subnet, "field 'subnet'", TextView.class);
    target.gatewayName = Utils.findRequiredViewAsType(source, R.id.gateway_name, "field 'gatewayName'", TextView.class);
    target.gateway = Utils.findRequiredViewAsType(source, R.id.gateway, "field 'gateway'", TextView.class);
    target.dns1Name = Utils.findRequiredViewAsType(source, R.id.dns1_name, "field 'dns1Name'", TextView.class);
    target.dns1 = Utils.findRequiredViewAsType(source, R.id.dns1, "field 'dns1'", TextView.class);
    target.dns2Name = Utils.findRequiredViewAsType(source, R.id.dns2_name, "field 'dns2Name'", TextView.class);
    target.dns2 = Utils.findRequiredViewAsType(source, R.id.dns2, "field 'dns2'", TextView.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
    target.wifiSwitch = Utils.findRequiredViewAsType(source, R.id.wifi_switch, "field 'wifiSwitch'", SwitchButton.class);
    target.networkRl = Utils.findRequiredViewAsType(source, R.id.network_rl, "field 'networkRl'", RelativeLayout.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.room1 = Utils.findRequiredViewAsType(source, R.id.room1, "field 'room1'", TextView.class);
    target.room1Name = Utils.findRequiredViewAsType(source, R.id.room1_name, "field 'room1Name'", TextView.class);
    target.room2 = Utils.findRequiredViewAsType(source, R.id.room2, "field 'room2'", TextView.class);
    target.room2Name = Utils.findRequiredViewAsType(source, R.id.room2_name, "field 'room2Name'", TextView.class);
    target.roomNameRl = Utils.findRequiredViewAsType(source, R.id.room_name_rl, "field 'roomNameRl'", RelativeLayout.class);
    target.roomLock = Utils.findRequiredViewAsType(source, R.id.room_lock, "field 'roomLock'", TextView.class);
    target.room1Lock = Utils.findRequiredViewAsType(source, R.id.room1_lock, "field 'room1Lock'", TextView.class);
    target.room1IsLock = Utils.findRequiredViewAsType(source, R.id.room1_is_lock, "field 'room1IsLock'", TextView.class);
    target.room1LockSwitch = Utils.findRequiredViewAsType(source, R.id.room1_lock_switch, "field 'room1LockSwitch'", SwitchButton.class);
    target.room2Lock = Utils.findRequiredViewAsType(source, R.id.room2_lock, "field 'room2Lock'", TextView.class);
    target.room2IsLock = Utils.findRequiredViewAsType(source, R.id.room2_is_lock, "field 'room2IsLock'", TextView.class);
    target.room2LockSwitch = Utils.findRequiredViewAsType(source, R.id.room2_lock_switch, "field 'room2LockSwitch'", SwitchButton.class);
    target.roomLockRl = Utils.findRequiredViewAsType(source, R.id.room_lock_rl, "field 'roomLockRl'", RelativeLayout.class);
    target.bootStart = Utils.findRequiredViewAsType(source, R.id.boot_start, "field 'bootStart'", TextView.class);
    target.bootStartClick = Utils.findRequiredViewAsType(source, R.id.boot_start_click, "field 'bootStartClick'", TextView.class);
    target.bootStartRl = Utils.findRequiredViewAsType(source, R.id.boot_start_rl, "field 'bootStartRl'", RelativeLayout.class);
    target.rs485 = Utils.findRequiredViewAsType(source, R.id.rs485, "field 'rs485'", TextView.class);
    target.groupId = Utils.findRequiredViewAsType(source, R.id.group_id, "field 'groupId'", TextView.class);
    target.groupIdName = Utils.findRequiredViewAsType(source, R.id.group_id_name, "field 'groupIdName'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.deviceIdName = Utils.findRequiredViewAsType(source, R.id.device_id_name, "field 'deviceIdName'", TextView.class);
    target.rs485Rl = Utils.findRequiredViewAsType(source, R.id.rs485_rl, "field 'rs485Rl'", RelativeLayout.class);
    // The content area must be a SettingScrollView instance, not just any scroll container.
    target.showSettingContent = Utils.findRequiredViewAsType(source, R.id.show_setting_content, "field 'showSettingContent'", SettingScrollView.class);
    target.settingOut = Utils.findRequiredViewAsType(source, R.id.setting_out, "field 'settingOut'", ImageView.class);
    target.settingTitleName = Utils.findRequiredViewAsType(source, R.id.setting_title_name, "field 'settingTitleName'", TextView.class);
    target.settingTitle = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'settingTitle'", LinearLayout.class);
    target.ethernetInfo = Utils.findRequiredViewAsType(source, R.id.ethernet_info, "field 'ethernetInfo'", RelativeLayout.class);
    target.wifiHint = Utils.findRequiredViewAsType(source, R.id.wifi_hint, "field 'wifiHint'", TextView.class);
    target.wifiRecycle = Utils.findRequiredViewAsType(source, R.id.wifi_recycle, "field 'wifiRecycle'", RecyclerView.class);
    target.area1NameLl = Utils.findRequiredViewAsType(source, R.id.area1_name_ll, "field 'area1NameLl'", LinearLayout.class);
    target.area2NameLl = Utils.findRequiredViewAsType(source, R.id.area2_name_ll, "field 'area2NameLl'", LinearLayout.class);
    // Only the ViewStub placeholders are bound here; views they inflate later are neither looked
    // up nor cleared by this class.
    target.volumSub = Utils.findRequiredViewAsType(source, R.id.volum_sub, "field 'volumSub'", ViewStub.class);
    target.routineSub = Utils.findRequiredViewAsType(source, R.id.routine_sub, "field 'routineSub'", ViewStub.class);
    target.displaySub = Utils.findRequiredViewAsType(source, R.id.display_sub, "field 'displaySub'", ViewStub.class);
    target.currencySub = Utils.findRequiredViewAsType(source, R.id.currency_sub, "field 'currencySub'", ViewStub.class);
    target.bootStartSwitch = Utils.findRequiredViewAsType(source, R.id.boot_start_switch, "field 'bootStartSwitch'", SwitchButton.class);
    target.bootStartAppName = Utils.findRequiredViewAsType(source, R.id.boot_start_app_name, "field 'bootStartAppName'", TextView.class);
    target.bootStartOpen = Utils.findRequiredViewAsType(source, R.id.boot_start_open, "field 'bootStartOpen'", LinearLayout.class);
    // The view is found untyped first so the same reference can be cast into the field and also
    // receive the click listener.
    View view = Utils.findRequiredView(source, R.id.boot_start_area_click, "field 'bootStartAreaClick'");
    // castView throws if the view found under this id is not a LinearLayout.
    target.bootStartAreaClick = Utils.castView(view, R.id.boot_start_area_click, "field 'bootStartAreaClick'", LinearLayout.class);
    bootStartAreaClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later pass of
    // the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the final constructor parameter, not this.target, so the listener keeps the
        // activity reachable until unbind removes it.
        target.onBootStartAreaClicked();
      }
    });
    // The id and the field name differ here; the string only names the field in the error message.
    target.btnUseStaticIp = Utils.findRequiredViewAsType(source, R.id.btn_usr_static_ip, "field 'btnUseStaticIp'", TextView.class);
    target.smartHome = Utils.findRequiredViewAsType(source, R.id.smart_home, "field 'smartHome'", TextView.class);
    target.smartHomeSwitch = Utils.findRequiredViewAsType(source, R.id.smart_home_switch, "field 'smartHomeSwitch'", SwitchButton.class);
    target.smartHomeRl = Utils.findRequiredViewAsType(source, R.id.smart_home_rl, "field 'smartHomeRl'", RelativeLayout.class);
  }

  /**
   * Clears the bindings so the activity's fields and the click listener no longer hold the views.
   * Subclasses that override it must call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before this.target is cleared, so the nulling below still
    // reaches the activity.
    SettingActivity target = this.target;
    // For example, a second call finds target already null and throws here before anything else
    // changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here; a field added above but not here would
    // keep its view reachable from the activity after unbind.
    target.showSettingMenu = null;
    target.downloadQrCode = null;
    target.qrCode = null;
    target.appDownloadRl = null;
    target.network = null;
    target.networkHint = null;
    target.ethernet = null;
    target.ethernetSwitch = null;
    target.macName = null;
    target.mac = null;
    target.ipName = null;
    target.ip = null;
    target.subnetName = null;
    target.subnet = null;
    target.gatewayName = null;
    target.gateway = null;
    target.dns1Name = null;
    target.dns1 = null;
    target.dns2Name = null;
    target.dns2 = null;
    target.wifi = null;
    target.wifiSwitch = null;
    target.networkRl = null;
    target.room = null;
    target.room1 = null;
    target.room1Name = null;
    target.room2 = null;
    target.room2Name = null;
    target.roomNameRl = null;
    target.roomLock = null;
    target.room1Lock = null;
    target.room1IsLock = null;
    target.room1LockSwitch = null;
    target.room2Lock = null;
    target.room2IsLock = null;
    target.room2LockSwitch = null;
    target.roomLockRl = null;
    target.bootStart = null;
    target.bootStartClick = null;
    target.bootStartRl = null;
    target.rs485 = null;
    target.groupId = null;
    target.groupIdName = null;
    target.deviceId = null;
    target.deviceIdName = null;
    target.rs485Rl = null;
    target.showSettingContent = null;
    target.settingOut = null;
    target.settingTitleName = null;
    target.settingTitle = null;
    target.ethernetInfo = null;
    target.wifiHint = null;
    target.wifiRecycle = null;
    target.area1NameLl = null;
    target.area2NameLl = null;
    target.volumSub = null;
    target.routineSub = null;
    target.displaySub = null;
    target.currencySub = null;
    target.bootStartSwitch = null;
    target.bootStartAppName = null;
    target.bootStartOpen = null;
    target.bootStartAreaClick = null;
    target.btnUseStaticIp = null;
    target.smartHome = null;
    target.smartHomeSwitch = null;
    target.smartHomeRl = null;

    // The listener is removed last because it holds the activity directly; leaving it would keep
    // the activity reachable through the view.
    bootStartAreaClickView.setOnClickListener(null);
    // Dropping the stored view means this object holds no reference into the layout once unbind
    // returns.
    bootStartAreaClickView = null;
  }
}
