/*
 * Drives the /proc/BT-ONOFF control file as a single shared instance. setMute writes "1" and
 * cancelMute writes "0", the reverse of the other mute files, and each then notifies the
 * MuteCallback list in order. Every command opens, writes, flushes and closes the file again, so
 * no stream stays open between calls.
 */
package com.cyratra.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MuteOption_BT_ONOFF {

    private static MuteOption_BT_ONOFF instance;
    String path = "/proc/BT-ONOFF";
    private String SET_MUTE_CMD = "1";

    private String CANCEL_MUTE_CMD = "0";

    private List<MuteCallback> mlisteners = new ArrayList<>();

    File controleFile;

    private MuteOption_BT_ONOFF() {
        controleFile = new File(path);
    }

    public static MuteOption_BT_ONOFF getInstance() {
        if (instance == null) {
            instance = new MuteOption_BT_ONOFF();
        }
        return instance;
    }

    /**
     * Listeners are notified even if the file is missing or the write threw, because rwIRFile
     * reports no outcome to its caller.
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
     * A missing file only logs and returns. Any exception from opening or writing is caught and
     * printed, so neither setMute nor cancelMute ever sees a failure.
     */
    private void rwIRFile(String command) {
        if (controleFile.exists()) {
            try (FileOutputStream outputStream = new FileOutputStream(controleFile)) {
                outputStream.write(command.getBytes("utf-8"));
                outputStream.flush();
                Log.i("devfm_BT_ONOFF", "写入mute命令" + command.toString());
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
