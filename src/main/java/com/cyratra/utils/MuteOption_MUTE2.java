/*
 * Controls room-two muting through /proc/MUTE2, where "0" means mute and "1" means unmute. Each
 * command is first handed to the shared MuteOption room-two call. The command is written directly
 * to the proc file only when that call returns false. MuteCallback listeners are then notified in
 * order. The current state is read separately from a system property.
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

public class MuteOption_MUTE2 {

    private static MuteOption_MUTE2 instance;
    String path = "/proc/MUTE2";
    private String SET_MUTE_CMD = "0";
    private String CANCEL_MUTE_CMD = "1";

    private List<MuteCallback> mlisteners = new ArrayList<>();

    File controleFile;
    private MuteOption muteOption = MuteOption.getInstance();

    private MuteOption_MUTE2() {
        controleFile = new File(path);
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * second check prevents a duplicate instance.
     */
    public static MuteOption_MUTE2 getInstance() {
        if (instance == null) {
            synchronized (MuteOption_MUTE2.class){
                if (instance == null) {
                    instance = new MuteOption_MUTE2();
                }
            }
        }
        return instance;
    }

    public void setMute() {
        LogUtil.logd(this, "TAG_zero", "房间二设置静音脚静音");
        rwIRFile(SET_MUTE_CMD);
        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onMute();
        }
    }

    public void cancelMute() {
        LogUtil.logd(this, "TAG_zero", "房间二设置静音脚取消静音");
        rwIRFile(CANCEL_MUTE_CMD);
        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onUnmute();
        }
    }

    /**
     * When the proc file is missing, the method only logs and does nothing else, and the callers
     * still notify listeners. A command matching neither constant leaves result false and goes
     * straight to the file.
     */
    private void rwIRFile(String command) {
        if (controleFile.exists()) {
            boolean result = false;
            if (command.equals(SET_MUTE_CMD)){//设置 0静音
                result = muteOption.setRoom2Mute();
            }else if (command.equals(CANCEL_MUTE_CMD)){//取消 1取消静音
                result = muteOption.cancelRoom2Mute();
            }
            try {
                // A true result from MuteOption skips the direct write. A false result, or an
                // unmatched command, falls back to writing the string.
                if (!result){
                    try (FileOutputStream outputStream = new FileOutputStream(controleFile)) {
                        outputStream.write(command.getBytes("utf-8"));
                        outputStream.flush();
                    }
                }
                Log.i("devfm_MUTE2", "写入mute命令"+command.toString()+"   写入是否成功:" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v("msg", "IRfile is not exists");
        }
    }

    /**
     * The sys_room2_is_mute property is read with true passed as the default value.
     */
    public boolean getMuteState(){
        String roomMuteStatus = "sys_room2_is_mute";
        return SystemPropertiesUtils.getInstance(MusicApplication.getInstance()).getBoolean(roomMuteStatus, true);
    }

    public interface MuteCallback {
        public void onMute();

        public void onUnmute();
    }
}
