/*
 * Singleton subclass that does the file work for EventLog. Each write opens the file in append
 * mode, writes the line's bytes in the default charset, then flushes and closes it, so no stream
 * stays open between calls. readMessage reads the whole file line by line.
 */
package com.cyratra.log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class EventLogManager extends EventLog {

	private static final EventLog instance = new EventLogManager();

	private EventLogManager() {

	}

	public static final EventLog getInstance() {
		return instance;
	}

	@Override
	protected void d(String message) {
		try {
			fileOutputStream = new FileOutputStream(baseLogFile, true);
			fileOutputStream.write(message.getBytes());
			fileOutputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					// Cleared so the shared field never keeps a closed stream after a write.
					fileOutputStream = null;
				}
			}
		}
	}

	@Override
	public List<String> readMessage() {
		try {
			musicLog.clear();
			if (baseLogFile.exists()) {
				InputStreamReader read = new InputStreamReader(new FileInputStream(baseLogFile));
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// musicLog is cleared at the start of each call, so it holds only the file's
					// current lines.
					musicLog.add(lineTxt);
				}
				bufferedReader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return musicLog;
	}
}
