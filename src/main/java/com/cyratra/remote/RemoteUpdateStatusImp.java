/*
 * Pushes this device's playback state (playing flag, track info, EQ mode, play mode and a current
 * flag) to a service in another app reached over AIDL. The singleton binds once, in its
 * constructor, to whatever service answers the "com.cyratra.update_status" action. The
 * ServiceConnection stores the returned proxy and clears it on disconnect. Each update method
 * sends only while that proxy is set and does nothing otherwise, so updates made before the
 * connection completes, or after the remote side dies, are lost.
 */
package com.cyratra.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.remote.control.RemoteUpdateStatu;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * Forwards local playback status to the remote update-status service.
 */

public class RemoteUpdateStatusImp implements IRemoteUpdateStatus {

    private final static String TAG = RemoteUpdateStatusImp.class.getName();
    private final static String ACTION = "com.cyratra.update_status";

    private static RemoteUpdateStatusImp remoteUpdateStatusImp = null;
    private Context mContext = null;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private AreaManager areaManager;
    /**
     * Null means there is no live connection; every update method checks it before calling.
     */
    private RemoteUpdateStatu remoteUpdateStatu;

    /**
     * The constructor is private, so instances come only from getInstance. The first getInstance
     * call therefore starts the bind, and the proxy arrives later and asynchronously through conn.
     */
    private RemoteUpdateStatusImp(Context context) {
        mContext = context;
        init();
        bindService();
    }

    private void init() {
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        areaManager = AreaManager.getInstance();
    }

    /**
     * Double-checked lazy creation under the class lock. The context from the first call is kept
     * for the life of the singleton, and contexts passed later are ignored.
     */
    public static RemoteUpdateStatusImp getInstance(Context context) {
        if (remoteUpdateStatusImp == null) {
            synchronized (RemoteUpdateStatusImp.class) {
                if (remoteUpdateStatusImp == null) {
                    remoteUpdateStatusImp = new RemoteUpdateStatusImp(context );
                }
            }
        }
        return remoteUpdateStatusImp;
    }

    private void bindService() {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        // Android rejects implicit intents in bindService, so the action is first resolved to a
        // concrete component. If no service matches, the bind is skipped and nothing in this class
        // tries again, so the proxy stays null.
        Intent aidlIntent = createAIDLIntent(mContext, intent);
        if (aidlIntent != null) {
            Intent mIntent = new Intent(aidlIntent);
            mContext.bindService(mIntent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Turns an implicit service intent into an explicit one by taking the first match from the
     * package manager; if two apps declare the action, whichever is listed first wins. It returns
     * null when nothing matches. The copy keeps the action and extras of the input.
     */
    public static Intent createAIDLIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resInfo == null || resInfo.size() < 1) {
            return null;
        }
        ResolveInfo serviceInfo = resInfo.get(0);
        String className = serviceInfo.serviceInfo.name;
        String packageName = serviceInfo.serviceInfo.packageName;
        LogUtil.logd(TAG, "packageName = " + packageName + "   className = " + className);
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    private void reStartConnAIDL() {
    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteUpdateStatu = RemoteUpdateStatu.Stub.asInterface(service);
            Log.d(TAG, "远端服务连接成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remoteUpdateStatu = null;
            Log.d(TAG, "远端服务断开");
        }
    };

    @Override
    public void updatePlayStatu(String remoteIP, boolean isPlaying) {
        if (remoteUpdateStatu != null) {
            try {
                // The remoteIP argument is not forwarded; every update goes out with the fixed
                // target "REMOTE_ALL_IP". A RemoteException is only logged, and the proxy stays
                // set until onServiceDisconnected clears it.
                remoteUpdateStatu.updatePlayStatu("REMOTE_ALL_IP", isPlaying);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reStartConnAIDL();
        }
    }

    @Override
    public void updatePlayInfo(String remoteIP, String playInfo) {
        if (remoteUpdateStatu != null) {
            try {
                remoteUpdateStatu.updatePlayInfo("REMOTE_ALL_IP", playInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reStartConnAIDL();
        }
    }

    @Override
    public void updateEQMode(String remoteIP, int eqMode) {
        if (remoteUpdateStatu != null) {
            try {
                remoteUpdateStatu.updateEQMode("REMOTE_ALL_IP", eqMode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reStartConnAIDL();
        }
    }

    @Override
    public void updatePlayMode(String remoteIP, int playMode) {
        if (remoteUpdateStatu != null) {
            try {
                remoteUpdateStatu.updatePlayMode("REMOTE_ALL_IP", playMode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reStartConnAIDL();
        }
    }

    @Override
    public void updateCurrFlag(String remoteIP, int currFlag) {
        if (remoteUpdateStatu != null) {
            try {
                remoteUpdateStatu.updateCurrFlag("REMOTE_ALL_IP", currFlag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            reStartConnAIDL();
        }
    }
}
