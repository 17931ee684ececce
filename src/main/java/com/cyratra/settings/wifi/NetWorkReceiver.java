/*
 * Turns system Wi-Fi and connectivity broadcasts into state on the shared WIFIManager singleton.
 * Supplicant changes set the connection status. Wi-Fi on/off changes set the open status and
 * notify SettingUtils. A connected network state triggers onNetWorkChanged and stores the joined
 * SSID with its saved password as JSON under CONN_WIFI_INFO. Scan results call wifiScanComplete,
 * and a connectivity change with a usable network calls onNetWorkChanged and checks the device
 * lock. Each broadcast is handled on its own, so several of them may set CONNECTED for the same
 * join.
 */
package com.cyratra.settings.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.lock.DeviceLockManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.settingEnum.WiFIStatusType;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.NetUtils;

import java.util.Map;

import org.json.JSONObject;

public class NetWorkReceiver extends BroadcastReceiver {
    private static final String TAG = NetWorkReceiver.class.getName();
    private WIFIManager wifiManager;
    private LocalLog localLog;
    public static final int STATE1 = 1;
    public static final int STATE2 = 2;
    public static final int STATE3 = 3;
    public static final int STATE4 = 4;
    public static final int STATE5 = 5;


    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logd(this, TAG, "接收到的action:" + intent.getAction());
        // The singletons are fetched on the first broadcast and then reused for as long as this
        // receiver instance lives.
        if (wifiManager == null) {
            wifiManager = WIFIManager.getInstance();
        }
        if (localLog == null) {
            localLog = LocalLog.getInstance();
        }
        if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            //监听wifi的连接状态即是否连上了一个有效无线路由
            int linkWifiResult = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
            // The error extra defaults to -1 when absent, which never matches. A later branch may
            // overwrite this status in the same broadcast when the new state maps to one of the
            // states handled below.
            if (linkWifiResult == 1) {
                //ERROR_AUTHENTICATING 密码错误
                localLog.log(TAG, "w");
                wifiManager.setWiFiConnectStatus(WiFiConnectStatusType.ERROR_AUTHENTICATING);
            }
            SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            // Supplicant states are reduced to a DetailedState. States not listed below, such as
            // DISCONNECTED or SCANNING, leave the status as it was.
            NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(supplicantState);
            if (detailedState == NetworkInfo.DetailedState.CONNECTING) {
                localLog.log(TAG, "正在连接wifi");
                wifiManager.setWiFiConnectStatus(WiFiConnectStatusType.CONNECTING);
            } else if (detailedState == NetworkInfo.DetailedState.FAILED || detailedState == NetworkInfo.DetailedState.DISCONNECTING) {
                // A DISCONNECTING state is reported the same way as FAILED.
                localLog.log(TAG, "连接失败");
                wifiManager.setWiFiConnectStatus(WiFiConnectStatusType.FAILED);
            } else if (detailedState == NetworkInfo.DetailedState.CONNECTED) {
                localLog.log(TAG, "连接成功");
                wifiManager.setWiFiConnectStatus(WiFiConnectStatusType.CONNECTED);
            } else if (detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                localLog.log(TAG, "正在获取ip地址");
                wifiManager.setWiFiConnectStatus(WiFiConnectStatusType.OBTAINING_IPADDR);
            }else if (detailedState == NetworkInfo.DetailedState.IDLE) {
                // IDLE alone does not count as failure. The status becomes FAILED only when no
                // network of any kind is active, so another active network leaves it unchanged.
                ConnectivityManager connectManager = (ConnectivityManager) MusicApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = null;
                if (connectManager != null) {
                    activeNetworkInfo = connectManager.getActiveNetworkInfo();
                }
                //wifi是空闲状态并且没有激活的网络,状态就是未连接
                if (activeNetworkInfo == null) {
                    localLog.log(TAG, "连接失败");
                    wifiManager.setWiFiConnectStatus(WiFiConnectStatusType.FAILED);
                }
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {//监听wifi打开状态或者关闭状态
            // A missing extra defaults to 0, the value of WIFI_STATE_DISABLING, so it is handled
            // as disabling.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_DISABLED://wifi关闭
                    // On disable the open status is set before SettingUtils is notified. On enable
                    // the order is reversed, so SettingUtils runs while the open status still
                    // holds the old value.
                    wifiManager.setWiFiOpenStatus(WiFiOpenStatusType.WIFI_STATE_DISABLED);
                    SettingUtils.getInstance(context).wifiStatusChange(WiFIStatusType.WIFI_CLOSE);
                    break;
                case WifiManager.WIFI_STATE_DISABLING://wifi正在关闭
                     wifiManager.setWiFiOpenStatus(WiFiOpenStatusType.WIFI_STATE_DISABLING);
                    break;
                case WifiManager.WIFI_STATE_ENABLED://wifi打开
                    SettingUtils.getInstance(context).wifiStatusChange(WiFIStatusType.WIFI_OPEN);
                    wifiManager.setWiFiOpenStatus(WiFiOpenStatusType.WIFI_STATE_ENABLED);
                    break;
                case WifiManager.WIFI_STATE_ENABLING://wifi打开中
                    wifiManager.setWiFiOpenStatus(WiFiOpenStatusType.WIFI_STATE_ENABLING);
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN://wifi状态未知
                    wifiManager.setWiFiOpenStatus(WiFiOpenStatusType.WIFI_STATE_UNKNOWN);
                    break;
                default:
                    break;
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // Only the CONNECTED state acts here; every other network state is ignored.
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                if (isConnected) {
                    localLog.log(TAG, "wifi连接成功");
                    // onNetWorkChanged runs before the status becomes CONNECTED.
                    WIFIManager.getInstance().onNetWorkChanged();
                    wifiManager.setWiFiConnectStatus(WiFiConnectStatusType.CONNECTED);
                    LocalLog.getInstance().log(TAG, "onReceive: 连接成功的WiFi名 = " + wifiManager.getConnectionInfo().toString());
                    try {
                        Map<String, String> myWiFiInfoMap = wifiManager.getAllSaveWiFi();
                        if (myWiFiInfoMap != null && myWiFiInfoMap.size() > 0) {
                            // Keys in the saved map are unquoted SSIDs, so the first and last
                            // characters of getSSID are dropped, and a quoted Home becomes Home.
                            // An SSID shorter than two characters makes substring throw, and the
                            // catch below handles that.
                            String pwd = myWiFiInfoMap.get(wifiManager.getConnectionInfo().getSSID().substring(1, wifiManager.getConnectionInfo().getSSID().length() - 1));
                            JSONObject jsonObject = new JSONObject();
                            // With no saved password the object stays empty, and the check below
                            // then leaves any earlier CONN_WIFI_INFO as it was.
                            if (!TextUtils.isEmpty(pwd)) {
                                jsonObject.put("SSID", wifiManager.getConnectionInfo().getSSID().substring(1, wifiManager.getConnectionInfo().getSSID().length() - 1));
                                jsonObject.put("PWD", pwd);
                            }
                            if (jsonObject.length() > 0) {
                                SPUtil.getIntance(context).put("CONN_WIFI_INFO", jsonObject.toString());
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the lookup or in building the JSON is only printed, and
                        // the CONNECTED status set above stays.
                        e.printStackTrace();
                    }
                }
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            //监听wifi扫描结果
            WIFIManager.getInstance().wifiScanComplete();
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // This action string is the one ConnectivityManager.CONNECTIVITY_ACTION names. Nothing
            // happens when no network is available. When one is, onNetWorkChanged runs here as
            // well, so a single join can trigger it both here and from the connected network state
            // above.
            Log.d(TAG, "onReceive: 收到网络改变的广播");
            if (NetUtils.isNetworkAvailable(MusicApplication.getInstance())) {
                WIFIManager.getInstance().onNetWorkChanged();
                // The device lock is checked only after a network is confirmed available.
                DeviceLockManager.getInstance().checkDeviceLockStatus();
            }
        }
    }
}
