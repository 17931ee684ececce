/*
 * Forwards update commands to a separate update service over an AIDL binder. The single instance
 * is built when the class loads, takes the application context from MusicApplication and asks to
 * bind at once. The ServiceConnection sets or clears updateManager as the link comes and goes.
 * Each IUpdate method calls the remote side only while updateManager is set; otherwise the command
 * is dropped and a new bind attempt is made instead, so callers must retry after the connection
 * arrives.
 */
package com.cyratra.update.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.update.IUpdateManager;

import java.util.List;

public class RemoteUpdateManager implements IUpdate
{
    private static final String TAG = RemoteUpdateManager.class.getName();
    private static final IUpdate instance = new RemoteUpdateManager();
    private static final String ACTION = "com.cyratra.update_service";
    private Context mContext = null;
    private IUpdateManager updateManager = null;

    private RemoteUpdateManager()
    {
        mContext = MusicApplication.getInstance();
        bindService();
    }

    public static IUpdate getInstance()
    {
        return instance;
    }

    /**
     * Android delivers these callbacks on the main thread; updateManager is null until
     * onServiceConnected and again after a disconnect.
     */
    private ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            Log.d(TAG, "服务连接成功");
            updateManager = IUpdateManager.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            Log.d(TAG, "连接断开:" + name);
            updateManager = null;
        }
    };

    private void bindService()
    {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        Intent serviceIntent = createAIDLIntent(mContext, intent);
        if (serviceIntent != null)
        {
            Intent connectIntent = new Intent(serviceIntent);
            mContext.bindService(connectIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Resolves the action to a concrete component, because bindService rejects implicit service
     * intents on Android 5.0 and later. If several services match, the first one is used; if none
     * match, null is returned and no bind happens.
     */
    private Intent createAIDLIntent(Context context, Intent impLicitIntent)
    {

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(impLicitIntent, 0);
        if (resolveInfos == null || resolveInfos.size() < 1)
        {
            return null;
        } else
        {
            ResolveInfo resolveInfo = resolveInfos.get(0);
            String className = resolveInfo.serviceInfo.name;
            String packageName = resolveInfo.serviceInfo.packageName;
            ComponentName componentName = new ComponentName(packageName, className);
            Intent returnInten = new Intent(impLicitIntent);
            returnInten.setComponent(componentName);
            return returnInten;
        }

    }

    @Override
    public void checkUpdate()
    {
        // A RemoteException is only printed and the command is not retried.
        if (updateManager != null)
        {
            try
            {
                updateManager.checkUpdate();
            } catch (RemoteException e)
            {
                e.printStackTrace();
            }
        } else
        {
            bindService();
        }
    }

    @Override
    public void startUpdate()
    {
        if (updateManager != null)
        {
            try
            {
                updateManager.startUpdate();
            } catch (RemoteException e)
            {
                e.printStackTrace();
            }
        } else
        {
            bindService();
        }
    }

    @Override
    public void release()
    {
        if (updateManager != null)
        {
            try
            {
                updateManager.release();
            } catch (RemoteException e)
            {
                e.printStackTrace();
            }
        } else
        {
            // When not connected, release also triggers a bind rather than doing nothing.
            bindService();
        }
    }
}
