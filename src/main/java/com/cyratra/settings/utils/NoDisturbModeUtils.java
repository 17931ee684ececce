/*
 * Turns voice wake-up off from 22:00 until 09:59 and back on outside that window, but only while
 * the no-disturb switch is on; wake-up it turned off is turned back on once the switch is off. The
 * switch comes from preferences when the lazily created singleton is built and is saved again by
 * setIsDisturb. updateNoDisturbMode must be called repeatedly from
 * outside. isOpenDisturb remembers the last applied state, so setWakeUp is sent only when the hour
 * crosses the window boundary.
 */
package com.cyratra.settings.utils;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.Date;

/**
 * 免打扰模式的工具类
 */
public class NoDisturbModeUtils {
    private static final String TAG = NoDisturbModeUtils.class.getName();

    private static NoDisturbModeUtils instance = null;
    private SPUtil spUtil;

    /**
     * 当前时间对象
     */
    private Date date = null;

    private IDUIVoiceControl voiceControlAIDL;

    /**
     * 是否打开了免打扰模式
     */
    private boolean isDisturb = false;

    /**
     * 当前是否已进入免打扰状态
     */
    private boolean isOpenDisturb = false;

    private NoDisturbModeUtils() {
        // The application-wide instance is used, so the singleton never holds an activity context.
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        //没有就给个false
        isDisturb = spUtil.getBoolean("VOICE_NO_DISTURB_STATE", false);

        voiceControlAIDL = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }


    public static NoDisturbModeUtils getInstance() {
        if (instance == null) {
            synchronized (NoDisturbModeUtils.class) {
                if (instance == null) {
                    instance = new NoDisturbModeUtils();
                }
            }
        }
        return instance;
    }

    public void updateNoDisturbMode() {
        //1、打开免打扰模式时，晚上22点到第二天早上9点59分之间为免打扰时间
        //2、isDisturb为true时才处理
        if (isDisturb) {
            if (date == null) {
                date = new Date();
            }
            //获取当前时间
            date.setTime(System.currentTimeMillis());
            Log.d(TAG, "updateNoDisturbMode: getHours = " + date.getHours() + "   isOpenDisturb = " + isOpenDisturb);
            //如果当前时刻不在免打扰时间内
            if (date.getHours() < 22 && date.getHours() > 9) {
                Log.d(TAG, "updateNoDisturbMode: 不在勿扰时间内");
                //如果是上次是免打扰时间
                if (isOpenDisturb) {
                    isOpenDisturb = false;
                    voiceControlAIDL.setWakeUp(true, false);
                }

            }
            else {
                Log.d(TAG, "updateNoDisturbMode: 在勿扰时间内");
                //如果上次不是免打扰时间
                if (!isOpenDisturb) {
                    isOpenDisturb = true;
                    voiceControlAIDL.setWakeUp(false, false);
                }
            }

        } else if (isOpenDisturb) {
            isOpenDisturb = false;
            voiceControlAIDL.setWakeUp(true, false);
        }
    }

    /**
     * 设置是否打开免打扰
     *
     * @param isDisturb
     */
    public void setIsDisturb(boolean isDisturb) {
        // Saved immediately, but setWakeUp changes only happen on the next updateNoDisturbMode
        // call.
        this.isDisturb = isDisturb;
        spUtil.put("VOICE_NO_DISTURB_STATE", isDisturb);
    }
}
