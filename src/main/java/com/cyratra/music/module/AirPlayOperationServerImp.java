/*
 * Sends name and disconnect requests to a remote AIDL service that it finds by an action string.
 * The singleton binds once, using the application context. The connection callbacks keep the
 * remote stub and a connected flag. setAirPlayName and disConnectAirPlay call the stub when it
 * exists and otherwise start a new bind. A name requested while the service is unbound is kept in
 * airPlayName and re-sent when onServiceConnected fires.
 */
package com.cyratra.music.module;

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

import com.cyratra.music.Interface.IAirPlayOperationServer;
import com.cyratra.music.MusicApplication;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * 描述：AirPlay名称的设置
 */

public class AirPlayOperationServerImp implements IAirPlayOperationServer {

    private static final String ACTION = "com.cyratra.music_AirPlayServer";

    private static volatile AirPlayOperationServerImp instance = null;
    private static String updateName = null;
    private static final String TAG = AirPlayOperationServerImp.class.getName();
    private boolean isConnect = false;
    private Context mContext = null;

    private AirPlayOperationServerImp() {
        mContext = MusicApplication.getInstance();
        bindServer();
    }

    /**
     * Creation is double-checked under the class lock. The first call also starts the bind, so the
     * stub stays null until the connection callback arrives.
     */
    public static AirPlayOperationServerImp getInstance() {
        if (instance == null) {
            synchronized (AirPlayOperationServerImp.class) {
                if (instance == null) {
                    instance = new AirPlayOperationServerImp();
                }
            }
        }
        return instance;
    }

    private void bindServer() {

        // Any failure while resolving or binding is only printed. The stub stays null, so the next
        // set or disconnect call retries the bind.
        try {
            //bindService
            Intent intent = new Intent();
            intent.setAction(ACTION);
            Intent tempIntent = new Intent(AirPlayOperationServerImp.createExplicitFromImplicitIntent(mContext, intent));
            mContext.bindService(tempIntent, connection, Context.BIND_AUTO_CREATE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the action to exactly one service. With zero matches, or with two or more (for
     * example two packages exporting the action), it returns null instead of picking one.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo =
                pm.queryIntentServices(implicitIntent, 0);


        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }


        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName =
                serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component =
                new ComponentName(packageName, className);

        // Copies the implicit intent so its action is kept, and only the target component is
        // added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    private com.cyratra.music.IAirPlayOperationServer mAirPlayRemoteServer = null;
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "AirPlay服务连接成功");
            // Also pushes any name that was requested before the binding was ready.
            mAirPlayRemoteServer = com.cyratra.music.IAirPlayOperationServer.Stub.asInterface(service);
            isConnect = true;

            if(!TextUtils.isEmpty(airPlayName)){
                setAirPlayName(airPlayName);
            }

            // Cleared after the replay so that a later reconnect does not resend the same name.
            airPlayName = null;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only clears local state and does not rebind; the next set or disconnect call does
            // that.
            Log.d(TAG, "AirPlay服务连接失败");
            mAirPlayRemoteServer = null;
            isConnect = false;
        }
    };

    private String airPlayName = null;

    /** AirPlay播放区域(13区域一, 14区域二) */
    private int playArea = 13;

    /**
     * 设置AirPlay播放的区域. 远程AirPlay服务的接口没有区域的方法, 这里只记录区域
     */
    public void setPlayArea(int area) {
        playArea = area;
        LogUtil.logd(TAG, "AirPlay播放区域：" + area);
    }
    @Override
    public boolean setAirPlayName(String name) {
        // Stored before the stub check so that, when the service is unbound, onServiceConnected
        // can apply the name after the bind below.
        airPlayName = name;

        LogUtil.logd(TAG,"要修改的AirPlay名为："+name);

        if (mAirPlayRemoteServer != null) {
            if (!TextUtils.isEmpty(name)) {
                try {
                    LogUtil.logd(TAG,"要修改的AirPlay名为："+name+" 修改成功");
                    boolean isUpdate = mAirPlayRemoteServer.setAirPlayName(name);
                    updateName = null;
                    return isUpdate;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            bindServer();
        }
        // Returns false for an empty name, for a RemoteException, or when no stub is bound yet,
        // even though an unbound request may still be applied on connect.
        return false;
    }

    @Override
    public String getAirPlayName() {

        // Does not ask the remote service; returns the stored area-one name.
        return AreaManager.getInstance().getArea1Name();
    }

    @Override
    public void disConnectAirPlay() {

        if (mAirPlayRemoteServer != null) {
            try {
                mAirPlayRemoteServer.disConnectAirPlay();
                Log.d(TAG, "断开Airplay");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindServer();
        }
    }

}
