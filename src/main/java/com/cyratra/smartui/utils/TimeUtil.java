/*
 * Clock helpers for the scene timer: the current hour/minute and "HH:mm" strings.
 */
package com.cyratra.smartui.utils;

import java.util.Calendar;

public class TimeUtil {
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static String getTimeString() {
        return String.format("%02d:%02d", getCurrentHour(), getCurrentMin());
    }

    public static int getHourFromTime(String time) {
        return Integer.parseInt(time.split(":")[0].trim());
    }

    public static int getMinuteFromTime(String time) {
        return Integer.parseInt(time.split(":")[1].trim());
    }
}
