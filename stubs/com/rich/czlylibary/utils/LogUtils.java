/*
 * Stand-in for the Migu SDK's LogUtils (com.rich.czlylibary; no registry serves the SDK): logs to
 * logcat while debug logging is on (CzlyInit.setLogMode("2")).
 */
package com.rich.czlylibary.utils;

import android.util.Log;

public class LogUtils {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d("czlylibary", msg);
        }
    }
}
