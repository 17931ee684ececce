/*
 * Appends timestamped lines to a log file at a fixed path, and also to a second file when a stored
 * setting asks for it, and reads the main file back line by line. addPlayLog does nothing but
 * write to logcat unless isOpen is true; otherwise it formats the line with getlog, writes the
 * second copy through addLogSDCard, then appends to logPath. The singleton is built when the class
 * loads and reads SPUtil from MusicApplication in its constructor, so the application instance
 * must already exist at that point.
 */
package com.cyratra.music.cloudmusic.Utils;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.util.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 日志工具类
 *
 */

public class PlayLogUtils {
    private static final String TAG = PlayLogUtils.class.getCanonicalName();
    /**
     * Main log file, always written when logging is on.
     */
    // The device's internal storage; setting media.root.internal (as for the music folders) points it elsewhere.
    public static final String logPath = System.getProperty("media.root.internal", "/storage/emulated/0") + "/Music/yzmusic/error.log";
    /**
     * Second log file, written only when the stored setting is enabled.
     */
    public static final String SDCARD_PATH = "/mnt/extsd/alarm/error.log";

    private File locadfile = null;
    private File TFfile = null;
    private FileOutputStream fileOutputStream = null;
    private FileOutputStream sdFileOutputStream = null;
    private static final String dataFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Lines gathered by readPlayLog; they pile up across calls until release clears them.
     */
    private List<String> playLog = new ArrayList<>();
    private SPUtil spUtil = null;
    private static PlayLogUtils playLogUtils = new PlayLogUtils();
    private PlayLogUtils(){
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }
    public static PlayLogUtils getInstance(){
        return playLogUtils;
    }

    /**
     * synchronized so that two calls on this instance do not interleave their writes to the shared
     * stream fields.
     */
    public synchronized void addPlayLog(String log,boolean isOpen) {
        Log.d(TAG,"日志状态："+isOpen+"日志内容为:"+log);
        if(!isOpen){
            return;
        }
        String playLog = getlog(log);
        addLogSDCard(playLog);
        try {
            locadfile = new File(logPath);
            // Missing parent directories are created; when they already exist, append-mode
            // FileOutputStream creates the file if it is absent.
            if (!locadfile.getParentFile().exists()) {
                locadfile.getParentFile().mkdirs();
                locadfile.createNewFile();
            }
            // Append mode keeps earlier entries in the file.
            fileOutputStream = new FileOutputStream(locadfile, true);
            fileOutputStream.write(playLog.getBytes());
            locadfile = null;
            fileOutputStream.close();
            // Nulling the stream after closing makes the finally block skip a second close, while
            // an exception before the close still gets the stream closed there.
            fileOutputStream = null;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if(fileOutputStream!=null){
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void addLogSDCard(String playLog) {
        try {
            // The setting is read on every call, so a change takes effect on the next logged line.
            if(spUtil == null){
                spUtil = SPUtil.getIntance(MusicApplication.getInstance());
            }
            if(spUtil.getSaveLogToTFCardState()){
                TFfile = new File(SDCARD_PATH);
                if (!TFfile.getParentFile().exists()) {
                    TFfile.getParentFile().mkdirs();
                    TFfile.createNewFile();
                }
                sdFileOutputStream = new FileOutputStream(TFfile, true);
                sdFileOutputStream.write(playLog.getBytes());
                sdFileOutputStream.flush();
                sdFileOutputStream.close();
                TFfile = null;
                sdFileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(sdFileOutputStream!=null){
                    sdFileOutputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each call appends the file's lines to the same list, so two calls without release return
     * every line twice; a missing file returns the list unchanged.
     */
    public synchronized List<String> readPlayLog() {

        FileInputStream fileInputStream = null;
        try {
            locadfile = new File(logPath);
            if (locadfile.exists()) {
                fileInputStream = new FileInputStream(locadfile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String log = "";
                while ((log = bufferedReader.readLine()) != null) {
                    playLog.add(log);
                }
                bufferedReader.close();
                locadfile = null;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return playLog;
    }

    /**
     * Empties the gathered lines and drops the SPUtil reference.
     */
    public void release() {
        playLog.clear();
        spUtil = null;
    }

    private String getlog(String playLog) {
        // Produces the time in yyyy-MM-dd HH:mm:ss form, two spaces, the text and a newline.
        String log = getCurrentTime() + "  " + playLog + "\n";
        return log;
    }

    private String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is made per call, since SimpleDateFormat keeps internal state and is not
        // thread-safe to share.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dataFormat);
        return simpleDateFormat.format(date);

    }
}
