/*
 * Keeps the device online by switching between Ethernet, a saved Wi-Fi network and an open Wi-Fi
 * hotspot used for provisioning. A Handler drives everything through chained messages: the
 * constructor schedules UPDATE_WIFI_HOST_STATE, and updateWiFiHostState reschedules itself every
 * 10 to 60 seconds, turning Wi-Fi on, retrying saved credentials a limited number of times, or
 * else enabling the hotspot. The hotspot is started through hidden platform APIs by reflection; it
 * then starts HttpServer for credential entry and, after a delay, assigns a static address to
 * wlan0 via su. Credentials given to connectWifi as JSON are stored in SPUtil under "wifi_name"
 * and "wifi_pwd" and reused by the polling loop. Callbacks such as onWifiConnect,
 * onEthernetConnect and onWifiConnectFailure cancel pending messages and switch the hotspot on or
 * off.
 */
package com.cyratra.host;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.connect.HttpServer;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.RandomUtils;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.newSetting.renew.RenewUtils;
import com.cyratra.settings.wifi.NetWorkReceiver;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.NetworkUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class WifiHostManager {

    private static final String TAG = WifiHostManager.class.getName();
    private Context mContext = null;
    private WifiManager mWifiManager = null;
    private WIFIManager mCustomWifiManager = null;
    private WifiConfiguration configuration = null;

    /**
     * Created eagerly when the class loads, so the constructor runs at that point and reads
     * MusicApplication.getInstance(); first use must therefore come after the application object
     * exists.
     */
    private static WifiHostManager instance = new WifiHostManager();

    private boolean updateLED = false;
    private boolean Green_Light_Status = true;
    private boolean Yellow_Lamp_Status = true;
    /**
     * Set true after a Wi-Fi connection failure and false on a Wi-Fi or Ethernet connection; while
     * it is true, handleNetWorkConnect schedules nothing.
     */
    private boolean isHostStatus = false;
    private SPUtil mSaveUtils= null;
    /**
     * Hold the last values parsed by connectWifi; the CONNECT_WIFI message reuses them once Wi-Fi
     * has been switched on.
     */
    private String ssid = "";
    private String password = "";
    private boolean isBootComplete = false;

    /**
     * Records what this class last did to the hotspot, not the platform's real AP state: it
     * becomes true only after the reflective start calls succeed and is cleared at the start of
     * disableWifiApHost.
     */
    private boolean isEnabledApHost = false;
    /**
     * Counts polling attempts with the saved credentials. Because the check is "<= 6" before the
     * increment, values 0 through 6 pass, which allows 7 attempts before the hotspot takes over;
     * it is reset when any network connects or the hotspot is enabled.
     */
    private int toSaveWifiCount = 0;

    /**
     * Prefix for a generated hotspot SSID; getRandomHostName appends a number to it.
     */
    private static String wifiHostName = ConfigSubfield.getDefaultName();

    public static final int SECURITY_NONE = 0;//加密类型
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_WPA = 2;
    private static final String AP_METHOD_NAME = "setWifiApEnabled";
    private static final String AP_STATE_METHOD_NAME = "getWifiApState";
    private static final String AP_GET_WIFI_CONFIGURATION = "getWifiApConfiguration";
    public static int WIFI_AP_STATE_DISABLING = 10;
    public static int WIFI_AP_STATE_DISABLED = 11;
    public static int WIFI_AP_STATE_ENABLING = 12;
    public static int WIFI_AP_STATE_ENABLED = 13;
    public static int WIFI_AP_STATE_FAILED = 14;


    public static WifiHostManager getInstance(){
        return instance;
    }


    /**
     * Instance field initializers run before this body, so mHandler already exists even though it
     * is declared further down. That handler uses the looper of the thread that loads the class,
     * so that thread must have one. The first poll runs 10 s after construction.
     */
    private WifiHostManager(){
        mContext = MusicApplication.getInstance();
        mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        mSaveUtils = SPUtil.getIntance(mContext);
        mCustomWifiManager = WIFIManager.getInstance();
        connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_HOST_STATE,10000);
    }

    public void onBootCompleted(){
        Log.d(TAG, "开机完成");
    }

    /**
     * Each call registers a new NetWorkReceiver instance for Wi-Fi and connectivity broadcasts;
     * nothing here unregisters it.
     */
    public void registerNetWorkReceiver(){
        //广播监听网络变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetWorkReceiver netWorkReceiver = new NetWorkReceiver();
        mContext.registerReceiver(netWorkReceiver, filter);
    }

    /**
     * The status check runs 20 s after this call, as handleAppCreateNetWorkStatus on the handler
     * thread.
     */
    public void checkNetWorkState(){
        Log.d(TAG, "checkNetWorkState");
        mHandler.sendEmptyMessageDelayed(APP_CREATE_CHECK_NETWORK_STATUS,20000);
    }

    /**
     * 处理应用启动后的网络状态
     */
    private void handleAppCreateNetWorkStatus(){
        Log.d(TAG, "AppCreate 检查网络状态");
        Green_Light_Status = false;
        EventLog.getDefault().d(TAG,"AppCreate 检查网络状态");
        // Results 0, 1 and 2 are handled; any other value leaves the network state untouched apart
        // from the status flag.
        int netWorkState =NetworkUtil.isNetworkAvailable(mContext);
        switch(netWorkState){
            case 0://无网络
                handleNetWorkConnect();
                break;
            case 1://网线连接
                onEthernetConnect();
                break;
            case 2://WiFi连接
                onWifiConnect();
                break;
        }
    }

    //网络状态处理
    private void handleNetWorkStatus(){
        Log.d(TAG, "handleNetWorkStatus");
    }

    private StringBuffer buffer;

    /**
     * Single polling step; every branch reschedules itself, so the loop runs for the object's
     * lifetime unless connectWifi removes the pending message.
     */
    private void updateWiFiHostState(){
        int netWorkState =NetworkUtil.isNetworkAvailable(mContext);
        Log.d("Northwind"+TAG, "updateWiFiHostState: netWorkState = "+netWorkState + "    isEnabledApHost = "+isEnabledApHost);
        switch(netWorkState){
            case 0://无网络
                // With no network, Wi-Fi off and no hotspot, Wi-Fi is turned on and the next check
                // is given 20 s to let it come up.
                if(!mCustomWifiManager.isOpen()&&!isEnabledApHost) {
                    mCustomWifiManager.open();
                    mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_HOST_STATE, 20000);
                    return;
                }else{
                    // Saved credentials are retried every 60 s while the hotspot is off, until
                    // toSaveWifiCount passes 6.
                    if(isSaveWifiInfo()&& toSaveWifiCount <= 6&&!isEnabledApHost){
                        toSaveWifiCount++;
                        String wifiName = mSaveUtils.getString("wifi_name", "");
                        String wifiPWD = mSaveUtils.getString("wifi_pwd", "");
                        handleConnectWifi(wifiName,wifiPWD,SECURITY_NONE);
                        mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_HOST_STATE,60000);
                        Log.d("Northwind"+TAG, "updateWiFiHostState: 监测到连接过WiFi wifiName = "+wifiName);
                        return;
                    }else{
                        // Once retries are used up, or nothing is saved, the hotspot starts and
                        // the retry count resets, so saved credentials get 7 more tries after the
                        // hotspot is later cleared.
                        if(!isEnabledApHost) {
                            enabledWifiApHost();
                            toSaveWifiCount = 0;
                        }else {
                            // Here only the flag is cleared and no stop call is made, so the next
                            // no-network poll can go back to retrying saved credentials.
                            if (mCustomWifiManager.isOpen() && isEnabledApHost) {
                                isEnabledApHost = false;
                                Log.d("Northwind" + TAG, "updateWiFiHostState: 检测到WiFi已经打开，热点关闭");
                            }
                        }
                    }
                }
                break;
            case 1://网线连接
            case 2:
                // Ethernet (1) and Wi-Fi (2) share one branch: the retry count resets, the hotspot
                // stops, and the start or end time is requested from RenewUtils if either is still
                // empty.
                toSaveWifiCount = 0;
                if(isEnabledApHost){
                    disableWifiApHost();
                }
                if(TextUtils.isEmpty(RenewUtils.getInstance().getStartTime())||TextUtils.isEmpty(RenewUtils.getInstance().getEndTime())){
                    RenewUtils.getInstance().requestMiguTime();
                }
                break;
        }
        // Fallback 10 s interval for the branches that did not return early.
        mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_HOST_STATE,10000);
    }

    /**
     * 是否连接过WiFi
     */
    private boolean isSaveWifiInfo(){
        // Both values must be non-empty, so a saved open network with an empty password counts as
        // not saved.
        String wifiName = mSaveUtils.getString("wifi_name", "");
        String wifiPWD = mSaveUtils.getString("wifi_pwd", "");
        if(!TextUtils.isEmpty(wifiName)&&!TextUtils.isEmpty(wifiPWD)){
            return true;
        }
        return false;
    }

    public void onNetWorkStatusChanged(){

    }

    /**
     * 网络未连接时，处理网络状态
     */
    private void handleNetWorkConnect(){
        Log.d(TAG, "网络连接断开");
        // The pending app-start check is cancelled, and a Wi-Fi enable check runs 5 s later, which
        // in turn schedules CHECK_NET_STATUS 15 s after that.
        if(! isHostStatus) {
            mHandler.sendEmptyMessage(UPDATE_SEARCH_LED_STATUS);
            mHandler.removeMessages(APP_CREATE_CHECK_NETWORK_STATUS);
                mHandler.sendEmptyMessageDelayed(CHECK_WIFI_ENABLE_STATUS,5*1000);
        }
    }

    //Wifi连接处理
    private void onWifiConnect(){
        Log.d(TAG, "WIFI连接成功");
        // All one-shot messages are cancelled, but UPDATE_WIFI_HOST_STATE is not, so polling
        // continues after a connection.
        mHandler.removeMessages(UPDATE_SEARCH_LED_STATUS);
        mHandler.removeMessages(OPEN_WIFI_HOST_LED);
        mHandler.removeMessages(CHECK_NET_STATUS);
        mHandler.removeMessages(CHECK_WIFI_ENABLE_STATUS);
        mHandler.removeMessages(APP_CREATE_CHECK_NETWORK_STATUS);
        configuration = null;
        Green_Light_Status = true;
        isHostStatus = false;
        if(mWifiManager != null){
            if(isEnabledApHost){
                disableWifiApHost();
            }
        }
    }

    /**
     * Wifi连接失败时
     */
    public void onWifiConnectFailure(){
        Log.d(TAG, "Wifi连接失败");
        EventLog.getDefault().d(TAG,"Wifi连接失败");
        isHostStatus=true;
        // The hotspot is started and the host state set whether or not the reflective start
        // succeeds; the result is only logged.
        boolean isEnableWifiHost = enabledWifiApHost();
        Log.d(TAG,"是否进入热点状态："+isEnableWifiHost);
        Green_Light_Status = true;
        mHandler.removeMessages(UPDATE_SEARCH_LED_STATUS);
        mHandler.sendEmptyMessage(OPEN_WIFI_HOST_LED);
    }

    /**
     * 接收到配网数据
     * @param wifiInfo
     */
    public void connectWifi(String wifiInfo){
        Log.d(TAG, "收到的配网信息");
        // Pausing the poll keeps it from switching to the hotspot while the new network connects;
        // it resumes 60 s later even if parsing failed.
        mHandler.removeMessages(UPDATE_WIFI_HOST_STATE);
        EventLog.getDefault().d(TAG,"收到的配网信息");
        try {
            JSONObject object = new JSONObject(wifiInfo);
            // The JSON must contain ssid, password and security. getString also accepts numbers,
            // so "security":2 and "security":"2" both parse. The credentials are saved before
            // security is parsed, so a non-numeric security value still leaves them stored.
            ssid = object.getString("ssid");
            password = object.getString("password");
            mSaveUtils.put("wifi_name",ssid);
            mSaveUtils.put("wifi_pwd", password);
            String type = object.getString("security");
            int wifiType = Integer.parseInt(type);
            handleConnectWifi(ssid,password,wifiType);
        } catch (Exception e) {
            Log.d(TAG, "配网异常："+e.toString());
            e.printStackTrace();
        }
        mHandler.sendEmptyMessageDelayed(UPDATE_WIFI_HOST_STATE,60000);
    }

    /**
     * 连接Wifi
     * @param ssid
     * @param pwd
     * @param wifiType
     */
    private void handleConnectWifi(String ssid,String pwd,int wifiType){
        // If Wi-Fi is off, it is opened and CONNECT_WIFI retries after 10 s using the ssid and
        // password fields, not this call's arguments; that retry repeats every 10 s while Wi-Fi
        // stays closed. wifiType is not used here.
        if(mCustomWifiManager != null){
            if(!mCustomWifiManager.isOpen()){
                disableWifiApHost();
                mCustomWifiManager.open();
                mHandler.sendEmptyMessageDelayed(CONNECT_WIFI,10*1000);
            }else{
                disableWifiApHost();
                mCustomWifiManager.connect(ssid, pwd);
            }
            mHandler.removeMessages(OPEN_WIFI_HOST_LED);
            Yellow_Lamp_Status = true;
            Green_Light_Status = false;
            mHandler.sendEmptyMessage(UPDATE_SEARCH_LED_STATUS);
        }
    }


    public void onWifiEnable(){
    }

    /**以太网连接时*/
    public void onEthernetConnect(){
        Log.d(TAG, "以太网连接上");
        mHandler.removeMessages(UPDATE_SEARCH_LED_STATUS);
        mHandler.removeMessages(OPEN_WIFI_HOST_LED);
        mHandler.removeMessages(CHECK_NET_STATUS);
        mHandler.removeMessages(CHECK_WIFI_ENABLE_STATUS);
        mHandler.removeMessages(APP_CREATE_CHECK_NETWORK_STATUS);
        Yellow_Lamp_Status = true;
        isHostStatus=false;
        if(mWifiManager != null) {
            mWifiManager.setWifiEnabled(false);
            disableWifiApHost();
        }
    }

    private ConnectivityManager connectivityManager ;
    /**
     * 打开热点
     */
    private boolean enabledWifiApHost(){
        Log.d("Northwind"+TAG, "enabledWifiApHost: 打开热点");
        try {
            // The hidden mService binder of ConnectivityManager is read by reflection so that
            // startTethering can be called on it directly.
            Field mServiceField = ConnectivityManager.class.getDeclaredField("mService");
            mServiceField.setAccessible(true);
            IConnectivityManager mService = (IConnectivityManager) mServiceField.get(connectivityManager);

            String hostName = mSaveUtils.getString("host_name","");
            // A generated name is persisted, so the hotspot keeps the same SSID across restarts.
            if(TextUtils.isEmpty(hostName)){
                hostName = getRandomHostName();
                mSaveUtils.put("host_name",hostName);
            }
            Log.d(TAG, "hostName:" + hostName);
            WifiConfiguration configuration = new WifiConfiguration();
            configuration.SSID = hostName;
            // KeyMgmt.NONE makes an open network, so the phone can join without a password to
            // reach the setup page.
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            Class<?> IConnectivityManagerClass = Class.forName("android.net.IConnectivityManager");
            Method setWifiApConfigureMethod = mWifiManager.getClass().getMethod("setWifiApConfiguration", WifiConfiguration.class);
            Method startTetheringMethod = IConnectivityManagerClass.getDeclaredMethod("startTethering", int.class, ResultReceiver.class, boolean.class, String.class);
            String pkgName = mContext.getPackageName();
            // The AP configuration is set before tethering starts so the hotspot comes up with
            // this SSID; the boolean result is only logged.
            boolean isSuccess = (boolean) setWifiApConfigureMethod.invoke(mWifiManager, configuration);
            // wrappedCallback is a plain ResultReceiver, whose default onReceiveResult does
            // nothing, so the tethering outcome is not observed here.
            startTetheringMethod.invoke(mService, ConnectivityManager.TYPE_MOBILE, wrappedCallback, true, pkgName);

            Log.d(TAG, "setWifiApConfiguration ："+isSuccess);
            Log.d(TAG, "open WIFI host success:" + hostName);
            // Reached only if none of the reflective calls threw; otherwise the method returns
            // false and neither the HTTP server nor the static address is set up.
            isEnabledApHost = true;

            //热点打开后，开启Http服务器，接受WiFi名和密码
            HttpServer.getInstance().startHttpServer();
            //热点打开后，设置热点的静态IP
            mHandler.sendEmptyMessageDelayed(SETTING_STATIC_IP, 5 * 1000);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "open WIFI host Exception:" + e);
            e.printStackTrace();
            return false;
        }
    }
    private ResultReceiver wrappedCallback = new ResultReceiver(null);

    /**
     * 关闭热点
     */
    private boolean disableWifiApHost(){
        Log.d("Northwind"+TAG, "disableWifiApHost: 关闭热点");
        try {
            // The flag is cleared before the attempt, so it stays false even when stopTethering
            // cannot be found or fails.
            isEnabledApHost = false;
            Method stopTetheringMethod = connectivityManager.getClass().getMethod("stopTethering", int.class);
            stopTetheringMethod.invoke(connectivityManager, ConnectivityManager.TYPE_MOBILE);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "disableWifiApHost Exception："+e);
            e.printStackTrace();
            return false;
        }
    }

    private String getRandomHostName(){
        // Example: with the prefix "Box" and a random value of 7, the SSID becomes "Box7".
        int random = RandomUtils.getIntByRandom(0,99);
        buffer = new StringBuffer();
        buffer.append(wifiHostName);
        buffer.append(random);
        return buffer.toString();
    }

    /**
     * 获取当前AP的状态
     * @return WIFI_AP_STATE_DISABLING 正在关闭
     * WIFI_AP_STATE_DISABLED 已关闭
     * WIFI_AP_STATE_ENABLING 正在打开
     * WIFI_AP_STATE_ENABLED 已打开
     * WIFI_AP_STATE_FAILED 打开失败
     */
    private int getWifiApState(){
        int state = -1;
        try{
            Method getWifiApStateMethod = mWifiManager.getClass().getMethod(AP_STATE_METHOD_NAME);
            getWifiApStateMethod.setAccessible(true);
            return (int)getWifiApStateMethod.invoke(mWifiManager);
        }catch (Exception e){
            e.printStackTrace();
        }

        return state;
    }


    private static final int UPDATE_SEARCH_LED_STATUS = 0;//通知更新寻找WIFI灯的状态
    private static final int OPEN_WIFI_HOST_LED = 2;//通知打开网络热点的WIFI信号
    private static final int CHECK_WIFI_ENABLE_STATUS = 3;//网络连接断开，检查Wifi是否可用
    private static final int APP_CREATE_CHECK_NETWORK_STATUS = 4;//应用启动，检查网络状态
    private static final int LED_UPDATE_STATE = 5;//根据状态更新灯
    private static final int UPDATE_WIFI_HOST_STATE = 6;//更新WiFi热点状态

    private static final int CONNECT_WIFI = 7;//连接Wifi
    private static final int SETTING_STATIC_IP = 8;//设置热点静态IP

    /**
     * removeMessages matches on these values, so each constant must stay distinct.
     */
    private static final int CHECK_NET_STATUS = 1;
    private Handler mHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CHECK_WIFI_ENABLE_STATUS:
                    if(mWifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED){
                        mWifiManager.setWifiEnabled(true);
                    }
                    mHandler.sendEmptyMessageDelayed(CHECK_NET_STATUS,15000);
                    break;
                case CHECK_NET_STATUS:
                    handleNetWorkStatus();
                    break;
                case APP_CREATE_CHECK_NETWORK_STATUS:
                    handleAppCreateNetWorkStatus();
                    break;
                case UPDATE_WIFI_HOST_STATE:
                    updateWiFiHostState();
                    break;
                case SETTING_STATIC_IP:
                    try {
                        // Runs su, writes an "ip addr add" command for wlan0 and exit, then waits
                        // for the shell to finish; the wait happens on the handler thread, so
                        // other messages queue until su exits.
                        Process process = Runtime.getRuntime().exec("su");
                        DataOutputStream dataOutputStream = new DataOutputStream(process.getOutputStream());
                        dataOutputStream.writeBytes("ip addr add 192.168.43.1/24 dev wlan0\n");
                        dataOutputStream.writeBytes("exit\n");
                        dataOutputStream.flush();
                        dataOutputStream.close();
                        process.waitFor();
                        process.destroy();
                    } catch (IOException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                case CONNECT_WIFI:
                    // Reuses the ssid and password fields last set by connectWifi.
                    handleConnectWifi(ssid,password,SECURITY_NONE);
                    break;
            }
        }
    };

    public void onPowerOff(){
        // Pending one-shot messages are cancelled, but UPDATE_WIFI_HOST_STATE is left in place, so
        // polling continues after power-off.
        mHandler.removeMessages(UPDATE_SEARCH_LED_STATUS);
        mHandler.removeMessages(OPEN_WIFI_HOST_LED);
        mHandler.removeMessages(CHECK_NET_STATUS);
        mHandler.removeMessages(CHECK_WIFI_ENABLE_STATUS);
        mHandler.removeMessages(APP_CREATE_CHECK_NETWORK_STATUS);
        Green_Light_Status = false;
        Yellow_Lamp_Status = false;
    }

    public void onUpdate(){
        updateLED = true;
        mHandler.sendEmptyMessageDelayed(LED_UPDATE_STATE,500);
    }

}
