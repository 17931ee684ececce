package com.cyratra.music.stg.db;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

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
 * The STG panel's music alarm: an alarm the user deletes no longer rings.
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
    public void aDeletedAlarmIsNoLongerArmed() throws Exception {
        HuatengAlarmManager manager = HuatengAlarmManager.getInstance();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        HuatengAlarm alarm = HuatengAlarmManager.createAlarm();
        alarm.setHour(at.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(at.get(Calendar.MINUTE));
        manager.addAlarm(alarm);
        Long id = alarm.getId();

        manager.deleteAlarm(alarm);

        AlarmManager am = (AlarmManager) MusicApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm armed : shadowOf(am).getScheduledAlarms()) {
            assertNotEquals(id.longValue(), shadowOf(armed.operation).getSavedIntent()
                    .getLongExtra(HuatengAlarmManager.EXTRA_DATA, -1L));
        }
    }
}
