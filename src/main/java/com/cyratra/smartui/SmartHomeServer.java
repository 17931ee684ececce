/*
 * Acts as one shared ServiceConnection that only logs when a bound service connects or
 * disconnects. It also offers a helper that turns an implicit service intent into an explicit one.
 * getInstance creates the object lazily under a class lock with a double null check.
 * createAIDLIntent asks the package manager which services answer the intent and targets the first
 * of them.
 */
package com.cyratra.smartui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.cyratra.utils.LogUtil;

import java.util.List;

public class SmartHomeServer implements ServiceConnection {

    private final static String TAG = SmartHomeServer.class.getName();
    private static SmartHomeServer instance;

    private SmartHomeServer() {
    }

    public static SmartHomeServer getInstance() {
        if (null == instance) {
            synchronized (SmartHomeServer.class) {
                if (null == instance) {
                    instance = new SmartHomeServer();
                }
            }
        }
        return instance;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.loge(this, TAG, "onServiceConnected:" + name.getClassName());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.loge(this, TAG, "onServiceDisconnected:" + name.getClassName());
    }

    /**
     * Returns null when no service resolves, so callers must check before binding; with several
     * matches, only the first in the package manager's order is used.
     */
    public static Intent createAIDLIntent(Context context, Intent impLicitIntent) {
        List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(impLicitIntent, 0);
        if (infos == null || infos.size() < 1) {
            // 没有搜索到Service
            return null;
        } else {
            ResolveInfo info = infos.get(0);
            String className = info.serviceInfo.name;
            String packageName = info.serviceInfo.packageName;
            LogUtil.logd(TAG, "packageName = " + packageName + "   className = " + className);
            ComponentName componentName = new ComponentName(packageName, className);
            // Copies the implicit intent so its action, categories and extras are kept, then pins
            // the copy to the resolved package and class.
            Intent returnInten = new Intent(impLicitIntent);
            returnInten.setComponent(componentName);
            return returnInten;
        }
    }

}
