/*
 * Controls room-one muting through /proc/MUTE1, where "0" means mute and "1" means unmute. Each
 * request goes first to the shared MuteOption. Only when that call returns false is the command
 * string written straight to the proc file. Registered MuteCallback listeners are notified
 * afterwards in list order. The mute state is read from a system property, not from the file.
 */
package com.cyratra.utils;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.channel.SystemPropertiesUtils;
import com.cyratra.mute.MuteOption;
import com.cyratra.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MuteOption_MUTE1 {

    private static volatile MuteOption_MUTE1 instance;
    String path = "/proc/MUTE1";
    private String SET_MUTE_CMD = "0";
    private String CANCEL_MUTE_CMD = "1";

    private final static String TAG = MuteOption_MUTE1.class.getName();

    private List<MuteCallback> mlisteners = new ArrayList<>();

    File controleFile;
    private MuteOption muteOption = MuteOption.getInstance();

    private MuteOption_MUTE1() {
        controleFile = new File(path);
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static MuteOption_MUTE1 getInstance() {
        if (instance == null) {
            synchronized (MuteOption_MUTE1.class) {
                if (instance == null) {
                    instance = new MuteOption_MUTE1();
                }
            }
        }
        return instance;
    }

    public void setMute() {
        LogUtil.logd(this, "TAG_zero", "房间一设置静音脚静音");
        rwIRFile(SET_MUTE_CMD);
        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onMute();
        }
    }

    public void cancelMute() {
        LogUtil.logd(this, "TAG_zero", "房间一设置静音脚取消静音");
        rwIRFile(CANCEL_MUTE_CMD);
        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onUnmute();
        }
    }

    /**
     * Synchronized, so the MuteOption call and the fallback write run for one command at a time.
     * If /proc/MUTE1 is absent, neither MuteOption nor the file is touched. For example,
     * cancelMute passes "1", which matches CANCEL_MUTE_CMD, so cancelRoom1Mute runs; if it returns
     * false, "1" is written to the file.
     */
    private synchronized void rwIRFile(String command) {
        if (controleFile.exists()) {
            boolean result = false;
            if (command.equals(SET_MUTE_CMD)){//设置 0静音
                result = muteOption.setRoom1Mute();
            }else if (command.equals(CANCEL_MUTE_CMD)){//取消 1取消静音
                result = muteOption.cancelRoom1Mute();
            }
            try {
                if (!result){
                    try (FileOutputStream outputStream = new FileOutputStream(controleFile)) {
                        // Uses the platform default charset, which gives the same single byte as UTF-8
                        // for "0" and "1".
                        outputStream.write(command.getBytes());
                        outputStream.flush();
                    }
                }
                Log.i("zero_MUTE1", "写入mute命令"+command+"   写入是否成功:" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v("msg", "IRfile is not exists");
        }
    }

    /**
     * Reads the sys_room1_is_mute property, passing true as the default value for getBoolean.
     */
    public boolean getMuteState(){
        String roomMuteStatus = "sys_room1_is_mute";
        boolean muteState = SystemPropertiesUtils.getInstance(MusicApplication.getInstance()).getBoolean(roomMuteStatus, true);
        Log.d(TAG, "MUTE_UTILS MUTE STATE IS "+muteState);
        return muteState;
    }

    public interface MuteCallback {
        public void onMute();

        public void onUnmute();
    }

}
