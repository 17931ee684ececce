/*
 * Schedules a broadcast of the given Intent at an absolute wall-clock time, in milliseconds,
 * through the alarm-clock form of AlarmManager.
 */
package com.cyratra.smartui.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.AlarmManagerCompat;

public class AlarmUtil {

    /**
     * The action and the extra key that scene alarm Intents use.
     */
    public static final String SMART_SCENE_ACTION_ALARM= "com.cyratra.smart.scene.alarm";
    public static final String SMART_SCENE_ID = "scene_id";


    /**
     * 设置AlarmClock
     * @param context 上下文
     * @param intent 定时后要启动的组件
     * @param triggerTime 触发时间
     * @param requestCode request Code
     * @param flags Intent的Flag
     */
    public static void setAlarm(Context context,Intent intent,long triggerTime,int requestCode,int flags){
        long triggerAtTime = triggerTime;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One PendingIntent serves as both the operation that fires and the show intent for the
        // alarm. An equal Intent with the same requestCode matches an earlier PendingIntent, so
        // flags decide whether that one is updated or reused.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        // When the alarm service is unavailable, nothing is scheduled and no error is raised.
        if (am != null) {
            AlarmManagerCompat.setAlarmClock(am, triggerAtTime, alarmIntent, alarmIntent);
        }
    }
}
