/*
 * Client for a remote service reached through the IRs485Option AIDL interface. The constructor
 * binds by action, and the connection callback stores the proxy or clears it. Every call forwards
 * to that proxy when it is present, otherwise it does nothing or returns a fixed default. Binding
 * is asynchronous, so calls made right after construction usually find no proxy yet.
 */
package com.cyratra.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.IRs485Option;

import java.util.List;

public class Rs485ControlAIDL {
    private IRs485Option iRs485Option = null;
    private static final String VOICE_PARSE_ACTION = "com.cyratra.service_RemoteRs485OptionService";
    private Context mContext = null;
    private static final String TAG = Rs485ControlAIDL.class.getName();

    /**
     * 初始化Rs485控制
     */
    public Rs485ControlAIDL(Context ctx) {
        // Uses the application context so the binding is not tied to an activity's lifetime.
        this.mContext = ctx.getApplicationContext();
        bindServer();
    }

    ///绑定服务
    private void bindServer() {
        try {
            Intent intent = new Intent();
            intent.setAction(VOICE_PARSE_ACTION);
            // When no single service matches, null is passed here. The resulting exception is
            // caught below and no binding is made.
            Intent eintent = new Intent(createExplicitFromImplicitIntent(mContext, intent));
            // 绑定AIDL服务
            mContext.bindService(eintent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Android 5.0 and later reject implicit service intents, so the action is resolved to one
     * package and class. Returns null when zero or several services match.
     */
    public Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        LogUtil.logd(this, TAG, "正在绑定Service " + " packageName" + packageName + "    className:" + className);
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }


    /**
     * Callbacks arrive on the main thread. Clearing the proxy on disconnect makes later calls fall
     * back to their no-op or default paths.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "服务连接成功");
            iRs485Option = IRs485Option.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "服务断开");
            iRs485Option = null;
        }
    };

    /**
     * 设置组Id
     */

    public void setGroupID(String groupID) throws RemoteException {
        // The RemoteException is caught here, so the declared throws never fires from this body.
        // The log line runs even when nothing was sent.
        try {
            if (iRs485Option != null) {
                iRs485Option.setGroupID(groupID);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        LogUtil.logd(this, TAG, "设置组ID");
    }

    /**
     * 设置设备Id
     */
    public void setDeviceID(String deviceID) throws RemoteException {
        try {
            if (iRs485Option != null) {
                iRs485Option.setDeviceID(deviceID);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        LogUtil.logd(this, TAG, "设置设备ID");
    }

    /**
     * 获取组ID
     */
    public String getGroupID() throws RemoteException {
        LogUtil.logd(this, TAG, "获取组ID");
        try {
            if (iRs485Option != null) {
                return iRs485Option.getGroupID();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returned when not connected or when the remote call fails.
        return "00";
    }

    /**
     * 获取设备ID
     */
    public String getDeviceID() {
        LogUtil.logd(this, TAG, "获取设备ID");
        try {
            if (iRs485Option != null) {
                return iRs485Option.getDeviceID();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Fixed fallback when not connected or when the remote call fails.
        return "01";
    }

    /**
     * 设置电源开关
     */
    public void setPower(boolean isPower) {
        // Ignored silently while unbound.
        try {
            if (iRs485Option != null) {
                iRs485Option.power(isPower);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
