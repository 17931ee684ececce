/*
 * Keeps one in-memory power flag and turns each change into actions across the app. Powering on
 * sets the screen state and enables voice wake-up. Powering off disconnects AirPlay when that is
 * the current source, disables wake-up, pauses and resets playback, blanks the current track info
 * and calls QQMusicControl.closeQQMusic. Both directions copy the flag into the system property
 * yz_app.power.state and broadcast it as the boolean extra "DATA" with action POWER_STATE_CHANGED.
 * The flag starts true, so the first powerOffOrOn call powers off.
 */
package com.cyratra.iotrs485.local485.utils;

import android.content.Intent;
import android.os.SystemProperties;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AirPlayOperationServerImp;
import com.cyratra.mute.MuteControl;
import com.cyratra.qqMusic.tools.QQMusicControl;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.screencontorl.ScreenControl;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

public class BootUtils {

    private static volatile BootUtils instance = null;
    private static final String TAG = BootUtils.class.getName();
    private boolean powerState = true;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private MuteControl muteControl;
    private IDUIVoiceControl iduiVoiceControl;

    /**
     * All three helpers are fetched from MusicApplication.getInstance(), so the application object
     * must exist before the first getInstance call here.
     */
    private BootUtils() {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        iduiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static BootUtils getInstance() {
        if (instance == null) {
            synchronized (BootUtils.class) {
                if (instance == null) {
                    instance = new BootUtils();
                }
            }
        }
        return instance;
    }

    public void powerOn() {
        LogUtil.logd(this, "SNTUTILS PWERON");
        powerState = true;
        ScreenControl.getInstance().setScreenState(powerState);

        iduiVoiceControl.setWakeUp(true, true);
        SystemProperties.set("yz_app.power.state", "true");
        Intent intent = new Intent();
        intent.setAction("com.cyratra.music.POWER_STATE_CHANGED");
        intent.putExtra("DATA", powerState);
        MusicApplication.getInstance().sendBroadcast(intent);
    }

    public void powerOff() {
        LogUtil.logd(this, "SNTUTILS powerOff");
        powerState = false;
        // 16: AirPlay 播放源
        if (musicOptionDefault.getFlag() == 16) {
            AirPlayOperationServerImp.getInstance().disConnectAirPlay();
        }
        ScreenControl.getInstance().setScreenState(powerState);
        iduiVoiceControl.setWakeUp(false, false);
        // Pause runs before reset. The empty-named Music then replaces the stored track, so the
        // title, album and artist read as empty strings instead of the last song.
        musicOptionDefault.pause();
        musicOptionDefault.reset();
        Music music = new Music();
        music.setMusic_name("");
        music.setAlbum("");
        music.setArtist("");
        musicPlayStatusDefault.setMusic(music);
        // The property is written before the broadcast, so a receiver that reads it sees the new
        // state.
        SystemProperties.set("yz_app.power.state", "false");
        Intent intent = new Intent();
        intent.setAction("com.cyratra.music.POWER_STATE_CHANGED");
        intent.putExtra("DATA", powerState);
        MusicApplication.getInstance().sendBroadcast(intent);
        //关机时关闭QQ音乐
        QQMusicControl.getInstance().closeQQMusic(MusicApplication.getInstance());
    }

    /**
     * Only the in-memory flag decides the branch. The system property is never read back here.
     */
    public void powerOffOrOn() {
        LogUtil.logd(this, "SNTUTILS powerOffOrOn:" + powerState);
        if (!powerState) {
            powerOn();
        } else {
            powerOff();
        }
    }


    public boolean isPowerState() {
        return powerState;
    }

    /**
     * 系统关机
     */
    public void sysPowerOff() {
        ScreenControl.getInstance().sysOff();
    }

    /**
     * 系统重启
     */
    public void sysReboot() {
        ScreenControl.getInstance().sysReboot();
    }

}
