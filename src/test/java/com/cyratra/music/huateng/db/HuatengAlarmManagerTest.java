package com.cyratra.music.huateng.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.huateng.bean.HuatengAlarm;
import com.cyratra.music.huateng.receiver.AlarmReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * J30 music alarm of the panel: an alarm set for a time is kept in the panel's database and armed with
 * the system AlarmManager for that minute, with a broadcast that the manifest's AlarmReceiver takes.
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
    public void alarmIsKeptAndArmedForTheManifestReceiver() throws Exception {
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

        Intent ring = shadowOf(armed.operation).getSavedIntent();
        assertEquals(HuatengAlarmManager.HUATENG_MUSIC_ALARM_ACTION, ring.getAction());
        assertEquals(kept.getId().longValue(), ring.getLongExtra(HuatengAlarmManager.EXTRA_DATA, -1L));
        List<ResolveInfo> receivers = MusicApplication.getInstance().getPackageManager().queryBroadcastReceivers(ring, 0);
        assertEquals(AlarmReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    @Test
    public void twoAlarmsAreBothArmedToWakeTheDevice() throws Exception {
        HuatengAlarmManager manager = HuatengAlarmManager.getInstance();
        for (int hours = 1; hours <= 2; hours++) {
            Calendar at = Calendar.getInstance();
            at.add(Calendar.HOUR_OF_DAY, hours);
            HuatengAlarm alarm = HuatengAlarmManager.createAlarm();
            alarm.setHour(at.get(Calendar.HOUR_OF_DAY));
            alarm.setMinute(at.get(Calendar.MINUTE));
            manager.addAlarm(alarm);
        }

        AlarmManager am = (AlarmManager) MusicApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        assertEquals(manager.getAlarmList().size(), shadowOf(am).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm armed : shadowOf(am).getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, armed.type);
        }
    }
}
