/*
 * Coordinates software-update checks and fans update events out to registered listeners.
 * checkUpdate either fetches the update description, whose lines go to a reused
 * UpdateSoftHomeWindow unless the user chose not to be reminded for the current version, or
 * schedules a broadcast alarm five days ahead. The config loaded from preferences at construction
 * supplies the version used for that not-remind comparison. Two listener lists receive different
 * events: ReceivedUpdateListener gets download, unzip and checksum outcomes, and
 * OnUpdateStatusListener gets check results.
 */
package com.cyratra.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemProperties;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.settings.utils.CommonUtil;
import com.cyratra.settings.utils.UpdateUtils;
import com.cyratra.update.Interface.OnUpdateStatusListener;
import com.cyratra.update.Interface.ReceivedUpdateListener;
import com.cyratra.update.entry.UpdateConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 软件升级管理，负责添加事件监听
 */
public class UpdateManager {

    public UpdateStatusChangeListener getUpdateStatusChangeListener() {
        return updateStatusChangeListener;
    }

    /**
     * Only one listener is held: adding replaces any previous one instead of appending.
     */
    public void addUpdateStatusChangeListener(UpdateStatusChangeListener listener) {
        this.updateStatusChangeListener = listener;
    }

    private UpdateStatusChangeListener updateStatusChangeListener;

    /**
     * 接收升级状态的回调
     */
    public void addUpdateStatusListener(ReceivedUpdateListener listener) {
        if (listener != null) {
            // The list is a plain ArrayList, so a listener must not add or remove itself while an
            // event is being dispatched, or the loop throws ConcurrentModificationException.
            updateStatusCallback.add(listener);
        }
    }

    public void removeUpdateStatusListener(ReceivedUpdateListener listener) {
        if (listener != null) {
            updateStatusCallback.remove(listener);
        }
    }

    /**
     * 接收检查更新结果的回调
     */
    public void addCheckUpdateListener(OnUpdateStatusListener listener) {
        if (listener != null) {
            updateStatusListeners.add(listener);
        }
    }

    public void removeCheckUpdateListener(OnUpdateStatusListener listener) {
        if (listener != null) {
            updateStatusListeners.remove(listener);
        }
    }


    /**
     * 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, which is five days and fits in an int; a delay of
     * 25 days or more would overflow int before being widened to long.
     */
    private static final int DELAY_TIME_MS = 5 * 24 * 60 * 60 * 1000;
    private static UpdateManager instance = null;
    private Context context = null;
    private SPUtil spUtil = null;
    private AlarmManager alarmManager = null;
    private UpdateConfig config = null;
    private UpdateSoftHomeWindow updateSoftHomeWindow;
    private List<ReceivedUpdateListener> updateStatusCallback = new ArrayList<>();
    private List<OnUpdateStatusListener> updateStatusListeners = new ArrayList<>();
    private boolean isAutoUpdate = false;

    /**
     * Uses the application context, so the singleton never holds an activity.
     */
    private UpdateManager() {
        context = MusicApplication.getInstance();
        spUtil = SPUtil.getIntance(context);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        loadUpdateConfig();
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }

        return instance;
    }

    private void loadUpdateConfig() {
        // The config is stored as JSON under update_config; an empty value leaves config null.
        String configont = spUtil.getString("update_config", "");
        if (!TextUtils.isEmpty(configont)) {
            try {
                // A parse failure is only printed and leaves config null, so getSoftWareVersion
                // then returns "".
                config = GsonUtil.fromJson(configont, UpdateConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void nextAlarm() {
        Intent alarm = new Intent();
        alarm.setAction("com.cyratra.music.action.ALARM_APP_UPDATE");
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any pending intent for this action, so
        // only one update alarm is ever pending.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarm, PendingIntent.FLAG_CANCEL_CURRENT);

        // From KitKat on, set() may be batched and delivered late, so setExact is used to keep the
        // alarm on time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_TIME_MS, pi);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_TIME_MS, pi);
        }
    }


    /**
     * Receives the lines of the update description fetched by checkUpdate, or shows a toast if the
     * fetch fails.
     */
    private UpdateUtils.DescriptionFileListener descriptionFileListener = new UpdateUtils.DescriptionFileListener() {
        @Override
        public void onResponse(String[] result) {
            showUpdateWindow(result);
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "查询更新出错");
        }
    };

    /**
     * Shows the window unless the stored not-remind version equals the current config version. For
     * example, stored "1.2" with config "1.3" shows it, and stored "1.3" with config "1.3" stays
     * silent. An empty stored value always shows it.
     */
    private void showUpdateWindow(String[] str) {
        String value = spUtil.getString("not_remind_version", "");
        String currentVersion = "";

        if (config != null) {
            currentVersion = config.getSoftware_Version();
        }

        if (value.equals("")) {
            // One window instance is reused across checks and created on first need.
            if (updateSoftHomeWindow == null) {
                updateSoftHomeWindow = new UpdateSoftHomeWindow(context);
            }
            updateSoftHomeWindow.addUpdateInfo(str);
            updateSoftHomeWindow.show();
        } else {
            if (!value.equals(currentVersion)) {
                if (updateSoftHomeWindow == null) {
                    updateSoftHomeWindow = new UpdateSoftHomeWindow(context);
                }
                updateSoftHomeWindow.addUpdateInfo(str);
                updateSoftHomeWindow.show();
            }
        }
    }

    /**
     * 检查是否有更新
     */
    public void checkUpdate() {
        // Both conditions must hold for a fetch: the persist.yz.update property must be true and
        // home_check_update must be false. In every other case the check is deferred five days
        // through nextAlarm.
        boolean check = SystemProperties.getBoolean(UpdateData.DEVICE_UPDATE_STATUS, false);
        boolean homeLogin = SPUtil.getIntance(context).getBoolean("home_check_update");

        if (check && !homeLogin) {
            CommonUtil.getDescriptionFile(descriptionFileListener);
        } else {
            nextAlarm();
        }

    }

    public boolean isCheckUpdate() {
        return SPUtil.getIntance(context).getBoolean("home_check_update");
    }

    /**
     * 无需升级
     */
    public void onNoUpdate() {
        // No-update is the only event that reaches both listener lists.
        for (ReceivedUpdateListener listener : updateStatusCallback) {
            listener.onNoUpdate();
        }
        for (OnUpdateStatusListener mListener : updateStatusListeners) {
            mListener.onNoUpdate();
        }
    }

    /**
     * 有更新
     */
    public void onUpdateAvailable() {
        for (OnUpdateStatusListener mListener : updateStatusListeners) {
            mListener.onUpdateAvailable();
        }
    }

    /**
     * Forwards the values unchanged; their units come from the caller.
     */
    public void onDownloadProgress(float progress, long total) {
        for (ReceivedUpdateListener listener : updateStatusCallback) {
            listener.onDownloadProgress(progress, total);
        }
    }

    public void onDownloadFailure() {
        for (ReceivedUpdateListener listener : updateStatusCallback) {
            listener.onDownloadFailure();
        }
    }

    public void onDownloadSuccess() {
        for (ReceivedUpdateListener listener : updateStatusCallback) {
            listener.onDownloadSuccess();
        }
    }

    public void onUnZipSuccess() {
        for (ReceivedUpdateListener listener : updateStatusCallback) {
            listener.onUnZipSuccess();
        }
    }

    public void onUnZipFailure() {
        for (ReceivedUpdateListener listener : updateStatusCallback) {
            listener.onUnZipFailure();
        }
    }

    public void onMd5CheckError() {
        for (ReceivedUpdateListener listener : updateStatusCallback) {
            listener.onMd5CheckError();
        }
    }

    public void onAutoUpdate() {
        isAutoUpdate = true;
    }


    /**
     * Replaces the config only in memory; nothing in this class writes update_config back to
     * preferences.
     */
    public void notifyUpdateConfig(UpdateConfig config) {
        this.config = config;
    }

    /**
     * Returns "" when no config is loaded; the home window stores this value as the not-remind
     * version.
     */
    public String getSoftWareVersion() {

        if (config != null) {
            return config.getSoftware_Version();
        }

        return "";
    }
}
