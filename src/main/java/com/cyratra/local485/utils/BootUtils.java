/*
 * Handles the device's power state for the music app: powerOff pauses and resets playback, clears
 * the current track, broadcasts the change and shuts down Bluetooth and the Wi-Fi host, while
 * powerOn only restores the flag, sets a system property and broadcasts. powerOffOrOn flips
 * between the two based on the in-memory powerState flag. A lazily created single instance holds
 * that flag.
 */
package com.cyratra.local485.utils;

import android.content.Intent;
import android.os.SystemProperties;

import com.cyratra.host.WifiHostManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.bt.BtOperation;
import com.cyratra.screencontorl.ScreenControl;
import com.cyratra.utils.LogUtil;

/**
 * 开关机相关的
 */
public class BootUtils {
    private static final String TAG = BootUtils.class.getName();
    /**
     * Starts true, and only powerOn and powerOff change it, so powerOffOrOn's first call on a
     * fresh instance powers off.
     */
    private boolean powerState = true;
    private MusicOptionDefault mMusicOptionDefault;
    private MusicPlayStatusDefault mMusicPlayStatusDefault;
    private static volatile BootUtils instance = null;

    private BootUtils() {
        mMusicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        mMusicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
    }

    /**
     * The constructor reads the music singletons, so the MusicApplication instance must already
     * exist before the first call.
     */
    public static BootUtils getInstance() {
        if (instance == null) {
            synchronized (BootUtils.class) {
                if (instance == null)
                    instance = new BootUtils();
            }
        }
        return instance;
    }

    /**
     * 关机
     */
    public void sysPowerOff() {
    }

    /**
     * 开机
     */
    public void powerOn() {
        LogUtil.logd(this, "SNTUTILS PWERON");
        powerState = true;
        // Also records the state in a system property. Power-on does not resume playback or reopen
        // Bluetooth; it only undoes the flag and broadcasts.
        SystemProperties.set("yz_app.power.state", "true");
        // 发送广播
        Intent intent = new Intent();
        intent.setAction("com.cyratra.music.POWER_STATE_CHANGED");
        intent.putExtra("DATA", true);
        MusicApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 关机
     */
    public void powerOff() {
        LogUtil.logd(this, "SNTUTILS powerOff");
        powerState = false;
        mMusicOptionDefault.pause();
        mMusicOptionDefault.reset();
        // A track with empty name, album and artist is published so status readers show no current
        // song instead of the stopped one.
        Music music = new Music();
        music.setMusic_name("");
        music.setAlbum("");
        music.setArtist("");
        mMusicPlayStatusDefault.setMusic(music);
        // 发送广播
        Intent intent = new Intent();
        // Listeners get the same action as on power-on, with DATA false. The broadcast goes out
        // before Bluetooth and the Wi-Fi host are shut down.
        intent.setAction("com.cyratra.music.POWER_STATE_CHANGED");
        intent.putExtra("DATA", false);
        MusicApplication.getInstance().sendBroadcast(intent);
        BtOperation.getInstance().closeBT();
        WifiHostManager.getInstance().onPowerOff();
    }

    /**
     * 重启
     */
    public void sysReboot() {
        ScreenControl.getInstance().sysReboot();
    }

    /**
     * 开关切换
     */
    public void powerOffOrOn() {
        LogUtil.logd(this, "SNTUTILS powerOffOrOn:" + powerState);

        if (!powerState) {
            powerOn();
        } else {
            powerOff();
        }
    }

    /**
     * 开关变量
     */
    public boolean isPowerState() {
        return powerState;
    }
}
