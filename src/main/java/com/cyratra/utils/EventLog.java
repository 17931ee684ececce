/*
 * Optional file logger that appends timestamped lines to Music.log under /mnt/extsd and can read
 * them back. Whether anything happens is governed by isAddLog: it is false as initialised here, so
 * the constructor creates no file and d returns before writing. A single eagerly created instance
 * is shared through getDefault.
 */
package com.cyratra.utils;

import android.text.TextUtils;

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

public class EventLog
{
    private final String logFile = "/mnt/extsd/" + "/" + "Music.log";
    private File baseLogFile = null;
    private static final String dataFormat = "yyyy-MM-dd HH:mm:ss";
    private List<String> musicLog = new ArrayList<String>();
    private static final EventLog instance = new EventLog();
    private FileOutputStream fileOutputStream = null;
    private boolean isAddLog = false;

    private EventLog()
    {
        if (!isAddLog)
            return;
        baseLogFile = new File(logFile);
        try
        {
            // The file is created only when its parent directory is missing; otherwise
            // FileOutputStream creates it on the first append.
            if (!baseLogFile.getParentFile().exists())
            {
                baseLogFile.getParentFile().mkdirs();
                baseLogFile.createNewFile();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static EventLog getDefault()
    {
        return instance;
    }

    /**
     * Synchronized because every call reuses the fileOutputStream field and appends to one file;
     * each call opens the stream in append mode and closes it in finally.
     */
    public synchronized void d(String TAG, String msg)
    {
        if (TextUtils.isEmpty(msg))
            return;

        if (!isAddLog)
            return;
        String log = getlog(TAG, msg);
        try
        {
            fileOutputStream = new FileOutputStream(baseLogFile, true);
            fileOutputStream.write(log.getBytes());
            fileOutputStream.flush();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (fileOutputStream != null)
            {
                try
                {
                    fileOutputStream.close();
                    fileOutputStream = null;
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    public List<String> readLog()
    {
        try
        {
            // If baseLogFile was never set, the resulting NullPointerException is caught and the
            // list is returned empty. musicLog is cleared first, so it holds only the file's
            // current lines.
            musicLog.clear();
            if (baseLogFile.exists())
            {
                InputStreamReader inStr = new InputStreamReader(new FileInputStream(baseLogFile));
                BufferedReader buffreader = new BufferedReader(inStr);
                String line = "";
                while ((line = buffreader.readLine()) != null)
                    musicLog.add(line);

                buffreader.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return musicLog;
    }

    private String getlog(String TAG, String input_log)
    {
        // Line format: time, three dashes, tag, four dashes, message, newline.
        return getCurrentTime() + "---" + TAG + "----" + input_log + "\n";
    }

    private String getCurrentTime()
    {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
        return sdf.format(date);
    }
}
