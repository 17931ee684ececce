/*
 * Schedules the one-key shutdown timer and keeps its settings in preferences. setSleepTime stores
 * the minutes and marks the timer on. prepareSleep then either sets an RTC_WAKEUP alarm that
 * broadcasts com.cyratra.music.action.PREPARE_SLEEP after that many minutes, or cancels the
 * pending alarm when the time is 0. enableSleep and disableSleep switch the stored state and
 * reschedule or cancel. An optional listener receives onPrepareSleep and onDisableSleep.
 */
package com.cyratra.music.module.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.YZRemoteUtil;

/**
 * 一键关机工具类
 */

public class SleepUtil {
    /**
     * 关机前的状态接口
     */
    public interface SleepChangeListener {
        void onPrepareSleep();

        void onEnableSleep();

        void onDisableSleep();

    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. The
     * application context is stored so the singleton never holds the caller's context.
     */
    private volatile static SleepUtil instance = null;

    private Context mContext;

    public static SleepUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SleepUtil.class) {
                if (instance == null) {
                    instance = new SleepUtil(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 设置/取消监听器
     */
    SleepChangeListener listener;
    /**
     * The most recent PendingIntent built by prepareSleep, kept in memory so that it can be
     * cancelled; when it is null, as after a restart, the cancel paths look it up again.
     */
    PendingIntent sleepPi;

    private SleepUtil(Context context) {
        mContext = context;
    }

    public void cancelListener() {
        listener = null;
    }

    public void setListener(SleepChangeListener listener) {
        this.listener = listener;
    }
    /**
     * Minute choices for setSleepTime; 0 is the only value handled specially, meaning no shutdown
     * timer.
     */
    public static final int TIME_0 = 0;
    public static final int TIME_1 = 15;
    public static final int TIME_2 = 30;
    public static final int TIME_3 = 45;
    public static final int TIME_4 = 60;
    public static final int TIME_5 = 120;
    public static final int TIME_6 = 180;

    /**
     * 设置关机时间
     *
     * @param time 多少分钟
     */
    public void setSleepTime(int time) {
        // 0 is accepted and clears any scheduled alarm; negative values throw before anything is
        // stored.
        if (time < 0) {
            throw new IllegalArgumentException("invalid parameter:" + time);
        }

        // 在 SP 中保存 时间
        SPUtil.getIntance(mContext).put("sleep_time", time);

        // 在 SP 中保存 设置成功的状态 设置为 true 成功
        SPUtil.getIntance(mContext).put("sleep_state", true);

        prepareSleep();

        // Reports the minutes read back from preferences together with the current wall-clock time
        // in milliseconds.
        YZRemoteUtil.sendSleepTime(mContext, getInstance(mContext).getSleepTime(), System.currentTimeMillis());
    }

    /**
     * 一定要是 开启 状态，否则不能继续操作
     */
    private void prepareSleep() {
        // Does nothing unless sleep_state is true, so callers must store that state first, as
        // setSleepTime and enableSleep do.
        if (!getSleepStatus()) {
            return;
        }
        int period = getSleepTime();
        // 如果设置的是 不关机，那么不去新建广播
        if (period == 0) {
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (sleepPi == null) {
                sleepPi = PendingIntent.getBroadcast(mContext, 20, new Intent("com.cyratra.music.action.PREPARE_SLEEP"), PendingIntent.FLAG_NO_CREATE);
            }
            if (sleepPi != null) {
                am.cancel(sleepPi);
            }
            if (listener != null) {
                listener.onPrepareSleep();
            }
            return;
        }
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent();
        i.setAction("com.cyratra.music.action.PREPARE_SLEEP");
        // Request code 20 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same
        // action and code, so only the newest alarm fires.
        sleepPi = PendingIntent.getBroadcast(mContext, 20, i, PendingIntent.FLAG_CANCEL_CURRENT);
        // Example: a period of 15 gives 60 × 1000 × 15 = 900,000 ms, so the broadcast fires 15
        // minutes from now and wakes the device if it is asleep.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000 * period, sleepPi);
        if (listener != null) {
            listener.onPrepareSleep();//回调
        }
    }

    public void enableSleep() {
        // With 0 minutes stored there is no timer to start, so the state stays unchanged and the
        // listener is not called.
        if (getSleepTime() == 0) {
            return;
        }
        SPUtil.getIntance(mContext).put("sleep_state", true);
        prepareSleep();
    }


    /**
     * Clears the state and cancels any held alarm even when no time was set, then notifies
     * onDisableSleep.
     */
    public void disableSleep() {
        SPUtil.getIntance(mContext).put("sleep_state", false);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (sleepPi == null) {
            sleepPi = PendingIntent.getBroadcast(mContext, 20, new Intent("com.cyratra.music.action.PREPARE_SLEEP"), PendingIntent.FLAG_NO_CREATE);
        }

        if (sleepPi != null) {
            am.cancel(sleepPi);
        }
        if (listener != null) {
            listener.onDisableSleep();
        }
    }


    /**
     * 获取睡眠时间，从设置中读取
     */
    public int getSleepTime() {

        return SPUtil.getIntance(mContext).getInt("sleep_time");
    }

    /**
     * 从 SP 里面获取 是否 设置成功
     */
    public boolean getSleepStatus() {
        return SPUtil.getIntance(mContext).getBoolean("sleep_state");
    }

    /**
     * 保存 保存设置 关机时间 时候 的时间
     */
    public void setSetUpTime(long time) {
        // Stores a caller-supplied timestamp under settingTime; in this class it is read back only
        // by getSetUpTime.
        SPUtil.getIntance(mContext).put("settingTime", time);
    }


    /**
     * 获取 保存设置 关机时间 时候 的时间
     *
     * @return 时间
     */
    public long getSetUpTime() {
        return SPUtil.getIntance(mContext).getLong("settingTime");
    }

}
