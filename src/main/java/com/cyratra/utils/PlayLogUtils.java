/*
 * Singleton that appends timestamped lines to two log files, one on the external SD path and one
 * in the shared music folder, and reads the second back. addPlayLog formats the message, then
 * writes it to the SD file and then the local file, each through an append stream opened and
 * closed per call. readPlayLog gathers lines into a list that persists across calls until release
 * clears it.
 */
package com.cyratra.utils;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.util.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayLogUtils {

    private final static String TAG = PlayLogUtils.class.getName();
    public static final String SDCARD_PATH = "/mnt/extsd/error.log";
    public static final String logPath = "/storage/emulated/0/Music/yzmusic/error.log";

    private FileOutputStream fileOutputStream = null;
    private FileOutputStream sdFileOutputStream = null;
    private List<String> playLog = new ArrayList<>();
    private File locadfile = null;
    private File TFfile = null;
    /**
     * Built eagerly when the class is first touched, so the constructor's
     * MusicApplication.getInstance() call needs the application to exist by then.
     */
    private static PlayLogUtils playLogUtils = new PlayLogUtils();
    private final static String dataFormat = "yyyy-MM-dd HH:mm:ss";
    private SPUtil spUtil = null;

    private PlayLogUtils() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    public static PlayLogUtils getInstance() {
        return playLogUtils;
    }

    /**
     * synchronized keeps callers from interleaving writes through the shared stream and file
     * fields; with isDebug false only the flag is logged.
     */
    public synchronized void addPlayLog(String message, boolean isDebug) {
        Log.d(TAG, "日志状态：" + isDebug);
        if (isDebug) {
            String log = getlog(message);
            // The SD write catches its own IOException, so a missing card does not stop the local
            // write that follows.
            addLogSDCard(log);
            try {
                locadfile = new File(logPath);
                // Directory and file are created only when the parent is missing; otherwise the
                // append-mode stream creates the file itself.
                if (!locadfile.getParentFile().exists()) {
                    locadfile.getParentFile().mkdirs();
                    locadfile.createNewFile();
                }
                fileOutputStream = new FileOutputStream(locadfile, true);
                fileOutputStream.write(log.getBytes());
                locadfile = null;
                // Closing and nulling here leaves finally nothing to close on success; it closes
                // only when write threw.
                fileOutputStream.close();
                fileOutputStream = null;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try{
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }

            }
        }
    }

    private void addLogSDCard(String content) {
        try {
            TFfile = new File(SDCARD_PATH);
            if (!TFfile.getParentFile().exists()) {
                TFfile.getParentFile().mkdirs();
                TFfile.createNewFile();
            }
            sdFileOutputStream = new FileOutputStream(TFfile, true);
            sdFileOutputStream.write(content.getBytes());
            sdFileOutputStream.flush();
            sdFileOutputStream.close();
            TFfile = null;
            sdFileOutputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (sdFileOutputStream != null) {
                    sdFileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lines are added to the shared playLog list, which is not cleared here, so call release first
     * to get only the file's current lines.
     */
    public synchronized List<String> readPlayLog() {
        try {
            locadfile = new File(logPath);
            if (locadfile.exists()) {
                InputStream inputStream = new FileInputStream(locadfile);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String string = null;
                try {
                    while ((string = bufferedReader.readLine()) != null) {
                        playLog.add(string);
                    }
                } finally {
                    bufferedReader.close();
                }
                locadfile = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playLog;
    }

    public void release() {
        playLog.clear();
        spUtil = null;
    }

    /**
     * Timestamp, two spaces, message and newline, so each call becomes one line for readPlayLog
     * unless the message itself contains newlines.
     */
    private String getlog(String message) {
        return getCurrentTime() + "  " + message + "\n";
    }

    private String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        // A new SimpleDateFormat per call avoids sharing this non-thread-safe class across
        // threads.
        return new SimpleDateFormat(dataFormat).format(date);
    }

}
