package com.cyratra.search.utils;

import android.util.Log;

/**
 * 搜索框中以 "#" 开头的输入按指令处理，不进行搜索。
 * 代码中没有任何指令的定义，这里只记录收到的指令。
 */
public class commandUtils {
    private static final String TAG = "commandUtils";

    public static void operation(String command) {
        Log.d(TAG, "收到指令：" + command);
    }
}
