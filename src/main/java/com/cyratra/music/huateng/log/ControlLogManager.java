/*
 * Records log lines to one file off the calling thread, using a shared cached thread pool.
 * writeLog stamps each message with the current time and level, plus a tag if given, then hands it
 * to a new write task that appends it with a newline. readLog loads every line into a list and
 * passes that list to each registered callback. checkLog deletes the file once it reaches the size
 * cap. The file path, time pattern and level codes come from IControlLog, and the "LogEnable"
 * preference (default true) gates every write.
 */
package com.cyratra.music.huateng.log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.FileUtil;
import com.cyratra.music.utils.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志管理类，用来记录日志,异步的方式，避免阻塞主线程
 *
 */
public class ControlLogManager implements IControlLog {

    private static final String TAG = "ControlLogManager";

    /**
     * Size cap for checkLog: 1024*1024*28 = 29,360,128 bytes. At or above it the whole file is
     * deleted, not trimmed.
     */
    private static final int LOG_CACHE_SIZE = 1024 * 1024 * 28;//28M

    /**
     * Eager singleton built when the class loads, so the constructor takes its preference store
     * from MusicApplication.getInstance() at that moment.
     */
    private static final IControlLog instance = new ControlLogManager();

    private FileOutputStream mFileOutputStream;

    private StringBuffer buffer;

    private WriteLogRunnable mWriteLogRunnable;

    private ReadLogRunnable mReadLogRunnable;

    private CheckLogRunnable checkLogRunnable;

    private ExecutorService service;

    private File mFile;

    private SPUtil spUtil;

    /**
     * Listeners for readLog. Each is called on the pool thread that did the read, not on the
     * thread that called readLog.
     */
    private List<OnReadLogCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Replaced by a fresh list each time an existing file is read, and callbacks receive this same
     * list object.
     */
    private List<String> logMap;
    private ControlLogManager() {
        // Cached pool: tasks run on idle or newly made threads, so callers never wait on file I/O.
        service = Executors.newCachedThreadPool();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
    }

    public static IControlLog getInstance() {
        return instance;
    }

    @Override
    public void setOnReadLogCallback(OnReadLogCallback callback) {
        // Null is ignored, and the list keeps duplicates, so a callback added twice is called
        // twice per read.
        if (callback != null) {
            callbacks.add(callback);
        }
    }


    @Override
    public void removeReadLogCallback(OnReadLogCallback callback) {
        if (callback != null) {
            // Removes only the first matching entry, so a callback added twice stays registered
            // once.
            callbacks.remove(callback);
        }
    }

    @Override
    public void writeLog(String log, String level) {
        // The preference is read on every call, so switching "LogEnable" affects the very next
        // message without a restart.
        boolean isEnable = spUtil.getBoolean("LogEnable", true);
        if (isEnable) {
            // The timestamp is taken here at call time, not when the pool thread writes the line.
            String message = makeLog(log, level);

            // Each call creates its own write task, sets its message and submits it.
            WriteLogRunnable mWriteLogRunnable = new WriteLogRunnable();
            mWriteLogRunnable.setLog(message);
            service.submit(mWriteLogRunnable);
        }
    }

    @Override
    public void writeLog(String TAG, String log, String level) {
        boolean isEnable = spUtil.getBoolean("LogEnable", true);
        if (isEnable) {
            // Same flow as the two-argument overload, but the tag is placed between the level and
            // the message.
            String message = makeLog(TAG, log, level);

            WriteLogRunnable mWriteLogRunnable = new WriteLogRunnable();
            mWriteLogRunnable.setLog(message);
            service.submit(mWriteLogRunnable);
        }
    }

    /**
     * 处理旧的日志 如果最早和最晚一条日志的日期差大于30天，全部删除
     * @param logMap
     */
    private void handleLog(List<String> logMap){
        if(logMap!=null&&logMap.size()>0){
            try {
                String oneData = logMap.get(0).substring(0,10);
                String endLog = logMap.get(logMap.size()-1);
                String endData = endLog.substring(0,10);

                Date endDate  =stringToDate(endData);
                Date oneDate  =stringToDate(oneData);

                /**
                 * 获得两个日期间的差值
                 */
                long day = showTimeInterval(oneDate,endDate);
                if(Math.abs(day)>30){
                    FileUtil.deleteFile(mLogPath);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void readLog() {
        // The reader is created once and resubmitted, and each run rereads the whole file from the
        // start.
        if (mReadLogRunnable == null) {
            mReadLogRunnable = new ReadLogRunnable();
        }

        service.submit(mReadLogRunnable);

    }

    @Override
    public boolean isEnable() {
        // Uses the same preference key and default as the write gate, so it reports whether
        // writeLog records anything right now.
        return spUtil.getBoolean("LogEnable", true);
    }

    @Override
    public void checkLog() {

        if (checkLogRunnable == null) {
            checkLogRunnable = new CheckLogRunnable();
        }

        // The size is checked only when this is submitted, so the cap holds only if checkLog is
        // called from time to time.
        service.submit(checkLogRunnable);
    }

    private class ReadLogRunnable implements Runnable {

        public ReadLogRunnable() {

        }

        @Override
        public void run() {
            try {
                File mFile = new File(mLogPath);
                // If no file exists, nothing is read and no callback fires, so listeners get no
                // empty-list notice.
                if (mFile.exists()) {
                    logMap = new ArrayList<>();
                    InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(mFile));
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    try {
                    String log;
                    while ((log = bufferedReader.readLine()) != null) {
                        logMap.add(log);
                    }

                    if (callbacks != null && callbacks.size() > 0) {
                        for (OnReadLogCallback callback : callbacks) {
                            // Every callback gets the full list of lines in file order, with line
                            // endings stripped.
                            callback.onReadFinish(logMap);
                        }
                    }

                    } finally {
                        bufferedReader.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is made per call with the pattern yyyy-MM-dd HH:mm:ss, so the first ten
        // characters of every line are the date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dataFormat);
        return dateFormat.format(date);
    }


    /**
     * Builds "<time>_<level>_<TAG>   <log>" with three spaces before the text. For example, level
     * D, tag AutoRebootManager and log "x" give "yyyy-MM-dd HH:mm:ss_D_AutoRebootManager   x" with
     * the real time filled in.
     */
    private String makeLog(String TAG, String log, String level){
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCurrentTime());
        buffer.append("_");
        buffer.append(level);
        buffer.append("_");
        buffer.append(TAG);
        buffer.append("   ");
        buffer.append(log);
        return buffer.toString();
    }

    /**
     * Same layout without the tag: "<time>_<level>_<log>".
     */
    private String makeLog(String log,String level) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCurrentTime());
        buffer.append("_");
        buffer.append(level);
        buffer.append("_");
        buffer.append(log);
        return buffer.toString();
    }

    private class CheckLogRunnable implements Runnable{
        @Override
        public void run() {
            File mFile = new File(mLogPath);
            if(mFile.exists()){
                // The file is deleted rather than truncated; the next write then starts a new
                // file, because the append-mode stream creates it when it is missing.
                if(mFile.length()>= LOG_CACHE_SIZE){
                    FileUtil.deleteFile(mLogPath);
                }
            }
        }
    }

    private class WriteLogRunnable implements Runnable {
        private String mLog;

        public void setLog(String log) {
            this.mLog = log;
        }

        @Override
        public void run() {
            File mFile;
            FileOutputStream mFileOutputStream = null;
            try {
                mFile = new File(mLogPath);
                // Folders and the file are made here only when the parent folder is missing;
                // otherwise the append-mode stream below creates the file itself.
                if (!mFile.getParentFile().exists()) {
                    mFile.getParentFile().mkdirs();
                    mFile.createNewFile();
                }
                // Append mode keeps earlier lines, and each run opens and closes the file for a
                // single line.
                mFileOutputStream = new FileOutputStream(mFile, true);
                // The newline keeps each message on its own line, which is how readLog splits
                // entries.
                mLog += "\n";
                // The text is encoded with the platform default charset.
                mFileOutputStream.write(mLog.getBytes());
                mFileOutputStream.flush();
                mFile = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (mFileOutputStream != null) {
                        mFileOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 获得指定日期之前若干天的日期 */
    private Date getDateBefore(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - day);
        return now.getTime();
    }

    /** 获得指定日期之后若干天的日期 */
    private Date getDateAfter(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + day);
        return now.getTime();
    }

    /**  String-->Date */
    private Date stringToDate(String str) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e){
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获得两个日期的差
     * @param date1
     * @param date2
     * @return
     */
    private long showTimeInterval(Date date1, Date date2) {
        long lDate1 = date1.getTime();//getTime() Returns the number of milliseconds since January 1, 1970, 00:00:00 GMT represented by this Date object.
        long lDate2 = date2.getTime();
        long diff;
        if (lDate1 < lDate2) {
            diff = lDate2 - lDate1;
        }else{
            diff = lDate1 - lDate2;
        }

        long day =  diff/(1000*60*60*24) ;//以天数为单位取整
        long hour =  diff/(60*60*1000)-day*24;//以小时为单位取整
        long min = diff/(60*1000)-day*24*60-hour*60;//以分钟为单位取整
        long s = diff/1000-24*day*60*60-hour*60*60-60*min;
        return day;
    }

}
