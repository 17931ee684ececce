/*
 * Static logging helpers that route a message to android.util.Log at debug, verbose or error
 * level. Each message is prefixed with the simple class name of the object passed in. The
 * two-argument forms use one fixed tag and the three-argument forms use the caller's tag.
 */
package com.cyratra.utils;

import android.util.Log;

/**
 * @Function: 日志发布类
 **/
public class LogUtil {


    /**
     * log类型
     */
    private static final int DEBUG_LEVEL_VERBOSE = 1;
    /**
     * These levels only choose which Log method is called; nothing is filtered.
     */
    private static final int DEBUG_LEVEL_DEBUG = 2;
    private static final int DEBUG_LEVEL_ERROR = 3;

    public static void logd(Object o, String log) {
        log(o, log, DEBUG_LEVEL_DEBUG);
    }

    public static void logd(Object o, String TAG, String log) {
        log(o, TAG, log, DEBUG_LEVEL_DEBUG);
    }

    public static void logv(Object o, String log) {
        log(o, log, DEBUG_LEVEL_VERBOSE);
    }

    public static void logv(Object o, String TAG, String log) {
        log(o, TAG, log, DEBUG_LEVEL_VERBOSE);
    }

    public static void loge(Object o, String log) {
        log(o, log, DEBUG_LEVEL_ERROR);
    }

    public static void loge(Object o, String TAG, String log) {
        log(o, TAG, log, DEBUG_LEVEL_ERROR);
    }


    /**
     * 按级别输出日志
     */
    private static void log(Object o, String log, int level) {
        // o must be non-null. From GlobalHandler, logd(this, "ok") prints "GlobalHandler: ok",
        // while an anonymous class has an empty simple name.
        String className = o.getClass().getSimpleName();  //调用的对象
        // A level outside the three constants prints nothing.
        switch (level) {
            case DEBUG_LEVEL_DEBUG:
                Log.d("cyratra_music", className + ": " + log);
                break;
            case DEBUG_LEVEL_ERROR:
                Log.e("cyratra_music", className + ": " + log);
                break;
            case DEBUG_LEVEL_VERBOSE:
                Log.v("cyratra_music", className + ": " + log);
                break;
        }
    }

    /**
     * 按级别输出日志
     */

    private static void log(Object o, String TAG, String log, int level) {
        String className = o.getClass().getSimpleName();  //调用的对象
        switch (level) {
            case DEBUG_LEVEL_DEBUG:
                Log.d(TAG, className + ": " + log);
                break;
            case DEBUG_LEVEL_ERROR:
                Log.e(TAG, className + ": " + log);
                break;
            case DEBUG_LEVEL_VERBOSE:
                Log.v(TAG, className + ": " + log);
                break;
        }
    }


    /**
     * Element 1 of the trace is the caller of the method in which e was created. The trace must
     * hold at least two frames, otherwise an index exception is thrown.
     */
    public static String getSuperMethod(Exception e) {
        return e.getStackTrace()[1].getClassName() + "." + e.getStackTrace()[1].getMethodName();
    }

}
