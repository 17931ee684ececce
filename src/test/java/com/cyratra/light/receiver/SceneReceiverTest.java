package com.cyratra.light.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.light.alarm.SceneAlarmManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.CustomScene;
import com.cyratra.smartui.db.dao.CustomSceneRepo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

/**
 * A light-scene alarm: the LIGHT_SCENE_ALARM broadcast reaches SceneReceiver (manifest), which runs
 * the stored scene and sends its light frame (88, address, level, 00, 99) to the RS485 port.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneReceiverTest {

    @BeforeClass
    public static void mainProcess() {
        // as the program's start does: the app reads its process name from the cmdline file kept for it
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new java.io.File("src/test/resources/proc").getAbsolutePath());
        }
    }

    @Test
    public void alarmSendsTheScenesLightFrame() {
        CustomScene scene = new CustomScene();
        scene.setName("阅读");
        scene.setItemType("normal");
        scene.setDaliAddress("7");
        scene.setDaliControlCode("120");
        scene.setAlarmEnabled(true);
        scene.setDaysOfWeek(128);
        CustomSceneRepo.getInstance().addScene(scene);

        ShadowLog.clear();
        MusicApplication app = MusicApplication.getInstance();
        app.sendBroadcast(new Intent("com.cyratra.music.action.LIGHT_SCENE_ALARM")
                .setPackage(app.getPackageName())
                .putExtra("alarmData", scene.getId().longValue()));
        shadowOf(Looper.getMainLooper()).idle();

        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            sent |= item.msg != null && item.msg.contains("写入的数据：8807780099");
        }
        assertTrue("light frame written to the bus", sent);
    }

    @Test
    public void aDailySceneThatHasFiredIsArmedAgainBesideAnotherTimedScene() throws Exception {
        MusicApplication app = MusicApplication.getInstance();
        // the manager is built once per run, with an earlier test's app: bind it to this test's app
        SceneAlarmManager manager = SceneAlarmManager.getInstance();
        java.lang.reflect.Field context = SceneAlarmManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(manager, app);
        java.lang.reflect.Field alarms = SceneAlarmManager.class.getDeclaredField("alarmManager");
        alarms.setAccessible(true);
        alarms.set(manager, app.getSystemService(AlarmManager.class));

        Calendar now = Calendar.getInstance();
        CustomScene later = dailyScene("观影", (now.get(Calendar.HOUR_OF_DAY) + 2) % 24, now.get(Calendar.MINUTE));
        CustomScene rung = dailyScene("起床", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        rung.setTime(now.getTimeInMillis());                        // its time as AlarmManager delivers it: now
        CustomSceneRepo.getInstance().updateScene(rung);

        app.sendBroadcast(new Intent("com.cyratra.music.action.LIGHT_SCENE_ALARM")
                .setPackage(app.getPackageName())
                .putExtra("alarmData", rung.getId().longValue()));
        shadowOf(Looper.getMainLooper()).idle();

        boolean rungArmed = false;
        boolean laterArmed = false;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            long id = shadowOf(a.operation).getSavedIntent().getLongExtra("alarmData", -1);
            rungArmed |= id == rung.getId() && a.getTriggerAtMs() > System.currentTimeMillis();
            laterArmed |= id == later.getId();
        }
        assertTrue("the daily scene is armed for its next time", rungArmed);
        assertTrue("the other timed scene keeps its alarm", laterArmed);
    }

    private static CustomScene dailyScene(String name, int hour, int minute) {
        CustomScene scene = new CustomScene();
        scene.setName(name);
        scene.setItemType("normal");
        scene.setHour(hour);
        scene.setMinute(minute);
        scene.setDaysOfWeek(127);
        scene.setTime(SceneAlarmManager.getInstance().calculateAlarm(scene).getTimeInMillis());
        CustomSceneRepo.getInstance().addScene(scene);
        return scene;
    }
}
