/*
 * The app's one Wi-Fi manager: switches Wi-Fi on and off, scans, joins and forgets networks
 * through the system WifiManager, rates signal strength for the lists, and passes the states that
 * NetWorkReceiver reports (on/off, connecting/connected, scan done, network changed) to the screens
 * registered as listeners. Passwords the user typed are kept by the dialogs as JSON under
 * ALL_SAVE_WIFI_INFO, read back by getAllSaveWiFi.
 */
package com.cyratra.settings.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.settingEnum.WiFiConnectStatusType;
import com.cyratra.settings.settingEnum.WiFiOpenStatusType;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WIFIManager {

    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;

    private static WIFIManager instance;
    private final Context mContext;
    private final WifiManager mWifiManager;
    private final List<WiFiListener> wiFiListeners = new ArrayList<>();
    private final List<OnNetWorkStatusChangedListener> netWorkListeners = new ArrayList<>();
    private final int[] wifiLockIcon = new int[]{R.mipmap.wifi_lock_04, R.mipmap.wifi_lock_03, R.mipmap.wifi_lock_02, R.mipmap.wifi_lock_01, R.mipmap.wifi_lock_00};
    private final int[] wifiUnLockIcon = new int[]{R.mipmap.wifi_unlock_04, R.mipmap.wifi_unlock_03, R.mipmap.wifi_unlock_02, R.mipmap.wifi_unlock_01, R.mipmap.wifi_unlock_00};

    public interface WiFiListener {
        void onWiFIScanComplete(List<ScanResult> scanResults);

        void onWiFiOpenStatus(WiFiOpenStatusType type);

        void onWiFiConnectStatus(WiFiConnectStatusType type);

        void onWiFiDisConnect();
    }

    public interface OnNetWorkStatusChangedListener {
        void onNetWorkStatusChanged();
    }

    private WIFIManager() {
        mContext = MusicApplication.getInstance();
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WIFIManager getInstance() {
        if (instance == null) {
            instance = new WIFIManager();
        }
        return instance;
    }

    public boolean isOpen() {
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    public void open() {
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void close() {
        if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    public boolean isConnect() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public boolean isEthConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        return info != null && info.isConnected();
    }

    public void startScan() {
        if (mWifiManager != null) {
            mWifiManager.startScan();
        }
    }

    public List<ScanResult> getScanResult() {
        List<ScanResult> results = mWifiManager == null ? null : mWifiManager.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    public WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    public List<WifiConfiguration> getWifiConfigurations() {
        return mWifiManager == null ? null : mWifiManager.getConfiguredNetworks();
    }

    /**
     * ssid may come quoted (from WifiInfo) or plain (from a scan).
     */
    public WifiConfiguration getWifiConfiguration(String ssid) {
        List<WifiConfiguration> configurations = getWifiConfigurations();
        if (!TextUtils.isEmpty(ssid) && configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                if (ssid.equals(configuration.SSID) || ("\"" + ssid + "\"").equals(configuration.SSID)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    public int getSecurity(WifiConfiguration config) {
        if (config == null) {
            return SECURITY_NONE;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }

    public String getSecurityString(int security, boolean concise) {
        switch (security) {
            case SECURITY_EAP:
                return mContext.getString(concise ? R.string.wifi_security_short_eap : R.string.wifi_security_eap);
            case SECURITY_PSK:
                return mContext.getString(concise ? R.string.wifi_security_short_psk_generic : R.string.wifi_security_psk_generic);
            case SECURITY_WEP:
                return mContext.getString(concise ? R.string.wifi_security_short_wep : R.string.wifi_security_wep);
            case SECURITY_NONE:
            default:
                return concise ? "" : mContext.getString(R.string.wifi_security_none);
        }
    }

    public String getStringRssi(int rssi) {
        if (rssi <= 0 && rssi >= -50) {
            return mContext.getString(R.string.wifi_level1);
        } else if (rssi < -50 && rssi >= -70) {
            return mContext.getString(R.string.wifi_level2);
        } else if (rssi < -70 && rssi >= -80) {
            return mContext.getString(R.string.wifi_level3);
        }
        return mContext.getString(R.string.wifi_level4);
    }

    private int signalIndex(int rssi) {
        if (rssi <= 0 && rssi >= -50) {
            return 0;
        } else if (rssi < -50 && rssi >= -70) {
            return 1;
        } else if (rssi < -70 && rssi >= -80) {
            return 2;
        } else if (rssi < -80 && rssi >= -100) {
            return 3;
        }
        return 4;
    }

    /**
     * Icon of a scanned network: a lock icon when its capabilities name WEP, WPA or EAP.
     */
    public int getWiFiSignal(int level, String capabilities) {
        boolean locked = capabilities != null
                && (capabilities.contains("WEP") || capabilities.contains("WPA") || capabilities.contains("EAP"));
        return locked ? wifiLockIcon[signalIndex(level)] : wifiUnLockIcon[signalIndex(level)];
    }

    /**
     * Icon of the joined network.
     */
    public int getWiFiSignal(int rssi) {
        return wifiLockIcon[signalIndex(rssi)];
    }

    public WifiConfiguration createWifiConFiguration(String ssid, String password) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = "\"" + ssid + "\"";
        wifiConfiguration.preSharedKey = "\"" + password + "\"";
        wifiConfiguration.hiddenSSID = true;
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        return wifiConfiguration;
    }

    public void connect(String ssid, String password) {
        connect(createWifiConFiguration(ssid, password));
    }

    /**
     * An open network.
     */
    public void connect(String ssid) {
        connectoNoPassword(ssid);
    }

    public void connectoNoPassword(String ssid) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = "\"" + ssid + "\"";
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        connect(wifiConfiguration);
    }

    public void connect(WifiConfiguration wifiConfiguration) {
        if (mWifiManager != null) {
            int netId = mWifiManager.addNetwork(wifiConfiguration);
            if (netId == -1) {
                return;
            }
            mWifiManager.disconnect();
            mWifiManager.enableNetwork(netId, true);
            mWifiManager.saveConfiguration();
        }
    }

    public void wifiUnsave(WifiConfiguration wifiConfiguration) {
        if (mWifiManager != null && wifiConfiguration != null) {
            mWifiManager.removeNetwork(wifiConfiguration.networkId);
            mWifiManager.saveConfiguration();
        }
    }

    public void wifiUnsave(WifiInfo wifiInfo) {
        if (wifiInfo != null) {
            wifiUnsave(getWifiConfiguration(wifiInfo.getSSID()));
        }
    }

    public Map<String, String> getAllSaveWiFi() {
        String json = SPUtil.getIntance(mContext).getString("ALL_SAVE_WIFI_INFO", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public void addWiFiListener(WiFiListener listener) {
        if (listener != null && !wiFiListeners.contains(listener)) {
            wiFiListeners.add(listener);
        }
    }

    public void removeWiFiListener(WiFiListener listener) {
        wiFiListeners.remove(listener);
    }

    public void addNetWorkStatusChangedListener(OnNetWorkStatusChangedListener listener) {
        if (listener != null && !netWorkListeners.contains(listener)) {
            netWorkListeners.add(listener);
        }
    }

    public void removeNetWorkStatusChangedListener(OnNetWorkStatusChangedListener listener) {
        netWorkListeners.remove(listener);
    }

    public void setWiFiOpenStatus(WiFiOpenStatusType type) {
        for (WiFiListener listener : new ArrayList<>(wiFiListeners)) {
            listener.onWiFiOpenStatus(type);
        }
    }

    public void setWiFiConnectStatus(WiFiConnectStatusType type) {
        for (WiFiListener listener : new ArrayList<>(wiFiListeners)) {
            listener.onWiFiConnectStatus(type);
            if (type == WiFiConnectStatusType.FAILED) {
                listener.onWiFiDisConnect();
            }
        }
    }

    public void wifiScanComplete() {
        List<ScanResult> results = getScanResult();
        for (WiFiListener listener : new ArrayList<>(wiFiListeners)) {
            listener.onWiFIScanComplete(results);
        }
    }

    public void onNetWorkChanged() {
        for (OnNetWorkStatusChangedListener listener : new ArrayList<>(netWorkListeners)) {
            listener.onNetWorkStatusChanged();
        }
    }
}
