/*
 * Small time helpers: the default zone's short standard-time name, and a year difference.
 */
package com.cyratra.utils;

import java.util.TimeZone;

public class DateAndTimeUtils
{

    /**
     * 获取系统所在时区
     */
    public static String getTimeZone()
    {
        String zone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

        return zone;
    }

    public static int getYearIndex(int startYear, int currentYear)
    {

        // Example: 2015 and 2020 give 5; any non-positive year gives 0.
        if (startYear <= 0 || currentYear <= 0)
            return 0;
        return currentYear - startYear;
    }
}
