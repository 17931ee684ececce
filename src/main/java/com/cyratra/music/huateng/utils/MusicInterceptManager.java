/*
 * Decides whether music may play now. When interception is enabled and WiFi is connected, hours 1
 * through 7 are blocked and the intercept view is shown. Every other path allows playback.
 */
package com.cyratra.music.huateng.utils;

import android.util.Log;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.settings.ViewManager;
import com.cyratra.settings.wifi.WIFIManager;

import java.util.Calendar;
import java.util.Date;

public class MusicInterceptManager {
    private static final String TAG = "MusicInterceptManager";
    private static final MusicInterceptManager instance = new MusicInterceptManager();
    private WIFIManager wifiManager = null;
    /**
     * Interception starts enabled and stays so until setIsIntercept(false) is called.
     */
    private boolean isIntercept = true;
    private Calendar calendar = null;

    private MusicInterceptManager() {
        wifiManager = WIFIManager.getInstance();
        calendar = Calendar.getInstance();
    }

    public static MusicInterceptManager getInstance() {
        return instance;
    }

    public void setIsIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    public boolean playMusicIsAvailable() {
        if (isIntercept) {
            if (wifiManager.isConnect()) {
                // The single shared Calendar is reset to the current time on each call, so no
                // earlier reading carries over.
                calendar.setTime(new Date(System.currentTimeMillis()));
                int year = calendar.get(Calendar.YEAR);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                Log.d(TAG, "获取到的年：" + year + " -->当前的时：" + hour);
                // For years before 2022 the hour is never checked and playback is always allowed.
                if (year < 2022) {
                    return true;
                } else {
                    // 1点到7点之间拦截音乐播放
                    if (hour >= 1 && hour <= 7) {
                        ViewManager.getInstance().showView(AbstractMessageView.INTERCEPT_MUSIC_PLAY_VIEW);
                        return false;
                    }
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
