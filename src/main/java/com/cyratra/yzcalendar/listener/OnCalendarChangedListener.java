/*
 * Told the year, month (1..12) and selected day each time a calendar moves to another date.
 */
package com.cyratra.yzcalendar.listener;

import com.cyratra.yzcalendar.calendar.BaseCalendar;
import com.cyratra.yzcalendar.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
