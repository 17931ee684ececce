/*
 * Tagged logcat writer with printf-style messages.
 */
package com.cyratra.hotelpad.utils;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) { this.tag = tag; }

    public static Logger getLogger(Class<?> cls) { return new Logger(cls.getSimpleName()); }

    public void d(String format, Object... args) { Log.d(tag, String.format(format, args)); }

    public void e(String msg) { Log.e(tag, String.valueOf(msg)); }
}
