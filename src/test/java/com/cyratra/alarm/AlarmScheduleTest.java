package com.cyratra.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.alarm.SleepUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;

/**
 * J16 alarms: a one-time power-off alarm saved through YZAlarmManager is armed with AlarmManager;
 * when Robolectric's clock reaches it, the manifest's AlarmReceiver gets ALARM_POWER_OFF and
 * switches the one-time alarm off in the alarm table. The sleep timer set to 15 minutes arms
 * PREPARE_SLEEP, and when it fires the receiver relays the device's POWER_OFF broadcast. A daily
 * timed play, shutdown or voice reminder that has rung is armed again for the next day.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmScheduleTest {

    /** The power-off alarm switches the device off (BootUtils, one for the whole JVM): on again for the tests after. */
    @After
    public void powerOnAgain() {
        BootUtils.getInstance().powerOn();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerOffAlarmIsArmedAndFiresAtItsTime() {
        ShadowAlarmManager.setAutoSchedule(true);
        // the device's clock shows the time of day, as the app's System.currentTimeMillis() does on a device
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        YZAlarmManager manager = YZAlarmManager.getInstance(app);

        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 5);
        YZAlarm off = YZAlarmManager.createAlarm(YZAlarmManager.TYPE_ALARM_OFF);
        off.setHour(at.get(Calendar.HOUR_OF_DAY));
        off.setMinute(at.get(Calendar.MINUTE));
        off.setEnabled(true);
        manager.addAlarm(off, false);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertNotNull(next);
        Intent armed = shadowOf(next.operation).getSavedIntent();
        assertEquals(AlarmReceiver.ACTION_ALARM_POWER_OFF, armed.getAction());
        assertEquals(off.getId().longValue(), armed.getLongExtra(AlarmReceiver.EXTRA_DATA, -1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next.getTriggerAtMs() - System.currentTimeMillis() + 2000));
        assertFalse(manager.getAlarm(off.getId()).getEnabled());
    }

    @Test
    public void aDailyTimedPlayShutdownOrReminderThatHasRungIsArmedForTheNextDay() {
        Application app = RuntimeEnvironment.getApplication();
        YZAlarmManager manager = YZAlarmManager.getInstance(app);
        for (String action : new String[]{AlarmReceiver.ACTION_ALARM_POWER_ON, AlarmReceiver.ACTION_ALARM_POWER_OFF, AlarmReceiver.ACTION_AI_ALARM}) {
            YZAlarm alarm = YZAlarmManager.createAlarm(AlarmReceiver.ACTION_ALARM_POWER_OFF.equals(action)
                    ? YZAlarmManager.TYPE_ALARM_OFF : YZAlarmManager.TYPE_ALARM_ON); // at this minute, every day
            if (AlarmReceiver.ACTION_AI_ALARM.equals(action)) {
                alarm.setAudiosrc(1000); // a voice reminder
            }
            alarm.setDaysOfWeek(127);
            alarm.setEnabled(false); // saved off: nothing armed yet
            manager.addAlarm(alarm, false);
            alarm.setEnabled(true);
            Calendar rang = Calendar.getInstance();
            rang.set(rang.get(Calendar.YEAR), rang.get(Calendar.MONTH), rang.get(Calendar.DATE), alarm.getHour(), alarm.getMinute(), 0);
            rang.set(Calendar.MILLISECOND, 0);
            alarm.setTime(rang.getTimeInMillis()); // its time as AlarmManager delivers it: now
            manager.updateAlarm(alarm, false);
            app.sendBroadcast(new Intent(action).putExtra(AlarmReceiver.EXTRA_DATA, alarm.getId()));
            shadowOf(Looper.getMainLooper()).idle();
            boolean tomorrow = false;
            for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                tomorrow |= action.equals(shadowOf(a.operation).getSavedIntent().getAction())
                        && a.getTriggerAtMs() == rang.getTimeInMillis() + Duration.ofDays(1).toMillis();
            }
            manager.deleteAlarm(alarm);
            assertEquals(action, true, tomorrow);
        }
    }

    @Test
    public void sleepTimerRelaysPowerOffWhenItsMinutesHavePassed() {
        ShadowAlarmManager.setAutoSchedule(true);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();

        SleepUtil.getInstance(app).setSleepTime(SleepUtil.TIME_1);
        ShadowAlarmManager.ScheduledAlarm sleep = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if ("com.cyratra.music.action.PREPARE_SLEEP".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                sleep = a;
            }
        }
        assertNotNull(sleep);
        assertEquals(15, Math.round((sleep.getTriggerAtMs() - System.currentTimeMillis()) / 60000.0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(2));
        boolean powerOff = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            powerOff |= "com.cyratra.music.POWER_OFF".equals(sent.getAction());
        }
        assertEquals(true, powerOff);
    }

    @Test
    public void nextAlarmTimeMovesToTomorrowOrTheNextRepeatDay() {
        Calendar now = Calendar.getInstance();
        // a time already past today: the one-time alarm goes to tomorrow
        now.add(Calendar.MINUTE, -1);
        Calendar once = YZAlarmManager.calculateAlarm(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                new YZAlarm.DaysOfWeek(YZAlarm.DaysOfWeek.ONCE));
        long inHours = (once.getTimeInMillis() - System.currentTimeMillis()) / 3600_000L;
        assertEquals(23, inHours);

        // every day at that time also goes to tomorrow; only Monday repeats land on a Monday
        YZAlarm.DaysOfWeek monday = new YZAlarm.DaysOfWeek(0);
        monday.set(YZAlarm.DaysOfWeek.POSITION_MONDAY, true);
        Calendar onMonday = YZAlarmManager.calculateAlarm(8, 0, monday);
        assertEquals(Calendar.MONDAY, onMonday.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, onMonday.get(Calendar.HOUR_OF_DAY));
        assertEquals(true, onMonday.getTimeInMillis() > System.currentTimeMillis());
    }

    @Test
    public void clockScreenDailyAlarmEarlierTodayIsDueTomorrow() {
        // the clock screen's alarm manager: an every-day alarm a minute before now rings tomorrow
        Calendar minuteAgo = Calendar.getInstance();
        minuteAgo.add(Calendar.MINUTE, -1);
        Calendar next = com.cyratra.music.module.alarm.YZAlarmManager.calculateAlarm(minuteAgo.get(Calendar.HOUR_OF_DAY),
                minuteAgo.get(Calendar.MINUTE), new YZAlarm.DaysOfWeek(0x7f));
        assertNotNull(next);
        assertEquals(24, Math.round((next.getTimeInMillis() - System.currentTimeMillis()) / 3600_000.0));
    }
}
