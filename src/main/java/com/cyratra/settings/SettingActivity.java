/*
 * Builds one scrolling settings screen with a category menu on the left and many sections on the
 * right: Wi-Fi and Ethernet, area names and locks, boot start, RS485 IDs, smart home, and four
 * panels that are inflated later. The menu and the scroll view follow each other both ways.
 * Tapping a category scrolls to its section, and scrolling highlights the category whose section
 * contains the current offset. Wi-Fi and Ethernet exclude each other, so turning one on turns the
 * other off. Status text comes back through callbacks from singleton managers, which init
 * registers and onDestroy removes. The four ViewStub panels are inflated only after the window
 * first gains focus, and the code that reads them expects them to exist by then.
 */
package com.cyratra.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.adapter.SettingClasssifyAdapter;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.music.view.SettingScrollView;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.adapter.WiFiListAdapter;
import com.cyratra.settings.common.dialog.StaticIpDialog;
import com.cyratra.settings.ethernet.EthernetManagerImp;
import com.cyratra.settings.ethernet.EthrnethInfo;
import com.cyratra.settings.ethernet.SettingChangeListener;
import com.cyratra.settings.lazy.CurrencyViewStub;
import com.cyratra.settings.lazy.RoutineViewStub;
import com.cyratra.settings.lazy.ShowViewStub;
import com.cyratra.settings.lazy.VolumeViewStub;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.show.dialog.XtllConnQRDialog;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.settings.view.AreaLockDialog;
import com.cyratra.settings.view.AreaNameAlter;
import com.cyratra.settings.view.BootAreaDialog;
import com.cyratra.settings.view.BootProgramDialog;
import com.cyratra.settings.view.RS485IDDialog;
import com.cyratra.settings.view.WiFiConnectDialog;
import com.cyratra.settings.view.WiFiConnectInfoDialog;
import com.cyratra.settings.view.WiFiSavedInfoDialog;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.ButtonUIMenuUtils;
import com.cyratra.utils.GlobalHandler;
import com.cyratra.utils.GlobalHandlerListener;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.QRCodeUtils;
import com.cyratra.utils.TextViewUtils;
import com.cyratra.volume.VolumeOperationImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every listener interface itself, so the menu adapter, scroll view, switches, Wi-Fi
 * manager, Wi-Fi list, Ethernet manager and global handler all call back into this one object. In
 * the shared callbacks, the view id decides which setting is affected.
 */
public class SettingActivity extends BaseActivity
        implements
            SettingClasssifyAdapter.SettingClassifyListener,
            View.OnClickListener,
            SettingScrollView.SettingScrollChanged,
            CompoundButton.OnCheckedChangeListener,
            WIFIManager.WiFiListener,
            WiFiListAdapter.WiFiListClickListener,
            EthernetManagerImp.onEthernetStateListener,
            GlobalHandlerListener,
            SwitchButton.OnStateChangedListener {
    /**
     * The annotated fields below are bound to views in the layout that getLayoutId returns.
     */
    @BindView(R.id.show_setting_menu)
    RecyclerView showSettingMenu;
    @BindView(R.id.network)
    TextView network;
    @BindView(R.id.smart_home)
    TextView smartHome;
    @BindView(R.id.area2_name_ll)
    LinearLayout area2NameLl;
    @BindView(R.id.wifi_hint)
    TextView wifiHint;
    @BindView(R.id.wifi)
    TextView wifi;
    @BindView(R.id.wifi_switch)
    SwitchButton wifiSwitch;
    @BindView(R.id.wifi_recycle)
    RecyclerView wifiRecycle;
    @BindView(R.id.network_rl)
    RelativeLayout networkRl;
    @BindView(R.id.network_hint)
    TextView networkHint;
    @BindView(R.id.show_setting_content)
    SettingScrollView showSettingContent;
    @BindView(R.id.setting_title)
    LinearLayout settingTitle;
    @BindView(R.id.setting_title_name)
    TextView settingTitleName;
    @BindView(R.id.setting_out)
    ImageView settingOut;
    @BindView(R.id.smart_home_rl)
    RelativeLayout smartHomeRl;
    @BindView(R.id.smart_home_switch)
    SwitchButton smartHomeSwitch;
    @BindView(R.id.area1_name_ll)
    LinearLayout area1NameLl;
    @BindView(R.id.boot_start_area_click)
    LinearLayout bootStartAreaClick;
    @BindView(R.id.room)
    TextView room;
    @BindView(R.id.room1_name)
    TextView room1Name;
    @BindView(R.id.room2_name)
    TextView room2Name;
    @BindView(R.id.room_name_rl)
    RelativeLayout roomNameRl;
    @BindView(R.id.boot_start_click)
    TextView bootStartClick;
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.group_id)
    TextView groupId;
    @BindView(R.id.group_id_name)
    TextView groupIdName;
    @BindView(R.id.device_id_name)
    TextView deviceIdName;
    @BindView(R.id.ip_name)
    TextView ipName;
    @BindView(R.id.mac_name)
    TextView macName;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.ethernet)
    TextView ethernet;
    @BindView(R.id.ethernet_switch)
    SwitchButton ethernetSwitch;
    @BindView(R.id.gateway_name)
    TextView gatewayName;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.dns1_name)
    TextView dns1Name;
    @BindView(R.id.dns1)
    TextView dns1;
    @BindView(R.id.dns2_name)
    TextView dns2Name;
    @BindView(R.id.dns2)
    TextView dns2;
    @BindView(R.id.subnet_name)
    TextView subnetName;
    @BindView(R.id.subnet)
    TextView subnet;
    @BindView(R.id.btn_usr_static_ip)
    TextView btnUseStaticIp;
    @BindView(R.id.ethernet_info)
    RelativeLayout ethernetInfo;
    /**
     * The four stubs below are inflated once each, by initVolumeAndRoutineView or
     * initDisplayAndCurrency. A ViewStub can be inflated only once, so the null checks on the
     * wrapper fields are what stop a second inflate.
     */
    @BindView(R.id.volum_sub)
    ViewStub volumSub;
    @BindView(R.id.routine_sub)
    ViewStub routineSub;
    @BindView(R.id.display_sub)
    ViewStub displaySub;
    @BindView(R.id.currency_sub)
    ViewStub currencySub;
    @BindView(R.id.room_lock_rl)
    RelativeLayout roomLockRl;
    @BindView(R.id.boot_start_app_name)
    TextView bootStartAppName;
    @BindView(R.id.boot_start_open)
    LinearLayout bootStartOpen;
    @BindView(R.id.boot_start_rl)
    RelativeLayout bootStartRl;
    @BindView(R.id.room_lock)
    TextView roomLock;
    @BindView(R.id.room1)
    TextView room1;
    @BindView(R.id.room2)
    TextView room2;
    @BindView(R.id.room1_lock_switch)
    SwitchButton room1LockSwitch;
    @BindView(R.id.room2_lock_switch)
    SwitchButton room2LockSwitch;
    @BindView(R.id.boot_start_switch)
    SwitchButton bootStartSwitch;
    @BindView(R.id.room1_is_lock)
    TextView room1IsLock;
    @BindView(R.id.room2_is_lock)
    TextView room2IsLock;
    @BindView(R.id.room1_lock)
    TextView room1Lock;
    @BindView(R.id.room2_lock)
    TextView room2Lock;
    @BindView(R.id.rs485)
    TextView rs485;
    @BindView(R.id.rs485_rl)
    RelativeLayout rs485Rl;
    @BindView(R.id.boot_start)
    TextView bootStart;
    @BindView(R.id.app_download_rl)
    RelativeLayout appDownloadRl;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.download_qr_code)
    TextView downloadQrCode;
    private SettingClasssifyAdapter settingClasssifyAdapter;
    /**
     * Menu labels read from R.array.setting_menu. onSettingClassifyListener compares the tapped
     * label with fixed indexes of this array, so the array's order decides which section each
     * entry scrolls to.
     */
    private String[] names;
    private WIFIManager wifiManager;
    /**
     * The saved network picked in onWiFiListClickListener. The saved-info dialog's buttons,
     * handled in onClick, later forget it or connect to it.
     */
    private WifiConfiguration wifiConfiguration = null;
    private WiFiListAdapter wiFiListAdapter;
    /**
     * The latest scan result. Each onWiFIScanComplete replaces it, and the UPDATE_WIFI_LIST
     * message pushes it into the list adapter.
     */
    private List<ScanResult> scanResultList;
    private EthernetManagerImp ethernetManagerImp = null;
    private WiFiConnectDialog wiFiConnectDialog;
    private WiFiSavedInfoDialog wiFiSavedInfoDialog;
    /**
     * One confirmation dialog per area. Turning a lock on is committed only from the dialog's
     * confirm button.
     */
    private AreaLockDialog area1LockDialog;
    private AreaLockDialog area2LockDialog;
    private AreaManager areaManager;
    private AreaNameAlter areaNameAlter;
    private SPUtil spUtil;
    private SettingUtils settingUtils;
    private BootProgramDialog programDialog;
    private BootAreaDialog bootAreaDialog;
    private WiFiConnectInfoDialog wiFiConnectInfoDialog;
    private RS485IDDialog rs485IDDialog;
    private PT2314Option pt2314Option;
    private VolumeOperationImp volumeOperationImp;
    private SystemPropertiesUtils propertiesUtils;
    private StaticIpDialog staticIpDialog;
    /**
     * The panel wrappers stay null until their stubs are inflated. Anything that reads their
     * views, such as the menu and scroll sync, depends on that inflation having run.
     */
    private RoutineViewStub routineStubImp;
    private VolumeViewStub volumeViewStubImp;
    private ShowViewStub showViewStub;
    private CurrencyViewStub currencyViewStub;
    private static final String TAG = "SettingActivity";

    private ButtonUIMenuUtils buttonUIMenuUtils;
    /**
     * The message code that the main-thread handler uses to refresh the Wi-Fi list and the hint
     * text.
     */
    private static final int UPDATE_WIFI_LIST = 1;
    private XtllConnQRDialog xtllConnQRDialog;
    /**
     * The text encoded into the download QR code shown in the app download row.
     */
    private static final String QR_URL = "http://download.weigongju.org/14769768";
    /**
     * A 300-pixel QR bitmap, created once in init and shown in qrCode.
     */
    private Bitmap mQrBitmap = null;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
        init();
        buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
    }

    /**
     * Builds the whole screen in one pass. It hides the rows the current configuration does not
     * use, builds the category menu and the Wi-Fi list, and registers this activity with the
     * singleton managers. It then creates the reusable dialogs and shows the current Ethernet and
     * smart home state. The listeners added here are removed again in onDestroy.
     */
    private void init() {
        buttonUIMenuUtils = ButtonUIMenuUtils.getInstance();
        mQrBitmap = QRCodeUtils.createQRCodeBitmap(QR_URL, 300);
        qrCode.setImageBitmap(mQrBitmap);
        //非SFQ配置时隐藏二区相关的配置项
        if (!ConfigSubfield.isSFQ()) {
            area2NameLl.setVisibility(View.GONE);
            bootStartAreaClick.setVisibility(View.GONE);
        }
        // The app download row with its QR code stays visible only when ConfigSubfield.isYZRom()
        // is true.
        if (!ConfigSubfield.isYZRom()) {
            appDownloadRl.setVisibility(View.GONE);
        }


        // Routes global messages to handlerGlobalMessage. onDestroy sets the listener back to
        // null.
        GlobalHandler.getInstance().setListener(this);
        showSettingMenu.setItemAnimator(new DefaultItemAnimator());
        ethernetManagerImp = EthernetManagerImp.getInstance();
        ethernetManagerImp.addEthernetStateListener(this);
        showSettingMenu.setLayoutManager(new LinearLayoutManager(this));
        names = getResources().getStringArray(R.array.setting_menu);
        // Two parallel icon arrays, one for the unselected look and one for the selected look.
        // They are kept in the same order, so entry i of each array belongs to the same category.
        int[] en_show = new int[]{R.mipmap.download_setting_select_off, R.mipmap.xtly_setting_select_off,
                R.mipmap.wifi_setting_select_off, R.mipmap.room_setting_select_off,
                R.mipmap.voice_setting_select_off, R.mipmap.communication_setting_select_off,
                R.mipmap.smart_home_setting_select_off, R.mipmap.timer_setting_select_off,
                R.mipmap.play_setting_selece_off, R.mipmap.volume_setting_select_off,
                R.mipmap.show_setting_select_off,R.mipmap.music_edit_setting_select_off,R.mipmap.currency_setting_select_off};
        int[] select_show = new int[]{R.mipmap.download_setting_select_on, R.mipmap.xtly_setting_select_on,
                R.mipmap.wifi_setting_select_on, R.mipmap.room_setting_select_on,
                R.mipmap.voice_setting_select_on, R.mipmap.communication_setting_select_on,
                R.mipmap.smart_home_setting_select_on, R.mipmap.timer_setting_select_on,
                R.mipmap.play_setting_selece_on, R.mipmap.volume_setting_select_on,
                R.mipmap.show_setting_select_on,R.mipmap.music_edit_setting_select_on,R.mipmap.currency_setting_select_on};
        // The adapter reports taps to onSettingClassifyListener through the listener set on the
        // next line.
        settingClasssifyAdapter = new SettingClasssifyAdapter(this, names, en_show, select_show);
        settingClasssifyAdapter.setSettingClassifyListener(this);
        showSettingMenu.setAdapter(settingClasssifyAdapter);

        btnUseStaticIp.setOnClickListener(this);
        settingTitle.setOnClickListener(this);

        showSettingContent.addSettingScrollChanged(this);
        ethernetSwitch.setOnStateChangedListener(this);
        wifiSwitch.setOnStateChangedListener(this);
        smartHomeSwitch.setOnStateChangedListener(this);
        // Area names are shown through TextViewUtils.getSpannableString.
        // settingChangeListener.onAreaNameChange refreshes them when they are renamed.
        areaManager = AreaManager.getInstance();
        room1Name.setText(TextViewUtils.getSpannableString(areaManager.getArea1Name()));
        room2Name.setText(TextViewUtils.getSpannableString(areaManager.getArea2Name()));
        wifiManager = WIFIManager.getInstance();
        wifiManager.addWiFiListener(this);
        wifiRecycle.setItemAnimator(new DefaultItemAnimator());
        wifiRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Row taps on the Wi-Fi list arrive at onWiFiListClickListener, and long presses arrive at
        // onWiFiListLongClickListener.
        wiFiListAdapter = new WiFiListAdapter(this);
        wiFiListAdapter.setListClickListenerWeakReference(this);
        wifiRecycle.setAdapter(wiFiListAdapter);
        // Starts with an empty list, so the handler has a non-null list before the first scan
        // completes.
        scanResultList = new ArrayList<ScanResult>();
        spUtil = SPUtil.getIntance(this);
        settingUtils = SettingUtils.getInstance(this);
        // Area name and lock changes come back through settingChangeListener, which updates the
        // labels. onDestroy removes it.
        settingUtils.addSettingListener(settingChangeListener);
        // Turning the area 1 lock on only opens this dialog. Cancel puts the switch back off.
        // Confirm sets the switch and commits the lock through areaLockChange, and the locked
        // label then follows through onAreaLockChange.
        area1LockDialog = new AreaLockDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.setting_lock_cancel:
                        //取消
                        room1LockSwitch.setState(false);
                        area1LockDialog.dismiss();
                        break;
                    case R.id.setting_lock_confirm:
                        //确定
                        room1LockSwitch.setState(true);
                        settingUtils.areaLockChange(ControlPowerType.CONTROL_POWER_TYPE_AREA1, true);
                        area1LockDialog.dismiss();
                        break;
                }
            }
        });
        // Works the same way as the area 1 dialog, but for area 2 and room2LockSwitch.
        area2LockDialog = new AreaLockDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.setting_lock_cancel:
                        //取消
                        room2LockSwitch.setState(false);
                        area2LockDialog.dismiss();
                        break;
                    case R.id.setting_lock_confirm:
                        //确定
                        room2LockSwitch.setState(true);
                        settingUtils.areaLockChange(ControlPowerType.CONTROL_POWER_TYPE_AREA2, true);
                        area2LockDialog.dismiss();
                        break;
                }
            }
        });

        area1NameLl.setOnClickListener(this);
        area2NameLl.setOnClickListener(this);
        areaNameAlter = new AreaNameAlter(this);
        bootStartClick.setOnClickListener(this);
        rs485Rl.setOnClickListener(this);
        // The boot program dialog's buttons are handled by bootProgramListener, which stores the
        // chosen app and refreshes the label.
        programDialog = new BootProgramDialog(this, bootProgramListener);
        bootAreaDialog = new BootAreaDialog(this);
        pt2314Option = PT2314Option.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();

        area1NameLl.setOnClickListener(this);
        area2NameLl.setOnClickListener(this);
        areaNameAlter = new AreaNameAlter(this);

        // Must run after ethernetManagerImp has been assigned above, because it reads the
        // manager's open state and connection info.
        initEthernetInfo();
        // Smart home counts as on when no value has been stored yet.
        smartHomeSwitch.setState(spUtil.getBoolean("IS_OPEN_SMART_HOME", true));
        xtllConnQRDialog = new XtllConnQRDialog(SettingActivity.this);
    }

    /**
     * Shows the current Ethernet state. When Ethernet is open, ethernetOpenOrClose(true) also
     * turns Wi-Fi off through wiFiOpenOrClose(false). It then fills in the address fields if the
     * manager returns info.
     */
    private void initEthernetInfo() {
        if (ethernetManagerImp != null) {
            if (ethernetManagerImp.isOpen()) {
                ethernetOpenOrClose(true);
                // When this is null, the address fields keep whatever they already show.
                EthrnethInfo info = ethernetManagerImp.getEthernetInfo();
                if (info != null) {
                    updateEthernet(info);
                }
            } else {
                ethernetOpenOrClose(false);
            }
        }
    }

    /**
     * Refreshes the state that can change while the screen is away: the Wi-Fi switch and hint,
     * both area lock switches and labels, and the boot start switch and app name. It then reloads
     * the RS485 IDs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper.getInstance().addCacheActivity(this);
        // Applies the Wi-Fi manager's current state again. When Wi-Fi is open, this also closes
        // Ethernet and starts a new scan, whose results arrive in onWiFIScanComplete.
        wiFiOpenOrClose(wifiManager.isOpen());
        if (wifiManager.isOpen()) {
            wifiHint.setText(getResources().getString(R.string.wifi_loading));
        } else {
            wifiHint.setText(getResources().getString(R.string.unopen_wifi));
        }
        room1LockSwitch.setState(settingUtils.getArea1LockStatus());
        room2LockSwitch.setState(settingUtils.getArea2LockStatus());
        if (settingUtils.getArea1LockStatus()) {
            room1IsLock.setText(getResources().getString(R.string.locked));
        } else {
            room1IsLock.setText(getResources().getString(R.string.unlocked));
        }
        if (settingUtils.getArea2LockStatus()) {
            room2IsLock.setText(getResources().getString(R.string.locked));
        } else {
            room2IsLock.setText(getResources().getString(R.string.unlocked));
        }
        // The lock switches get their state-change listener only after their state has been set
        // from settingUtils.
        room1LockSwitch.setOnStateChangedListener(this);
        room2LockSwitch.setOnStateChangedListener(this);
        // The boot start flag is read from SPUtil and defaults to false. When it is on, the chosen
        // app name is shown through the boot_start_app_name format string.
        bootStartSwitch.setState(spUtil.getBoolean("IS_OPEN_BOOT_START", false));
        bootStartSwitch.setOnStateChangedListener(this);
        if (spUtil.getBoolean("IS_OPEN_BOOT_START", false)) {
            bootStartOpen.setVisibility(View.VISIBLE);
            bootStartAppName.setText(String.format(getResources().getString(R.string.boot_start_app_name), settingUtils.getBootAPPName()));
        } else {
            bootStartOpen.setVisibility(View.GONE);
        }
        propertiesUtils = SystemPropertiesUtils.getInstance(this);
        initRs485();
    }

    /**
     * Touch coordinates recorded by dispatchTouchEvent. Only downY and upY decide anything; the
     * move and X values are only stored or logged.
     */
    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;
    private float upX = 0;
    private float upY = 0;

    /**
     * Sees every touch before the child views do, and shows or hides the bottom system menu on
     * vertical swipes near the lower part of the screen. For example, down at y=500 and up at
     * y=560 gives upY>=540 and a 60-pixel downward move, so the menu is hidden and the up event is
     * consumed. Down at y=600 and up at y=520 fails the first test but meets the second, so the
     * menu is shown and the event still reaches the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = ev.getX();
                downY = ev.getY();
                Log.d(TAG, "onTouchEvent  ACTION_DOWN: downX = " + downX + "    downY = " + downY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getX();
                upY = ev.getY();
                Log.e("SettingActivity", "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = " + upY);
                if (upY >= 540 && upY - downY >= 50) {
                    Log.e("SettingActivity", "onTouchEvent  ACTION_UP: upX = " + upX + "    upY = " + upY);
                    buttonUIMenuUtils.hideBottomUIMenu(getWindow().getDecorView());
                    return true;
                } else if (downY >= 540 && downY - upY >= 50) {
                    buttonUIMenuUtils.showBottomUIMenu(getWindow().getDecorView());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The counterpart of addCacheActivity in onResume, so ActivityHelper holds this activity only
     * while it is resumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActivityHelper.getInstance().removeCacheActivity(this);
    }

    /**
     * Shows the group and device IDs with a leading space. It is public, so code outside this
     * class can refresh the IDs.
     */
    public void initRs485() {
        groupIdName.setText(TextViewUtils.getSpannableString(" " + settingUtils.getGroupID()));
        deviceIdName.setText(TextViewUtils.getSpannableString(" " + settingUtils.getDeviceID()));
    }

    /**
     * Clears pending handler messages so no Wi-Fi refresh runs after destruction. It then
     * unregisters from every singleton manager and releases the inflated panels. Each pair of
     * panels is inflated in the same method, so one null check covers both members of the pair.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        showSettingContent.removeSettingScrollChanged();
        wifiManager.removeWiFiListener(this);
        settingUtils.removeSettingListener(settingChangeListener);
        ethernetManagerImp.removeEthernetStateListener(this);
        YZAlarmManager.getInstance(this).removeAlarmListener();
        GlobalHandler.getInstance().setListener(null);
        if (volumeViewStubImp != null) {
            volumeViewStubImp.release();
            routineStubImp.release();
        }
        if (showViewStub != null) {
            showViewStub.release();
            currencyViewStub.release();
        }
    }

    /**
     * Finds the section by comparing the tapped label with entries of names. The first entry jumps
     * to the very top. Entries 5 and 6 use plain smoothScrollTo with a 10-pixel offset, and the
     * rest use smoothScrollToSetting on the section's top. Labels that match none of indexes 0 to
     * 10 do nothing. Entries 7 to 10 read the inflated panel wrappers.
     */
    @Override
    public void onSettingClassifyListener(View view, int lastPosition, int currPosition, String name) {
        if (name.equals(names[0])) {
            showSettingContent.fullScroll(View.FOCUS_UP);
        } else if (name.equals(names[1])) {
            showSettingContent.smoothScrollToSetting(0, networkRl.getTop());
        } else if (name.equals(names[2])) {
            showSettingContent.smoothScrollToSetting(0, roomNameRl.getTop());
        } else if (name.equals(names[3])) {
            showSettingContent.smoothScrollToSetting(0, roomLockRl.getTop());
        } else if (name.equals(names[4])) {
            showSettingContent.smoothScrollToSetting(0, bootStartRl.getTop());
        } else if (name.equals(names[5])) {
            showSettingContent.smoothScrollTo(0, rs485Rl.getTop() + 10);
        } else if (name.equals(names[6])) {
            showSettingContent.smoothScrollTo(0, smartHomeRl.getTop() + 10);
        } else if (name.equals(names[7])) {
            showSettingContent.smoothScrollToSetting(0, volumeViewStubImp.volum_Rl.getTop());
        } else if (name.equals(names[8])) {
            showSettingContent.smoothScrollToSetting(0, routineStubImp.routine_Rl.getTop());
        } else if (name.equals(names[9])) {
            showSettingContent.smoothScrollToSetting(0, showViewStub.show_Rl.getTop());
        } else if (name.equals(names[10])) {
            showSettingContent.smoothScrollToSetting(0, currencyViewStub.settingCurrencyRl.getTop());
        }
    }

    /**
     * After each focus gain, the panels are inflated 100 ms later on the handler. Both init
     * methods check for null, so later focus gains do not inflate anything again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int networkRl_top = networkRl.getTop();
        int roomNameRl_top = roomNameRl.getTop();

        if (hasFocus) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initVolumeAndRoutineView();
                    initDisplayAndCurrency();
                }
            }, 100);
        }
    }

    /**
     * A shared click handler for the title (which closes the screen), the two area name rows, the
     * boot start row, the static IP button and the RS485 row. It also handles the saved-network
     * dialog's buttons, which act on wifiConfiguration. The static IP and RS485 dialogs are
     * created on first use and reused after that.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_title:
                finish();
                break;
            case R.id.area1_name_ll:
                areaNameAlter.showDialog(ControlPowerType.CONTROL_POWER_TYPE_AREA1, getResources().getString(R.string.area1_name_alter), null);
                break;
            case R.id.area2_name_ll:
                areaNameAlter.showDialog(ControlPowerType.CONTROL_POWER_TYPE_AREA2, getResources().getString(R.string.area2_name_alter), null);
                break;
            case R.id.wifi_cancel_saved:
                wiFiSavedInfoDialog.dismiss();
                break;
            case R.id.wifi_confirm_saved:
                wifiManager.wifiUnsave(wifiConfiguration);
                wiFiSavedInfoDialog.dismiss();
                break;
            case R.id.wifi_connect_saved:
                wifiManager.connect(wifiConfiguration);
                wiFiSavedInfoDialog.dismiss();
                break;
            case R.id.boot_start_click:
                programDialog.showDialog("开机启动");
                break;
            case R.id.btn_usr_static_ip:
                // Asks the Ethernet manager for the static settings before the dialog is shown.
                ethernetManagerImp.getStaticEthernetInfo();
                if (staticIpDialog == null) {
                    staticIpDialog = new StaticIpDialog(this);
                }
                staticIpDialog.dialogshow();
                break;
            case R.id.rs485_rl:
                if (rs485IDDialog == null) {
                    rs485IDDialog = new RS485IDDialog(this);
                }
                rs485IDDialog.showDialog();
                break;
        }
    }

    /**
     * Back closes the screen and consumes the key. Every other key returns false without reaching
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return false;
    }

    /**
     * Reinitialises the volume panel. The panel must already have been inflated by
     * initVolumeAndRoutineView.
     */
    public void initVolumeView() {
        volumeViewStubImp.initVolumeView();
    }

    /**
     * The reverse of onSettingClassifyListener. It highlights the first menu position whose
     * section's top-to-bottom range contains the scroll offset t. The checks run in order, so when
     * t equals one section's bottom and the next section's top, the earlier section wins. The
     * volume range leaves out its bottom edge. If t falls in no range, the highlight stays where
     * it was.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        LogUtil.logd(this, TAG, "当前的坐标为:" + t);
        if (t >= appDownloadRl.getTop() && t <= appDownloadRl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(0);
        } else if (t >= networkRl.getTop() && t <= networkRl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(1);
        } else if (t >= roomNameRl.getTop() && t <= roomNameRl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(2);

        } else if (t >= roomLockRl.getTop() && t <= roomLockRl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(3);

        } else if (t >= bootStartRl.getTop() && t <= bootStartRl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(4);

        } else if (t >= rs485Rl.getTop() && t <= rs485Rl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(5);

        } else if (t >= smartHomeRl.getTop() && t <= smartHomeRl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(6);

        } else if (t >= volumeViewStubImp.volum_Rl.getTop() && t < volumeViewStubImp.volum_Rl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(7);

        } else if (t >= routineStubImp.routine_Rl.getTop() && t <= routineStubImp.routine_Rl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(8);
        } else if (t >= showViewStub.show_Rl.getTop() && t <= showViewStub.show_Rl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(9);
        } else if (t >= currencyViewStub.settingCurrencyRl.getTop() && t <=  currencyViewStub.settingCurrencyRl.getBottom()) {
            settingClasssifyAdapter.setPitchOnPosition(10);
        }
    }


    /**
     * Called when a SwitchButton turns on. Wi-Fi and Ethernet go through helpers that also turn
     * the other one off. Smart home is only saved. Each lock switch only opens its confirmation
     * dialog, and the dialog commits the lock. Boot start is saved and its app row is shown.
     */
    @Override
    public void toggleToOn(View view) {
        Log.d(TAG, "点击打开的ID：" + view.getId());
        switch (view.getId()) {
            case R.id.wifi_switch:
                LogUtil.logd(this, TAG, "is in click：true");
                wiFiOpenOrClose(true);
                break;
            case R.id.ethernet_switch:
                ethernetOpenOrClose(true);
                break;
            case R.id.smart_home_switch:
                LogUtil.logd(this, TAG, "当前的智能家居的状态为:" + true);
                spUtil.put("IS_OPEN_SMART_HOME", true);
                break;
            case R.id.room1_lock_switch:
                area1LockDialog.showDialog(getResources().getString(R.string.area_lock), getResources().getString(R.string.lock_hint));
                break;
            case R.id.room2_lock_switch:
                area2LockDialog.showDialog(getResources().getString(R.string.area_lock), getResources().getString(R.string.lock_hint));
                break;
            case R.id.boot_start_switch:
                bootStartOpen.setVisibility(View.VISIBLE);
                spUtil.put("IS_OPEN_BOOT_START", true);
                break;
        }

    }

    /**
     * Called when a SwitchButton turns off. Unlike turning on, unlocking an area is committed at
     * once through areaLockChange, with no dialog.
     */
    @Override
    public void toggleToOff(View view) {
        Log.d(TAG, "点击关闭的ID：" + view.getId());
        switch (view.getId()) {
            case R.id.wifi_switch:
                LogUtil.logd(this, TAG, "is in click：false");
                wiFiOpenOrClose(false);
                break;
            case R.id.ethernet_switch:
                ethernetOpenOrClose(false);
                break;
            case R.id.smart_home_switch:
                LogUtil.logd(this, TAG, "当前的智能家居的状态为:" + false);
                spUtil.put("IS_OPEN_SMART_HOME", false);
                break;
            case R.id.room1_lock_switch:
                settingUtils.areaLockChange(ControlPowerType.CONTROL_POWER_TYPE_AREA1, false);
                break;
            case R.id.room2_lock_switch:
                settingUtils.areaLockChange(ControlPowerType.CONTROL_POWER_TYPE_AREA2, false);
                break;
            case R.id.boot_start_switch:
                bootStartOpen.setVisibility(View.GONE);
                spUtil.put("IS_OPEN_BOOT_START", false);
                break;
        }
    }

    /**
     * The CompoundButton version of the same switches, keyed by isChecked. Each case has the same
     * effect as toggleToOn or toggleToOff.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.wifi_switch:
                LogUtil.logd(this, TAG, "is in click：" + isChecked);
                wiFiOpenOrClose(isChecked);
                break;
            case R.id.ethernet_switch:
                if (isChecked) {
                    ethernetOpenOrClose(true);
                } else {
                    ethernetOpenOrClose(false);
                }
                break;
            case R.id.smart_home_switch:
                LogUtil.logd(this, TAG, "当前的智能家居的状态为:" + isChecked);
                spUtil.put("IS_OPEN_SMART_HOME", isChecked);
                break;
            case R.id.room1_lock_switch:
                if (isChecked) {
                    area1LockDialog.showDialog(getResources().getString(R.string.area_lock), getResources().getString(R.string.lock_hint));
                } else {
                    settingUtils.areaLockChange(ControlPowerType.CONTROL_POWER_TYPE_AREA1, false);
                }
                break;
            case R.id.room2_lock_switch:
                if (isChecked) {
                    area2LockDialog.showDialog(getResources().getString(R.string.area_lock), getResources().getString(R.string.lock_hint));
                } else {
                    settingUtils.areaLockChange(ControlPowerType.CONTROL_POWER_TYPE_AREA2, false);
                }
                break;
            case R.id.boot_start_switch:
                if (isChecked) {
                    bootStartOpen.setVisibility(View.VISIBLE);
                } else {
                    bootStartOpen.setVisibility(View.GONE);
                }
                spUtil.put("IS_OPEN_BOOT_START", isChecked);
                break;
        }
    }

    /**
     * Drives the Wi-Fi radio and its section of the screen. The switch is always set to isOpen
     * first. Opening also closes Ethernet, turns the radio on only if it is off, shows the list
     * and always starts a scan. Closing turns the radio off only if it is on, and always hides the
     * list. The log line takes the caller's class and method from stack frame 1.
     */
    private void wiFiOpenOrClose(boolean isOpen) {
        LogUtil.logd(this, TAG, "是否打开WiFi:" + isOpen + "    当前WiFi的状态:" + wifiManager.isOpen() + "    调用地点为:" + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());

        wifiSwitch.setState(isOpen);
        if (isOpen) {
            // ethernetOpenOrClose(false) never calls back into wiFiOpenOrClose, so this call
            // cannot loop.
            ethernetOpenOrClose(false);
            if (!wifiManager.isOpen()) {
                wifiManager.open();
                wifiHint.setText(getResources().getString(R.string.opening_wifi));
            }
            wifiRecycle.setVisibility(View.VISIBLE);
            wifiManager.startScan();
        } else {
            if (wifiManager.isOpen()) {
                wifiManager.close();
                wifiHint.setText(getResources().getString(R.string.unopen_wifi));
            }
            wifiRecycle.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps Ethernet and its info block in step with isOpen. Opening also calls
     * wiFiOpenOrClose(false), and closing never touches Wi-Fi, so the two helpers call each other
     * at most one level deep. Closing calls ethernetManagerImp.close even when Ethernet is already
     * closed.
     */
    private void ethernetOpenOrClose(boolean isOpen) {
        Log.d(TAG, "以太网关闭或打开");

        if (isOpen) {
            ethernetManagerImp.open();
            wiFiOpenOrClose(false);
            ethernetSwitch.setState(true);
            ethernetInfo.setVisibility(View.VISIBLE);
        } else {
            ethernetManagerImp.close();
            ethernetInfo.setVisibility(View.GONE);
            ethernetSwitch.setState(false);
        }

    }

    /**
     * Bound to the main looper, so posted work touches views on the UI thread whichever thread the
     * callback arrived on. This covers the Wi-Fi refresh and Ethernet updates.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Pushes the scan list to the adapter only when saved configurations are
                // available. It then sets the hint. Connected is shown when the SSID is neither
                // "0x" nor contains "<unknown ssid>" and Wi-Fi is open. Otherwise the hint shows
                // not opened when Wi-Fi is off, and not connected when it is on.
                case UPDATE_WIFI_LIST:
                    if (scanResultList != null) {
                        if (wifiManager.getWifiConfigurations() != null) {
                            wiFiListAdapter.setWiFiList(scanResultList, wifiManager.getWifiConfigurations());
                        }


                    }
                    if (!(wifiManager.getConnectionInfo().getSSID().equals("0x") || wifiManager.getConnectionInfo().getSSID().contains("<unknown ssid>")) && wifiManager.isOpen()) {
                        wifiHint.setText(getResources().getString(R.string.connected__) + wifiManager.getConnectionInfo().getSSID());
                    } else if (!wifiManager.isOpen()) {
                        wifiHint.setText(getResources().getString(R.string.unopen_wifi));
                    } else {
                        wifiHint.setText(getResources().getString(R.string.unconnected_wifi));
                    }
                    break;
            }

        }
    };

    /**
     * Stores the scan list and posts the refresh to the handler. When there are more than 8
     * results, the list height is fixed at 384, and nothing here sets it back.
     */
    @Override
    public void onWiFIScanComplete(List<ScanResult> scanResults) {
        scanResultList = scanResults;
        if (scanResults.size() > 8) {
            wifiRecycle.getLayoutParams().height = 384;
        }
        handler.sendEmptyMessage(UPDATE_WIFI_LIST);
    }

    /**
     * Updates the hint for each radio state. While Wi-Fi is disabling, the list is emptied but the
     * saved configurations are still passed in.
     */
    @Override
    public void onWiFiOpenStatus(WiFiOpenStatusType type) {
        switch (type) {
            case WIFI_STATE_DISABLED:
                LogUtil.logd(this, TAG, "已停止");
                wifiHint.setText(getResources().getString(R.string.unopen_wifi));
                break;
            case WIFI_STATE_DISABLING:
                LogUtil.logd(this, TAG, "正在停止");
                wifiHint.setText(getResources().getString(R.string.stoping_wifi));
                wiFiListAdapter.setWiFiList(new ArrayList<ScanResult>(), wifiManager.getWifiConfigurations());
                break;
            case WIFI_STATE_ENABLED:
                LogUtil.logd(this, TAG, "已开启");
                wifiHint.setText(getResources().getString(R.string.open_wifi));
                break;
            case WIFI_STATE_ENABLING:
                LogUtil.logd(this, TAG, "正在打开");
                wifiHint.setText(getResources().getString(R.string.opening_wifi));
                break;
            case WIFI_STATE_UNKNOWN:
                LogUtil.logd(this, TAG, "未知");
                wifiHint.setText(getResources().getString(R.string.sealed_wifi));
                break;
        }
    }

    /**
     * Tells the adapter first so the rows show the new connection status, then updates the hint
     * for that status.
     */
    @Override
    public void onWiFiConnectStatus(WiFiConnectStatusType type) {
        wiFiListAdapter.setWiFiConnectStatu(type);
        switch (type) {
            case CONNECTED:
                LogUtil.logd(this, TAG, "连接成功");
                wifiHint.setText(getResources().getString(R.string.wifi_connected));
                break;
            case CONNECTING:
                LogUtil.logd(this, TAG, "正在连接wifi");
                wifiHint.setText(getResources().getString(R.string.wifi_connecting));
                break;
            case OBTAINING_IPADDR:
                LogUtil.logd(this, TAG, "正在获取ip地址");
                wifiHint.setText(getResources().getString(R.string.wifi_obtaining_ipaddr));
                break;
            case ERROR_AUTHENTICATING:
                LogUtil.logd(this, TAG, "连接wifi密码错误");
                wifiHint.setText(getResources().getString(R.string.wifi_error_authenticating));
                break;
            case FAILED:
                LogUtil.logd(this, TAG, "连接失败");
                wifiHint.setText(getResources().getString(R.string.wifi_failed));
                break;
        }
    }

    @Override
    public void onWiFiDisConnect() {
        wifiHint.setText(getResources().getString(R.string.disconnecting));
    }

    /**
     * Handles a tapped network in one of three ways. If it is the network already connected, an
     * info dialog opens. If it is saved, its configuration is stored in wifiConfiguration and the
     * saved-network dialog opens. Otherwise an open network is joined directly, and a secured one
     * opens the password dialog. All the dialogs are created on first use.
     */
    @Override
    public void onWiFiListClickListener(View view, int position, ScanResult scanResult) {

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // WifiInfo reports the SSID with surrounding quotes, while ScanResult.SSID has none, so
        // the quotes are removed before comparing. For example, "\"Home\"" becomes "Home".
        String connectWiFiName = wifiInfo.getSSID().replace("\"", "");
        if (connectWiFiName.equals(scanResult.SSID)) {
            if (wiFiConnectInfoDialog == null) {
                wiFiConnectInfoDialog = new WiFiConnectInfoDialog(this);
            }
            wiFiConnectInfoDialog.showDialog(wifiInfo);
        } else {
            LogUtil.logd(this, TAG, "点击WiFi：" + scanResult.SSID);
            // Saved configurations also carry quoted SSIDs. The first one that matches wins, and
            // the method returns without trying to connect.
            for (WifiConfiguration wifiConfiguration : wifiManager.getWifiConfigurations()) {
                String wifiName = wifiConfiguration.SSID.replaceAll("\"", "");
                if (wifiName.equals(scanResult.SSID)) {
                    this.wifiConfiguration = wifiConfiguration;
                    if (wiFiSavedInfoDialog == null) {
                        wiFiSavedInfoDialog = new WiFiSavedInfoDialog(this, this);
                    }
                    wiFiSavedInfoDialog.showDialog(scanResult);
                    return;
                }
            }

            // A network counts as open only when its capability string mentions neither WEP nor
            // WPA. For example, "[WPA2-PSK-CCMP][ESS]" contains "WPA", so it gets the password
            // dialog.
            if (!scanResult.capabilities.contains("WEP") && !scanResult.capabilities.contains("WPA")) {
                wifiManager.connectoNoPassword(scanResult.SSID);
            } else {
                if (wiFiConnectDialog == null) {
                    wiFiConnectDialog = new WiFiConnectDialog(this, R.style.MyDialog1);
                }
                wiFiConnectDialog.showDialog(scanResult);
            }
        }
    }

    /**
     * A long press only logs the SSID.
     */
    @Override
    public void onWiFiListLongClickListener(View view, int position, ScanResult scanResult) {
        LogUtil.logd(this, TAG, "长按WiFi：" + scanResult.SSID);
    }

    /**
     * Receives area changes from SettingUtils. It refreshes the name or the locked/unlocked label
     * for area 1 or area 2 and ignores every other type.
     */
    SettingChangeListener settingChangeListener = new SettingChangeListener() {
        @Override
        public void onAreaNameChange(ControlPowerType type) {
            super.onAreaNameChange(type);
            switch (type) {
                case CONTROL_POWER_TYPE_AREA1:
                    room1Name.setText(TextViewUtils.getSpannableString(areaManager.getArea1Name()));
                    break;
                case CONTROL_POWER_TYPE_AREA2:
                    room2Name.setText(TextViewUtils.getSpannableString(areaManager.getArea2Name()));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAreaLockChange(ControlPowerType type, boolean isOpen) {
            super.onAreaLockChange(type, isOpen);
            switch (type) {
                case CONTROL_POWER_TYPE_AREA1:
                    if (isOpen) {
                        room1IsLock.setText(getResources().getString(R.string.locked));
                    } else {
                        room1IsLock.setText(getResources().getString(R.string.unlocked));
                    }
                    break;
                case CONTROL_POWER_TYPE_AREA2:
                    if (isOpen) {
                        room2IsLock.setText(getResources().getString(R.string.locked));
                    } else {
                        room2IsLock.setText(getResources().getString(R.string.unlocked));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the boot program dialog's buttons. Confirm saves the selected app and shows its name
     * through the boot_start_app_name format. Cancel only closes the dialog.
     */
    View.OnClickListener bootProgramListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.boot_start_cancel:
                    programDialog.dismiss();
                    break;
                case R.id.boot_start_confirm:
                    settingUtils.setBootStartProgram(programDialog.getResolveInfo());
                    LogUtil.logd(this, TAG, "当前的额名称为：" + settingUtils.getBootAPPName());
                    bootStartAppName.setText(String.format(getResources().getString(R.string.boot_start_app_name), settingUtils.getBootAPPName()));
                    programDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Passes request code 100 to the routine panel's auto-play update and 101 to its alarm update,
     * whatever the result code is. The routine panel must already be inflated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: [requestCode, resultCode, data]" + requestCode + "," + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                routineStubImp.setAutoPlay();
                break;
            case 101:
                routineStubImp.notifyAlarm();
                break;
        }
    }

    /**
     * Posts the update to the main-thread handler so the address views change on the UI thread.
     */
    @Override
    public void onEthernetInfoCallBack(final EthrnethInfo ethrnethInfo) {
        Log.d(TAG, "以太网信息回调：" + ethrnethInfo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateEthernet(ethrnethInfo);
            }
        });
    }

    /**
     * Fills in MAC, IP, netmask, gateway and both DNS fields, but only while Ethernet is open.
     * When it is closed, the fields keep their old values inside the hidden info block.
     */
    private void updateEthernet(EthrnethInfo ethrnethInfo) {
        Log.d(TAG, "设置页面更新以太网数据：" + ethernetManagerImp.isOpen());
        if (ethernetManagerImp != null) {
            if (ethernetManagerImp.isOpen()) {
                Log.d(TAG, "设置页面更新以太网数据1：" + ethrnethInfo);
                String HwAddress = ethrnethInfo.getEthHwAddress();
                String IpAddress = ethrnethInfo.getEthIpAddress();
                String Netmask = ethrnethInfo.getmEthNetmask();
                String Gateway = ethrnethInfo.getEthGateway();
                String dns1_str = ethrnethInfo.getEthdns1();
                String dns2_str = ethrnethInfo.getEthdns2();
                Log.d(TAG, "HwAddress：" + HwAddress + "---IpAddress:" + IpAddress + "---Netmask:" + Netmask + "---Gateway:" + Gateway + "---dns1_str:" + dns1_str + "---dns2_str:" + dns2_str);
                mac.setText(HwAddress);
                ip.setText(IpAddress);
                subnet.setText(Netmask);
                gateway.setText(Gateway);
                dns1.setText(dns1_str);
                dns2.setText(dns2_str);
            }
        }

    }

    /**
     * Message 1 makes sure the display and general panels exist, then asks the general panel to
     * refresh. initDisplayAndCurrency does nothing when they are already inflated, so this works
     * whether it arrives before or after the focus-triggered inflation.
     */
    @Override
    public void handlerGlobalMessage(Message message) {
        switch (message.what) {
            case 1:
                initDisplayAndCurrency();
                currencyViewStub.phoneUpdate();
                break;
        }
    }

    /**
     * 点击开机启动所属区域，弹出区域选择对话框
     */
    @OnClick(R.id.boot_start_area_click)
    @Optional
    public void onBootStartAreaClicked() {
        // The dialog is created once in init and reused. This row is hidden in init when
        // ConfigSubfield.isSFQ() is false.
        bootAreaDialog.show();
    }

    /**
     * Inflates the volume and routine stubs, each at most once, and initialises their views. After
     * this, menu entries 7 and 8 and the scroll sync for those sections can read their layouts.
     */
    private void initVolumeAndRoutineView() {
        if (volumeViewStubImp == null) {
            volumeViewStubImp = new VolumeViewStub(volumSub.inflate());
            volumeViewStubImp.volume_Visibility();
            volumeViewStubImp.initVolumeView();
        }
        if (routineStubImp == null) {
            routineStubImp = new RoutineViewStub(routineSub.inflate(), this);
            routineStubImp.initPowerAutoPlayView();
            routineStubImp.initRoutine();
            routineStubImp.initTimerView();

        }
    }

    /**
     * Inflates the display and general stubs, each at most once, and sets up their show, general
     * and time views. Both onWindowFocusChanged and handlerGlobalMessage call it, so it can run
     * more than once.
     */
    private void initDisplayAndCurrency(){
        if (showViewStub==null){
            showViewStub = new ShowViewStub(displaySub.inflate(),this);
            showViewStub.initShowView();
        }
        if (currencyViewStub==null){
            currencyViewStub = new CurrencyViewStub(currencySub.inflate(),this);
            currencyViewStub.initCurrency();
            currencyViewStub.initTime();
        }
    }

    /**
     * Runs the exit transition after super.finish, with no enter animation and activity_stay as
     * the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        //当前Activity退出的动画
        overridePendingTransition(0, R.anim.activity_stay);
    }
}
