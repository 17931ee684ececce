/*
 * Process-wide client for the remote control service that resolves from the action
 * com.cyratra.yzmiot_control_service. Building the singleton starts an asynchronous bind with
 * MusicApplication's context. Once onServiceConnected stores the YZMiotControl proxy, setString
 * and getString forward to it. Before connection or after a disconnect, calls only print the
 * exception, and getString returns null.
 */
package com.cyratra.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.remote.control.YZMiotControl;

import java.util.List;

public class YZMiotControlAIDl implements IYZMiotControl {

    private static final String TAG = "YZMiotControlAIDl";
    private static volatile YZMiotControlAIDl instance = null;

    public static YZMiotControlAIDl getInstance() {
        if (instance == null) {
            synchronized (YZMiotControlAIDl.class) {
                if (instance == null) {
                    instance = new YZMiotControlAIDl();
                }
            }
        }
        return instance;
    }

    /*******************************************************/
    private YZMiotControl yzMiotControl;

    /**
     * 类的构造函数，执行类的初始化
     */
    private YZMiotControlAIDl() {
        // The first getInstance call triggers binding. bindService is asynchronous, so calls made
        // straight afterwards still see a null proxy until the connection callback arrives.
        bindServer(MusicApplication.getInstance());
    }

    /**
     * 自主绑定server的方法
     */
    private void bindServer(Context context) {
        // If resolving returns null, copying it into a new Intent throws. The catch below swallows
        // that and no binding is made.
        try {
            Intent intent = new Intent();
            intent.setAction("com.cyratra.yzmiot_control_service");
            Intent eintent = new Intent(createExplicitFromImplicitIntent(context, intent));
            // BIND_AUTO_CREATE starts the service if needed and keeps it running while this
            // binding exists.
            context.bindService(eintent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   /**
     * 隐式启动Service服务<br>
     *
     * @param implicitIntent 隐式意图
     * @Title: createExplicitFromImplicitIntent
     * Caution：隐式启动service在Android5.0后不支持，需要转换
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        // Flags 0 means no extra match filtering. Zero matches and several matches both give null,
        // because the component would be unknown or ambiguous.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            Log.d(TAG, "createExplicitFromImplicitIntent: 获取包名失败");
            return null;
        }
        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    private void noConnectAIDL() {
    }

    /**
     * Sets or clears the proxy that setString and getString read. After a disconnect those calls
     * fall into their NullPointerException branch.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "voice服务连接失败");
            yzMiotControl = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            yzMiotControl = YZMiotControl.Stub.asInterface(service);
            Log.d(TAG, "voice服务连接成功");
        }
    };

    @Override
    public void setString(String key, String value) {
        try {
            // With no proxy the NullPointerException is caught and printed, so the value is
            // silently dropped.
            yzMiotControl.setString(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    @Override
    public String getString(String key) {
        try {
            // Null is returned on remote failure and while unconnected, so callers cannot tell
            // these apart from a stored null value.
            return yzMiotControl.getString(key);
        } catch (RemoteException e){
            e.printStackTrace();
            noConnectAIDL();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return null;
    }

}
