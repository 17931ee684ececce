/*
 * Shows nearby Wi-Fi networks in a pull-to-refresh list and drives connections through the shared
 * WIFIUtils singleton. init builds the rows from a sorted scan, and a tap does one of four things:
 * it opens connection info, opens the saved-network screen, connects an open network directly, or
 * asks for a password. A 30-second Timer posts to the main-thread Handler to request new scans.
 * System Wi-Fi broadcasts, received between onResume and onStop, rebuild the rows and update the
 * status text of the network last acted on. The click handler indexes WifiList with the adapter
 * position, so it relies on customWifiList being built from WifiList in the same order.
 */
package com.cyratra.settings.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.util.NetUtil;
import com.cyratra.settings.Interface.WifiConnectStatusListener;
import com.cyratra.settings.adapter.SettingsWifiListAdapter1;
import com.cyratra.settings.bean.CustomWifiScanResult;
import com.cyratra.settings.settingsUtils.Summary;
import com.cyratra.settings.settingsUtils.WIFIUtils;
import com.cyratra.settings.settingsUtils.WIFIUtils.WifiCipherType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 *  wifi_list 列表Activity
 * */
public class SettingsWifiListActivity extends SettingsBaseActivity implements SwipeRefreshLayout.OnRefreshListener, WifiConnectStatusListener {
    /**
     * These are the Handler message codes. Code 0 only requests a scan, while code 1
     * (UPDATA_WIFI_CANCEL_SAVE) rebuilds both lists and the rows.
     */
    private static final int UPDATE_WIFI_LIST = 0;
    /**
     * The first delay and the period are both 30 000 ms, so the first timed scan comes 30 s after
     * onCreate rather than immediately.
     */
    private static final int START_REFRESH_WIFI_LIST_TIME = 30 * 1000;
    private static final int REFRESH_WIFI_LIST_TIME = 30 * 1000;
    private static final int UPDATA_WIFI_CANCEL_SAVE = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mWIFListView;
    private WIFIUtils mWifiUtils;
    /**
     * Holds the configuration of the network last acted on from this screen. refresh reads its
     * status and disableReason to decide which failure text to show.
     */
    private WifiConfiguration configuration;
    private SettingsWifiListAdapter1 wifiListAdapter;
    private boolean wifiisConnect = true;    //wifi是否连接
    /**
     * Holds the sorted scan results. An adapter row position is used directly as an index into
     * this list, so it must always be replaced together with customWifiList.
     */
    private List<ScanResult> WifiList;

    private IntentFilter mFilter = null;//wifi消息过滤器
    private BroadcastReceiver mReceiver = null;//广播接收器
    /**
     * Written only on NETWORK_STATE_CHANGED broadcasts. While it is true, supplicant handshake
     * broadcasts no longer change the row's status text.
     */
    private final AtomicBoolean mConnected = new AtomicBoolean(false);//判断wifi是否已经连接

    private List<WifiConfiguration> wifiConfigurationList;//已经保存在手机上的wifi
    /**
     * Starts as an empty list rather than null, so the size checks in refresh and
     * refreshWifiMessage work before the first scan.
     */
    private List<CustomWifiScanResult> customWifiList = new ArrayList<CustomWifiScanResult>();
    private boolean isnotifyList = false;//是否需要更新列表

    /**
     * Created by startRefreshWifiList and nulled by stopRefreshWifiList. The TimerTask runs on the
     * Timer's own thread, so it only posts a message and never touches views.
     */
    private Timer mTimer = null;
    private TimerTask timerTask;//定时任务

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        init();
        // This call only builds the filter and the receiver. Registration happens in onResume.
        initReceiver();
        startRefreshWifiList();
    }

    private void init() {
        //初始化变量
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        mWIFListView = (RecyclerView) findViewById(R.id.wifi_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //注册wifi连接状态监听
        mWifiUtils = WIFIUtils.getInstance();
        // Registering here lets the WifiConnectStatusListener callbacks at the end of this class
        // reach the screen. onDestroy removes the registration.
        mWifiUtils.addWifiConnectStatusListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SettingsWifiListActivity.this, LinearLayoutManager.VERTICAL, false);
        mWIFListView.setLayoutManager(linearLayoutManager);

        wifiisConnect = mWifiUtils.getWIFIState();
        // The adapter is created only when Wi-Fi is on and the scan list is already non-empty.
        // Otherwise wifiListAdapter stays null, and the later update paths, which check it, change
        // no rows.
        if (mWifiUtils.isWifiEnabled()) {
            // Results of this scan are picked up by the SCAN_RESULTS_AVAILABLE broadcast in
            // handleEvent. The list built just below uses whatever getWifiList returns now.
            mWifiUtils.startScan();
            WifiList = mWifiUtils.getWifiList();
            wifiConfigurationList = mWifiUtils.getWifiConfigurations();
            if (WifiList != null && WifiList.size() > 0) {
                // WifiList is replaced by the sorted list, and customWifiList is built from it.
                // This keeps row i and WifiList.get(i) on the same network, as long as
                // getCustomWifiScanResult keeps the order.
                WifiList = mWifiUtils.getSortWifiList();
                customWifiList = mWifiUtils.getCustomWifiScanResult(WifiList);
                wifiListAdapter = new SettingsWifiListAdapter1(SettingsWifiListActivity.this, customWifiList);
                mWIFListView.setAdapter(wifiListAdapter);
                setOnclickListener();
            }
        }
    }

    private void setOnclickListener() {
        if (wifiListAdapter != null) {
            wifiListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View v, int position) {
                    if (WifiList != null) {
                        ScanResult scanResult = WifiList.get(position);
                        if (scanResult != null) {
                            if (mWifiUtils.isSaveConfig(scanResult)) {//wifi设置已经保存
                                final String SSID = scanResult.SSID;
                                // The current network name is compared in quoted form. For
                                // example, a scan SSID Home matches only if getWIFIName returns
                                // the string "Home" with its quote characters.
                                if (mWifiUtils.getWIFIName().equals("\"" + SSID + "\"")) {//当前已经连接上了此wifi，则打开连接信息界面
                                    Intent intent = new Intent(SettingsWifiListActivity.this, ConnectWifiInfosActivity.class);
                                    startActivity(intent);
                                } else {//未连接上当前wifi则仅仅开启保存界面，进行取消保存操作
                                    // setConnect_Result records which network this screen acted
                                    // on. handleEvent, refresh and updateConnectInfos later find
                                    // the row to update by that result's SSID.
                                    mWifiUtils.setConnect_Result(scanResult);
                                    configuration = mWifiUtils.getWifiConfiguration(scanResult.SSID);
                                    mWifiUtils.setSaveWifiConfiguration(configuration);
                                    // If no saved configuration is found for the SSID, the tap
                                    // does nothing.
                                    if (configuration != null) {
                                        Intent intent = new Intent(SettingsWifiListActivity.this, ConnectWifiSavePswActivity.class);
                                        // Request code 1 is used here. onActivityResult only calls
                                        // super, so changes made on that screen show up only
                                        // through the broadcasts and the listener callbacks.
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            } else {//未保存，进行开启保存操作
                                WifiCipherType wifiCipherType = mWifiUtils.getWifiCipherType(scanResult.capabilities);
                                if (WIFIUtils.WifiCipherType.WIFICIPHER_NOPASS == wifiCipherType) {//无密码直接连接
                                    mWifiUtils.setConnect_Result(scanResult);
                                    // An open network gets a configuration with an empty password
                                    // and is connected at once, without leaving this screen.
                                    configuration = mWifiUtils.createWifiConFiguration(scanResult.SSID, scanResult.BSSID, "", WifiCipherType.WIFICIPHER_NOPASS);
                                    mWifiUtils.setSaveWifiConfiguration(configuration);
                                    mWifiUtils.connectWifi(configuration);
                                } else {//需要密码，跳转到输入密码界面
                                    mWifiUtils.setConnect_Result(scanResult);
                                    Intent intent = new Intent(SettingsWifiListActivity.this, ConnectWifiInputPswActivity.class);
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The Handler is created while the Activity is constructed on the main thread. handleMessage
     * therefore runs on the UI thread even when the Timer thread sends the message.
     */
    private Handler mHandler = new Handler() {//30s定时发送至hadler
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_WIFI_LIST:
                    if (mWifiUtils != null) {
                        // This only requests a scan. The rows are rebuilt when the
                        // SCAN_RESULTS_AVAILABLE broadcast reaches handleEvent, which happens only
                        // while the receiver is registered.
                        mWifiUtils.startScan();
                    }
                    break;
                case UPDATA_WIFI_CANCEL_SAVE:
                    // Rebuilds WifiList, the saved configurations and the row models in the same
                    // order as init. This runs after a saved network is forgotten and when
                    // connectivity returns, so each row's saved or unsaved state is current.
                    WifiList = mWifiUtils.getWifiList();
                    wifiConfigurationList = mWifiUtils.getWifiConfigurations();
                    WifiList = mWifiUtils.getSortWifiList();
                    customWifiList = mWifiUtils.getCustomWifiScanResult(WifiList);
                    if (wifiListAdapter != null) {
                        wifiListAdapter.notifyView(customWifiList);
                    }
                    break;
            }
        }
    };

    /**
     * 开始刷新Wifi列表
     */
    private void startRefreshWifiList() {
        // A new TimerTask is made on every call, because Timer refuses a task that has already
        // been scheduled.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(UPDATE_WIFI_LIST);
            }
        };
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(timerTask, START_REFRESH_WIFI_LIST_TIME, REFRESH_WIFI_LIST_TIME);
        } else {
            mTimer.schedule(timerTask, START_REFRESH_WIFI_LIST_TIME, REFRESH_WIFI_LIST_TIME);
        }
    }

    /**
     * 停止刷新wifi列表
     */
    private void stopRefreshWifiList() {
        // cancel stops all future runs, and purge drops the cancelled tasks from the queue.
        // Nulling mTimer makes the next startRefreshWifiList create a new Timer, because a
        // cancelled Timer accepts no new tasks.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 初始化广播事件
     */
    private void initReceiver() {
        // NETWORK_IDS_CHANGED and RSSI_CHANGED are received, but handleEvent has no handling for
        // them. The other actions each drive one branch there.
        mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mFilter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
        mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        mFilter.addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE");
        mFilter.addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED");
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleEvent(context, intent);
            }
        };
    }

    private void registerReceiver() {
        registerReceiver(mReceiver, mFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered in onResume and unregistered in onStop, so broadcasts are
        // handled only while the screen is visible. mTimer keeps posting scan requests until
        // onDestroy.
        registerReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver();
    }

    /**
     * 此处处理wifi广播事件，当state发生改变时对应的进行处理
     *
     * @param context
     * @param intent
     */
    private void handleEvent(Context context, Intent intent) {
        // Dispatches on the action: Wi-Fi on/off, list changes, supplicant handshake progress,
        // network connect/disconnect, and general connectivity.
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {//WIFI状态监听
            updateWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN));
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)//更新列表
                || "android.net.wifi.CONFIGURED_NETWORKS_CHANGE".equals(action)
                || "android.net.wifi.LINK_CONFIGURATION_CHANGED".equals(action)) {
            updateAccessPoints();//更新列表
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {//wifi连接状态监听
            SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            // Handshake states such as ASSOCIATING or FOUR_WAY_HANDSHAKE update the remembered
            // network's row only while not connected. Any other case passes null, and refresh then
            // changes a row only if the remembered configuration is disabled.
            if (!mConnected.get() && SupplicantState.isHandshakeState(state)) {
                // getDetailedStateOf turns the supplicant state into a DetailedState. refresh
                // turns that into text through Summary, and updateConnectionState uses it to pause
                // or resume WIFIUtils.
                updateWifiStatus(mWifiUtils.getConnect_Result() == null ? null : mWifiUtils.getConnect_Result().SSID, WifiInfo.getDetailedStateOf((SupplicantState)
                        intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE)));
                updateConnectionState(WifiInfo.getDetailedStateOf((SupplicantState)
                        intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE)));
            } else {
                updateWifiStatus(null, null);
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {//网络状态变化监听
            // The steps run in this order: store the connected flag so later supplicant broadcasts
            // see it, mark the row connected, rebuild the whole list, then pause or resume
            // WIFIUtils by the new detailed state.
            NetworkInfo info = (NetworkInfo) intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            boolean connected = info.isConnected();
            mConnected.set(connected);
            updateConnectInfos(connected);
            updateAccessPoints();
            updateConnectionState(info.getDetailedState());
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {//wifi信号变化监听
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // A rebuild is posted only when a network is actually available, and it goes through
            // the Handler.
            if (NetUtil.isNetworkAvailable(context)) {//接收到网络状态广播后，更新列表
                mHandler.sendEmptyMessage(UPDATA_WIFI_CANCEL_SAVE);
            }
        }
    }

    /**
     * Marks the remembered network's row as connected and sets its connected text. A row that
     * refreshWifiMessage flagged with checkFailure keeps its failure text. The index is looked up
     * in a list freshly built from WifiList and then applied to customWifiList, so the two must
     * share their order.
     */
    private void updateConnectInfos(boolean connected) {
        if (connected) {
            ScanResult connect_Result = mWifiUtils.getConnect_Result();
            if (WifiList != null && connect_Result != null) {
                int index = mWifiUtils.getCustomWifiScanResultIndex(mWifiUtils.getCustomWifiScanResult(WifiList), connect_Result.SSID);
                if (index != -1) {
                    CustomWifiScanResult result = customWifiList.get(index);
                    if (!result.isCheckFailure()) {
                        result.setConnected(true);
                        result.setStateMessage(getString(R.string.wifi_connect));
                        customWifiList.set(index, result);
                        if (wifiListAdapter != null) {
                            wifiListAdapter.notifyView(customWifiList);
                        }
                    }
                }
            }
        }

    }

    private void updateAccessPoints() {
        int wifiState = mWifiUtils.getWifiStates();
        // The pull-to-refresh spinner is stopped on every call, whatever the Wi-Fi state.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (wifiState) {
            case WifiManager.WIFI_STATE_ENABLED: {
                mWifiUtils.startScan();
                WifiList = mWifiUtils.getSortWifiList();
                wifiConfigurationList = mWifiUtils.getWifiConfigurations();
                // Rows are rebuilt only in the enabled state and only when the adapter exists.
                // Disabled, disabling and other states leave the rows as they are.
                if (wifiListAdapter != null && WifiList != null) {
                    customWifiList = mWifiUtils.getCustomWifiScanResult(WifiList);
                    wifiListAdapter.notifyView(customWifiList);
                }
                break;
            }
            case WifiManager.WIFI_STATE_DISABLED: {
                break;
            }
            case WifiManager.WIFI_STATE_DISABLING: {
                break;
            }
        }
    }

    /**
     * SSID is not used here; only the state reaches refresh.
     */
    private void updateWifiStatus(String SSID, DetailedState state) {
        refresh(state);
    }

    /**
     * 更新wifi状态，wifi关闭时释放资源
     *
     * @param state
     */
    private void updateWifiState(int state) {
        // Only the DISABLED state releases WIFIUtils. ENABLED returns at once, and other states
        // such as ENABLING have no effect.
        switch (state) {
            case WifiManager.WIFI_STATE_ENABLED: {
                return;
            }
            case WifiManager.WIFI_STATE_DISABLED: {//disable时释放
                if (mWifiUtils != null) {
                    mWifiUtils.release();
                }
                break;
            }
        }
    }

    private void updateConnectionState(DetailedState state) {
        // With Wi-Fi off, WIFIUtils is paused. With Wi-Fi on, OBTAINING_IPADDR also pauses it,
        // while any other state, for example CONNECTED, resumes it.
        if (!mWifiUtils.isWifiEnabled()) {//wifi没有打开则暂停
            mWifiUtils.wifipause();
            return;
        }

        if (state == DetailedState.OBTAINING_IPADDR) {
            mWifiUtils.wifipause();
        } else {
            mWifiUtils.wifiresume();
        }
    }

    private void refresh(DetailedState state) {
        // A disabled remembered configuration takes priority: its disableReason picks the failure
        // text and the DetailedState is ignored. Reasons outside 0 to 3 show nothing.
        if (configuration != null && configuration.status == WifiConfiguration.Status.DISABLED) {
            // disableReason: 0 未知原因, 1/2 网络(DNS/DHCP)失败, 3 认证失败
            switch (configuration.getNetworkSelectionStatus().getNetworkSelectionDisableReason()) {
                case 3:
                    refreshWifiMessage(R.string.wifi_disabled_password_failure);
                    break;
                case 1:
                case 2:
                    refreshWifiMessage(R.string.wifi_disabled_network_failure);
                    break;
                case 0:
                    refreshWifiMessage(R.string.wifi_disabled_generic);
                    break;
            }
        } else if (state != null && wifiListAdapter != null) {
            // Otherwise the text from Summary goes into the row whose SSID matches the remembered
            // network. If that SSID is not in the list, no row changes.
            String summary = Summary.get(this, state);
            if (customWifiList != null && customWifiList.size() > 0 && mWifiUtils.getConnect_Result() != null) {
                int index = mWifiUtils.getCustomWifiScanResultIndex(customWifiList, mWifiUtils.getConnect_Result().SSID);
                if (index != -1) {
                    CustomWifiScanResult result = customWifiList.get(index);
                    result.setStateMessage(summary);
                    customWifiList.set(index, result);
                    if (wifiListAdapter != null) {
                        wifiListAdapter.notifyView(customWifiList);
                    }
                }
            }
        }
    }

    /**
     * Marks the remembered configuration's row as failed and not connected. Setting checkFailure
     * is what later keeps updateConnectInfos from marking that row connected.
     */
    private void refreshWifiMessage(int resId) {
        if (wifiListAdapter != null && customWifiList != null && customWifiList.size() > 0) {
            int index = mWifiUtils.getCustomWifiScanResultIndex(customWifiList, configuration.SSID);
            if (index != -1) {
                CustomWifiScanResult result = customWifiList.get(index);
                result.setStateMessage(getResources().getString(resId));
                result.setConnected(false);
                result.setCheckFailure(true);
                wifiListAdapter.notifyView(customWifiList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases WIFIUtils, detaches this listener and clears the singleton, then stops the
        // timer. The timer has to be stopped here because it is still running after onStop.
        if (mWifiUtils != null) {
            mWifiUtils.release();
            mWifiUtils.removeWifiConnectStatusListener(this);
            mWifiUtils.Clear();
        }
        stopRefreshWifiList();
    }


    @Override
    public void onRefresh() {
        // A swipe only requests a scan. The spinner is hidden in updateAccessPoints when the
        // results or list-change broadcast arrives.
        isnotifyList = true;
        if (mWifiUtils != null) {
            mWifiUtils.startScan();
        }
    }

    @Override
    public void onWifiConnectFailure() {
        Log.d("cyratraTAG", "Wifi连接失败");
    }

    @Override
    public void onWifiConnectSuccess() {

    }

    @Override
    public void onForgetWifiConfigSuccess() {
        // Forgetting a saved network changes which rows count as saved, so the list is rebuilt
        // through the Handler on the main thread.
        mHandler.sendEmptyMessage(UPDATA_WIFI_CANCEL_SAVE);
    }

    @Override
    public void onForgerWifiConfigFailure() {
        Log.d("cyratraTAG", "取消保存失败");
    }
}
