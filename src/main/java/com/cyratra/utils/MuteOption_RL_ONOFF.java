/*
 * Drives /proc/RL_ONOFF through a single shared instance. setMute writes "0" and cancelMute writes
 * "1", with no MuteOption step in between. Registered MuteCallback listeners are then notified in
 * order.
 */
package com.cyratra.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MuteOption_RL_ONOFF {

    private static MuteOption_RL_ONOFF instance;
    String path = "/proc/RL_ONOFF";
    private String SET_MUTE_CMD = "0";
    private String CANCEL_MUTE_CMD = "1";

    private List<MuteCallback> mlisteners = new ArrayList<>();

    File controleFile;

    private MuteOption_RL_ONOFF() {
        controleFile = new File(path);
    }

    public static MuteOption_RL_ONOFF getInstance() {
        if (instance == null) {
            instance = new MuteOption_RL_ONOFF();
        }
        return instance;
    }

    /**
     * Listeners are notified even when the write was skipped or failed, because no result comes
     * back from rwIRFile.
     */
    public void setMute() {
        rwIRFile(SET_MUTE_CMD);
        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onMute();
        }
    }

    public void cancelMute() {
        rwIRFile(CANCEL_MUTE_CMD);
        for (int i = 0; i < mlisteners.size(); i++) {
            mlisteners.get(i).onUnmute();
        }
    }

    /**
     * The file is opened afresh for each command and closed after the flush. A missing file only
     * logs, and exceptions are printed and swallowed.
     */
    private void rwIRFile(String command) {
        if (controleFile.exists()) {
            try (FileOutputStream outputStream = new FileOutputStream(controleFile)) {
                outputStream.write(command.getBytes("utf-8"));
                outputStream.flush();
                Log.i("devfm_RL_ONOFF", "写入mute命令" + command.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v("msg", "IRfile is not exists");
        }
    }

    public interface MuteCallback {
        public void onMute();

        public void onUnmute();
    }

}
