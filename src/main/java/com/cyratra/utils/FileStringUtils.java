/*
 * Reads or writes a whole text file on a newly started thread and reports the outcome through a
 * FileStringListener. Both methods call startListener on the caller's thread first. They then
 * either report a missing file at once on that same thread, or start a worker that later calls
 * errListener or sourceListener from the background. The constants give the app's external files
 * folder and a song list file inside it.
 */
package com.cyratra.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileStringUtils {
    private final static String TAG = "FileStringUtils";
    public final static String app_file = "/storage/emulated/0/Android/data/com.cyratra.music/files";
    public final static String MIGU_SAVE_PATH = app_file + "/migu";
    public final static String MIGU_SONG_FILE = MIGU_SAVE_PATH + "/song_list" + ".txt";

    public static void readFileAllString(String filepath, final FileStringListener fileStringListener) {

        // A null listener makes the read a no-op; writerFileString has no such check and needs a
        // non-null listener.
        if (fileStringListener == null)
            return;
        fileStringListener.startListener();
        final File file = new File(filepath);
        if (file.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BufferedReader reader = null;
                    StringBuffer sbf = new StringBuffer();
                    try {
                        reader = new BufferedReader(new FileReader(file));
                        String tempStr;
                        // readLine strips line endings and nothing is re-added, so a file with
                        // lines "a" and "b" yields "ab".
                        while ((tempStr = reader.readLine()) != null) {
                            sbf.append(tempStr);
                        }
                        reader.close();
                        Log.d(TAG, "readFileContent: " + sbf.toString());
                    } catch (IOException e) {
                        fileStringListener.errListener(e.getMessage());
                        e.printStackTrace();
                        return;
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    // Reached only when reading succeeded; the catch returns after reporting the
                    // error.
                    fileStringListener.sourceListener(sbf.toString());
                }
            }
            ).start();
        }else{
            fileStringListener.errListener("不存在的路径");
        }
    }

    /*
    * 写入文件流
    * */
    public static void writerFileString(final String result, String filepath, final FileStringListener fileStringListener) {
        fileStringListener.startListener();
        final File file = new File(filepath);
        // Only an existing file is written; a missing file is reported, not created.
        if (file.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BufferedWriter writer = null;
                    StringBuffer sbf = new StringBuffer();
                    try {
                        // FileWriter without the append flag truncates, so the file's content is
                        // replaced by result; on success the listener gets a fixed confirmation
                        // message.
                        writer = new BufferedWriter(new FileWriter(file));
                        writer.write(result);
                        writer.close();
                        Log.d(TAG, "readFileContent: " + sbf.toString());
                        fileStringListener.sourceListener("写入成功");
                    } catch (IOException e) {
                        e.printStackTrace();
                        fileStringListener.errListener(e.getMessage());
                    } finally {
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                }
            }
            ).start();
        }else{
            fileStringListener.errListener("不存在的路径");
        }
    }

    /**
     * Callbacks other than startListener and the missing-path error arrive on the worker thread,
     * so UI work must be posted back.
     */
    public interface FileStringListener {
        void errListener(String err);

        void sourceListener(String returns);
        void startListener();
    }


}
