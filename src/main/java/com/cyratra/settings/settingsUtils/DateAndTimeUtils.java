package com.cyratra.settings.settingsUtils;

import java.util.TimeZone;

/**
 * 时间日期设置的工具：当前时区、年份滚轮的下标
 */
public class DateAndTimeUtils {

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** 年份滚轮从 startYear 开始，下标就是相差的年数 */
    public static int getYearIndex(int startYear, int year) {
        return year - startYear;
    }
}
