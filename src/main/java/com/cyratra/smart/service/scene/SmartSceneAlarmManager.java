/*
 * Schedules smart scenes as wake-up broadcast alarms and runs them when they fire. runAlarm
 * registers an exact alarm for every enabled scene whose stored time is still ahead, then
 * recomputes and saves each scene's next time with calculateAlarm. onReceivedAlarm reads the scene
 * id from the broadcast, disables one-shot scenes and reschedules through runAlarm, then controls
 * the scene's devices and runs it.
 */
package com.cyratra.smart.service.scene;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.SmartScene;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.smart.service.IotHandlerController;

import java.util.Calendar;
import java.util.List;

public class SmartSceneAlarmManager {
    private static final String TAG = "SmartSceneAlarmManager";

    public static final String ACTION_SMART_SCENE_ALARM = "com.cyratra.music.action.SMART_SCENE_ALARM";

    private static final SmartSceneAlarmManager instance = new SmartSceneAlarmManager();

    /**
     * Field initialisers run while the static instance is built at class load, so MusicApplication
     * must already exist before anything touches this class.
     */
    private Context mContext = MusicApplication.getInstance();

    private AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

    private ISmartSceneManager smartSceneManager = SmartSceneManager.getInstance();

    private MusicOptionDefault musicOptionDefault = MusicOptionDefault.getInstance(mContext);

    private MusicListData musicListData = MusicListData.getInstance();

    private IotHandlerController iotHandlerController = IotHandlerController.getInstance();

    private SmartSceneAlarmManager() {
    }

    public final static SmartSceneAlarmManager getInstance() {
        return instance;
    }

    public void runAlarm() {
        List<SmartScene> sceneList = smartSceneManager.getAllSmartScene(false);
        for (SmartScene smartScene : sceneList) {

            boolean isRegisterAlarm = smartScene.getIsEnableAlarm();
            // This runs for every scene, enabled or not, so the stored time always moves to the
            // next occurrence, and the alarm below is set from it.
            smartScene.setTime(calculateAlarm(smartScene).getTimeInMillis());
            smartSceneManager.updateSmartScene(smartScene);
            if (isRegisterAlarm && smartScene.getTime() > System.currentTimeMillis()) {
                Intent intent = new Intent();
                intent.setAction(ACTION_SMART_SCENE_ALARM);
                intent.putExtra("extend_data", smartScene.getSceneId());
                // The scene id travels as the extend_data extra, which onReceivedAlarm reads back.
                // FLAG_CANCEL_CURRENT replaces any matching pending intent instead of reusing its
                // old extras.
                PendingIntent pi = PendingIntent.getBroadcast(mContext, String.valueOf(smartScene.getSceneId()).hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 19 the system may defer set(), so setExact keeps the scene on time; on
                // older versions set() already fires at the exact time.
                if (sdkInt >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, smartScene.getTime(), pi);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, smartScene.getTime(), pi);
                }
            }
        }
    }

    public void onReceivedAlarm(Intent intent) {
        String sceneId = intent.getStringExtra("extend_data");
        Log.d(TAG, "onReceivedAlarm sceneId:" + sceneId);
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }

        SmartScene receiverSmartScene = smartSceneManager.getSmartSceneBySceneId(sceneId);
        if (receiverSmartScene != null) {

            // 128: the scene does not repeat, so it fires only once
            if (receiverSmartScene.getDaysOfWeek() == 128) {
                // Disabling and saving first keeps the runAlarm call below from registering this
                // scene again. Rescheduling then happens before the scene is run.
                receiverSmartScene.setIsEnableAlarm(false);
                smartSceneManager.updateSmartScene(receiverSmartScene);
            }
            runAlarm();
            iotHandlerController.control(receiverSmartScene);
            SmartSceneManager.getInstance().runScene(receiverSmartScene);

        }
    }

    /**
     * Looks for the local track whose path equals the scene's musicPath and, when one is found,
     * plays the whole local list starting at that index. No match, or a null list, plays nothing.
     */
    private void alarmMusic(SmartScene smartScene) {
        if (smartScene == null) {
            return;
        }

        smartScene.getMusicSource();
        String musicPath = smartScene.getMusicPath();
        int position = -1;
        List<Music> musicList = musicListData.getLocalMusicList();
        if (musicList != null) {
            for (int i = 0; i < musicList.size(); i++) {
                LocalMusic localMusic = (LocalMusic) musicList.get(i);
                if (localMusic.getPath().equals(musicPath) || musicPath.equals(localMusic.getPath())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                musicOptionDefault.doSwitchNotStatePageIntentSource(0);
                musicOptionDefault.playMusicList(musicList, 0, position);
            }
        }
    }

    /**
     * 获取闹钟精确时间
     */
    public Calendar calculateAlarm(SmartScene scene) {
        // Time to fire the alarm, unless the time is unattainable.
        Calendar c = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        c.setTimeInMillis(currentTime);
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);

        int alarmHour = scene.getHour();
        int alarmMinute = scene.getMinute();

        // If the time has already elapsed until the next day.
        if (alarmHour < currentHour || (alarmHour == currentHour && alarmMinute <= currentMinute)) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Set the selected hours and minutes.
        c.set(Calendar.HOUR_OF_DAY, alarmHour);
        c.set(Calendar.MINUTE, alarmMinute);

        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        SmartScene.DaysOfWeek daysOfWeek = new SmartScene.DaysOfWeek(scene.getDaysOfWeek());
        // In the specified week, if alarms take place every day of the week, it
        // is necessary to determine the time closest to the current.
        int nextSet = daysOfWeek.getNextDay(c);
        // nextSet values 0 to 6 pick Monday to Sunday. set(DAY_OF_WEEK) stays in the calendar's
        // current week, so the chosen day can land before now.
        switch (nextSet) {
            case 1:
                c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 2:
                c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 3:
                c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 4:
                c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 5:
                c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
            case 6:
                c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 0:
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            default:
                break;
        }
        if (nextSet != 128
                && c.getTimeInMillis() < System.currentTimeMillis()) {
            // Adding one DAY_OF_WEEK_IN_MONTH moves the date forward exactly one week, so a
            // weekday that fell in the past is pushed to its next occurrence.
            c.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        }
        return c;
    }
}
