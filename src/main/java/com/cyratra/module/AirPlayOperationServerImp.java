/*
 * Lazy singleton that binds to a separate AirPlay service and forwards name, connect and
 * disconnect requests to it through a Binder proxy. Creating the instance starts an asynchronous
 * bind, so the proxy stays null until onServiceConnected runs. Until then, calls return false, ""
 * or do nothing. The only exception is a name given to setAirPlayName, which is kept and replayed
 * once the connection comes up.
 */
package com.cyratra.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.IAirPlayOperationServer;
import com.cyratra.music.Interface.IAirPlayControlServer;
import com.cyratra.music.MusicApplication;
import com.cyratra.util.LogUtil;

import java.util.List;

public class AirPlayOperationServerImp implements IAirPlayControlServer {
    /*
     * 用于绑定服务的上下文
     * */
    private Context mContext = null;
    /**
     * Set to true only by onServiceConnected, so it is always false when the constructor checks
     * it, and construction always starts a bind.
     */
    private boolean isConnect = false;
    /**
     * An implicit action. bindServer converts it to an explicit component through
     * createExplicitFromImplicitIntent before binding.
     */
    private final static String ACTION = "com.cyratra.music_AirPlayServer";
    /*
     * 远程服务代理类
     * */
    private IAirPlayOperationServer mAirPlayRemoteServer = null;

    private static final String TAG = AirPlayOperationServerImp.class.getName();
    /**
     * Holds the last name passed to setAirPlayName. onServiceConnected reads it so that a name set
     * before the bind finished is not lost.
     */
    private String airPlayName = null;
    private static volatile AirPlayOperationServerImp instance;

    private AirPlayOperationServerImp() {
        mContext = MusicApplication.getInstance();
        if (!isConnect)
            bindServer();
    }

    public static AirPlayOperationServerImp getInstance() {
        if (instance == null) {
            synchronized (AirPlayOperationServerImp.class) {
                if (instance == null)
                    instance = new AirPlayOperationServerImp();
            }
        }
        return instance;
    }

    /**
     * Any exception thrown while resolving or binding is only printed. The proxy then stays null
     * and every call falls back to its default result.
     */
    private void bindServer() {
        try {
            Intent intent = new Intent();
            intent.setAction(ACTION);
            final Intent eintent = new Intent(createExplicitFromImplicitIntent(mContext, intent));
            mContext.bindService(eintent, connection, Context.BIND_AUTO_CREATE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null unless exactly one installed service answers the intent. For example, zero
     * matches or two competing matches both give null.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {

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

    /**
     * 连接AirPlay服务
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "AirPlay服务连接成功");
            // Wraps the raw binder in the typed proxy. After this, every public method reaches the
            // remote service.
            mAirPlayRemoteServer = IAirPlayOperationServer.Stub.asInterface(service);
            isConnect = true;
            // Replays a name requested before the connection existed. setAirPlayName stores the
            // name again, so the next line clears it afterwards to avoid another replay.
            if (!TextUtils.isEmpty(airPlayName)) {
                setAirPlayName(airPlayName);
            }
            airPlayName = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "AirPlay服务连接失败");
            // Once the proxy is cleared, later calls fall back to false, "" or no-op until
            // onServiceConnected runs again.
            mAirPlayRemoteServer = null;
            isConnect = false;
        }
    };

    @Override
    public boolean setAirPlayName(String name) {
        // Stored before the connection check, so a call made while still unbound is remembered for
        // the replay in onServiceConnected.
        airPlayName = name;
        LogUtil.logd(TAG, "要修改的AirPlay名为：" + name);
        if (mAirPlayRemoteServer != null && !TextUtils.isEmpty(name)) {
            try {
                LogUtil.logd(TAG, "要修改的AirPlay名为：" + name + " 修改成功");
                return mAirPlayRemoteServer.setAirPlayName(name);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no proxy, when the name is null or empty, or when the remote call
        // throws RemoteException.
        return false;
    }

    @Override
    public String getAirPlayName() {
        if (mAirPlayRemoteServer != null) {
            try {
                return mAirPlayRemoteServer.getAirPlayName();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // An empty string means either that the service is not connected or that the remote call
        // failed. The two cases are not told apart.
        return "";
    }

    @Override
    public void disConnectAirPlay() {
        if (mAirPlayRemoteServer != null) {
            try {
                // Without a proxy the request is dropped silently. It is not queued the way a name
                // is.
                mAirPlayRemoteServer.disConnectAirPlay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void airPlayConnect() {
        if (mAirPlayRemoteServer != null) {
            try {
                mAirPlayRemoteServer.airPlayConnect();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


}
