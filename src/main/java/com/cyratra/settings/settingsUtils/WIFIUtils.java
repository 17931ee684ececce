/*
 * Wraps the platform WifiManager in one process-wide instance that UI code uses to switch Wi-Fi on
 * and off, scan for networks, rank and decorate scan results, and add, connect or forget network
 * configurations. A nested Handler repeats scans every ten seconds, and each successful scan
 * refreshes the cached scan list and configured-network list. The sort, saved-check and lookup
 * methods read those cached lists, so getWifiList must have run, directly or through the scanner,
 * before they are called. Connect and forget outcomes are passed on to every registered
 * WifiConnectStatusListener. JSON provisioning data enters through handleRemoteConnectWifi, which
 * builds a WPA-PSK configuration, adds it and enables it.
 */
package com.cyratra.settings.settingsUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.Interface.WifiConnectStatusListener;
import com.cyratra.settings.bean.CustomWifiScanResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WIFIUtils {
    private static final String TAG = "WIFIUtils";
    /**
     * Codes returned by getSecurity and turned into display text by getSecurityString.
     */
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;
    /**
     * Created eagerly when the class initializes, so the constructor runs on the first thread that
     * touches WIFIUtils.
     */
    private static final WIFIUtils ourInstance = new WIFIUtils();
    private Context mContext;
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
    private List<ScanResult> SortWifiList;
    /**
     * Filled only by getWifiList and stays null until then; getSortWifiList and the Scanner read
     * it.
     */
    private List<ScanResult> wifiList;
    /**
     * Configured networks, refreshed together with wifiList so both lists come from the same
     * moment.
     */
    private List<WifiConfiguration> mWifiConfigurations;
    /**
     * Replaced with a fresh list on every non-empty getCustomWifiScanResult call;
     * customWifiScanResult is only the entry currently being built.
     */
    private List<CustomWifiScanResult> customWifiList = null;
    private CustomWifiScanResult customWifiScanResult = null;
    private Scanner mScanner;//计时程序
    private WifiConfiguration mWifiCon;//wifi 配置

    private ScanResult connect_Result = null;//连接的wifi
    /**
     * Shared by both getStringRssi overloads. The String overload returns this previous value when
     * its SSID doesn't match connect_Result.
     */
    private String wifi_level = "";//wifi信号
    /**
     * Sticky result of isSaveConfig: some branches there leave it untouched, so it keeps the
     * previous answer unless initConfig resets it first.
     */
    private boolean isSave = false;//是否保存 配置
    private boolean isCheckConnect = false;
    private List<WifiConnectStatusListener> wifistatusMap = new ArrayList<>();//状态监听器
    private String ssid;
    private String password;
    /**
     * Both icon arrays run strongest first. Index 0 is for -50..0 dBm and index 4 is for anything
     * outside -100..0, as chosen by getRssiImageId.
     */
    private int[] wifiLockIcon = new int[]{R.mipmap.wifi_lock_04, R.mipmap.wifi_lock_03, R.mipmap.wifi_lock_02, R.mipmap.wifi_lock_01, R.mipmap.wifi_lock_00};
    private int[] wifiUnLockIcon = new int[]{R.mipmap.wifi_unlock_04, R.mipmap.wifi_unlock_03, R.mipmap.wifi_unlock_02, R.mipmap.wifi_unlock_01, R.mipmap.wifi_unlock_00};

    private WifiConfiguration saveWifiConfiguration;
    /**
     * Holds the last match found by getWifiConfiguration and is returned again when a later lookup
     * finds nothing. It is separate from saveWifiConfiguration, which callers set directly.
     */
    private WifiConfiguration saveWifiConfigurtion;
    /**
     * Picks the PSK wording in getSecurityString. Nothing in this class assigns it, so the generic
     * PSK strings are the ones used.
     */
    PskType pskType = PskType.UNKNOWN;
    int security;

    enum PskType {
        UNKNOWN,
        WPA,
        WPA2,
        WPA_WPA2
    }

    /**
     * A coarse classification taken from a scan result's capabilities text; getWifiCipherType
     * never produces WIFICIPHER_INVALID.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    /**
     * Last value computed by getWifiCipherType. It starts null and is returned unchanged when the
     * capabilities text is empty.
     */
    private WifiCipherType mType = null;

    //删除配置、连接结果监听
    private WifiManager.ActionListener forgetactionListener = new WifiManager.ActionListener() {
        @Override
        public void onSuccess() {
            for (WifiConnectStatusListener listener : wifistatusMap) {
                listener.onForgetWifiConfigSuccess();
            }
        }

        @Override
        public void onFailure(int reason) {
            // The platform failure reason is dropped; listeners only learn that the forget request
            // failed.
            for (WifiConnectStatusListener listener : wifistatusMap) {
                listener.onForgerWifiConfigFailure();
            }
        }
    };
    /**
     * Passed to both connectWifi overloads; it reports the connect request's outcome to every
     * listener and ignores the failure reason.
     */
    private WifiManager.ActionListener actionListener = new WifiManager.ActionListener() {
        @Override
        public void onSuccess() {
            for (WifiConnectStatusListener listener : wifistatusMap) {
                listener.onWifiConnectSuccess();
            }
        }

        @Override
        public void onFailure(int reason) {
            for (WifiConnectStatusListener listener : wifistatusMap) {
                listener.onWifiConnectFailure();
            }
        }
    };


    public static WIFIUtils getInstance() {

        return ourInstance;
    }

    /**
     * A Handler built with no arguments binds to the Looper of the current thread, so the thread
     * that first loads this class must have one. Scan messages are then handled on that thread.
     */
    private WIFIUtils() {
        this.mContext = MusicApplication.getInstance();
        this.wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mScanner = new Scanner();
    }

    /**
     * Null and duplicate listeners are ignored. The callbacks loop over this list with for-each,
     * so adding or removing a listener from inside a callback would throw
     * ConcurrentModificationException.
     */
    public void addWifiConnectStatusListener(WifiConnectStatusListener listener) {
        if (listener != null && !wifistatusMap.contains(listener)) {
            wifistatusMap.add(listener);
        }
    }

    public void removeWifiConnectStatusListener(WifiConnectStatusListener listener) {
        if (listener != null && wifistatusMap.contains(listener)) {
            wifistatusMap.remove(listener);
        }
    }

    /***获取wifi状态值
     * @return
     * int WIFI_STATE_DISABLING = 0; //正在关闭
     * int WIFI_STATE_DISABLED = 1; //已关闭
     * int WIFI_STATE_ENABLING = 2; //正在打开
     * int WIFI_STATE_ENABLED = 3; //已打开
     * int WIFI_STATE_UNKNOWN = 4; //未获取到
     **/
    public int getWifiStates() {
        return wifiManager.getWifiState();
    }

    /***获取加密类型
     * @param capabilities
     */
    public WifiCipherType getWifiCipherType(String capabilities) {
        // WEP is checked before WPA, so the first match wins. For example "[WPA2-PSK-CCMP][ESS]"
        // gives WIFICIPHER_WPA and "[ESS]" gives WIFICIPHER_NOPASS.
        if (!TextUtils.isEmpty(capabilities)) {
            if (capabilities.contains("WEP")) {
                mType = WifiCipherType.WIFICIPHER_WEP;
            } else if (capabilities.contains("WPA")) {
                mType = WifiCipherType.WIFICIPHER_WPA;
            } else {
                mType = WifiCipherType.WIFICIPHER_NOPASS;
            }
        }
        return mType;
    }

    /**获取连接的ScanResult
     *
     */
    public ScanResult getConnect_Result() {
        return connect_Result;
    }


    /**获取配置 COnfiguration
     *
     */
    public WifiConfiguration getSaveWifiConfiguration() {
        return saveWifiConfiguration;
    }


    /**保存配置
     * @param saveWifiConfiguration
     */
    public void setSaveWifiConfiguration(WifiConfiguration saveWifiConfiguration) {
        this.saveWifiConfiguration = saveWifiConfiguration;
    }

    /**保存连接 ScanResult
     *
     */
    public void setConnect_Result(ScanResult connect_Result) {
        this.connect_Result = connect_Result;
    }


    /*** 获取连接的 wifi
     *
     */
    public String getWIFIName() {
        // Refreshes the shared wifiInfo field as a side effect. The SSID usually comes back in
        // double quotes, which is why the other methods compare against "\"" + ssid + "\"".
        wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }

    public WifiInfo getConnectWifiInfo() {
        // Fetches connection info only when connected and nothing is cached yet; otherwise it
        // returns whatever wifiInfo already holds, which may be null.
        boolean isConnected = getWIFIState();
        if (isConnected) {
            if (null == wifiInfo) {
                wifiInfo = wifiManager.getConnectionInfo();
            }
        }
        return wifiInfo;

    }


    /*** 获取当前Wifi 链接状态
     *
     */
    public boolean getWIFIState() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi_state = networkInfo.getState();
        // Only CONNECTED counts; CONNECTING or any other state returns false.
        return NetworkInfo.State.CONNECTED == wifi_state;
    }


    /*** 判断wifi是否打开
     *
     */
    public boolean isWifiEnabled() {
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return false;
    }


    /**
     * 打开Wifi
     */
    public void OpenWifi() {
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public void removeWifiConfig(int netId) {
        if (wifiManager != null) {
            // Returns at once; the result arrives later through forgetactionListener.
            wifiManager.forget(netId, forgetactionListener);
        }
    }

    /**
     * 关闭Wifi
     */
    public void CloseWifi() {
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(false);
        }
    }


    /*** 获取Wifi 列表
     *
     */
    public List<ScanResult> getWifiList() {
        if (wifiManager != null) {
            // getScanResults returns the latest results the system has, not a new scan; starting a
            // scan is the Scanner's job.
            wifiList = wifiManager.getScanResults();
            mWifiConfigurations = wifiManager.getConfiguredNetworks();
        }
        return wifiList;
    }


    /**
     * 对搜索到的WIFI列表进行排序
     */
    public synchronized List<ScanResult> getSortWifiList() {
        String wifiSSID = getWIFIName();
        WifiInfo info = wifiManager.getConnectionInfo();
        if (SortWifiList == null) {
            SortWifiList = new ArrayList<>();
        } else {
            SortWifiList.clear();
        }
        for (int i = 0; i < wifiList.size(); i++) {
            //名字相同时不仅ssid相同，bssid也要相同才能确定是同一个
            String ssid = wifiList.get(i).SSID;
            if (wifiSSID.equals("\"" + ssid+ "\"") && wifiList.get(i).BSSID.equals(info.getBSSID())) {
                SortWifiList.add(0, wifiList.get(i));  //找到ssid相同bssid相同时，直接放到0位置
                wifiSSID = "";  //置空，避免再次匹配当前连接
                continue;
            }
            // The inner loop calls getWIFIName() again instead of using wifiSSID, so
            // configurations for the connected SSID still go through the CURRENT branch after
            // wifiSSID has been blanked.
            for (int j = 0; j < mWifiConfigurations.size(); j++) {
                String ssidtmp = mWifiConfigurations.get(j).SSID;
                if (getWIFIName().equals(ssidtmp)) {
                    if (mWifiConfigurations.get(j).status == WifiConfiguration.Status.CURRENT) {
                        //单独插入当前连接的wifi，认准其bssid跟连接信息的bssid相同
                        if (info.getBSSID().equals(wifiList.get(i).BSSID)) {
                            SortWifiList.add(wifiList.get(i));
                        }
                    }
                } else {
                    //有的wifilist没有bssid，有的configure也不一定有bssid。
                    if (TextUtils.isEmpty(mWifiConfigurations.get(j).BSSID) || TextUtils.isEmpty(wifiList.get(i).BSSID)) {
                        if (ssidtmp.equals("\"" + ssid + "\"")) {
                            SortWifiList.add(wifiList.get(i));
                        }
                    } else {
                        if (ssidtmp.equals("\"" + ssid+ "\"") && mWifiConfigurations.get(j).BSSID.equals(wifiList.get(i).BSSID)) {
                            SortWifiList.add(wifiList.get(i));
                        }
                    }

                }
            }
        }
        // Final pass appends results not already placed; results with an empty SSID, usually
        // hidden networks, are dropped here.
        for (int k = 0; k < wifiList.size(); k++) {
            ScanResult result = wifiList.get(k);
            if (!SortWifiList.contains(result)) {
                if (!TextUtils.isEmpty(result.SSID)) {
                    SortWifiList.add(result);
                }
            }
        }
        return SortWifiList;
    }


    public boolean isConnected(ScanResult scanResult) {
        WifiInfo info = wifiManager.getConnectionInfo();
        boolean isConnected = getWIFIState();
        if (isConnected) {  //判断是否有连接
            String currentSSID = getWIFIName();
            // Both SSID and BSSID must match, so another access point broadcasting the same
            // network name is not marked connected.
            return currentSSID.equals("\"" + scanResult.SSID+ "\"") && scanResult.BSSID.equals(info.getBSSID());
        }
        return false;

    }

    public int getCustomWifiScanResultIndex(List<CustomWifiScanResult> customWifiScanResults, String ssid) {
        // Strips the quotes so the value compares with the raw ScanResult SSID; for example
        // "\"Home\"" becomes "Home". Returns the first matching index, or -1.
        String s = ssid.replace("\"", "");
        for (int i = 0; i < customWifiScanResults.size(); i++) {
            if (customWifiScanResults.get(i).getmScanResult().SSID.equals(s)) {
                return i;
            }
        }
        return -1;
    }

    public List<CustomWifiScanResult> getCustomWifiScanResult(List<ScanResult> scanResults) {
        // For null or empty input no new list is built, and the previous list is returned, which
        // is null before the first successful call.
        if (scanResults != null && scanResults.size() > 0) {
            customWifiList = new ArrayList<>();
            for (int i = 0; i < scanResults.size(); i++) {
                if (!TextUtils.isEmpty((scanResults.get(i).SSID))) {
                    customWifiScanResult = new CustomWifiScanResult();
                    customWifiScanResult.setScanResult(scanResults.get(i));
                    if (isConnected(scanResults.get(i))) {
                        customWifiScanResult.setConnected(true);
                    } else {
                        customWifiScanResult.setConnected(false);
                    }
                    if (isSaveConfig(scanResults.get(i))) {
                        customWifiScanResult.setSaveConfig(true);
                        // Resets the sticky isSave flag after a positive answer so the next scan
                        // result starts from false.
                        initConfig();
                    } else {
                        customWifiScanResult.setSaveConfig(false);
                    }
                    customWifiScanResult.setStateMessage("");
                    // Uses the int overload, so the text depends only on this result's own signal
                    // level.
                    customWifiScanResult.setLevel(getStringRssi(scanResults.get(i).level));
                    customWifiScanResult.setCapabilities(getWifiCipherType(scanResults.get(i).capabilities));
                    customWifiScanResult.setCheckFailure(false);
                    customWifiScanResult.setImageViewid(getRssiImageId(scanResults.get(i).level, getWifiCipherType(scanResults.get(i).capabilities)));
                    customWifiList.add(customWifiScanResult);
                }
            }
        }
        return customWifiList;
    }


    /**
     * 获取热点配置配置
     *
     */
    public WifiConfiguration getWifiCon() {
        if (wifiManager != null) {
            // Reads the hotspot configuration. When wifiManager is null the previous value is
            // returned.
            mWifiCon = wifiManager.getWifiApConfiguration();
        }
        return mWifiCon;
    }


    /***获取加密方式
     *
     *
     */
    public String[] getEncryptionmethod() {
        // The platform's names for the key-management schemes, indexed by the KeyMgmt constants.
        return WifiConfiguration.KeyMgmt.strings;
    }


    /**
     * 扫描WIFI
     */
    public void startScan() {
        if (wifiManager != null) {
            // Drops any pending scan and scans at once, which restarts the ten-second cycle from
            // now.
            mScanner.forceScan();
        }
    }


    /**
     * 计时程序，启用
     */
    public void wifiresume() {
        mScanner.resume();
    }

    /**
     * 计时程序，停止
     */
    public void wifipause() {
        mScanner.pause();
    }

    /**
     * 计时器
     */
    public class Scanner extends Handler {
        /**
         * Counts consecutive startScan failures; it is reset on success, on the third failure and
         * on pause.
         */
        private int mRetry = 0;

        void resume() {
            // Starts the loop only if no scan message is pending, so calling resume twice does not
            // create two loops.
            if (!hasMessages(0)) {
                sendEmptyMessage(0);
            }
        }

        void forceScan() {
            removeMessages(0);
            sendEmptyMessage(0);
        }

        void pause() {
            mRetry = 0;
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message message) {

            // On success the caches are refreshed and the next scan is scheduled. After failures
            // one and two the scan is also rescheduled. The third consecutive failure shows a
            // toast and returns without rescheduling, which stops the loop until resume or
            // forceScan.
            if (wifiManager.startScan()) {
                mRetry = 0;
                getWifiList();

            } else if (++mRetry >= 3) {
                mRetry = 0;
                UITools.showToast(MusicApplication.getInstance(), R.string.wifi_fail_to_scan);
                return;
            }

            sendEmptyMessageDelayed(0, WIFI_RESCAN_INTERVAL_MS);
        }
    }

    /**
     * Delay between scans, 10 * 1000 ms = 10 seconds.
     */
    private static final int WIFI_RESCAN_INTERVAL_MS = 10 * 1000;


    /**
     * 连接wifi
     *
     */
    public void connectWifi(WifiConfiguration wifiConfiguration) {
        if (wifiManager != null) {
            // Disconnects first, then connects; the outcome is reported through actionListener.
            disConnectWifi();
            this.wifiManager.connect(wifiConfiguration, this.actionListener);
        }
    }

    /**
     * 连接wifi
     *
     */
    public void connectWifi(int netId) {
        if (wifiManager != null) {
            disConnectWifi();
            // Same as above, but for a network the system already knows by its id.
            this.wifiManager.connect(netId, this.actionListener);
        }
    }


    public void disConnectWifi() {
        if (wifiManager != null) {
            this.wifiManager.disconnect();
        }
    }

    /**
     * Only the quoted SSID of connect_Result is rated, using connect_Result.level and not the scan
     * in hand. For an empty or non-matching SSID, or a null connect_Result, the previous
     * wifi_level is returned.
     */
    public String getStringRssi(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (connect_Result != null) {
                if (s.equals("\"" + connect_Result.SSID + "\"")) {
                    if (connect_Result.level <= 0 && connect_Result.level >= -50) {
                        wifi_level = UITools.getResources().getString(R.string.wifi_level1);
                    } else if (connect_Result.level < -50 && connect_Result.level >= -70) {
                        wifi_level = UITools.getResources().getString(R.string.wifi_level2);
                    } else if (connect_Result.level < -70 && connect_Result.level >= -80) {
                        wifi_level = UITools.getResources().getString(R.string.wifi_level3);
                    } else if (connect_Result.level < -80 && connect_Result.level >= -100) {
                        wifi_level = UITools.getResources().getString(R.string.wifi_level4);
                    } else {
                        wifi_level = UITools.getResources().getString(R.string.wifi_level4);
                    }
                }
            }
        }
        return wifi_level;
    }


    /**
     * WEP and WPA get lock icons; NOPASS, INVALID and null get unlock icons. Example: -65 dBm with
     * WPA falls in -70..-51 and gives wifiLockIcon[1]. A positive value or anything below -100
     * gives index 4.
     */
    public int getRssiImageId(int s, WifiCipherType capabilities) {
        int image = 0;
        if (capabilities == WifiCipherType.WIFICIPHER_WEP || capabilities == WifiCipherType.WIFICIPHER_WPA) {
            if (s <= 0 && s >= -50) {
                image = wifiLockIcon[0];
            } else if (s < -50 && s >= -70) {
                image = wifiLockIcon[1];
            } else if (s < -70 && s >= -80) {
                image = wifiLockIcon[2];
            } else if (s < -80 && s >= -100) {
                image = wifiLockIcon[3];
            } else {
                image = wifiLockIcon[4];
            }
        } else {
            if (s <= 0 && s >= -50) {
                image = wifiUnLockIcon[0];
            } else if (s < -50 && s >= -70) {
                image = wifiUnLockIcon[1];
            } else if (s < -70 && s >= -80) {
                image = wifiUnLockIcon[2];
            } else if (s < -80 && s >= -100) {
                image = wifiUnLockIcon[3];
            } else {
                image = wifiUnLockIcon[4];
            }
        }
        return image;
    }

    /**
     * The bands are 0..-50 for level1, -51..-70 for level2 and -71..-80 for level3; everything
     * else, positive values included, is level4. Example: -75 gives level3.
     */
    public String getStringRssi(int rssi) {
        if (rssi <= 0 && rssi >= -50) {
            wifi_level = UITools.getResources().getString(R.string.wifi_level1);
        } else if (rssi < -50 && rssi >= -70) {
            wifi_level = UITools.getResources().getString(R.string.wifi_level2);
        } else if (rssi < -70 && rssi >= -80) {
            wifi_level = UITools.getResources().getString(R.string.wifi_level3);
        } else if (rssi < -80 && rssi >= -100) {
            wifi_level = UITools.getResources().getString(R.string.wifi_level4);
        } else {
            wifi_level = UITools.getResources().getString(R.string.wifi_level4);
        }
        return wifi_level;
    }


    /**
     * Matches the quoted SSID against the cached configurations from getWifiList. On a miss it
     * returns the previous match instead of null.
     */
    public WifiConfiguration getWifiConfiguration(String ssid) {
        if (!TextUtils.isEmpty(ssid) && mWifiConfigurations != null) {
            for (WifiConfiguration wifiConfiguration : mWifiConfigurations) {
                if (wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                    return saveWifiConfigurtion = wifiConfiguration;
                }
            }
        }
        return saveWifiConfigurtion;
    }

    /**
     * PSK is checked first, so a configuration allowing both WPA_PSK and WPA_EAP reports
     * SECURITY_PSK. With neither, a non-null first WEP key means WEP; otherwise NONE.
     */
    public int getSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }

    /**
     * concise picks the short string. Every inner PSK case returns, so control never falls into
     * the WEP case. A concise SECURITY_NONE or unknown code gives an empty string.
     */
    public String getSecurityString(int security, boolean concise) {
        Context context = MusicApplication.getInstance();
        switch (security) {
            case SECURITY_EAP:

                return concise ? context.getString(
                        R.string.wifi_security_short_eap) :
                        context.getString(R.string.wifi_security_eap);
            case SECURITY_PSK:
                switch (pskType) {
                    case WPA:
                        return concise ? context.getString(
                                R.string.wifi_security_short_wpa) :
                                context.getString(R.string.wifi_security_wpa);
                    case WPA2:
                        return concise ? context.getString(
                                R.string.wifi_security_short_wpa2) :
                                context.getString(R.string.wifi_security_wpa2);
                    case WPA_WPA2:
                        return concise ? context.getString(
                                R.string.wifi_security_short_wpa_wpa2) :
                                context.getString(R.string.wifi_security_wpa_wpa2);
                    case UNKNOWN:
                    default:
                        return concise ? context.getString(
                                R.string.wifi_security_short_psk_generic)
                                : context.getString(R.string.wifi_security_psk_generic);
                }
            case SECURITY_WEP:
                return concise ? context.getString(
                        R.string.wifi_security_short_wep) :
                        context.getString(R.string.wifi_security_wep);
            case SECURITY_NONE:
            default:
                return concise ? "" : context.getString(R.string.wifi_security_none);
        }
    }

    /**
     * 新建WifiConfiguration，用于连接网络
     */
    public WifiConfiguration createWifiConFiguration(String SSID, String BSSID, String Password, WifiCipherType Type) {
        // Every allowed-* bit set is cleared first, so only the bits set below apply. The SSID is
        // quoted and the BSSID is stored as given. WIFICIPHER_INVALID or a null type returns null.
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        wifiConfiguration.BSSID = BSSID;
        wifiConfiguration.SSID = "\"" + SSID + "\"";
        if (Type == WifiCipherType.WIFICIPHER_NOPASS) {
            /**无密码*/
            wifiConfiguration.wepKeys[0] = "\"" + "\"";
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else if (Type == WifiCipherType.WIFICIPHER_WEP) {
            if (Password.length() != 0) {
                int length = Password.length();
                // WEP-40, WEP-104, and 256-bit WEP (WEP-232?)
                if ((length == 10 || length == 26 || length == 58) && Password.matches("[0-9A-Fa-f]*")) {
                    wifiConfiguration.wepKeys[0] = Password;
                } else {
                    wifiConfiguration.wepKeys[0] = "\"" + Password + "\"";
                }
            }
            wifiConfiguration.hiddenSSID = true;
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else if (Type == WifiCipherType.WIFICIPHER_WPA) {
            /**WPA加密方式*/
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            if (Password.length() != 0) {
                // Exactly 64 hex digits are stored bare as a raw key; any other password is quoted
                // as a passphrase. An empty password leaves preSharedKey unset.
                if (Password.matches("[0-9A-Fa-f]{64}")) {
                    wifiConfiguration.preSharedKey = Password;
                } else {
                    wifiConfiguration.preSharedKey = "\"" + Password + "\"";
                }
            }

        } else {
            return null;
        }
        return wifiConfiguration;
    }

    /***获取WifiConfiguration 各Wifi 配置
     * @return
     */
    public List<WifiConfiguration> getWifiConfigurations() {
        // Null until getWifiList has run.
        return mWifiConfigurations;
    }


    /**
     * Must be called before isSaveConfig when a fresh answer is needed, because that method can
     * return the previous value.
     */
    public void initConfig() {
        isSave = false;
    }


    /**
     * Each configuration matches when its quoted SSID equals the scan SSID and, if the
     * configuration has a BSSID, the BSSIDs are equal too. A match for a network other than the
     * connected one means saved. For the connected SSID it counts only if the configuration is
     * CURRENT and the connected BSSID equals the scan BSSID. A non-current match sets false but
     * keeps searching. With no cached configurations, isSave is returned unchanged.
     */
    public boolean isSaveConfig(ScanResult scanResult) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (mWifiConfigurations != null && mWifiConfigurations.size() > 0) {
            if (!TextUtils.isEmpty(scanResult.SSID)) {
                for (WifiConfiguration wifiConfiguration : mWifiConfigurations) {
                    if (!TextUtils.isEmpty(wifiConfiguration.BSSID)) {
                        if (wifiConfiguration.SSID.equals("\"" + scanResult.SSID+ "\"") && wifiConfiguration.BSSID.equals(scanResult.BSSID)) {
                            //判断是否为连接成功的wifi
                            if (!getWIFIName().equals(wifiConfiguration.SSID)) {
                                isSave = true;
                                break;
                            } else {
                                if (wifiConfiguration.status == WifiConfiguration.Status.CURRENT) {
                                    if (wifiInfo.getBSSID().equals(scanResult.BSSID)) {
                                        isSave = true;
                                        break;
                                    }
                                } else {
                                    isSave = false;
                                }
                            }
                        }
                    } else {
                        if (wifiConfiguration.SSID.equals("\"" + scanResult.SSID+ "\"")) {
                            //判断是否为连接成功的wifi
                            if (!getWIFIName().equals(wifiConfiguration.SSID)) {
                                isSave = true;
                                break;
                            } else {
                                if (wifiConfiguration.status == WifiConfiguration.Status.CURRENT) {
                                    if (wifiInfo.getBSSID().equals(scanResult.BSSID)) {
                                        isSave = true;
                                        break;
                                    }
                                } else {
                                    isSave = false;
                                }
                            }
                        }
                    }
                }

            } else {
                isSave = false;
            }
        }
        return isSave;
    }


    /**
     * Resets only the caller-set connect_Result and saveWifiConfiguration; the scan caches are
     * kept.
     */
    public void Clear() {
        setConnect_Result(null);
        setSaveWifiConfiguration(null);
    }

    //释放资源
    public void release() {
        // After this, getSortWifiList needs getWifiList or a successful scan to refill wifiList
        // first.
        if (wifiList != null) {
            wifiList.clear();
            wifiList = null;
        }
    }


    /**
     * 处理接收到的配网数据
     */
    public void handleRemoteConnectWifi(String data) {
        // Expects a JSON object with "ssid", "password" and "security". getString throws when a
        // key is missing, so all three are required, and the exception is logged here. "security"
        // is read only to enforce its presence. When Wi-Fi is off, ssid and password are stored
        // but nothing connects.
        Log.d(TAG, "收到的配网信息");
        try {
            JSONObject json = new JSONObject(data);
            ssid = json.getString("ssid");
            password = json.getString("password");
            json.getString("security");
            if (wifiManager.isWifiEnabled()) {
                connect(ssid, password);
            }
        } catch (Exception e) {
            Log.d(TAG, "配网异常：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 新建WifiConfiguration，用于连接网络
     */
    public WifiConfiguration createWifiConFiguration(String SSID, String Password) {
        // Always builds a WPA/WPA2-PSK configuration with the RSN protocol and TKIP plus CCMP
        // ciphers. The password is always quoted, so a 64-hex raw key is treated as text.
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.SSID = "\"" + SSID + "\"";
        wifiConfiguration.preSharedKey = "\"" + Password + "\"";
        wifiConfiguration.hiddenSSID = true;
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        return wifiConfiguration;
    }

    /**
     * 连接特定wifi
     */
    public void connect(String ssid, String password) {
        // Uses the fixed WPA-PSK builder whatever the network's real security.
        WifiConfiguration wifiCfg = createWifiConFiguration(ssid, password);
        connect(wifiCfg);
    }

    /**
     * 连接特定wifi
     */
    public void connect(WifiConfiguration wifiCfg) {
        if (wifiManager != null) {
            // Goes through addNetwork and enableNetwork rather than connect, so actionListener is
            // never called; listeners hear only of a rejected configuration on this path. addNetwork
            // returns the new network id, or -1 when the framework rejects the configuration.
            // saveConfiguration then stores the network list.
            int netId = wifiManager.addNetwork(wifiCfg);
            if (netId == -1) {
                for (WifiConnectStatusListener listener : wifistatusMap) {
                    listener.onWifiConnectFailure();
                }
                return;
            }
            wifiManager.disconnect();
            //设置true后wifi将断开其他连接并立即连接特定wifi
            wifiManager.enableNetwork(netId, true);
            wifiManager.saveConfiguration();
        }
    }
}
