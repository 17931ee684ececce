/*
 * Time helpers for the alarm and time pickers: the current hour and minute, the "HH:mm" time and
 * number lists for the picker wheels.
 */
package com.cyratra.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static String getTimeString() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    /** The numbers from start to end inclusive, as text without padding: 0..3 gives "0","1","2","3". */
    public static ArrayList<String> getIncreaseNos(int start, int end) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
