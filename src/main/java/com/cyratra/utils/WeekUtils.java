/*
 * Converts dates to weekday numbers and names. DateToWeek parses a yyyy-MM-dd string into
 * Calendar's DAY_OF_WEEK. The getDateToWeek overloads map such a number to a Chinese short weekday
 * name. getNextWeek steps to the following day in the same 1-to-7 numbering, wrapping after
 * Saturday.
 */
package com.cyratra.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeekUtils {

    //1-Sunday, 2-Monday, 3-Tuesday, 4-Wednesday, 5-Thursday, 6-Friday, 7-Saturday; 解析失败返回-1
    public static int DateToWeek(String datetime) {
        int week = -1;

        Calendar cal = Calendar.getInstance(); // 获得一个日历
        // Parsing uses the default time zone and a lenient formatter. An out-of-range day rolls
        // into the next month instead of failing, and text after a valid date is ignored.
        SimpleDateFormat BirthdayFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date myDate = BirthdayFormat.parse(datetime);
            cal.setTime(myDate);
            week = cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    public static String getDateToWeek(String datetime) {
        int week = DateToWeek(datetime);
        // Any number outside 1..7, including -1 from a failed parse, leaves the empty string as
        // the result.
        String weekstr = "";

        switch (week) {
            case 1:
                weekstr = "周日";
                break;
            case 2:
                weekstr = "周一";
                break;
            case 3:
                weekstr = "周二";
                break;
            case 4:
                weekstr = "周三";
                break;
            case 5:
                weekstr = "周四";
                break;
            case 6:
                weekstr = "周五";
                break;
            case 7:
                weekstr = "周六";
                break;

        }
        return weekstr;

    }
    /**
     * Same mapping as the string overload, for a weekday number the caller already has.
     */
    public static String getDateToWeek(int week) {
        String weekstr = "";

        switch (week) {
            case 1:
                weekstr = "周日";
                break;
            case 2:
                weekstr = "周一";
                break;
            case 3:
                weekstr = "周二";
                break;
            case 4:
                weekstr = "周三";
                break;
            case 5:
                weekstr = "周四";
                break;
            case 6:
                weekstr = "周五";
                break;
            case 7:
                weekstr = "周六";
                break;

        }
        return weekstr;

    }
    /**
     * 获取下一天是星期几
     *
     * @param current_week
     * @return
     */
    public static int getNextWeek(int current_week) {
    	// Wraps around the week: 3 gives 4, and 7 (Saturday) gives 1 (Sunday). Any value outside
    	// 1..7 returns -1.
    	int Next_Week = -1;
        switch (current_week) {
            case 1:
            	Next_Week = 2;
                break;
            case 2:
            	Next_Week = 3;
                break;
            case 3:
            	Next_Week = 4;
                break;
            case 4:
            	Next_Week = 5;
                break;
            case 5:
            	Next_Week = 6;
                break;
            case 6:
            	Next_Week = 7;
                break;
            case 7:
            	Next_Week = 1;
                break;

        }
        return Next_Week;
    }

}
