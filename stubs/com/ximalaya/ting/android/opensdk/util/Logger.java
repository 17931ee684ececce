/*
 * Stand-in for the Ximalaya open SDK's Logger (no registry serves the SDK): logs to logcat while
 * ConstantsOpenSdk.isDebug is on.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.util.Log;

import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;

public class Logger {
    public static void v(String tag, String msg) {
        if (ConstantsOpenSdk.isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ConstantsOpenSdk.isDebug) {
            Log.i(tag, msg);
        }
    }
}
