/*
 * Mirrors log lines to logcat and, when enabled, appends them with a timestamp to a file in the
 * app's external files directory. It is a lazily created singleton. The on/off flag is read from
 * saved preferences once, in the constructor, with false as the default, so a later change to the
 * preference does not affect the existing instance. Each write opens the file in append mode,
 * writes, and closes it while holding the instance lock.
 */
package com.cyratra.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @Function: 本地日志记录类，记录日志到指定路径
 **/
public class LocalLog {

    private final static String TAG = "LocalLog";
    /**
     * Hour precision: the file name carries the hour at which the instance was created, and the
     * instance keeps writing to that one file afterwards.
     */
    private final static String dataFormat = "yyyy-MM-dd HH";
    private boolean isSaveLog = true; //是否保存log标识
    private static volatile LocalLog localLog;
    /**
     * The constructor replaces this initial value.
     */
    private String logPath = "/storage/emulated/legacy/music_log_" + System.currentTimeMillis() + ".log"; //日志文件路径 mount
    private File logFile = null; //日志文件
    private FileOutputStream fileOutputStream = null;
    private SPUtil spUtil = null;

    private LocalLog() {
        Log.d(TAG, "LocalLog: 正在初始化");
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dataFormat);
        logPath = "/storage/emulated/0/Android/data/com.cyratra.music/files/logs/music_log" + "_" + simpleDateFormat.format(date) + ".log"; //日志文件路径 mount
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        isSaveLog = spUtil.getBoolean("LOCAL_LOG_STATUS", false);
        logFile = new File(logPath);
        try {
            // Creates missing parent directories and then an empty file. Failures are only
            // printed.
            if (!logFile.getParentFile().exists()) {
                logFile.getParentFile().mkdirs();
                Log.d(TAG, "LocalLog: " + "logFile.getParentFile() = " + logFile.getParentFile());
            }
            if (!logFile.exists()) {
                Log.d(TAG, "LocalLog: " + "logFile = " + logFile.getAbsolutePath());
                logFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 所有的写入操作都在同步块下进行
     */
    public static LocalLog getInstance() {
        if (localLog == null) {
            synchronized (LocalLog.class) {
                if (null == localLog) {
                    localLog = new LocalLog();
                }
            }
        }
        return localLog;
    }

    public boolean isSaveLog() {
        return isSaveLog;
    }

    /** 打开日志保存, 并记住开关 */
    public void logOn() {
        isSaveLog = true;
        spUtil.put("LOCAL_LOG_STATUS", true);
    }

    public void logOff() {
        isSaveLog = false;
        spUtil.put("LOCAL_LOG_STATUS", false);
    }

    /** 上传日志文件, 与 SystemLogActivity 同一个日志服务器(以设备SN区分) */
    public void upLoadLog(final Context context) {
        if (!logFile.exists()) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("file", logFile.getAbsolutePath());
        String url = "https://logs.vendor.example/api/device/upload/logs/" + ReadConfigFile.getInstance().getYZ150S_SN();
        OkhttpUtil.okHttpUploadFile(url, logFile, "file", "file/*", paramsMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                Log.d(TAG, "upLoadLog onFailure:" + e);
                Toast.makeText(context, "日志上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "upLoadLog 上传成功：" + response);
                Toast.makeText(context, "日志上传成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Always prints to logcat at error level. The file is written only for non-empty text while
     * saving is enabled.
     */
    public synchronized void log(String TAG, String log) {
        Log.e(TAG, log);
        if (!TextUtils.isEmpty(log) && isSaveLog) {
            log = getLog(TAG, log);
            try {
                // Append mode keeps earlier entries. The stream is closed in finally even if the
                // write fails.
                fileOutputStream = new FileOutputStream(logFile, true);
                fileOutputStream.write(log.getBytes());
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                        fileOutputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Produces "<hour timestamp>---<TAG>----<text>" plus a newline, for example
     * "...---Player----started".
     */
    private String getLog(String TAG, String input_log) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dataFormat);
        return simpleDateFormat.format(date) + "---" + TAG + "----" + input_log + "\n";
    }
}
