package com.cyratra.music.huateng.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.huateng.bean.HuatengAlarm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Calendar;

/**
 * J30 music alarm of the panel: an alarm set for a time is kept in the panel's database, armed with the
 * system AlarmManager for that minute, and when it fires the manifest's AlarmReceiver takes it: the
 * alarm's track is handed to the player and the one-shot alarm is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class HuatengAlarmManagerTest {
    @BeforeClass
    public static void host() {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
    }

    @Test
    public void alarmIsKeptArmedAndRemovedWhenItRings() throws Exception {
        HuatengAlarmManager manager = HuatengAlarmManager.getInstance();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        HuatengAlarm alarm = HuatengAlarmManager.createAlarm();
        alarm.setHour(at.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(at.get(Calendar.MINUTE));
        alarm.setName("晨曲");
        alarm.setFileLink("/sdcard/Music/morning.mp3");
        manager.addAlarm(alarm);

        assertEquals(1, manager.getAlarmList().size());
        HuatengAlarm kept = manager.getAlarmList().get(0);
        assertEquals("晨曲", kept.getName());
        AlarmManager am = (AlarmManager) MusicApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm armed = shadowOf(am).getNextScheduledAlarm();
        assertEquals(kept.getTime(), armed.getTriggerAtMs());

        armed.getOperation().send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getAlarmList().isEmpty());
    }
}
