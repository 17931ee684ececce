/*
 * Drives the mute node chosen at construction, /proc/MUTE normally or /proc/MUTE1 on karaoke
 * configurations, writing "0" to mute and "1" to unmute. On A33 configurations both actions go
 * through Utils.sendMsg instead of the node. The property sys.karaoke.mute mirrors the mute state
 * for getKaRaoKeMuteState. Unmuting always passes through the Handler, so it runs on the Looper of
 * the thread that first called getInstance.
 */
package com.cyratra.proc4418;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.config.Config;
import com.cyratra.knob.utils.Utils;
import com.cyratra.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 静音脚
 */
public class MuteOption {
    private String SET_MUTE_CMD = "0";
    private String CANCEL_MUTE_CMD = "1";
    String path = "/proc/MUTE1";//静音脚：MUTE   K歌专用静音脚：MUTE1
    File controleFile ;
    private final int MSG_SLEEP_500 = 1;
    private static MuteOption instance;
    private static final String TAG = "MuteOption";
    private static final String KARAOKE_IS_MUTE = "sys.karaoke.mute";
    /**
     * Creates the single instance on the first call; that caller's thread Looper is the one that
     * later handles cancelMute.
     */
    public static MuteOption getInstance(){
        if (instance == null) instance = new MuteOption();
        return instance;
    }

    private  MuteOption(){
        if(!Config.config.isKaraoke()){
            path = "/proc/MUTE";
        }else{
            path = "/proc/MUTE1";
        }
        controleFile = new File(path);
    }
    //设置静音
    public void setMute() {
        // Stack frame 1 is the method that called setMute, logged to show who muted.
        LogUtil.logd(this, "TAG_zero", "调用setMute的地方为:" + new Exception().getStackTrace()[1].getClassName() +
                "."+ new Exception().getStackTrace()[1].getMethodName());
        if (Config.config.isA33()) {
            Utils.sendMsg(Utils.MUTE);
        } else {
            // The property is set on every non-A33 mute, karaoke or not.
            SystemProperties.set(KARAOKE_IS_MUTE, "true");
            Log.d(MuteOption.class.getName(), "设置静音");
            rwIRFile(SET_MUTE_CMD);
        }
    }

    //取消静音，K歌静音脚延时10ms
    public void cancelMute(){
        LogUtil.logd(this, TAG, "调用cancelMute的地方为:" + new Exception().getStackTrace()[1].getClassName() +
                "."+ new Exception().getStackTrace()[1].getMethodName());
        if (path.equals("/proc/MUTE1")) {
            // The karaoke node is released 10 ms later; the plain node on the handler's next turn.
            handler.sendEmptyMessageDelayed(MSG_SLEEP_500, 10);
        } else {
            handler.sendEmptyMessage(MSG_SLEEP_500);
        }
    }

    //写入命令到静音脚
    private void rwIRFile(String cmd){
        if (controleFile.exists()){
            // A fresh stream for each command, closed right after, so every write starts at
            // the node's beginning.
            try (FileOutputStream stream = new FileOutputStream(controleFile)) {
                stream.write(cmd.getBytes("utf-8"));
                stream.flush();
                Log.i("testerfm_mute", "写入" + path + "命令" + cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.v("msg", "IRfile is not exists");
        }
    }

    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SLEEP_500){
                if (Config.config.isA33()) {
                    Utils.sendMsg(Utils.UNMUTE);
                } else {
                    SystemProperties.set(KARAOKE_IS_MUTE, "false");
                    Log.d(MuteOption.class.getName(), "取消静音");
                    rwIRFile(CANCEL_MUTE_CMD);
                }
            }
        }
    };

    public boolean getKaRaoKeMuteState(){
        return SystemProperties.getBoolean(KARAOKE_IS_MUTE,false);
    }
    public void setIsPlayNetMusic(boolean isPlayNetMusic){
    }

    public void sendCurrMusicList(int mType) {
    }
}
