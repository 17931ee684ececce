/*
 * Sets the logging contract used by ControlLogManager and its callers: the log file path, the
 * timestamp pattern, the one-letter level codes and the read-finished callback.
 */
package com.cyratra.music.huateng.log;

import java.util.List;

/**
 * 日志管理
 */
public interface IControlLog {

    public interface OnReadLogCallback {

        public void onReadFinish(List<String> logMap);
    }


    /**
     * The single file that every write, read and size check uses.
     */
    public static final String mLogPath = "sdcard/cache/Music/control.log";

    public static final String dataFormat = "yyyy-MM-dd HH:mm:ss";

    public static final String mLOG_LEVEL_ERROR = "E";

    public static final String mLOG_LEVEL_DEBUG = "D";

    public static final String mLOG_LEVEL_INFO = "I";



    public void setOnReadLogCallback(OnReadLogCallback callback);

    public void removeReadLogCallback(OnReadLogCallback callback);

    public void writeLog(String log, String level);
    public void writeLog(String TAG, String log, String level);

    public void readLog();

    public boolean isEnable();

    public void checkLog();
}
