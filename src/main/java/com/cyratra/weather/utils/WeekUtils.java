/*
 * Converts between "yyyy-MM-dd" date strings, Calendar day-of-week numbers and Chinese weekday
 * labels. DateToWeek produces a Calendar number, where Sunday is 1 and Saturday is 7. That number
 * feeds getDateToWeek(int) for a label, or getNextWeek for the following day. The String overload
 * uses a different scheme, where Monday is "1" and Sunday is "7", so the two overloads must not be
 * given the same value.
 */
package com.cyratra.weather.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 工具类，获取星期的工具类
 * */
public class WeekUtils {

    //将时间装换为星期,Sunday   1，解析失败返回-1
    public static int DateToWeek(String time) {
        // Both the Calendar and the formatter use the device's default time zone and locale. The
        // weekday is therefore the local weekday of midnight on the parsed date.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        int week;
        try {
            Date datet = sdf.parse(time);
            cal.setTime(datet);
            week = cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e1) {
            e1.printStackTrace();
            // A date that fails to parse gives -1. Passing -1 to getDateToWeek(int) returns an
            // empty string, and passing it to getNextWeek returns -1.
            week = -1;
        }
        return week;
    }
    //将星期的字符装换为周几的字符格式,Sunday   7
    public static String getDateToWeek(String week) {
        String weekDate = "";
        // Any value outside "1" to "7" leaves the result as an empty string. A null argument
        // throws NullPointerException, because Java's switch on a String rejects null.
        switch (week) {
            case "1":
                weekDate = "周一";
                break;
            case "2":
                weekDate = "周二";
                break;
            case "3":
                weekDate = "周三";
                break;
            case "4":
                weekDate = "周四";
                break;
            case "5":
                weekDate = "周五";
                break;
            case "6":
                weekDate = "周六";
                break;
            case "7":
                weekDate = "周日";
                break;
        }
        return weekDate;
    }

    //将int类型的星期装换为周几的字符格式,Sunday   1
    public static String getDateToWeek(int week) {
        String weekDate = "";
        switch (week) {
            case 2:
                weekDate = "周一";
                break;
            case 3:
                weekDate = "周二";
                break;
            case 4:
                weekDate = "周三";
                break;
            case 5:
                weekDate = "周四";
                break;
            case 6:
                weekDate = "周五";
                break;
            case 7:
                weekDate = "周六";
                break;
            case 1:
                weekDate = "周日";
                break;
        }
        return weekDate;
    }

    //获取下一天是周的几,返回的是数字周几
    public static int getNextWeek(int week){
        int nextWeek =-1;
        // This gives the same result as week % 7 + 1 for inputs 1 to 7. Saturday (7) wraps to
        // Sunday (1), and 3 becomes 4. Any other input returns -1.
        switch (week){
            case 1:
                nextWeek = 2;
                break;
            case 7:
                nextWeek = 1;
                break;
            case 6:
                nextWeek = 7;
                break;
            case 5:
                nextWeek = 6;
                break;
            case 4:
                nextWeek = 5;
                break;
            case 3:
                nextWeek = 4;
                break;
            case 2:
                nextWeek = 3;
                break;

        }
        return nextWeek;
    }



}
