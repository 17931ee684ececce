/*
 * File helpers for the model-music and Ting caches: delete one file, or a whole directory (in the
 * background, telling the caller's handler with message 0 when it is gone).
 */
package com.cyratra.util;

import android.os.Handler;

public class FileUtil {

    public static boolean deleteFile(String filePath) {
        return com.cyratra.music.util.FileUtil.deleteFile(filePath);
    }

    public static boolean deleteDirectory(String path) {
        return com.cyratra.music.util.FileUtil.deleteDirectory(path);
    }

    /** 后台删除目录, 删完后给handler发消息0 */
    public static void deleteDirectory(final String path, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteDirectory(path);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }, "deleteDirectory").start();
    }
}
