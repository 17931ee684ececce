/*
 * Forwards update requests to an external update service over a bound AIDL interface. The single
 * instance binds as soon as it is created by resolving the "com.cyratra.update_service" action to
 * a concrete service. The ServiceConnection stores or clears the remote proxy. Each IUpdate call
 * goes to the proxy when connected; otherwise the call is dropped and a new bind is attempted.
 */
package com.cyratra.update;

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

import java.util.List;

public class RemoteUpdateManager implements IUpdate {
    private static final String TAG = RemoteUpdateManager.class.getName();
    private static final String ACTION = "com.cyratra.update_service";
    /**
     * Created when the class loads, and the constructor binds at once, so the MusicApplication
     * instance must exist by then.
     */
    private static final IUpdate instance = new RemoteUpdateManager();
    private Context mContext = null;
    private IUpdateManager updateManager = null;

    private RemoteUpdateManager() {
        mContext = MusicApplication.getInstance();
        bindService();
    }

    public static IUpdate getInstance() {
        return instance;
    }

    /**
     * bindService does not accept implicit intents on current Android, so the action is resolved
     * to an explicit component first. If nothing resolves, no bind happens and updateManager stays
     * null.
     */
    private void bindService() {
        final Intent intent = new Intent();
        intent.setAction(ACTION);
        // 绑定服务
        final Intent serviceIntent = createAIDLIntent(mContext, intent);
        if (serviceIntent != null) {
            final Intent connectIntent = new Intent(serviceIntent);
            mContext.bindService(connectIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    private Intent createAIDLIntent(Context context, Intent impLicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(
                impLicitIntent, 0);
        if (resolveInfos == null || resolveInfos.size() < 1) {
            return null;
        }
        // When several services handle the action, the first one returned by the package manager
        // is used.
        ResolveInfo resolveInfo = resolveInfos.get(0);
        String className = resolveInfo.serviceInfo.name;
        String packageName = resolveInfo.serviceInfo.packageName;
        ComponentName componentName = new ComponentName(packageName, className);
        Intent returnInten = new Intent(impLicitIntent);
        returnInten.setComponent(componentName);
        return returnInten;
    }

    /**
     * updateManager is set only here and cleared on disconnect. Calls made between bind and
     * connect find it null and trigger another bind.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "服务连接成功");
            updateManager = IUpdateManager.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "连接断开:" + name);
            updateManager = null;
        }
    };

    @Override
    public void checkUpdate() {
        // Not queued: while disconnected, this request is lost and the caller must call again once
        // the bind completes. Remote failures are only printed.
        if (updateManager != null) {
            try {
                updateManager.checkUpdate();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindService();
        }
    }

    @Override
    public void startUpdate() {
        if (updateManager != null) {
            try {
                updateManager.startUpdate();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindService();
        }
    }

    @Override
    public void release() {
        // Even release rebinds when no connection exists, which can start the service just to
        // leave it idle.
        if (updateManager != null) {
            try {
                updateManager.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindService();
        }
    }
}
