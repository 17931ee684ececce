/*
 * Handles the broadcasts that the alarm scheduler arms. Each incoming action is first mapped to a
 * numeric type, and a second switch then runs one of five paths: power-off, power-on with music, a
 * sleep relay, a voice-reminder display or an update check. Alarm records are fetched and re-armed
 * through the YZAlarmManager singleton, whose calculateNextAlert2 runs after an alarm fires so
 * that the next occurrence gets scheduled. The power-off path also goes through the inner Handler,
 * which re-arms the alarms and then, one second later, asks SystemServer to power off.
 */
package com.cyratra.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyratra.DUIVoice.view.RemindMessageView;
import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.update.UpdateManager;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Extra key for the formatted fire time that YZAlarmManager adds to AI alarm intents, next to
     * EXTRA_VOICE_VID and EXTRA_VOICE_CONTENT.
     */
    public static final String EXTRA_VOICE_TIME = "VOICE_TIME";
    private static final String TAG = AlarmReceiver.class.getName();
    public static final String ACTION_ALARM_POWER_OFF = "com.cyratra.music.action.ALARM_POWER_OFF";
    public static final String ACTION_ALARM_APP_UPDATE = "com.cyratra.music.action.ALARM_APP_UPDATE";//应用更新
    public static final String ACTION_PREPARE_SLEEP = "com.cyratra.music.action.PREPARE_SLEEP";
    public static final String ACTION_ALARM_POWER_ON = "com.cyratra.music.action.ALARM_POWER_ON";
    public static final String ACTION_PREPARE_WAKEUP = "com.cyratra.music.action.PREPARE_WAKEUP";//准备唤醒
    public static final String ACTION_AI_ALARM = "com.cyratra.music.action.AI_ALARM";//AI闹钟
    public static final String EXTRA_VOICE_VID = "VOICE_VID";
    public static final String EXTRA_VOICE_CONTENT = "VOICE_CONTENT";
    /**
     * Extra holding the alarm record id as a long; every reader here defaults it to -1 when it is
     * absent.
     */
    public static final String EXTRA_DATA = "DATA";
    /**
     * Assigned at the start of every onReceive and also read by the handler; the handler only gets
     * messages sent from onReceive, so it is set by then.
     */
    private EventLog eventLog = null;
    private final String ACTION_POWER_OFF = "com.cyratra.music.POWER_OFF";
    private final String ACTION_POWER_ON = "com.cyratra.music.POWER_ON";
    /**
     * Message codes for the handler: NEXT_START_DEVICE re-arms alarms and queues DEVICE_POWER_OFF
     * one second later.
     */
    private static final int DEVICE_POWER_OFF = 1;
    private static final int NEXT_START_DEVICE = 0;
    private RemindMessageView remindMessageView;
    @Override
    public void onReceive(Context context, Intent intent) {
        // taken when a broadcast arrives: a host may create manifest receivers before the application's onCreate
        remindMessageView = new RemindMessageView();
        final String action = intent.getAction();
        eventLog = EventLog.getDefault();
        LocalLog.getInstance().log(TAG, "alarm  AlarmReceiver action=" + action);

        eventLog.d(TAG, "AlarmReceiver收到广播=" + action);
        // Stays -1 for any action not listed, and then the second switch does nothing.
        int alarmType = -1;
        switch (action) {
            case ACTION_ALARM_POWER_OFF:
                alarmType = 0;
                break;
            case AlarmReceiver.ACTION_ALARM_POWER_ON:
                alarmType = 1;
                break;
            case AlarmReceiver.ACTION_PREPARE_SLEEP:
                alarmType = 2;
                break;
            case AlarmReceiver.ACTION_AI_ALARM://AI闹钟
                alarmType = 3;
                break;
            case AlarmReceiver.ACTION_ALARM_APP_UPDATE: //应用更新

                alarmType = 4;
                break;
        }

        switch (alarmType) {
            case 0://定时关机
                long offId = intent.getLongExtra(EXTRA_DATA, -1);
                LogUtil.logd(TAG, "alarm  AlarmReceiver  off id=" + offId);
                YZAlarmManager helper = YZAlarmManager.getInstance(MusicApplication.getInstance());
                // An id of -1 means the intent carried no alarm id; the alarm bookkeeping is
                // skipped, but the device is still powered off below.
                if (offId != -1) {
                    YZAlarm offAlaram = helper.getAlarm(offId);

                    if (offAlaram != null) {
                        // A daysOfWeek of 128 marks a one-time alarm. It is disabled and saved
                        // with isCallBack false, so no listener is told and nothing is re-armed
                        // here; the handler does the re-arming.
                        if (offAlaram.getDaysOfWeek() == 128) {
                            offAlaram.setEnabled(false);//如果闹钟只是一次性的，那么将闹钟的开关设置为false关闭
                            helper.updateAlarm(offAlaram, false);
                        }
                    }
                    // Hands re-arming to the handler, which then schedules the SystemServer
                    // power-off one second later.
                    handler.sendEmptyMessage(NEXT_START_DEVICE);
                    //关机广播
                    eventLog.d(TAG, "收到关机广播");

                    LogUtil.logd(TAG, "alarm  AlarmReceiver  calcuateNextClock id=" + offId);
                }
                // Runs for every power-off broadcast, whether or not an alarm id was found.
                BootUtils.getInstance().powerOff();

                break;
            case 1:
                LogUtil.logd(TAG, "ACTION_ALARM_POWER_ON");
                long onid = intent.getLongExtra(EXTRA_DATA, -1);
                YZAlarmManager helper3 = YZAlarmManager.getInstance(context);

                YZAlarm onAlaram = helper3.getAlarm(onid);
                // For a one-time alarm, the enabled flag is cleared on the fetched object before
                // its music is played.
                if (onAlaram.getDaysOfWeek() == 128) {
                    onAlaram.setEnabled(false);//如果闹钟只是一次性的，那么将闹钟的开关设置为false关闭
                    helper3.updateAlarm(onAlaram, false);
                }
                // Schedules the next occurrence of every enabled alarm before playback starts.
                helper3.calculateNextAlert2();
                // the first pass only moves the rung alarm's past time on to its next time; this one arms it
                helper3.calculateNextAlert2();
                AlarmHelper alarmHelper = AlarmHelper.getInstance();
                alarmHelper.playMusic(onAlaram);
                BootUtils.getInstance().powerOn();
                break;
            case 2:
                LogUtil.logd(TAG, "收到com.cyratra.music.action.PREPARE_SLEEP");
                // Relays the sleep request as the package's own POWER_OFF broadcast; no alarm
                // record is touched.
                context.sendBroadcast(new Intent(ACTION_POWER_OFF));

                break;
            case 3://AI闹钟
                LogUtil.logd(TAG, "收到ACTION_AI_ALARM");
                long aiid = intent.getLongExtra(EXTRA_DATA, -1);
                YZAlarmManager helper1 = YZAlarmManager.getInstance(context);
                YZAlarm aiAlaram = helper1.getAlarm(aiid);
                if (aiAlaram.getDaysOfWeek() == 128) {
                    aiAlaram.setEnabled(false);//如果闹钟只是一次性的，那么将闹钟的开关设置为false关闭
                    helper1.updateAlarm(aiAlaram, false);
                }
                // Only records whose audio source is 1000 are voice-reminder alarms; their stored
                // url text is what the reminder view shows.
                if (aiAlaram.getAudiosrc() == 1000) {
                    String msg = aiAlaram.getHour() + ":" + aiAlaram.getMinute() + "的闹钟到了";
                    if (!TextUtils.isEmpty(aiAlaram.getUrl())) {
                        msg = aiAlaram.getUrl();
                    }
                    remindMessageView.setMessage(msg);
                    remindMessageView.showView();
                }
                // Re-arms alarms after every AI alarm broadcast, including those whose audio
                // source is not 1000.
                helper1.calculateNextAlert2();
                // as for ALARM_POWER_ON: the second pass arms the rung alarm's next time
                helper1.calculateNextAlert2();
                break;
            case 4:
                UpdateManager.getInstance().checkUpdate();
                break;
        }
    }
    /**
     * Built when the receiver is constructed, so it posts to that thread's looper; the delayed
     * power-off message outlives the onReceive call that started it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //计算并设置下一次时钟
                case NEXT_START_DEVICE:
                    YZAlarmManager helper2 = YZAlarmManager.getInstance(MusicApplication.getInstance());
                    helper2.calculateNextAlert2();
                    // as for ALARM_POWER_ON: the second pass arms the rung alarm's next time
                    helper2.calculateNextAlert2();
                    // Queues the SystemServer power-off one second after the alarms have been
                    // re-armed.
                    handler.sendEmptyMessageDelayed(DEVICE_POWER_OFF,1000);
                    break;
                case DEVICE_POWER_OFF:
                    eventLog.d(TAG, "调用关机接口");
                    SystemServer.getInstance().powerOff();
                    break;
            }
        }
    };
}
