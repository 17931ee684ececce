/*
 * Forwards volume calls for two rooms to a remote service found by resolving a fixed action to the
 * first matching service component. One instance is created when the class initialises, and its
 * constructor starts the bind right away using MusicApplication.getInstance() as the context.
 * Until the connection callback runs, and again after a disconnect, setters do nothing and getters
 * return fixed fallback values. A RemoteException is only printed, and the getter then falls
 * through to the same fallback.
 */
package com.cyratra.volume;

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

public class VolumeOptionServer implements IVolumeOption {

    private static final String TAG = VolumeOptionServer.class.getName();
    /**
     * Built eagerly at class initialisation, so the first use of the class also starts the service
     * bind.
     */
    private static IVolumeOption instance = new VolumeOptionServer();
    /**
     * Remote proxy that is null until onServiceConnected and reset to null on disconnect; every
     * method checks it before calling.
     */
    private IVolumeOptionSerivce volumeOptionService = null;
    private Context mContext = null;
    private static final String ACTION = "com.cyratra.setVolume_Server";

    private VolumeOptionServer() {
        mContext = MusicApplication.getInstance();
        bindService();
    }

    public final static IVolumeOption getInstance() {
        return instance;
    }

    /**
     * Swaps the proxy in and out as the binding comes and goes, so callers never hold a stale
     * binder through this object.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "音量服务连接成功");
            volumeOptionService = IVolumeOptionSerivce.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            volumeOptionService = null;
            Log.d(TAG, "音量服务断开连接");
        }
    };


    /**
     * When no service answers the action, the bind is not attempted and nothing retries, so the
     * object stays on fallbacks for its lifetime.
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        Intent serviceAction = createAIDLIntent(mContext, intent);
        if (serviceAction != null) {
            Intent intent11 = new Intent(serviceAction);
            // BIND_AUTO_CREATE creates the target service if it isn't already running.
            mContext.bindService(intent11, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Makes an explicit intent by copying the implicit one and setting the component of the first
     * resolved service, because bindService rejects implicit service intents on current Android.
     * If several services match, list order decides; if none match, it returns null.
     */
    private Intent createAIDLIntent(Context context, Intent impLicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(impLicitIntent, 0);
        if (resolveInfos == null || resolveInfos.size() < 1) {
            return null;
        }
        ResolveInfo resolveInfo = resolveInfos.get(0);
        String className = resolveInfo.serviceInfo.name;
        String packageName = resolveInfo.serviceInfo.packageName;
        ComponentName componentName = new ComponentName(packageName, className);
        Intent returnInten = new Intent(impLicitIntent);
        returnInten.setComponent(componentName);
        return returnInten;
    }


    @Override
    public void setRoom1Volume(int num) {
        if (volumeOptionService != null) {
            try {
                volumeOptionService.setRoom1Volume(num);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setRoom2Volume(int num) {
        if (volumeOptionService != null) {
            try {
                volumeOptionService.setRoom2Volume(num);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSynchronizVolume(int num) {
    }

    @Override
    public void showVolumeUI(int volume) {
        if (volumeOptionService != null) {
            try {
                volumeOptionService.showVolumeUI(volume);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getRoom1Volume() {
        if (volumeOptionService != null) {
            try {
                return volumeOptionService.getRoom1Volume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Fallback of 15 when the proxy is null or the remote call threw.
        return 15;
    }

    @Override
    public int getRoom2Volume() {
        if (volumeOptionService != null) {
            try {
                return volumeOptionService.getRoom2Volume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 15;
    }

    @Override
    public int getRoom1MaxVolume() {
        if (volumeOptionService != null) {
            try {
                volumeOptionService.getRoom1MaxVolume();
                return volumeOptionService.getRoom1MaxVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 15;
    }

    @Override
    public int getRoom2MaxVolume() {
        if (volumeOptionService != null) {
            try {
                return volumeOptionService.getRoom2MaxVolume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Room 2's fallback maximum is 30, unlike the 15 used by the other volume getters.
        return 30;
    }

    @Override
    public boolean musicIsRun() {
        if (volumeOptionService != null) {
            try {
                boolean b = volumeOptionService.musicIsRun();
                Log.d(TAG, "获取到MusicIsRun:" + b);
                return b;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reports true whenever the remote state can't be read.
        return true;
    }


}
