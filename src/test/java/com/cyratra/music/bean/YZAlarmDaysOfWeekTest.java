package com.cyratra.music.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** J16 repeat days: the day mask of an alarm and the next day it rings on. */
public class YZAlarmDaysOfWeekTest {

    @Test
    public void nextDayIsTheFirstSetDayFromToday() {
        YZAlarm.DaysOfWeek days = new YZAlarm.DaysOfWeek(0);
        days.set(YZAlarm.DaysOfWeek.POSITION_MONDAY, true);
        days.set(YZAlarm.DaysOfWeek.POSITION_FRIDAY, true);
        assertEquals(17, days.getCoded());
        assertArrayEquals(new boolean[]{true, false, false, false, true, false, false}, days.getBooleanArray());

        Calendar wednesday = Calendar.getInstance();
        wednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        assertEquals(YZAlarm.DaysOfWeek.POSITION_FRIDAY, days.getNextDay(wednesday));
        Calendar saturday = Calendar.getInstance();
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        assertEquals(YZAlarm.DaysOfWeek.POSITION_MONDAY, days.getNextDay(saturday));
    }

    @Test
    public void onceReplacesTheWeekdaysAndHasNoNextDay() {
        YZAlarm.DaysOfWeek days = new YZAlarm.DaysOfWeek(17);
        days.set(YZAlarm.DaysOfWeek.POSITION_ONCE, true);
        assertEquals(128, days.getCoded());
        assertEquals(-1, days.getNextDay(Calendar.getInstance()));
    }
}
