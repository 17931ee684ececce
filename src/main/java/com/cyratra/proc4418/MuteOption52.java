/*
 * Singleton that mutes and unmutes through MuteNative on /proc/qdroid/mute_enable, the same path
 * as LEDPoint.pathMUTE, passing 0 to mute and 1 to unmute. Each call logs the class and method of
 * its caller.
 */
package com.cyratra.proc4418;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.mutenative.MuteNative;
import com.cyratra.util.LogUtil;

public class MuteOption52 {
    private static MuteOption52 muteOption;
    private MuteNative muteNative;
    public static final String MUTE_52_POINT = "/proc/qdroid/mute_enable";
    /**
     * getInstance creates this once, so every caller shares one MuteNative.
     */
    private MuteOption52(){
        muteNative = new MuteNative();
    }

    public static MuteOption52 getInstance(){
        if (muteOption == null) {
            synchronized (MuteOption.class) {
                if (muteOption == null) {
                    muteOption = new MuteOption52();
                }
            }
        }
        return muteOption;
    }
    public void setMute(){
        if (muteNative != null){
            LogUtil.logd(this, "52静音脚", "52设置了静音" + "  ，调用者:" + new Exception().getStackTrace()[1].getClassName() +
                    "."+ new Exception().getStackTrace()[1].getMethodName());
            muteNative.setPointAndOperation(MUTE_52_POINT,0);
        }
    }

    public void cancelMute(){
        if (muteNative != null){
            LogUtil.logd(this, "52静音脚", "52取消了静音" + "  ，调用者:" + new Exception().getStackTrace()[1].getClassName() +
                    "."+ new Exception().getStackTrace()[1].getMethodName());
            muteNative.setPointAndOperation(MUTE_52_POINT,1);
            // After unmuting, removeHandleMSG_MUTE_52 is called on the MusicOption obtained from
            // the application instance.
            MusicOption.getInstance((MusicApplication.getInstance())).removeHandleMSG_MUTE_52();
        }
    }


}
