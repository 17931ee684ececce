/*
 * Chinese (lunar) calendar text for a day: GET_MD gives the lunar month and day (such as
 * 十月廿七, a leap month marked 闰), GET_DATA the year's stem-branch name (such as 丙午年).
 */
package com.cyratra.utils;

import android.icu.util.ChineseCalendar;

import java.util.Date;

public class Birth {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAYS_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    public static String getCnData(String type, Date date) {
        ChineseCalendar c = new ChineseCalendar(date);
        if ("GET_MD".equals(type)) {
            int month = c.get(ChineseCalendar.MONTH);
            int day = c.get(ChineseCalendar.DAY_OF_MONTH);
            String leap = c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
            String dayText;
            if (day == 10) {
                dayText = "初十";
            } else if (day == 20) {
                dayText = "二十";
            } else if (day == 30) {
                dayText = "三十";
            } else {
                dayText = DAYS_TENS[day / 10] + DIGITS[day % 10];
            }
            return leap + MONTHS[month] + "月" + dayText;
        }
        // YEAR is the year of the 60-year cycle, 1 for 甲子
        int cycleYear = c.get(ChineseCalendar.YEAR) - 1;
        return STEMS[cycleYear % 10] + BRANCHES[cycleYear % 12] + "年";
    }
}
