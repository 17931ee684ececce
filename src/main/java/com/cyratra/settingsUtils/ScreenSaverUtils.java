/*
 * Sends a standby timeout in seconds to Utils.sendMsg as YZ_SAV_ followed by the number, taken
 * either from a fixed menu index or from a millisecond value.
 */
package com.cyratra.settingsUtils;

import com.cyratra.music.module.sntron.A33.Utils;

public class ScreenSaverUtils {

    private static String screensavertime = "YZ_SAV_";
    private static int currenttime = 0;

    /*
     *
     * 设置启动待机时间
     */
    public static void setBootScreenSaverTime(int timemode) {

        // Index 0, 1 and 2 map to 10, 20 and 30 seconds, 3 to 60, 4 to 180 and 5 to 0. Any other
        // index sends nothing and leaves currenttime unchanged.
        switch(timemode){

            case 0:
                currenttime = 10;
                Utils.sendMsg(screensavertime + currenttime);
                break;
            case 1:
                currenttime = 20;
                Utils.sendMsg(screensavertime + currenttime);
                break;
            case 2:
                currenttime = 30;
                Utils.sendMsg(screensavertime + currenttime);
                break;

            case 3:
                currenttime = minuteToSecond(1);
                Utils.sendMsg(screensavertime + currenttime);
                break;

            case 4:
                currenttime = minuteToSecond(3);
                Utils.sendMsg(screensavertime + currenttime);
                break;

            case 5:
                currenttime = 0;
                Utils.sendMsg(screensavertime + currenttime);
                break;

        }
    }

    public static void setSleepTime(long time) {
        // Integer division drops the remainder, so 90500 ms becomes YZ_SAV_90 and anything under
        // 1000 ms becomes YZ_SAV_0.
        long currentTime = time / 1000;
        Utils.sendMsg(screensavertime + currentTime);
    }

    /**
     * Zero or negative minutes give 0; otherwise the result is minutes times 60, e.g. 3 gives 180.
     */
    private static int minuteToSecond(int minute) {
        if (minute <= 0) {
            return 0;
        } else {
            return minute * 60;
        }
    }

}
