/*
 * Keeps one shared mute flag and pushes it to the hardware and to listeners. setMute and
 * cancelMute each store the flag under "custom_mute" through PublicSPutils, mirror it in the
 * persist.mute.state system property, then either send a Utils message on A33 builds or write a
 * command string to /proc/MUTE, and finally call every registered MuteCallback. isMute and
 * getMuteState only read the stored flag, so they report the last value set, and true when none
 * has been stored.
 */
package com.cyratra.music.module.sntron;

import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.config.Config;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.PublicSPutils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MuteOption {

    private static MuteOption instance;
    private static final boolean isMute = true;
    private static final String persistKey = "persist.mute.state";
    String path = "/proc/MUTE";
    /**
     * Command strings written to /proc/MUTE by rwIRFile: "0" turns mute on and "1" turns it off.
     */
    private String SET_MUTE_CMD = "0";
    private String CANCEL_MUTE_CMD = "1";
    private List<MuteCallback> mlisteners = new ArrayList<MuteCallback>();
    File controleFile = new File(this.path);
    private PublicSPutils spUtil = null;

    private MuteOption() {
        spUtil = PublicSPutils.getInstance(MusicApplication.getInstance());
    }

    public interface MuteCallback {
        void onUnmute();

        void onMute();
    }

    public static MuteOption getInstance() {
        if (instance == null) {
            instance = new MuteOption();
        }
        return instance;
    }

    /**
     * Duplicates are ignored, so a callback registered twice is still called once per change.
     */
    public void addListener(MuteCallback callback) {
        if (!mlisteners.contains(callback)) {
            mlisteners.add(callback);
        }
    }

    public void removeListener(MuteCallback callback) {
        if (mlisteners.contains(callback))
            mlisteners.remove(callback);
    }

    public boolean isMute() {
        return spUtil.getBoolean("custom_mute", true);
    }


    /**
     * The flag and system property are updated before the hardware command, so they change even
     * when the mute file is missing or the write fails.
     */
    public void setMute() {
        LogUtil.logd(this,"volTAG","setMute");
        spUtil.setBoolean("custom_mute", true);
        SystemProperties.set(persistKey, "true");

        if (Config.config.isA33()) {
            Utils.sendMsg(Utils.MUTE);
        } else {
            rwIRFile(SET_MUTE_CMD);
        }


        // Listeners are called on the caller's thread, after the hardware command has been sent or
        // attempted.
        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onMute();
        }
    }

    public void cancelMute() {
        LogUtil.logd(this,"volTAG","cancelMute");
        spUtil.setBoolean("custom_mute", false);
        SystemProperties.set(persistKey, "false");

        if (Config.config.isA33()) {
            Utils.sendMsg(Utils.UNMUTE);
        } else {
            rwIRFile(CANCEL_MUTE_CMD);
        }


        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onUnmute();
        }


    }

    /**
     * Writes only when the control file exists, opening it fresh each time; any exception is
     * printed and swallowed, so callers never see a failed write.
     */
    private void rwIRFile(String str) {

        if(controleFile.exists()) {
            //写操作
            try (FileOutputStream fos = new FileOutputStream(controleFile)) {
                fos.write(str.getBytes("utf-8"));
                fos.flush();
                Log.i("demo_fm_mute", "写入mute命令" + str.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Log.v("msg", "IRfile is not exists");
        }
    }

    /**
     * Reads the same stored flag as isMute, with the same default of true.
     */
    public boolean getMuteState() {
        boolean isMute = spUtil.getBoolean("custom_mute", true);
        return isMute;
    }

    /**
     * Passes the status string straight to Utils.sendMsg.
     */
    public void notifySystemPlayStatus(String status) {
        Utils.sendMsg(status);
    }
}
