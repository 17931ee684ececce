/*
 * Keeps one process-wide helper that binds to the remote service answering the action
 * "com.cyratra.Option_Control" and forwards lamp, security and home-mode commands to it through
 * the RemoteOptionControl interface. Creating the helper starts the bind, but the interface is
 * only available after onServiceConnected runs and is cleared again on disconnect. Until then, and
 * after a disconnect, every command method silently does nothing. Remote failures are caught and
 * printed, never passed to the caller.
 */
package com.cyratra.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

/**
 * 类说明：远程控制辅助类
 */
public class RemoteOptionControlUtils {

    private static RemoteOptionControlUtils instance = null;
    private static String TAG = RemoteOptionControlUtils.class.getName();

    private Context mContext = null;
    /**
     * Null until the connection callback runs and again after a disconnect; every command method
     * checks it before calling.
     */
    private RemoteOptionControl remoteVoiceControl = null;

    public static RemoteOptionControlUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteOptionControlUtils.class) {
                if (instance == null) {
                    // The application context is stored instead of the caller's, so the singleton
                    // never holds on to an Activity for its whole lifetime.
                    instance = new RemoteOptionControlUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private RemoteOptionControlUtils(Context context) {
        mContext = context;
        bindServer(mContext);
    }


    /**
     * Android delivers these callbacks on the main thread after bindService; they are the only
     * code that writes remoteVoiceControl.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "远程服务连接断开");
            remoteVoiceControl = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteVoiceControl = RemoteOptionControl.Stub.asInterface(service);
            Log.d(TAG, "远程服务连接成功");
        }
    };

    /**
     * 绑定远程服务
     */
    private void bindServer(Context context) {
        try {

            Intent intent = new Intent();
            intent.setAction("com.cyratra.Option_Control");
            // Android 5.0 and later reject implicit intents in bindService, hence the conversion;
            // if it returns null, new Intent(null) throws, the catch below only prints it, and the
            // helper stays unbound for the life of the process.
            Intent eintent = new Intent(createExplicitFromImplicitIntent(context, intent));
            context.bindService(eintent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the implicit intent into an explicit one naming the single matching service's package
     * and class; no match or several matches, e.g. two installed apps declaring the same action,
     * yield null.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Copying the intent keeps its action and extras while adding the component, and leaves
        // the caller's intent unchanged.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    public void openAllLamp() {
        // Dropped silently if the service is not yet connected; a RemoteException is only printed,
        // so the caller cannot tell the command failed.
        if (null != remoteVoiceControl) {
            try {
                remoteVoiceControl.openAllLamp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeAllLamp() {
        if (null != remoteVoiceControl) {
            try {
                remoteVoiceControl.closeAllLamp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void openSecurity() {
        if (null != remoteVoiceControl) {
            try {
                remoteVoiceControl.openSecurity();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeSecurity() {
        if (null != remoteVoiceControl) {
            try {
                remoteVoiceControl.closeSecurity();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void goHomeModel() {
        if (null != remoteVoiceControl) {
            try {
                remoteVoiceControl.goHomeModel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void leaveHomeModel() {
        if (null != remoteVoiceControl) {
            try {
                remoteVoiceControl.leaveHomeModel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
