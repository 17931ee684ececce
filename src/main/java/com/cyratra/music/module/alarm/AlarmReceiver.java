/*
 * Handles scheduled power broadcasts for the alarm feature. A power-off alarm turns off an alarm
 * whose day mask is exactly 128, recalculates the next clock and broadcasts ACTION_POWER_OFF. A
 * power-on alarm saves a boot flag and the alarm id in preferences, turns off such an alarm,
 * requests a reboot and then may run BootHelper. A sleep request only broadcasts power-off, and
 * every other action only recalculates the next alarm.
 */
package com.cyratra.music.module.alarm;

import com.cyratra.music.bean.YZAlarm;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.log.EventLogManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.cloudmusic.Utils.PlayLogUtils;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.power.CustomPowerManager;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = AlarmReceiver.class.getName();

    public final static String ACTION_ALARM_POWER_OFF = "com.cyratra.music.action.ALARM_POWER_OFF";

    public final static String ACTION_ALARM_POWER_ON = "com.cyratra.music.action.ALARM_POWER_ON";

    public static final String ACTION_PREPARE_SLEEP = "com.cyratra.music.action.PREPARE_SLEEP";

    public static final String ACTION_PREPARE_WAKEUP = "com.cyratra.music.action.PREPARE_WAKEUP";

    public static final String EXTRA_DATA = "DATA";

    public static final String ACTION_POWER_ON = "com.cyratra.music.POWER_ON";

    public static final String ACTION_POWER_OFF = "com.cyratra.music.POWER_OFF";


    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        EventLogManager.getInstance().d(TAG, "收到AlarmReceiver广播：" + action);
        LogUtil.logd(this, "alarm  AlarmReceiver action=" + action);
        switch (action) {
            case ACTION_ALARM_POWER_OFF:
                EventLogManager.getInstance().d(TAG, "收到关机的广播");
                // -1 marks a missing alarm id; in that case no alarm is changed, but the
                // recalculation and the power-off broadcast still run.
                long offAlarm = intent.getLongExtra(EXTRA_DATA, -1);
                LogUtil.logd(this, "alarm  AlarmReceiver  off id=" + offAlarm);
                YZAlarmManager alarmManager = YZAlarmManager.getInstance(context);
                if (offAlarm != -1) {
                    YZAlarm alarm = alarmManager.getAlarm(offAlarm);
                    // An alarm with a mask of exactly 128 is saved back disabled before
                    // calcuateNextClock runs, so the recalculation sees the updated state. Any
                    // other mask leaves the alarm enabled.
                    if (alarm.getDaysOfWeek() == 128) {
                        alarm.setEnabled(false);
                        alarmManager.addAlarm(alarm);
                    }
                    LogUtil.logd(this, "alarm  AlarmReceiver  calcuateNextClock id=" + offAlarm);
                }
                alarmManager.calcuateNextClock();
                context.sendBroadcast(new Intent(AlarmReceiver.ACTION_POWER_OFF));
                break;
            case ACTION_ALARM_POWER_ON:

                PlayLogUtils.getInstance().addPlayLog("收到准备重启广播", true);
                EventLogManager.getInstance().d(TAG, "收到准备重启广播");

                UITools.showToast(context, "收到准备重启广播");
                offAlarm = intent.getLongExtra(EXTRA_DATA, -1);

                if (offAlarm != -1) {

                    SPUtil instance = SPUtil.getIntance(context);
                    // These values are written before the reboot request so they persist across
                    // it. They are written only when an id came with the intent.
                    instance.put("settings_clock_boot", true);
                    instance.put("settings_clock_boot_id", offAlarm);
                    alarmManager = YZAlarmManager.getInstance(context);
                    YZAlarm alarm = alarmManager.getAlarm(offAlarm);
                    if (alarm.getDaysOfWeek() == 128) {
                        alarm.setEnabled(false);
                        alarmManager.addAlarm(alarm);


                    }

                }
                // The power-state check and the BootHelper call come after the reboot request
                // returns.
                CustomPowerManager.getInstance().reboot();

                if (MusicOption.getInstance(MusicApplication.getInstance()).getPowerState()){
                    BootHelper.getInstance(context).onPowerOn();
                }

                break;
            case ACTION_PREPARE_SLEEP:
                LogUtil.logd(this, "收到com.cyratra.music.action.PREPARE_SLEEP");
                // Unlike ACTION_ALARM_POWER_OFF, this path changes no alarm and does not
                // recalculate the schedule.
                context.sendBroadcast(new Intent(AlarmReceiver.ACTION_POWER_OFF));
                break;
            default:
                // Any action not matched above, such as ACTION_PREPARE_WAKEUP, only recalculates
                // the next alarm.
                YZAlarmManager.getInstance(context).calcuateNextClock();//计算下次闹钟
                break;
        }

    }
}
