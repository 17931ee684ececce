/*
 * Sets up the player app's services once per process when Android creates the application.
 * onCreate reads the current process name from /proc and branches on it: the package's own process
 * runs the full setup (device defaults on first run, audio SDKs, system-server bindings, crash
 * reporting, IO reader threads), while the named player processes only record their own PID. The
 * main-process steps depend on order, because initDevice and initDeviceName use the singletons
 * assigned just before them. getInstance exposes the last created application object to other code
 * in the same process.
 */
package com.cyratra.music;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rich.czlylibary.bean.QueryForSDKResult;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.wechat.WXService;
import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.cyratra.config.ConfigSubfield;
import com.cyratra.huaji.service.HuaJiService;
import com.cyratra.ioControl.Utils.PointControl;
import com.cyratra.iotrs485.local485.CertificationLocal485;
import com.cyratra.launcher.apputils.LoadApplicationUtils;
import com.cyratra.lock.DeviceLockService;
import com.cyratra.music.DownloadUtils.DataBaseConfig;
import com.cyratra.music.DownloadUtils.OnOperationDataBase;
import com.cyratra.music.DownloadUtils.OperationDataBase;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AirPlayOperationServerImp;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.music.remote.module.CloudStatusUpdate;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.smartHome.data.DeviceManager;
import com.cyratra.smartserver.tcp.netty.tcp.TCPSmartServer;
import com.cyratra.smartserver.tcp.netty.udp.IotUDPServer;
import com.cyratra.smartserver.tcp.netty.udp.UDPSmartServer;
import com.cyratra.smartui.SmartUI;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.music.ximalaya.Utils.XmlyPlayStatu;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.utils.SystemBrightManager;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;
import com.cyratra.yz_migumusic.Utils.TimeUtils;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

/**
 * 所有数据初始化都放这吧
 */

public class MusicApplication extends Application {

    public String app_key = "YOUR_APP_KEY";
    public String app_secret = "YOUR_APP_SECRET";
    public String bugly_appId = "YOUR_BUGLY_APP_ID";

    /**
     * Assigned in onCreate for every process, so getInstance returns null only before onCreate has
     * run.
     */
    private static MusicApplication instance = null;
    private BtOperation btOperation = null;
    private SPUtil spUtil = null;
    private MiguInitSDKUtils miguInitSDKUtils;
    private AreaManager mAreaManager = null;
    private AirPlayOperationServerImp airPlayOperationServerImp = null;
    private static final String TAG = MusicApplication.class.getName();
    /**
     * Static fields live per process, so each PID is set only inside the process it describes and
     * stays -1 in all others.
     */
    public static int MAIN_PLAYER_PROCESS_PID = -1;//启动的主播放器的进程ID
    public static int OTHER_PLAYER_PROCESS_PID = -1;//启动的其它播放器的进程ID
    public static int XMLY_PLAYER_PROCESS_PID = -1;//启动的喜马拉雅播放器的进程ID
    /**
     * Private and never reassigned here, so the Migu SDK init below always receives false.
     */
    private static boolean musicFocus = false;
    private ReadConfigFile readConfigFile;


    @Override
    public void onCreate() {
        super.onCreate();

        // getLaunchIntentForPackage returns null when that package has no launcher entry; the
        // catch keeps a missing or failing launch from aborting the rest of startup.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.cyratra.yz_duivoice");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String currentProcessName = getProcessName(android.os.Process.myPid());
        String packageName = getPackageName();

        instance = this;
        LogUtil.logd(this, TAG, "processName:" + currentProcessName);

        // Android runs onCreate in every process of the app, and the heavy setup must run only in
        // the main one, whose name equals the package name.
        if (currentProcessName == null || currentProcessName.equals(packageName)) {

            if (ConfigSubfield.isSmartRom()) {
                initSmartHome();
            }

            LoadApplicationUtils.getInstance().startLoadApplication();

            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

            // These singletons must be assigned before initDevice, because initDeviceName
            // dereferences btOperation, airPlayOperationServerImp and spUtil on a first start.
            btOperation = BtOperation.getInstance();
            airPlayOperationServerImp = AirPlayOperationServerImp.getInstance();
            spUtil = SPUtil.getIntance(this);
            mAreaManager = AreaManager.getInstance();
            initDevice();
            initXmly();

            Intent intent = new Intent(this, DeviceLockService.class);
            startService(intent);
            startService(new Intent(this, WXService.class));
            // the HuaJi smart home's voice commands (light, curtain, scenes) go through this service
            startService(new Intent(this, HuaJiService.class));

            miguInitSDKUtils = MiguInitSDKUtils.getInstance(this);
            readConfigFile = ReadConfigFile.getInstance();
            // The Migu SDK is initialised only when the stored activation flag is true; the
            // default false leaves it untouched on a fresh install.
            if (spUtil.getBoolean("MIGU_SDK_ACTIVATION", false)) {
                miguInitSDKUtils.initMiguMusicInfoSDK(musicFocus, null);
            }

            SystemServer.getInstance().bindPowerServer(this);
            SystemServer.getInstance().bindLanguageServer(this);
            SystemServer.getInstance().bindAutoUpdateTimeServer(this);
            SystemServer.getInstance().bindSystemServer(this);

            // bugly-----------------------------------------------------------------------
            Context context = getApplicationContext();
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // A null process name also counts as the main process here, so crash uploads are
            // allowed when the name could not be read.
            strategy.setUploadProcess(currentProcessName == null || currentProcessName.equals(packageName));
            CrashReport.initCrashReport(getApplicationContext(), bugly_appId, true, strategy);
            //---------------------------------------------------------------------------------

            CrashHandler crashHandler = CrashHandler.getInstance();
            // The custom crash handler is installed only in release builds, so debug builds keep
            // the default uncaught-exception behaviour.
            if (!BuildConfig.DEBUG) {//正式版本才开启，否则影响调试
                crashHandler.init(this);
            }

            CloudStatusUpdate.getInstance(this);

            // Each IO reader gets its own named thread, so the two loops run in parallel with
            // startup and show up by name in thread dumps.
            new Thread(PointControl.getInstance().readIo1, "IO1_Thread").start();
            new Thread(PointControl.getInstance().readIo2, "IO2_Thread").start();
            CertificationLocal485.getInstance();

        } else if (currentProcessName.equals("com.cyratra.music:MainAreaPlayer")) {
            MAIN_PLAYER_PROCESS_PID = android.os.Process.myPid();
            LogUtil.logd(this, TAG, "主播放器的进程ID为：" + MAIN_PLAYER_PROCESS_PID);
        } else if (currentProcessName.equals("com.cyratra.music:OtherAreaPlayer")) {
            OTHER_PLAYER_PROCESS_PID = android.os.Process.myPid();
            LogUtil.logd(this, TAG, "其它播放器的进程ID为：" + OTHER_PLAYER_PROCESS_PID);
        } else if (currentProcessName.equals("com.cyratra.music:player")) {
            XMLY_PLAYER_PROCESS_PID = android.os.Process.myPid();
        }
    }

    public void initSmartHome() {
        SmartUI.getInstance().init(this);
        TCPSmartServer.getInstance().init();
        TCPSmartServer.getInstance().start();
        UDPSmartServer.getInstance().start();
        IotUDPServer.getInstance().start();
    }

    private MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult> miguMusicResultCallback = new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(QueryForSDKResult cachedResult) {
            // Logs the end time of a cached SDK query result, first as the raw string and then
            // parsed.
            Log.d(TAG, "onSuccess: EndTime = " + cachedResult.getEndTime());
            Date endTime = TimeUtils.strToDateLong(cachedResult.getEndTime());
            // java.util.Date getYear counts from 1900 and getMonth from 0, so the logged numbers
            // are offset from the calendar year and month.
            Log.d(TAG, "onSuccess: EndTime 年 = " + endTime.getYear() + "   月 = " + endTime.getMonth() + "   日 = " + endTime.getDate());
        }

        @Override
        public void onFailed(String errorCode, String failedMsg) {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Starts the Ximalaya request layer with the app secret, then the helper singletons built on
     * it, and switches requests to HTTPS and the SDK debug flag on.
     */
    private void initXmly() {
        Config config = new Config();
        config.useProxy = true;
        config.proxyHost = "192.168.3.1";
        config.proxyPort = 1080;
        config.connectionTimeOut = 15 * 1000;
        config.readTimeOut = 15 * 1000;
        CommonRequest.getInstanse().init(this, app_secret);
        XimalayaOption.getInstance(this).init();
        ConstantsOpenSdk.isDebug = true; // 测试环境
        CommonRequest.getInstanse().setUseHttps(true);
        XmlyPlayStatu.getInstance(this);
    }

    public static MusicApplication getInstance() {
        return instance;
    }

    /**
     * The Wi-Fi interface's hardware address.
     */
    public String getMacAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    private BitmapUtils bitmapUtils = null;
    private static HttpUtils httpUtils = null;
    private static OperationDataBase operationDataBase = null;

    /**
     * The shared cover loader of the older screens, made on first use.
     */
    public BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(this);
        }
        return bitmapUtils;
    }

    /**
     * The shared HTTP client of the older music code, made on first use.
     */
    public static HttpUtils getHttpUtils() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    /**
     * The download records' database, holding DataBaseConfig's table, opened on first use.
     */
    public static OperationDataBase getOperationDataBase() {
        if (operationDataBase == null) {
            operationDataBase = new OperationDataBase(instance, "download.db", null, 1, new OnOperationDataBase() {
                @Override
                public void createTable(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + DataBaseConfig.TABLE_DOWN + " ("
                            + DataBaseConfig.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + DataBaseConfig.DOWN_ID + " TEXT, " + DataBaseConfig.DOWN_NAME + " TEXT, "
                            + DataBaseConfig.DOWN_FILE_URL + " TEXT, " + DataBaseConfig.DOWN_STATE + " INTEGER, "
                            + DataBaseConfig.DOWN_FILE_SIZE + " INTEGER, " + DataBaseConfig.DOWN_FILE_SIZE_ING + " INTEGER)");
                }

                @Override
                public void updateDataBase(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            });
        }
        return operationDataBase;
    }

    /**
     * The "first_start" flag defaults to true, so this block runs once per install or data clear.
     * It is written false before the remaining steps, so if one of them throws, it will not be
     * retried on the next launch.
     */
    public void initDevice() {
        boolean isFirstStart = SPUtil.getIntance(this).getBoolean("first_start", true);
        if (isFirstStart) {
            ConfigSubfield.init();
            SPUtil.getIntance(this).put("first_start", false);
            initDeviceName();
            Log.e("提示", "");
            // A first start resets the voice volume to 1, stores a maximum-volume property of 100
            // and sets the screen brightness to 200.
            VolumeOperationImp.getInstance().setVoiceVolume(1);
            SceneMusicUtil.getInstance(this).initDefaultScene();//初始化默认场景
            firstStart();

            SystemPropertiesUtils.getInstance(this).setInt("persist.yz.maxVolume", 100);


            SystemBrightManager.setSystemBrightness(this, 200);
        }
    }

    public void firstStart() {
        DeviceManager.getInstance().firstInit();
    }

    /**
     * The default name from ConfigSubfield is applied in three ways: a rename broadcast, a direct
     * call to the AirPlay service, and storage under "MATHINE_NAME". Bluetooth is then initialised
     * and opened.
     */
    private void initDeviceName() {
        changeAirplayName(ConfigSubfield.getDefaultName());
        LogUtil.logd(MusicApplication.TAG, "initDeviceName:" + ConfigSubfield.getDefaultName());
        airPlayOperationServerImp.setAirPlayName(ConfigSubfield.getDefaultName());
        spUtil.put("MATHINE_NAME", ConfigSubfield.getDefaultName());
        btOperation.initDevice();
        MusicOptionDefault.getInstance(instance).openBt();
    }


    /**
     * Publishes the new name as a broadcast, so any receiver of that action can apply it without a
     * direct reference to this class.
     */
    private void changeAirplayName(String MathineName) {
        Intent intent = new Intent();
        intent.setAction("com.sntron.action.AIRPLAY_RENAME");
        intent.putExtra("airplay_name", MathineName);
        sendBroadcast(intent);
    }


    /**
     * 获取当前进程名称
     *
     * @param pID 进程号
     * @return 进程名称
     */
    private static String getProcessName(int pID) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name followed by NUL-separated arguments, with
            // no newline, so readLine returns the whole content. The setting cyratra.proc.dir
            // points a run without Android's process table at a folder of <pid>/cmdline files.
            reader = new BufferedReader(new FileReader(System.getProperty("cyratra.proc.dir", "/proc") + "/" + pID + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // String.trim strips characters up to U+0020, which includes NUL, so
                // "com.cyratra.music\0" becomes "com.cyratra.music" and matches the package
                // name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading failed; the exception has already been printed.
        return null;
    }


    /**
     * Registered only in the main process, and it only logs each lifecycle transition with the
     * activity's class name.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.d(TAG, "onActivityCreated: name = " + activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.d(TAG, "onActivityStarted: name = " + activity.getClass().getName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.d(TAG, "onActivityResumed: name = " + activity.getClass().getName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.d(TAG, "onActivityPaused: name = " + activity.getClass().getName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.d(TAG, "onActivityStopped: name = " + activity.getClass().getName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Log.d(TAG, "onActivitySaveInstanceState: name = " + activity.getClass().getName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.d(TAG, "onActivityDestroyed: name = " + activity.getClass().getName());
        }
    };

    /**
     * Delegates to the superclass and makes the app object known from here on, so a receiver the
     * host creates before onCreate (as Robolectric does with manifest receivers) finds it; onCreate
     * sets it again.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    public String getDevTypeDescription(String devType) {
        // getIdentifier returns 0 when no resource of that name exists. For example, devType "5"
        // looks up the string resource "dev_type_5", and if that is missing the method returns
        // "未知".
        int resId = getApplicationContext().getResources().getIdentifier("dev_type_" + devType, "string", getPackageName());
        if (resId == 0) {
            return "未知";
        }
        return getApplicationContext().getResources().getString(resId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e(TAG, "onLowMemory: 播放器APK");
    }
}
