/*
 * Bound service through which the update process pushes its events into this app. onCreate fetches
 * the SPUtil store and the UpdateManager singleton, which every stub method then uses, so binding
 * relies on the normal lifecycle running onCreate first. Each pushed event is relayed to
 * UpdateManager. The update description and the raw config are also persisted under fixed keys for
 * later reading.
 */
package com.cyratra.update.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.update.IPushUpdateMessage;
import com.cyratra.update.UpdateManager;
import com.cyratra.update.entry.UpdateConfig;

public class ReceivedUpdateService extends Service
{
    private static final String TAG = ReceivedUpdateService.class.getName();
    private SPUtil saveUtils = null;
    private UpdateManager updateManager = null;

    @Override
    public void onCreate()
    {
        super.onCreate();
        saveUtils = SPUtil.getIntance(this);
        updateManager = UpdateManager.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // A new stub is built on each onBind call; calls from another process arrive on binder
        // threads, so UpdateManager receives them off the main thread.
        return new IPushUpdateMessage.Stub()
        {

            @Override
            public void onUpdate(String desc) throws RemoteException
            {
                Log.d(TAG, "接到更新信息：" + desc);
                // The description is saved before onUpdateAvailable runs, so it is already stored
                // when that handler executes.
                saveUtils.put("update_desc", desc);
                updateManager.onUpdateAvailable();
            }

            @Override
            public void onNoUpdate() throws RemoteException
            {
                Log.d(TAG, "没有更新");
                updateManager.onNoUpdate();
            }

            @Override
            public void notifyUpdateConfig(String config) throws RemoteException
            {
                Log.d(TAG, "收到更新配置信息：" + config);
                // An empty or null config is ignored entirely. A non-empty one is stored as raw
                // text before parsing, so it is kept even when parsing yields null and
                // UpdateManager is not notified.
                if (!TextUtils.isEmpty(config))
                {
                    saveUtils.put("update_config", config);
                    UpdateConfig configure = GsonUtil.fromJson(config, UpdateConfig.class);
                    if (configure != null)
                        updateManager.notifyUpdateConfig(configure);
                }
            }

            @Override
            public void onDownloadProgress(float progress, long total) throws RemoteException
            {
                Log.d(TAG, "下载进度：" + progress + " ---->total:" + total);
                // Values are passed through unchanged; no range checking is done here.
                updateManager.onDownloadProgress(progress, total);
            }

            @Override
            public void onDownloadFailure() throws RemoteException
            {
                updateManager.onDownloadFailure();
            }

            @Override
            public void onDownloadSuccess() throws RemoteException
            {
                updateManager.onDownloadSuccess();
            }

            @Override
            public void onUnZipSuccess() throws RemoteException
            {
                updateManager.onUnZipSuccess();
            }

            @Override
            public void onUnZipFailure() throws RemoteException
            {
                updateManager.onUnZipFailure();
            }

            @Override
            public void onAutoUpdate() throws RemoteException
            {
                updateManager.onAutoUpdate();
            }

            @Override
            public void onMd5CheckError() throws RemoteException
            {
                updateManager.onMd5CheckError();
            }
        };

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


}
