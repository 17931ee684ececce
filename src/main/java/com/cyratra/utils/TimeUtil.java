package com.cyratra.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具：当前时分、时间日期文字、滚轮用的数字列表
 */
public class TimeUtil {

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** 当前时间 "HH:mm" */
    public static String getTimeString() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    /** 毫秒时间的日期 "yyyy-MM-dd" */
    public static String getDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** 毫秒时间的日期和时间 "yyyy-MM-dd HH:mm" */
    public static String getDateAndTimeString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** start 到 end（含）的数字文字 */
    public static ArrayList<String> getIncreaseNos(int start, int end) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
