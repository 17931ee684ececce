/*
 * Drives one proc node chosen at construction. On A33 configurations setLEDOn writes "0" at once
 * and setLEDOff writes "1" through a Handler; other configurations write nothing.
 */
package com.cyratra.proc4418;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyratra.config.Config;

import java.io.File;
import java.io.FileOutputStream;

public class LEDPoint {
    public static final String pathTF = "/proc/qdroid/tf_led";
    public static final String pathAUX = "/proc/qdroid/aux_led";
    public static final String pathUSB = "/proc/qdroid/usb_led";
    public static final String pathBT = "/proc/qdroid/bt_led";
    public static final String pathLocal = "/proc/qdroid/local_led";
    public static final String pathMUTE = "/proc/qdroid/mute_enable";
    FileOutputStream outputStream;
    String currPath = null;//当前节点
    File controleFile;
    private String SET_MUTE_CMD = "0";
    private String CANCEL_MUTE_CMD = "1";
    private final int MSG_SLEEP_500 = 1;
    /**
     * Must run on a thread that has a Looper, because the field Handler binds to the current
     * thread's Looper.
     */
    public LEDPoint(String path){
        controleFile = new File(path);
        this.currPath = path;
    }
    //静音常亮(当前只增加了静音功能)
    public void setLEDOn(){
        if (Config.config.isA33()) {
            rwIRFile(SET_MUTE_CMD);
        }
    }

    //静音取消
    public void setLEDOff(){
        // Posting rather than writing makes the cancel run on the handler's thread, after any
        // messages already queued there.
        handler.sendEmptyMessage(MSG_SLEEP_500);
    }

    private void rwIRFile(String cmd){
        if (controleFile.exists()){
            try {
                // The stream is opened on the first write and then kept, so later commands go to
                // the same open node.
                if (outputStream == null){
                    outputStream = new FileOutputStream(controleFile);
                }
                outputStream.write(cmd.getBytes());
                outputStream.flush();
                Log.i("testerfm_mute", "写入" + currPath + "命令" + cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.v("msg", "IRfile is not exists");
        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SLEEP_500){
                if (Config.config.isA33()) {
                    rwIRFile(CANCEL_MUTE_CMD);
                }
            }
        }
    };

}
