package com.cyratra.light.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.iotrs485.custom.CustomSceneDataFactory;
import com.cyratra.light.playmusic.CustomScenePlayMusicManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.rs485settings.ISerialPortManager;
import com.cyratra.smartui.db.dao.CustomSceneRepo;

import java.util.Calendar;
import java.util.List;

public class SceneAlarmManager {
    private static final String TAG = "AlarmManager";

    public static final String ACTION_LIGHT_SCENE_ALARM = "com.cyratra.music.action.LIGHT_SCENE_ALARM";
    public static final String EXTRA_DATA = "alarmData";
    private static final int NONE_ALARM = -1;

    /**
     * Eagerly created singleton, so the constructor runs when the class is first loaded and needs
     * MusicApplication.getInstance() to already return a usable context.
     */
    private static final SceneAlarmManager instance = new SceneAlarmManager();

    public static SceneAlarmManager getInstance() {
        return instance;
    }

    private CustomSceneDataFactory dataFactory = null;
    private ISerialPortManager dataHandleManager = null;

    private CustomSceneRepo customSceneRepo;
    private Context mContext;

    private AlarmManager alarmManager;

    private CustomScenePlayMusicManager scenePlayMusicManager;

    /**
     * Collects the application context, the AlarmManager system service and the shared repository,
     * music, data-factory and serial-port singletons once, so every later call reuses them.
     */
    private SceneAlarmManager() {
        customSceneRepo = CustomSceneRepo.getInstance();
        mContext = MusicApplication.getInstance();
        alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        scenePlayMusicManager = CustomScenePlayMusicManager.getInstance();
        dataFactory = CustomSceneDataFactory.getInstance();
        dataHandleManager = DataHandleManager.getInstance();
    }

    /**
     * 执行自动场景开启
     */
    public void runAlarm() {
        // Walks every stored alarm scene and does two things per scene: it recomputes and saves
        // the next trigger time, then schedules a broadcast using that time.
        List<CustomScene> alarmList = customSceneRepo.getAlarmList();
        for (CustomScene scene : alarmList) {

            // Entries typed "add_item" or "delete_item" are skipped entirely, so they are neither
            // scheduled nor have their time rewritten.
            if (scene.getItemType().equals("add_item") || scene.getItemType().equals("delete_item")) {
                continue;
            }

            // This runs for disabled scenes too, so their stored time keeps moving forward and is
            // ready if they are enabled later.
            Calendar calendar = calculateAlarm(scene);
            scene.setTime(calendar.getTimeInMillis());
            customSceneRepo.updateScene(scene);

            if (scene.getTime() > System.currentTimeMillis() && scene.getAlarmEnabled()) {
                Intent intent = new Intent();
                intent.setAction(ACTION_LIGHT_SCENE_ALARM);
                // Only the scene id travels in the intent; the receiver must look the scene up
                // again, as onRunAlarm does with customSceneRepo.getCustomScene.
                intent.putExtra(EXTRA_DATA, scene.getId());

                PendingIntent sender = PendingIntent.getBroadcast(mContext, (int) (long) scene.getId(), intent, PendingIntent
                        .FLAG_CANCEL_CURRENT);
                // From KitKat on, set() may be deferred and batched by the system, so setExact is
                // used to fire at the stored millisecond.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, scene.getTime(), sender);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, scene.getTime(), sender);
                }
            }
        }
    }

    /**
     * Builds today's date at the scene's hour and minute with seconds and milliseconds cleared,
     * moving to tomorrow if that moment is not later than now. For example, at 14:30 a 14:30 scene
     * goes to tomorrow because minute <= nowMinute, while a 15:00 scene stays today at
     * 15:00:00.000.
     */
    public Calendar calculateAlarm(CustomScene scene) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis()); // 获取当前时间
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);

        int hour = scene.getHour();
        int minute = scene.getMinute();
        if ((hour < nowHour) || (hour == nowHour && minute <= nowMinute)) {
            // 时间已经过去，顺序到第二天
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        CustomScene.DaysOfWeek daysOfWeek = new CustomScene.DaysOfWeek(scene.getDaysOfWeek());
        int addDay = daysOfWeek.getNextDay(calendar);
        // Results 0 to 6 map to Monday through Sunday; any other result leaves the day found above
        // unchanged. Setting DAY_OF_WEEK stays within the calendar's current week, so it can land
        // on an earlier date.
        switch (addDay) {
            case 0:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 1:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 2:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 3:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 4:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 5:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
            case 6:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
        }

        // 128: no repeat day selected
        if (addDay != 128) {
            // If the chosen weekday fell before now, adding one DAY_OF_WEEK_IN_MONTH pushes it
            // exactly seven days ahead.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
            }
        }

        return calendar;
    }

    public void onRunAlarm(long id) {
        CustomScene scene = customSceneRepo.getCustomScene(id);
        if (scene != null) {
            // A daysOfWeek value of 128 marks a one-shot scene. It is disabled and saved before
            // runAlarm, so that pass does not schedule it again.
            if (scene.getDaysOfWeek() == 128) {
                scene.setAlarmEnabled(false);
                customSceneRepo.updateScene(scene);
            }

            runAlarm();

            Log.d(TAG, "定时场景执行：" + scene.getName() + " ===  " + scene.getMusicName());
            scenePlayMusicManager.runScenePlay(scene);

            // Scenes without the CT flag get one frame written immediately. CT scenes get a list
            // of frames that the main-thread handler sends one at a time.
            if (!scene.getIsControlCT()) {
                byte[] sendData = dataFactory.createControlData(scene);
                // When the factory yields nothing, no serial data is written, although music
                // playback has already started.
                if (sendData == null || sendData.length <= 0) {
                    return;
                }

                Log.d(TAG, "alarm 发送数据");
                dataHandleManager.write(sendData);
            } else {
                mHandler.removeMessages(SEND_CT_DATA);
                sendDataIndex = 0;
                ctControlArray = dataFactory.createCtControlData(scene);
                mHandler.obtainMessage(SEND_CT_DATA).sendToTarget();
            }
        }
    }

    private List<byte[]> ctControlArray;
    private int sendDataIndex = 0;
    private static final int SEND_CT_DATA = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_CT_DATA) {
                handleSendCtData();
            }
        }
    };

    /**
     * Writes the frame at sendDataIndex and, while more remain, posts itself again after 50 ms.
     * For three frames, writes happen at about 0, 50 and 100 ms, and the index is then reset to 0
     * for the next list.
     */
    private void handleSendCtData() {
        if (ctControlArray != null && ctControlArray.size() > 0) {
            byte[] sendData = ctControlArray.get(sendDataIndex);
            dataHandleManager.write(sendData);
            sendDataIndex++;
            if (sendDataIndex < ctControlArray.size()) {
                mHandler.sendEmptyMessageDelayed(SEND_CT_DATA, 50);
            } else {
                mHandler.removeMessages(SEND_CT_DATA);
                sendDataIndex = 0;
            }
        }
    }
}
