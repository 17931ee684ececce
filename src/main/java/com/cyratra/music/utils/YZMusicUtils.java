/*
 * Stateless helpers behind a shared instance, one for wrapping a counter and one for checking
 * whether the device clock has been set.
 */
package com.cyratra.music.utils;

import com.cyratra.utils.LogUtil;

import java.util.Calendar;

public class YZMusicUtils {

    private static final YZMusicUtils instance = new YZMusicUtils();

    public static YZMusicUtils getInstance() {
        return instance;
    }

    private YZMusicUtils() {

    }


    /**
     * Steps an index forward and wraps it to 0 once it reaches max: data 2, max 3 gives 3, which
     * is at least 3, so 0. A max of 0 or less always gives 0.
     */
    public int getIntByloop(int data, int max) {
        data++;
        if (data >= max)
            data = 0;
        return data;
    }

    /**
     * Reports true when the year is past the threshold or the month is not January. Calendar.MONTH
     * counts from 0, so any month other than January counts as updated.
     */
    public boolean timeIsUpdated() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        LogUtil.logd(this,"timeupdate="+calendar.getTimeInMillis());
        LogUtil.logd(this,"timeupdate  year="+year);
        LogUtil.logd(this,"timeupdate month="+month);
        if (year > 2018||month!=0) return true;
        return false;
    }

}
