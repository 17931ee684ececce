/*
 * Reacts to system package broadcasts. An install calls setApkInstallSuccess and an uninstall
 * calls setApkUnInstallSuccess on the shared LoadApplicationUtils instance, then logs; any other
 * action is ignored.
 */
package com.cyratra.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.launcher.apputils.LoadApplicationUtils;

public class AppInstallStateReceiver extends BroadcastReceiver {
    private static final String TAG = AppInstallStateReceiver.class.getName();
    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a String needs a non-null action, and actions other than the two cases fall
        // through with no effect.
        switch (intent.getAction()) {
            //注意！！！此处的action必须为Intent.ACTION_PACKAGE_ADDED，包名前缀不可少
            case Intent.ACTION_PACKAGE_ADDED:
                LoadApplicationUtils.getInstance().setApkInstallSuccess();
                Log.d(TAG, "app安装成功");
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                LoadApplicationUtils.getInstance().setApkUnInstallSuccess();
                Log.d(TAG, "app卸载");
                break;
        }

    }
}
