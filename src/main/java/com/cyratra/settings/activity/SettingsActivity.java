/*
 * Builds one long scrolling settings screen next to a left index list, where each side follows the
 * other. It covers Wi-Fi, room name, RS485 ids, volumes, power-on auto-play, AUX auto-detect,
 * brightness, screen saver, a sleep timer and the alarm list. onCreate binds the views and loads
 * the stored values, onResume registers a Wi-Fi broadcast receiver and refreshes the stored
 * labels, and onPause unregisters it. Scroll moves are debounced through a main-looper Handler and
 * mapped to a left-list entry using section top offsets captured in onWindowFocusChanged, while
 * clicks on the left list scroll the right side to those same offsets. Changes are saved through
 * util, musicOption or a system property, and some are also sent as text commands through
 * Utils.sendMsg.
 */
package com.cyratra.settings.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.launcher.utils.AppUtils;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.Interface.ScrollChangedCallback;
import com.cyratra.music.Interface.SettingsScrollViewPositionChangedCallback;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.adapter.SettingsLeftAdapter;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.module.alarm.SleepUtil;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.alarm.YZAlarmManager;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.ui.settings.cell.ClockCell;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.util.YZMusicUtil;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.music.view.MyScrollView;
import com.cyratra.music.view.SwitchButton;
import com.cyratra.settings.FullyLinearLayoutManager;
import com.cyratra.settings.Interface.OnRoomNameChangedListener;
import com.cyratra.settings.Interface.OnRs485MessageChangedListener;
import com.cyratra.settings.Interface.SettingsAutoPlayCallback;
import com.cyratra.settings.clock.ClockHomeActivity;
import com.cyratra.settings.dialog.CacheClearDialog;
import com.cyratra.settings.dialog.RoomNameModifyDialog;
import com.cyratra.settings.dialog.Rs485ModifyDialog;
import com.cyratra.settings.settingsUtils.Summary;
import com.cyratra.settings.utils.SystemBrightManager;
import com.cyratra.settings.settingsUtils.WIFIUtils;
import com.cyratra.settings.settingsUtils.cacheUtils;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gets scroll callbacks from MyScrollView (onScrollSwipeChanged), auto-play title changes from
 * cacheUtils (onBootInfoChange) and alarm list changes from YZAlarmManager (onAlarmsChanged). Each
 * of these is registered in init and released in onDestroy.
 */
public class SettingsActivity extends SettingsBaseActivity implements ScrollChangedCallback, SettingsAutoPlayCallback, YZAlarmManager.AlarmsChangeListener {
    private ImageButton btn_back;
    private RefreshRecyclerView recyclerView_left;
    private SwitchButton btn_open_and_close_wifi;
    private TextView tv_wifi_name;
    private TextView btn_open_wifi_page;
    private RelativeLayout btn_music_select;
    private RelativeLayout btn_play_mode_select;
    private RelativeLayout btn_show_time_select;
    private RelativeLayout btn_language;
    private RelativeLayout btn_storage_space;
    private RelativeLayout btn_data_and_time;
    private RelativeLayout btn_of_device;
    private RelativeLayout btn_clear_cache;
    private RelativeLayout btn_factory_reset;
    private SwitchButton electrify_automatic_playback;
    private SwitchButton AUX_auto_checked;
    /**
     * The what code of the debounced scroll message. Removing pending messages by this code keeps
     * only the newest scroll position queued.
     */
    public static final int MSG_SCROLL = 100;
    private MyScrollView mscrollView;
    private LinearLayout mDisplaySettingsView;
    private LinearLayout mWIFIsettingView;
    private LinearLayout mNormalSettingView;
    private LinearLayout mRoomSettingsView;
    private LinearLayout mVolumeSettingView;
    private LinearLayout mRS485settingView
            , mCommonSSettingsView;
    /**
     * Pixel tops of the right-hand sections, filled in onWindowFocusChanged. They stay 0 until the
     * window first gains focus, so scrolls or left-list clicks before that use 0 for every
     * section.
     */
    private int wifi_index, room_name_index, display_index, rs485_index, common_index;
    private String[] arraySettingsItem;
    private SettingsLeftAdapter leftAdapter;
    /**
     * Refers to leftAdapter itself and is set only when the adapter is first created. Calls on it
     * move the highlighted row of the left list.
     */
    private SettingsScrollViewPositionChangedCallback mCallback;
    /**
     * Set by RecyclerScrollToPosition when the target row lies below the last visible child, so
     * smoothScrollToPosition alone may not bring it to the top.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private RelativeLayout clear_cache;
    private SeekBar brightness_control;
    private TextView tv_music_name;
    private TextView tv_screen_saver_time;
    private TextView tv_play_mode;
    private WIFIUtils mWifiUtils;
    private cacheUtils mcacheUtils;

    private RoomNameModifyDialog roomNameModifyDialog = null;
    private Rs485ModifyDialog mRs485ModifyDialog = null;
    private CacheClearDialog mCacheCleanDialog = null;
    /**
     * Left-list positions in the same order as the settings_left_item array. leftOnclickListener
     * reports the flag itself, while handleScroll reports the flag minus one.
     */
    public final int FLAG_APP_DOWNLOAD = 0;
    public final int FLAG_WIFI_SETTING = 1;
    public final int FLAG_ROOM_NAME_SETTING = 2;
    public final int FLAG_RS485_SETTING = 3;

    public final int FLAG_VOICE_SETTING = 4;
    public final int FLAG_NORMAL_SETTING = 5;
    public final int FLAG_SHOW_SETTING = 6;
    public final int FLAG_COMMON_SETTING = 7;
    public final int FLAG_MORE_SETTINGS = 8;
    /**
     * Mirrors of the two mutually exclusive switches, kept in step with what initSwitchButton's
     * listeners write through util.
     */
    private boolean Electrify_Automatic_Playback = false;
    private boolean AUX_AutoChecked = false;
    /**
     * Set true only when a WIFI_STATE_ENABLED broadcast arrives. openWifi does nothing while it is
     * false.
     */
    private boolean wifi_status = false;
    /**
     * Appended to AUX_AOTU_CHECK to build the command text, so turning detection on sends
     * "YZ_AUX_DET_1" and turning it off sends "YZ_AUX_DET_0".
     */
    private static final int AUX_AUTO_CHECK_OPEN = 1;
    private static final int AUX_AUTO_CHECK_CLOSE = 0;
    private IntentFilter mFilter = null;
    /**
     * Command prefixes for Utils.sendMsg. For example, a max-volume progress of 20 sends
     * "YZ_MAX_VOL_20", and factory reset sends YZ_RECOVERY unchanged.
     */
    private String YZ_MAX_VOL = "YZ_MAX_VOL_";
    private String AUX_AOTU_CHECK = "YZ_AUX_DET_";
    private String YZ_RECOVERY = "YZ_RECOVERY";
    private BroadcastReceiver mReceiver = null;
    private int Volume_index;

    private int normal_index;

    /**
     * Holds the last isConnected value from a NETWORK_STATE_CHANGED broadcast. Handshake progress
     * from the supplicant is shown only while this is false, so it does not overwrite the label of
     * a live connection.
     */
    private final AtomicBoolean mConnected = new AtomicBoolean(false);


    /**
     * The order matters here. init binds every view and sets mWifiUtils, which all the later steps
     * read. initWifiStatusReceiver only builds the filter and receiver, and registration waits for
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        init();
        initWifiStatusReceiver();
        initVolume();
        initSwitchButton();
        setDate();
        initPlayMode();
        initScreenSaverState();
    }

    /**
     * The receiver is registered here and removed in onPause, so Wi-Fi events update the label
     * only while the screen is visible. initDate re-reads the room name and RS485 ids, which may
     * have changed while another screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerWifiStatusReceiver();
        initDate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterWifiStatusReceiver();
    }

    /**
     * Binds views and wires listeners. The left adapter is built on the first call and reused
     * after that. updateList must run before alarmManager.setAlarmListener, because alarmManager
     * is first assigned inside getCells, which updateList calls.
     */
    private void init() {
        mWifiUtils = WIFIUtils.getInstance();
        mcacheUtils = cacheUtils.getInstance();
        mcacheUtils.setSettingsAutoPlayCallback(this);
        recyclerView_left = (RefreshRecyclerView) findViewById(R.id.settings_list_left_item);
        mscrollView = (MyScrollView) findViewById(R.id.scrollview);
        mscrollView.setScrollChangedCallback(this);
        mRoomSettingsView = (LinearLayout) findViewById(R.id.room_settings);
        mWIFIsettingView = (LinearLayout) findViewById(R.id.wifi_settings);
        mRS485settingView = (LinearLayout) findViewById(R.id.Rs485_settings);
        mVolumeSettingView = (LinearLayout) findViewById(R.id.voice_settings);
        mNormalSettingView = (LinearLayout) findViewById(R.id.normal_settings);
        mDisplaySettingsView = (LinearLayout) findViewById(R.id.display_settings);
        mCommonSSettingsView = (LinearLayout) findViewById(R.id.common_settings);
        clear_cache = (RelativeLayout) findViewById(R.id.clear_cache);
        starting_up_default_volume = (SeekBar) findViewById(R.id.starting_up_default_volume);
        tv_show_brightness = (TextView) findViewById(R.id.tv_show_brightness);
        brightness_control = (SeekBar) findViewById(R.id.brightness_seekbar);
        max_volume = (SeekBar) findViewById(R.id.max_volume);
        low_volume = (SeekBar) findViewById(R.id.low_volume);
        high_volume = (SeekBar) findViewById(R.id.high_volume);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        electrify_automatic_playback = (SwitchButton) findViewById(R.id.switchButton_auto_play);
        btn_open_and_close_wifi = (SwitchButton) findViewById(R.id.btn_wifi);
        AUX_auto_checked = (SwitchButton) findViewById(R.id.switchButton_AUX_auto_check);
        btn_music_select = (RelativeLayout) findViewById(R.id.music_settings);
        btn_play_mode_select = (RelativeLayout) findViewById(R.id.play_mode_select);
        btn_show_time_select = (RelativeLayout) findViewById(R.id.btn_show_time_select);
        btn_storage_space = (RelativeLayout) findViewById(R.id.storage_space);
        btn_data_and_time = (RelativeLayout) findViewById(R.id.date_and_time);
        btn_of_device = (RelativeLayout) findViewById(R.id.of_facility);
        btn_factory_reset = (RelativeLayout) findViewById(R.id.factory_reset);
        btn_language = (RelativeLayout) findViewById(R.id.language_setting);
        btn_open_wifi_page = (TextView) findViewById(R.id.btn_open_wifi_page);
        tv_wifi_name = (TextView) findViewById(R.id.tv_wifi_name);
        btn_factory_reset.setOnClickListener(settingsListener);
        btn_open_wifi_page.setOnClickListener(settingsListener);
        clear_cache.setOnClickListener(settingsListener);
        btn_music_select.setOnClickListener(settingsListener);
        btn_data_and_time.setOnClickListener(settingsListener);
        btn_play_mode_select.setOnClickListener(settingsListener);
        btn_show_time_select.setOnClickListener(settingsListener);
        mRoomSettingsView.setOnClickListener(settingsListener);
        mWIFIsettingView.setOnClickListener(settingsListener);
        btn_back.setOnClickListener(settingsListener);
        btn_of_device.setOnClickListener(settingsListener);
        btn_language.setOnClickListener(settingsListener);
        tv_wifi_name.setOnClickListener(settingsListener);
        mRS485settingView.setOnClickListener(settingsListener);
        // The music and play-mode rows only apply while power-on auto-play is on. The auto-play
        // and AUX switch listeners keep the same rule when the stored flag changes.
        if (util.getElectrifyAutomaticPlaybackStatus()) {
            btn_music_select.setVisibility(View.VISIBLE);
            btn_play_mode_select.setVisibility(View.VISIBLE);
        } else {
            btn_music_select.setVisibility(View.GONE);
            btn_play_mode_select.setVisibility(View.GONE);
        }
        high_volume.setOnSeekBarChangeListener(highVolumeSeekBarListener);
        low_volume.setOnSeekBarChangeListener(lowVolumeSeekBarListener);
        max_volume.setOnSeekBarChangeListener(maxVolumeSeekBarLListener);
        btn_storage_space.setOnClickListener(settingsListener);
        starting_up_default_volume.setOnSeekBarChangeListener(StartingupDefaultVolumeSeekBarListener);
        tv_room_name = (TextView) findViewById(R.id.tv_room_name);
        tv_rs485_group_id = (TextView) findViewById(R.id.tv_rs485_group_id);
        tv_rs485_device_id = (TextView) findViewById(R.id.tv_rs485_device_id);
        tv_high_volume = (TextView) findViewById(R.id.tv_high_volume_size);
        tv_starting_up_default_volume = (TextView) findViewById(R.id.tv_default_volume_size);
        tv_max_volume = (TextView) findViewById(R.id.tv_max_volume_size);
        tv_low_volume = (TextView) findViewById(R.id.tv_low_volume_size);
        tv_music_name = (TextView) findViewById(R.id.music_name);
        tv_screen_saver_time = (TextView) findViewById(R.id.tv_screen_saver__time);
        tv_play_mode = (TextView) findViewById(R.id.play_mode);
        add_clock = (TextView) findViewById(R.id.add_clock);
        clockList = (RecyclerView) findViewById(R.id.clockList);

        initMusicTitle();
        add_clock.setOnClickListener(settingsListener);
        // The label order in this array must match the pos cases in leftOnclickListener and the
        // FLAG constants.
        arraySettingsItem = UITools.getStringArray(R.array.settings_left_item);
        if (leftAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView_left.setLayoutManager(layoutManager);
            leftAdapter = new SettingsLeftAdapter(arraySettingsItem, this);
            mCallback = leftAdapter;
            recyclerView_left.setAdapter(leftAdapter);
        } else {
            leftAdapter.setArrayItem(arraySettingsItem);
            recyclerView_left.notifyData();
        }
        leftAdapter.setOnclickListener(leftOnclickListener);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        clockList.setLayoutManager(fullyLinearLayoutManager);
        updateList();
        alarmManager.setAlarmListener(this);
        initSleep();
    }

    /**
     * Chooses the auto-play title. When the stored settings_boot_flag is anything other than 7,
     * the text comes from util.getBootInfo. When it is 7, the title is taken from the auto-play
     * alarm's stored radio or album.
     */
    private void initMusicTitle() {
        if (util.getInt("settings_boot_flag") != 7) {
            tv_music_name.setText(util.getBootInfo());
        } else {
            // The alarm keeps its radio or album as a JSON string. getRadioOrTrack returning true
            // means the radio field is the one to parse.
            YZAlarm alarm = YZAlarmManager.getInstance(this).getAutoPlayAlarm();
            //电台
            if (alarm.getRadioOrTrack()) {
                Radio radio = GsonUtil.fromJson(alarm.getRadio(), Radio.class);
                tv_music_name.setText(radio.getRadioName());
            } else {
                Album album = GsonUtil.fromJson(alarm.getAlbum(), Album.class);
                tv_music_name.setText(album.getAlbumTitle());
            }
        }
    }

    /**
     * Only builds the filter and the receiver. registerWifiStatusReceiver and
     * unregisterWifiStatusReceiver attach and detach them as the activity resumes and pauses. Each
     * action string is matched again in handleEvent.
     */
    private void initWifiStatusReceiver() {
        mFilter = new IntentFilter();
        mFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        mFilter.addAction("android.net.wifi.SCAN_RESULTS");
        mFilter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
        mFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        mFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        mFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        mFilter.addAction("android.net.wifi.STATE_CHANGE");
        mFilter.addAction("android.net.wifi.RSSI_CHANGED");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleEvent(context, intent);
            }
        };
    }

    /**
     * Routes each Wi-Fi broadcast to a label update. An adapter on/off change goes to the int
     * overload of updateWifiStatus. Scan and configuration changes go to updateAccessPoints.
     * Supplicant changes go to the DetailedState overload. Network state changes record
     * connectivity and refresh the SSID label through openWifi. RSSI changes are received but
     * ignored.
     */
    private void handleEvent(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
            updateWifiStatus(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
        } else if ("android.net.wifi.SCAN_RESULTS".equals(action) ||
                "android.net.wifi.CONFIGURED_NETWORKS_CHANGE".equals(action) ||
                "android.net.wifi.LINK_CONFIGURATION_CHANGED".equals(action)) {
            updateAccessPoints();
        } else if ("android.net.wifi.supplicant.STATE_CHANGE".equals(action)) {
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            // When the device is not connected and the supplicant is in a handshake state, that
            // state is turned into a DetailedState for Summary. Otherwise null is passed; it
            // resolves to the DetailedState overload because an int cannot be null.
            if (!mConnected.get() && SupplicantState.isHandshakeState(state)) {
                updateWifiStatus(WifiInfo.getDetailedStateOf(state));
            } else {
                updateWifiStatus(null);
            }
        } else if ("android.net.wifi.STATE_CHANGE".equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Record connectivity first, because the supplicant branch reads mConnected on later
            // broadcasts.
            mConnected.set(networkInfo.isConnected());
            if (mWifiUtils.isWifiEnabled() == true) {
                openWifi();
            }
        } else if ("android.net.wifi.RSSI_CHANGED".equals(action)) {
        }
    }

    /**
     * Label text comes from Summary.get for the given detailed state, including null. Java picks
     * this overload over the int one by argument type.
     */
    private void updateWifiStatus(NetworkInfo.DetailedState state) {
        tv_wifi_name.setText(Summary.get(this, state));
    }

    /**
     * The filter and receiver are created in onCreate, so on every resume after that the same pair
     * is registered again.
     */
    private void registerWifiStatusReceiver() {
        if (mReceiver != null && mFilter != null)
            registerReceiver(mReceiver, mFilter);
    }

    /**
     * Must stay paired with the registration in onResume. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not currently registered.
     */
    private void unregisterWifiStatusReceiver() {
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
    }


    private TextView sleep_time;
    private RelativeLayout sleep_container;
    private SwitchButton sleep_switcher;
    SleepUtil sleepUtil;
    /**
     * Wires the sleep-timer row. SleepUtil's callbacks refresh the row, a tap opens
     * ClockHomeActivity with ID -1, and a long press offers deletion with position -1. The switch
     * enables or disables sleep. The two update calls at the end show the starting state.
     */
    private void initSleep(){
        sleepUtil = SleepUtil.getInstance(this);
        sleepUtil.setListener(new SleepUtil.SleepChangeListener() {
            @Override
            public void onPrepareSleep() {
                updateSleepInfo();
                updateSleepState();
            }

            @Override
            public void onDisableSleep() {
                updateSleepInfo();
            }

            @Override
            public void onEnableSleep() {
                updateSleepInfo();
            }
        });
        sleep_container = (RelativeLayout) findViewById(R.id.sleep_container);
        sleep_time = (TextView) findViewById(R.id.sleep_time);
        sleep_switcher = (SwitchButton) findViewById(R.id.sleep_switcher);
        sleep_container.setOnClickListener(new View.OnClickListener() {
            Intent intent;
            @Override
            public void onClick(View v) {
                intent = new Intent(SettingsActivity.this, ClockHomeActivity.class);
                // Cast to long so the extra has the same type as the alarm ids passed in
                // updateList. getLongExtra returns its default for an extra stored as an int.
                intent.putExtra("ID", (long)-1);
                SettingsActivity.this.startActivity(intent);
            }
        });
        sleep_container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // -1 tells showDeleteDialog to clear the sleep timer rather than delete an alarm
                // from the list.
                showDeleteDialog(-1);
                return true;
            }
        });
        sleep_switcher.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                sleepUtil.enableSleep();
            }

            @Override
            public void toggleToOff() {
                sleepUtil.disableSleep();
            }
        });
        updateSleepInfo();
        updateSleepState();
    }

    /**
     * A sleep time of 0 means no timer, so the row is hidden. Any other value is shown as the
     * number followed by the sleep_time_format string; for example, 30 becomes "30" plus that
     * suffix.
     */
    private void updateSleepInfo(){
        int time = sleepUtil.getSleepTime();
        if (time != 0){
            sleep_container.setVisibility(View.VISIBLE);
            sleep_time.setText(time + getString(R.string.sleep_time_format));
        }else {
            sleep_container.setVisibility(View.GONE);
        }
    }

    /**
     * Copies SleepUtil's enabled flag onto the switch. onPrepareSleep also calls this so the
     * switch follows changes made outside this screen.
     */
    private void updateSleepState(){
        boolean enabled = sleepUtil.getSleepStatus();
        if (enabled){
            sleep_switcher.setState(true);
        }else {
            sleep_switcher.setState(false);
        }
    }


    private void updateAccessPoints() {
        final int wifiState = mWifiUtils.getWifiStates();
        switch (wifiState) {
            case WifiManager.WIFI_STATE_ENABLED:
                break;

            case WifiManager.WIFI_STATE_ENABLING:

                break;

            case WifiManager.WIFI_STATE_DISABLING:

            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_UNKNOWN:

                break;
        }
    }

    /**
     * ENABLING and DISABLED clear wifi_status. ENABLED sets it true, which allows openWifi to
     * refresh the label on later network broadcasts, and calls setDate to show the SSID at once.
     * DISABLED also calls mWifiUtils.release. Any other state leaves the label unchanged.
     */
    private void updateWifiStatus(int msg) {
        switch (msg) {
            case WifiManager.WIFI_STATE_ENABLING:
                tv_wifi_name.setText(R.string.wifi_opening);
                wifi_status = false;
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                tv_wifi_name.setText(R.string.wifi_is_open);
                util.put("wifi_status", wifi_status);
                wifi_status = true;
                setDate();
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                tv_wifi_name.setText(R.string.wifi_closeing);
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                tv_wifi_name.setText(R.string.not_open_wifi_infos);
                wifi_status = false;
                util.put("wifi_status", wifi_status);
                if (mWifiUtils != null) {
                    mWifiUtils.release();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the main looper, so handleScroll and its RecyclerView calls always run on the UI
     * thread. The scroll y travels in the bundle under the key "data".
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int position = bundle.getInt("data");
            handleScroll(position);
        }
    };

    @Override
    public void onScrollSwipeChanged(int l, int t, int oldl, int oldt) {
        LogUtil.logd(this, "settings position chaged  position=" + t);
        handler.removeMessages(MSG_SCROLL);
        Message message = handler.obtainMessage(MSG_SCROLL);
        Bundle bundle = new Bundle();
        bundle.putInt("data", t);
        message.setData(bundle);
        handler.sendMessageDelayed(message, 100);

    }

    /**
     * Maps a scroll y to a left-list row by testing the ranges in order and using the first match.
     * Every range after the first ends 5 px above a section top. For example, with room_name_index
     * 600 and rs485_index 900, y=700 satisfies 895 > 700 >= 595, selects row 2 and reports
     * FLAG_RS485_SETTING - 1. If all indexes are still 0, every y of 0 or more falls into the last
     * branch.
     */
    private void handleScroll(int position) {
        if (wifi_index > position && position >= 0) {
            RecyclerScrollToPosition(recyclerView_left, 0);
            if (mCallback != null) {
                mCallback.onScrollViewPositionChanged(FLAG_WIFI_SETTING - 1);
                recyclerView_left.notifyData();
            }

        } else if ((room_name_index - 5) > position && position >= (wifi_index - 5)) {
            RecyclerScrollToPosition(recyclerView_left, 1);
            if (mCallback != null) {
                mCallback.onScrollViewPositionChanged(FLAG_ROOM_NAME_SETTING - 1);
                recyclerView_left.notifyData();
            }
        } else if ((rs485_index - 5) > position && position >= (room_name_index - 5)) {
            RecyclerScrollToPosition(recyclerView_left, 2);
            if (mCallback != null) {
                mCallback.onScrollViewPositionChanged(FLAG_RS485_SETTING - 1);
                recyclerView_left.notifyData();
            }
        } else if ((Volume_index - 5) > position && position >= (rs485_index - 5)) {
            RecyclerScrollToPosition(recyclerView_left, 3);
            if (mCallback != null) {
                mCallback.onScrollViewPositionChanged(FLAG_VOICE_SETTING - 1);
                recyclerView_left.notifyData();
            }
        } else if ((normal_index - 5) > position && position >= (Volume_index - 5)) {
            RecyclerScrollToPosition(recyclerView_left, 4);
            if (mCallback != null) {
                mCallback.onScrollViewPositionChanged(FLAG_NORMAL_SETTING - 1);
                recyclerView_left.notifyData();
            }
        } else if ((display_index - 5) > position && position >= (normal_index - 5)) {
            RecyclerScrollToPosition(recyclerView_left, 5);
            mCallback.onScrollViewPositionChanged(FLAG_SHOW_SETTING - 1);
            recyclerView_left.notifyData();
        } else if ((common_index - 5) > position && position >= (display_index - 5)) {
            mCallback.onScrollViewPositionChanged(FLAG_COMMON_SETTING - 1);
            RecyclerScrollToPosition(recyclerView_left, 6);
            recyclerView_left.notifyData();
        } else if (position >= (common_index - 5)) {
            mCallback.onScrollViewPositionChanged(FLAG_MORE_SETTINGS - 1);
            RecyclerScrollToPosition(recyclerView_left, 7);
            recyclerView_left.notifyData();
        }
    }


    /*
    * 左侧列表点击跳转监听
    *
    * */
    private SettingsLeftAdapter.OnclickListener leftOnclickListener = new SettingsLeftAdapter.OnclickListener() {
        @Override
        public void onClicks(View view, int pos) {
            switch (pos) {
                case 0:
                    mscrollView.fullScroll(View.FOCUS_UP);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_APP_DOWNLOAD);
                        recyclerView_left.notifyData();
                    }
                    break;
                case 1:
                    mscrollView.smoothScrollTo(0, wifi_index);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_WIFI_SETTING);
                        recyclerView_left.notifyData();
                    }
                    break;
                case 2:
                    mscrollView.smoothScrollTo(0, room_name_index);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_ROOM_NAME_SETTING);
                        recyclerView_left.notifyData();
                    }
                    break;
                case 3:
                    mscrollView.smoothScrollTo(0, rs485_index);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_RS485_SETTING);
                        recyclerView_left.notifyData();
                    }

                    break;
                case 4:
                    mscrollView.smoothScrollTo(0, Volume_index);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_VOICE_SETTING);
                        recyclerView_left.notifyData();
                    }
                    break;
                case 5:
                    mscrollView.smoothScrollTo(0, normal_index);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_NORMAL_SETTING);
                        recyclerView_left.notifyData();
                    }


                    break;
                case 6:
                    mscrollView.smoothScrollTo(0, display_index);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_SHOW_SETTING);
                        recyclerView_left.notifyData();
                    }
                    break;
                case 7:
                    mscrollView.fullScroll(View.FOCUS_DOWN);
                    if (mCallback != null) {
                        mCallback.onScrollViewPositionChanged(FLAG_COMMON_SETTING);
                        recyclerView_left.notifyData();
                    }
                    break;
                case 8:
                    // Opens the platform settings package through AppUtils instead of one of this
                    // screen's sections.
                    AppUtils.startApplication("com.android.settings");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Scrolls the left list so the target row ends up at its top. If the row is above the visible
     * ones, smoothScrollToPosition brings it to the top. If it is visible, the list scrolls by
     * that child's top; for example, with firstItem 2 and toPosition 4 it scrolls by
     * getChildAt(2).getTop(). If it is below, smoothScrollToPosition only brings it into view, so
     * the target is recorded in mToPosition and mShouldScroll.
     */
    private void RecyclerScrollToPosition(RecyclerView view, int toPosition) {
        int firstItem = view.getChildLayoutPosition(view.getChildAt(0));
        int lastItem = view.getChildLayoutPosition(view.getChildAt(view.getChildCount() - 1));
        //然后区分情况
        if (toPosition < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            view.smoothScrollToPosition(toPosition);
        } else if (toPosition <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = toPosition - firstItem;
            // getChildAt works on visible-child indexes, so the offset from firstItem must lie
            // within the current child count.
            if (movePosition >= 0 && movePosition < view.getChildCount())
                view.smoothScrollBy(0, view.getChildAt(movePosition).getTop());
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            view.smoothScrollToPosition(toPosition);
            mToPosition = toPosition;
            mShouldScroll = true;
        }
    }

    /**
     * One listener for all right-hand rows, chosen by view id. Play mode uses request code 1 and
     * the screen saver uses request code 2, which onActivityResult checks to refresh the matching
     * label. The room and RS485 dialogs receive util and report edits back through listeners that
     * update the labels directly.
     */
    private View.OnClickListener settingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.factory_reset:
                    String message = getString(R.string.system_reset);
                    String title = getString(R.string.system_reset_title);
                    // Factory reset runs only when the dialog is confirmed, by sending
                    // YZ_RECOVERY. The dialog is dismissed whether or not it was confirmed.
                    CommomDialog dialog = new CommomDialog(SettingsActivity.this, R.style.dialog, message,
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {

                                    if (confirm) {
                                        Utils.sendMsg(YZ_RECOVERY);
                                    }
                                    dialog.dismiss();
                                }
                            });
                    dialog.setTitle(title).show();
                    break;
                case R.id.btn_open_wifi_page:
                    startActivity(new Intent(SettingsActivity.this, SettingsWifiListActivity.class));
                    break;
                case R.id.music_settings:
                    startActivity(new Intent(SettingsActivity.this, MusicSelectActivity.class));
                    break;
                case R.id.date_and_time:
                    startActivity(new Intent(SettingsActivity.this, TimeAndDateActivity.class));
                    break;
                case R.id.play_mode_select:
                    Intent intent = new Intent(SettingsActivity.this, SettingsPlayModeActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.btn_show_time_select:
                    startActivityForResult(new Intent(SettingsActivity.this, ScreenSaverActivity.class), 2);
                    break;
                case R.id.room_settings:
                    // A new dialog is built on every tap. Its listener writes the new name
                    // straight into tv_room_name without waiting for onResume.
                    roomNameModifyDialog = new RoomNameModifyDialog(SettingsActivity.this, R.style.dialog, util);
                    roomNameModifyDialog.show();
                    roomNameModifyDialog.setOnRoomNameChangedListener(new OnRoomNameChangedListener() {
                        @Override
                        public void onRoomNameChanged(String roomName) {
                            tv_room_name.setText(roomName);
                        }
                    });
                    break;
                case R.id.clear_cache:
                    mCacheCleanDialog = new CacheClearDialog(SettingsActivity.this, R.style.dialog);
                    mCacheCleanDialog.show();
                    break;
                case R.id.wifi_settings:
                    startActivity(new Intent(SettingsActivity.this, SettingsWifiListActivity.class));
                    break;
                case R.id.storage_space:
                    startActivity(new Intent(SettingsActivity.this, StorageSpaceActivity.class));
                    break;
                case R.id.Rs485_settings:
                    // The group-id and device-id callbacks put the same prefix strings in front of
                    // the values as initDate does, so both paths show the same format.
                    mRs485ModifyDialog = new Rs485ModifyDialog(SettingsActivity.this, R.style.dialog, util);
                    mRs485ModifyDialog.show();
                    mRs485ModifyDialog.setOnRs485MessageChangedListener(new OnRs485MessageChangedListener() {
                        @Override
                        public void onGroupIDChanged(String groupId) {
                            String message = getString(R.string.rs485_group_id);
                            tv_rs485_group_id.setText(message + groupId);
                        }

                        @Override
                        public void onDeviceIDChanged(String devicesId) {
                            String message = getString(R.string.rs485_device_id);
                            tv_rs485_device_id.setText(message + devicesId);
                        }
                    });
                    break;
                case R.id.language_setting:
                    startActivity(new Intent(SettingsActivity.this, LanguageActivity.class));
                    break;
                case R.id.of_facility:
                    startActivity(new Intent(SettingsActivity.this, AboutDeviceActivity.class));
                    break;
                case R.id.tv_wifi_name:
                    startActivity(new Intent(SettingsActivity.this, SettingsWifiListActivity.class));
                    break;
                case R.id.add_clock:
                    startActivity(new Intent(SettingsActivity.this, ClockHomeActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    /*获取本地数据。
     * 比如说房间名，RS485组号和设备号
     * */
    private void initDate() {
        if (!TextUtils.isEmpty(util.getString("MATHINE_NAME"))) {
            tv_room_name.setText(util.getString("MATHINE_NAME"));
        }
        if (util.getRs485GroupId() != null && !util.getRs485GroupId().equals("")) {
            String rs485Info = getString(R.string.rs485_group_id);
            tv_rs485_group_id.setText(rs485Info + util.getRs485GroupId());
        }
        if (util.getRs485MachId() != null && !util.getRs485MachId().equals("")) {
            String rs485Info = getString(R.string.rs485_device_id);
            tv_rs485_device_id.setText(rs485Info + util.getRs485MachId());
        }


    }

    /**
     * Shows the stored play mode, with 0 to 3 mapped to sequence, random, single and list. Any
     * other value leaves the label as it was.
     */
    private void initPlayMode() {
        switch (musicOption.getPlayMode()) {
            case 0:
                tv_play_mode.setText(R.string.settings_music_play_sequence);
                break;
            case 1:
                tv_play_mode.setText(R.string.settings_music_play_random);
                break;
            case 2:
                tv_play_mode.setText(R.string.settings_music_play_singer);
                break;
            case 3:
                tv_play_mode.setText(R.string.settings_music_play_list);
                break;
            default:
                break;
        }
    }

    /**
     * Codes 0 to 5 map to screen-saver durations or off. System brightness 0..255 becomes seek
     * progress 0..30 by integer division by 8: 128 gives 16 and 247 gives 30. 248 to 255 would give
     * 31, above the max, so they are set to exactly 30.
     */
    private void initScreenSaverState() {
        switch (util.getScreenSvasrState()) {
            case 0:
                tv_screen_saver_time.setText(R.string.screens_saver_10s);
                break;
            case 1:
                tv_screen_saver_time.setText(R.string.screens_saver_20s);
                break;
            case 2:
                tv_screen_saver_time.setText(R.string.screens_saver_30s);
                break;
            case 3:
                tv_screen_saver_time.setText(R.string.screens_saver_1m);
                break;
            case 4:
                tv_screen_saver_time.setText(R.string.screens_saver_3m);
                break;
            case 5:
                tv_screen_saver_time.setText(R.string.screens_saver_close);
                break;
            default:
                break;
        }
        int brightness = SystemBrightManager.getCurrentBright();
        brightness_control.setMax(30);
        int progress = 0;
        if (brightness > 0) {
            progress = brightness / 8;
        }
        if (progress > 30) {
            progress = 30;
        }
        brightness_control.setProgress(progress);
        tv_show_brightness.setText("" + progress);
        // The listener is attached only after setProgress, so showing the current brightness does
        // not write it back to the system.
        brightness_control.setOnSeekBarChangeListener(brightSeekBarListener);
    }

    /**
     * Fills the volume controls from stored values. Treble and bass run 0..15, while max and
     * power-on volume run 0..30. The max volume comes from the persist.yz.maxvol system property;
     * if it is empty, the slider starts at 0 and its label keeps its layout text. The seek
     * listeners were already attached in init, so any setProgress here that changes a value also
     * runs onProgressChanged and writes that same value back.
     */
    private void initVolume() {
        int startingUpDefaultVolume = util.getVolume();
        int highVolume = musicOption.getTreble();
        int LowVolume = musicOption.getBass();
        String max_volum = SystemProperties.get("persist.yz.maxvol");
        int volume = 0;
        if (!TextUtils.isEmpty(max_volum)) {
            tv_max_volume.setText(max_volum);
            // Integer.parseInt throws NumberFormatException if the property holds anything other
            // than a decimal integer.
            volume = Integer.parseInt(max_volum);
        }
        tv_high_volume.setText("" + highVolume);
        tv_low_volume.setText("" + LowVolume);
        tv_starting_up_default_volume.setText("" + startingUpDefaultVolume);
        high_volume.setMax(15);
        low_volume.setMax(15);
        max_volume.setMax(30);
        starting_up_default_volume.setMax(30);
        high_volume.setProgress(highVolume);
        low_volume.setProgress(LowVolume);
        max_volume.setProgress(volume);
        starting_up_default_volume.setProgress(startingUpDefaultVolume);
    }

    /**
     * Power-on auto-play and AUX auto-detect exclude each other. Turning either on turns the other
     * off, saves both flags through util, updates the two dependent rows and sends the matching
     * AUX command. The Wi-Fi switch runs OpenWifi or CloseWifi on a new thread, and the label then
     * follows the broadcasts that result.
     */
    private void initSwitchButton() {
        Electrify_Automatic_Playback = util.getElectrifyAutomaticPlaybackStatus();
        AUX_AutoChecked = util.getAuxAutoCheckedStatus();
        // When Wi-Fi is already on, the switch is set to match and OpenWifi is called. When it is
        // off, only the label changes and the switch keeps its default state.
        if (mWifiUtils.isWifiEnabled()) {
            btn_open_and_close_wifi.setState(mWifiUtils.isWifiEnabled());
            mWifiUtils.OpenWifi();
        } else {
            tv_wifi_name.setText(R.string.not_open_wifi_infos);
        }
        electrify_automatic_playback.setState(Electrify_Automatic_Playback);
        AUX_auto_checked.setState(AUX_AutoChecked);
        electrify_automatic_playback.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                AUX_AutoChecked = false;
                Utils.sendMsg(AUX_AOTU_CHECK + AUX_AUTO_CHECK_CLOSE);
                util.put("aux_auto_checked", AUX_AutoChecked);
                AUX_auto_checked.setState(false);
                Electrify_Automatic_Playback = true;
                util.put("electrify_automatic_playback", Electrify_Automatic_Playback);
                btn_music_select.setVisibility(View.VISIBLE);
                btn_play_mode_select.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff() {
                Electrify_Automatic_Playback = false;
                util.put("electrify_automatic_playback", Electrify_Automatic_Playback);
                btn_music_select.setVisibility(View.GONE);
                btn_play_mode_select.setVisibility(View.GONE);
            }
        });

        AUX_auto_checked.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                Electrify_Automatic_Playback = false;
                util.put("electrify_automatic_playback", Electrify_Automatic_Playback);
                electrify_automatic_playback.setState(false);
                btn_music_select.setVisibility(View.GONE);
                btn_play_mode_select.setVisibility(View.GONE);
                AUX_AutoChecked = true;
                util.put("aux_auto_checked", AUX_AutoChecked);
                Utils.sendMsg(AUX_AOTU_CHECK + AUX_AUTO_CHECK_OPEN);
            }

            @Override
            public void toggleToOff() {
                AUX_AutoChecked = false;
                util.put("aux_auto_checked", AUX_AutoChecked);
                Utils.sendMsg(AUX_AOTU_CHECK + AUX_AUTO_CHECK_CLOSE);

            }
        });

        btn_open_and_close_wifi.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mWifiUtils.OpenWifi();
                    }
                }).start();
            }

            @Override
            public void toggleToOff() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mWifiUtils.CloseWifi();
                    }
                }).start();

            }
        });
    }

    /**
     * Only refreshes the label, and only once wifi_status has been set by an ENABLED broadcast.
     * "<unknown ssid>" and "0x" show the generic Wi-Fi-on text. Any other SSID has its quotes
     * removed, so "\"Home\"" is shown as Home after the connected prefix.
     */
    private void openWifi() {
        if (wifi_status) {
            if (mWifiUtils.isWifiEnabled()) {
                if (mWifiUtils.getWIFIState()) {
                    String mWifi = getString(R.string.wifi_status_link);
                    String wifi_name = mWifiUtils.getWIFIName();
                    if (wifi_name.equals("<unknown ssid>") || wifi_name.equals("0x")) {
                        tv_wifi_name.setText(R.string.wifi_is_open);
                    } else {
                        String substring = wifi_name.replace("\"", "");
                        tv_wifi_name.setText(mWifi + " " + substring);
                    }
                } else {
                    tv_wifi_name.setText(R.string.wifi_status_not_link);
                }
            } else {
                tv_wifi_name.setText(R.string.not_open_wifi_infos);
            }
        }
    }

    private void updateScanResult() {
        tv_wifi_name.setText(R.string.wifi_status_not_link);
    }

    /**
     * The same label logic as openWifi but without the wifi_status check. It runs at creation and
     * when Wi-Fi is reported enabled.
     */
    private void setDate() {
        if (mWifiUtils.isWifiEnabled()) {
            if (mWifiUtils.getWIFIState()) {
                String mWifi = getString(R.string.wifi_status_link);
                String wifi_name = mWifiUtils.getWIFIName();
                if (wifi_name.equals("<unknown ssid>") || wifi_name.equals("0x")) {
                    tv_wifi_name.setText(R.string.wifi_is_open);
                } else {
                    String substring = wifi_name.replace("\"", "");
                    tv_wifi_name.setText(mWifi + " " + substring);
                }
            } else {
                tv_wifi_name.setText(R.string.wifi_status_not_link);
            }
        } else {
            tv_wifi_name.setText(R.string.not_open_wifi_infos);
        }
    }

    /**
     * Section tops are read here because layout has finished by the time the window gains focus.
     * They are read again on every focus change, for example after returning from a dialog or
     * another screen. getTop is relative to each view's parent, so these values equal scroll
     * offsets only for sections placed directly in the scroll content.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        wifi_index = mWIFIsettingView.getTop();
        room_name_index = mRoomSettingsView.getTop();
        display_index = mDisplaySettingsView.getTop();
        rs485_index = mRS485settingView.getTop();
        Volume_index = mVolumeSettingView.getTop();
        normal_index = mNormalSettingView.getTop();
        common_index = mCommonSSettingsView.getTop();
    }

    private SeekBar starting_up_default_volume;
    private TextView tv_show_brightness;
    private TextView tv_high_volume;
    private SeekBar high_volume;
    private TextView tv_low_volume;
    private SeekBar low_volume;
    private TextView tv_rs485_group_id;
    private TextView tv_rs485_device_id;
    private TextView tv_room_name;
    private SeekBar max_volume;
    private TextView tv_max_volume;
    private TextView tv_starting_up_default_volume;


    /**
     * The reverse of the mapping in initScreenSaverState. Progress 30 becomes 255, 0 stays 0, and
     * any other value is multiplied by 8, so 16 gives 128. It runs on every step while dragging,
     * so brightness changes live.
     */
    private SeekBar.OnSeekBarChangeListener brightSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress == 30) {
                SystemBrightManager.setSystemBrightness(SettingsActivity.this, 255);
            } else {
                if (progress > 0) {
                    SystemBrightManager.setSystemBrightness(SettingsActivity.this, progress * 8);
                } else {
                    SystemBrightManager.setSystemBrightness(SettingsActivity.this, 0);
                }
            }
            tv_show_brightness.setText("" + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Every progress step writes the property and sends the command, so the limit applies while
     * dragging. When the drag ends, the current playback volume and the stored power-on volume are
     * lowered to the new max if they are above it. For example, with max 12, current volume 20 and
     * stored default 18, both become 12.
     */
    private SeekBar.OnSeekBarChangeListener maxVolumeSeekBarLListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tv_max_volume.setText("" + seekBar.getProgress());
            SystemProperties.set("persist.yz.maxvol", "" + progress);
            Utils.sendMsg(YZ_MAX_VOL + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int volume = YZMusicUtil.getInstance(MusicApplication.getInstance()).getVolume();
            if (seekBar.getProgress() < volume) {
                YZMusicUtil.getInstance(MusicApplication.getInstance()).setVolume(seekBar.getProgress());
            }
            if (util.getVolume() > seekBar.getProgress()) {
                starting_up_default_volume.setProgress(seekBar.getProgress());
                util.put("starting_up_default_volume", seekBar.getProgress());
            }

        }
    };


    /**
     * Holds the power-on volume at or below persist.yz.maxvol. Calling setProgress(volume) inside
     * onProgressChanged runs this method again with progress equal to volume, which takes the else
     * branch, so it does not loop. If the property is empty, neither the label nor the stored
     * value changes.
     */
    private SeekBar.OnSeekBarChangeListener StartingupDefaultVolumeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String max_volum = SystemProperties.get("persist.yz.maxvol");
            if (!TextUtils.isEmpty(max_volum)) {
                int volume = Integer.parseInt(max_volum);

                if (progress > volume) {
                    tv_starting_up_default_volume.setText(volume + "");
                    starting_up_default_volume.setProgress(volume);
                } else {
                    tv_starting_up_default_volume.setText(progress + "");
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            String max_volum = SystemProperties.get("persist.yz.maxvol");
            if (!TextUtils.isEmpty(max_volum)) {
                int volume = Integer.parseInt(max_volum);
                if (seekBar.getProgress() > volume) {
                    util.put("starting_up_default_volume", volume);
                } else
                    util.put("starting_up_default_volume", seekBar.getProgress());
            }
        }
    };


    /**
     * Treble is written on every progress step, so the change is heard during the drag.
     */
    private SeekBar.OnSeekBarChangeListener highVolumeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tv_high_volume.setText("" + seekBar.getProgress());
            musicOption.setTreble(seekBar.getProgress());
        }
    };

    /**
     * Bass is written only when the drag ends, and the label also changes only then. The
     * setProgress call passes the seekbar's own current value.
     */
    private SeekBar.OnSeekBarChangeListener lowVolumeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            low_volume.setProgress(seekBar.getProgress());
            tv_low_volume.setText("" + seekBar.getProgress());
            musicOption.setBass(seekBar.getProgress());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Releases the callbacks this activity gave to the scroll view, the alarm manager, cacheUtils
     * and SleepUtil. The last three are held outside this activity, so they would otherwise keep
     * calling into it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mscrollView.removeScrollChangedCallback();
        alarmManager.removeAlarmListener();
        mcacheUtils.free();
        sleepUtil.cancelListener();
        if (mCacheCleanDialog != null)
            mCacheCleanDialog.dialogDismiss();
    }

    /**
     * Called through the SettingsAutoPlayCallback registered with cacheUtils in init. It re-reads
     * the auto-play title.
     */
    @Override
    public void onBootInfoChange() {
        initMusicTitle();
    }


    /**
     * A resultCode of 1 refreshes the play-mode label. Otherwise a requestCode of 2 refreshes the
     * screen-saver label and brightness.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            initPlayMode();
        } else if (requestCode == 2) {
            initScreenSaverState();
        }
    }
    NormalRecyleAdapter alarmAdapter;
    /**
     * The first call creates the adapter and its click listeners. Later calls clear every cell,
     * rebuild them from getCells and attach the adapter again. Click positions index
     * alarmManager.getAlarms(), which works because getCells builds the cells in that same order.
     */
    public void updateList() {
        if (alarmAdapter == null) {
            alarmAdapter = new NormalRecyleAdapter();
            alarmAdapter.setData(getCells());
            alarmAdapter.setOnItemClickListener(new NormalRecyleAdapter.OnItemClickListener() {
                Intent intent;
                @Override
                public void onItemClick(View view, int position) {
                    intent = new Intent(SettingsActivity.this, ClockHomeActivity.class);
                    intent.putExtra("ID", alarmManager.getAlarms().get(position).getId().longValue());
                    SettingsActivity.this.startActivity(intent);
                }
            });
            alarmAdapter.setOnItemLongClickListener(new NormalRecyleAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    showDeleteDialog(position);
                }
            });
            clockList.setAdapter(alarmAdapter);
            return;
        }

        alarmAdapter.remove(0, alarmAdapter.getData().size());
        alarmAdapter.setData(getCells());
        clockList.setAdapter(alarmAdapter);
    }

    /**
     * pos -1 stands for the sleep timer and resets its time to 0. Any other pos deletes the alarm
     * at that index of alarmManager.getAlarms(). Nothing happens unless the dialog is confirmed.
     */
    private void showDeleteDialog(final int pos) {
        String message = getResources().getString(R.string.clock_delete);
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (pos == -1){
                        sleepUtil.setSleepTime(0);
                    }else {
                        alarmManager.deleteAlarm(alarmManager.getAlarms().get(pos));
                    }
                }
            }
        });
        dialog.show();
    }

    private RecyclerView clockList;
    private TextView add_clock;
    YZAlarmManager alarmManager;
    /**
     * Also assigns the alarmManager field, which init, the click listeners and onDestroy rely on.
     * It builds one ClockCell per alarm, in the manager's order, and logs each alarm's id and
     * enabled state.
     */
    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        alarmManager = YZAlarmManager.getInstance(this);
        List<YZAlarm> alarms = alarmManager.getAlarms();
        for(YZAlarm alarm:alarms){
            cells.add(new ClockCell(alarm));
            LogUtil.logd(this, "clock", "alarm id=" + alarm.getId() + "  alarm state=" + alarm.getEnabled());
        }
        return cells;
    }

    /**
     * Called by YZAlarmManager when alarms are added, changed or removed. It rebuilds the list so
     * the positions stay in line with getAlarms.
     */
    @Override
    public void onAlarmsChanged() {
        updateList();
    }
}
