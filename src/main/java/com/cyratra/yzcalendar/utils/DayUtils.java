/*
 * Day steps on "yyyy-MM-dd" dates.
 */
package com.cyratra.yzcalendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayUtils {
    private static String addDays(String date, int days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(date));
        c.add(Calendar.DAY_OF_MONTH, days);
        return format.format(c.getTime());
    }

    public static String addOneDay(String date) throws ParseException {
        return addDays(date, 1);
    }

    public static String minusOneDay(String date) throws ParseException {
        return addDays(date, -1);
    }
}
