/*
 * Keeps two companion services of other installed packages running from inside this app's process.
 * At boot it binds a keep-alive service that is found by an intent action, but only when the first
 * listed package is installed. It also starts a named background service of the third listed
 * package when that package is installed. A disconnect of the keep-alive binding starts a retry
 * cycle on a main-thread Handler. After 5 s the cycle rebinds and restarts the service, then
 * rechecks every 20 s, and the static counter CHECK_PROCESS limits how many rounds run before it
 * gives up and resets.
 */
package com.cyratra.appservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.music.MusicApplication;

import java.util.List;

/**
 * 用于管理第三方软件的服务
 */
public class AppServiceManager {
    private static final String TAG = "AppServiceManager";
    /**
     * Built when the class is first loaded, so MusicApplication.getInstance() must already return
     * the application context by then; the context is captured once here and not reassigned.
     */
    private static final AppServiceManager instance = new AppServiceManager();
    private Context mContext;
    private boolean isConnect = false;
    /**
     * Counts retry rounds since the last reset; it is static and mutable despite its
     * constant-style name, and it is changed only inside the main-thread Handler.
     */
    private static int CHECK_PROCESS = 0;
    private static final String ServiceName = "com.cyratra.huidansdk.service.ProcessKeepAliveService";
    private static final String[]ServiceNames = new String[]{"com.ailabs.smartdev.SmartDeviceMain","com.mulu.smartScreen.BackgroundService"};
    private static final String[]PACKAGE_NAME = new String[]{"com.cyratra.huidansdk","com.ailabs.smartdev","com.mulu.smartScreen"};
    private static final int PROCESS_DISCONNECT_RECONNECT_TIME = 1000 * 5;//5s绑定一次
    private static final int CHECK_PROCESS_SERVICE = 10;
    private static final int CHECK_PROCESS_IS_CONNECT = 11;
    /**
     * The IS_CONNECT check keeps retrying while the counter is at most 3, so one cycle makes four
     * bind attempts before it gives up.
     */
    private static final int CHECK_PROCESS_COUNT = 3;//检测3次

    private AppServiceManager() {
        mContext = MusicApplication.getInstance();
    }

    public static AppServiceManager getInstance() {
        return instance;
    }

    public void onBootUp() {
        // The keep-alive bind at boot depends on this install check, while the retry path in
        // checkProcessService binds without it.
        boolean isExist = AppUtils.IsInstallApk(mContext, PACKAGE_NAME[0]);
        Log.d(TAG, "PACKAGE_NAME:"+PACKAGE_NAME[0]+" isExist:"+isExist);
        if (isExist) {
            processKeepAlive();
        }
        boolean otherApp = AppUtils.IsInstallApk(mContext, PACKAGE_NAME[2]);
        if(otherApp){
            Log.d(TAG,"PackageName:"+PACKAGE_NAME[2]+"is Exist");
            // Package and class name are both set, so startService targets exactly that component.
            Intent intent = new Intent();
            intent.setPackage(PACKAGE_NAME[2]);
            intent.setClassName(PACKAGE_NAME[2],ServiceNames[1]);
            mContext.startService(intent);
            Log.d(TAG,"StartService success");
        }
    }



    /**
     * Same start logic as in onBootUp, reused by each retry round so the background service is
     * restarted along with the rebind.
     */
    private void startService(){
        boolean otherApp = AppUtils.IsInstallApk(mContext, PACKAGE_NAME[2]);
        if(otherApp){
            Log.d(TAG,"PackageName:"+PACKAGE_NAME[2]+"is Exist");
            Intent intent = new Intent();
            intent.setPackage(PACKAGE_NAME[2]);
            intent.setClassName(PACKAGE_NAME[2],ServiceNames[1]);
            mContext.startService(intent);
            Log.d(TAG,"StartService success");
        }
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Process Keep-Alive connect ");
            isConnect = true;
            // Cancels a pending delayed rebind when the connection comes back before that rebind
            // fires.
            mHandler.removeMessages(CHECK_PROCESS_SERVICE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Process Keep-Alive disconnect");
            isConnect = false;
            // The system calls this when the bound service's process goes away; the binding stays
            // registered, and this call starts the delayed rebind cycle.
            handleProcessServiceDisconnect();
        }
    };

    private void bindServer(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.cyratra.process_keep_alive");
            // bindService rejects implicit intents on Android 5.0 and later, so the action is
            // first resolved to one concrete component.
            Intent eintent = new Intent(createExplicitFromImplicitIntent(context, intent));
            // BIND_AUTO_CREATE creates the service if it is not running, and every attempt reuses
            // the same connection object.
            context.bindService(eintent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.d(TAG, "服务绑定异常:" + e.toString());
            e.printStackTrace();
        }
    }

    private Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match was found
        if (resInfo == null || resInfo.size() != 1) {
            return null;
        }
        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    //绑定保活服务
    private void processKeepAlive() {
        bindServer(mContext);
    }

    //断开就删除消息，然后延迟5s绑定服务
    private void handleProcessServiceDisconnect() {
        // Removing first keeps at most one rebind pending, even when several disconnects arrive
        // within 5 s.
        mHandler.removeMessages(CHECK_PROCESS_SERVICE);
        mHandler.sendEmptyMessageDelayed(CHECK_PROCESS_SERVICE, PROCESS_DISCONNECT_RECONNECT_TIME);
    }

    private void checkProcessService(){
        bindServer(mContext);
        startService();
        // Schedules the next check 20 s later whether or not this attempt connects.
        mHandler.sendEmptyMessageDelayed(CHECK_PROCESS_IS_CONNECT,1000*20);
    }

    /**
     * Bound to the main looper, so retry handling runs on the main thread alongside the
     * ServiceConnection callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_PROCESS_SERVICE:
                    // The first round of a cycle is counted before it runs.
                    CHECK_PROCESS++;
                    checkProcessService();
                    break;
                case CHECK_PROCESS_IS_CONNECT:
                    // Trace from 0: the 5 s message leaves the counter at 1. At 20, 40 and 60 s
                    // after that round, the counter reads 1, 2 and 3; each passes this test,
                    // rebinds and increments, ending at 4. The next check fails the test, cancels
                    // both message types and resets the counter to 0, so a later disconnect gets a
                    // fresh cycle.
                    // A connected service ends the cycle at once and resets the counter.
                    if(isConnect){
                        mHandler.removeMessages(CHECK_PROCESS_SERVICE);
                        mHandler.removeMessages(CHECK_PROCESS_IS_CONNECT);
                        CHECK_PROCESS = 0;
                    }else if(CHECK_PROCESS <= CHECK_PROCESS_COUNT){
                        checkProcessService();
                        CHECK_PROCESS++;
                    }else{
                        Log.d(TAG,"检测"+CHECK_PROCESS+"次没有连接上守护服务,取消检测");
                        mHandler.removeMessages(CHECK_PROCESS_SERVICE);
                        mHandler.removeMessages(CHECK_PROCESS_IS_CONNECT);
                        CHECK_PROCESS = 0;
                    }
                    break;
            }
        }
    };
}
