/*
 * Abstract base for an append-only event log kept in one fixed file on external storage. The
 * public d(tag, msg) formats a line as time---tag---msg plus a newline and echoes it to logcat. It
 * then re-creates the file if it has gone and hands the line to the subclass's d(String), which
 * does the writing. The method is synchronized because the buffer field is rebuilt on each call.
 */
package com.cyratra.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class EventLog {

	private static final String TAG = EventLog.class.getName();

	private static final String logFile = "/mnt/extsd/eventLog/EventLog.log";

	private static final String pattern = "yyyy-MM-dd HH:mm:ss";

	private boolean isAddLog = true;

	protected File baseLogFile = null;

	private StringBuffer buffer = null;

	protected List<String> musicLog = new ArrayList<String>();

	protected FileOutputStream fileOutputStream = null;

	public EventLog() {
		if (isAddLog) {
			baseLogFile = new File(logFile);
			try {
				// The directory and an empty file are created only when the directory is missing;
				// if it already exists, the file is created by checkFileIsExists on the first
				// write instead.
				if (!baseLogFile.getParentFile().exists()) {
					baseLogFile.getParentFile().mkdirs();
					baseLogFile.createNewFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void d(String tag, String msg) {
		String mes = getHandleLogMessage(tag, msg);
		if (isAddLog) {
			checkFileIsExists();
			d(mes);
		}
	}

	public abstract List<String> readMessage();

	protected abstract void d(String message);

	private String getHandleLogMessage(String tag, String msg) {
		buffer = new StringBuffer();
		buffer.append(getCurrentTime());
		buffer.append("---");
		buffer.append(tag);
		buffer.append("---");
		buffer.append(msg + "\n");
		String messages = buffer.toString();
		Log.d(tag, "处理完成的日志：" + messages);
		return messages;
	}

	private String getCurrentTime() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String format = sdf.format(date);
		return format;
	}

	private void checkFileIsExists() {
		// baseLogFile stays null only when isAddLog was false at construction, and then nothing is
		// created.
		if (baseLogFile != null && !baseLogFile.exists()) {
			try {
				baseLogFile.getParentFile().mkdirs();
				baseLogFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
