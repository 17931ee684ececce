/*
 * Decides whether music playback may start. While interception is on, Wi-Fi is connected and the
 * clock year is at or above the threshold in the code, playback is blocked from 01:00 to 07:59 and
 * the intercept view is shown. Every other case allows playback.
 */
package com.cyratra.music.stg.utils;

import android.util.Log;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.settings.newSetting.dialog.ViewManager;
import com.cyratra.settings.wifi.WIFIManager;

import java.util.Calendar;
import java.util.Date;

public class MusicInterceptManager {

    private static final String TAG = "MusicInterceptManager";
    //是否开启音乐播放拦截
    private boolean isIntercept = true;
    private static final MusicInterceptManager instance = new MusicInterceptManager();
    private WIFIManager wifiManager = null;
    /**
     * A single Calendar instance is reused and reset to the current time on each check.
     */
    private Calendar calendar = null;

    private MusicInterceptManager() {
        wifiManager = WIFIManager.getInstance();
        calendar = Calendar.getInstance();
    }

    public static MusicInterceptManager getInstance() {
        return instance;
    }

    /**
     * 设置是否拦截
     */
    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    /***
     * 判断拦截音乐播放是否有效，
     * 在不是拦截模式的时候，音乐播放有效
     */
    public boolean playMusicIsAvailable() {
        // Example with interception on, Wi-Fi connected and a year at or above the threshold: hour
        // 7 at 07:30 is blocked, while 8 and 0 are both allowed.
        if (isIntercept) {
            if (wifiManager.isConnect()) {
                Date date = new Date(System.currentTimeMillis());
                calendar.setTime(date);
                //获取年
                int year = calendar.get(Calendar.YEAR);
                //获取当前的时
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                Log.d(TAG, "获取到的年：" + year + " -->当前的时：" + hour);
                // A year below the threshold lets playback through whatever the hour.
                if (year < 2022) {
                    return true;
                } else if (hour >= 1 && hour <= 7) {
                    ViewManager.getInstance().showView(AbstractMessageView.INTERCEPT_MUSIC_PLAY_VIEW);//显示拦截页面
                    return false;
                } else {
                    return true;
                }

            } else {
                return true;
            }
        } else {
            return true;
        }

    }
}
