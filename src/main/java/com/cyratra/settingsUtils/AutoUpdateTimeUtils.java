/*
 * Switches automatic time update on or off by passing YZ_RTC_ followed by 1 or 0 to Utils.sendMsg.
 * Enabling it also broadcasts AUTO_UPDATE_TIME_AND_DATE with UPDATE_TIME_DATE_KEY set to true
 * through the application instance; disabling sends no broadcast. isAuto keeps the last message
 * sent.
 */
package com.cyratra.settingsUtils;

import android.content.Intent;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.module.sntron.A33.Utils;

public class AutoUpdateTimeUtils {

    public final static String AUTO_UPDATE_TIME_AND_DATE = "com.cyratra.action.AUTO_UPDATE_TIME_AND_DATE";
    public final static String UPDATE_TIME_DATE_KEY = "update_time_date_key";
    private static int CLOSE = 0;
    private static int OPEN = 1;
    private static String isAuto = "";
    private static String setTime = "YZ_RTC_";

    //true 自动更新 false 不自动更新
    public static void setAutoUpdateTime(boolean isAutoUpdateTime) {
        if (isAutoUpdateTime) {
            isAuto = setTime + OPEN;
            Utils.sendMsg(isAuto);
            Intent startUpdate = new Intent();
            startUpdate.setAction(AutoUpdateTimeUtils.AUTO_UPDATE_TIME_AND_DATE);
            startUpdate.putExtra(AutoUpdateTimeUtils.UPDATE_TIME_DATE_KEY, true);
            MusicApplication.getInstance().sendBroadcast(startUpdate);
        } else {
            isAuto = setTime + CLOSE;
            Utils.sendMsg(isAuto);
        }
    }

}
