/*
 * Logging facade whose public overloads map calls to three levels and delegate to two private log
 * methods. Both of those methods have empty bodies, so every call currently discards its
 * arguments.
 */
package com.cyratra.util;

public class LogUtil {

	/**
	 * Levels rise from verbose 1 to error 3 and are only passed through to log.
	 */
	private static final int DEBUG_LEVEL_VERBOSE = 1;
	private static final int DEBUG_LEVEL_DEBUG = 2;
	private static final int DEBUG_LEVEL_ERROR = 3;


	public static void logd(Object message, String TAG) {
		log(message, TAG, DEBUG_LEVEL_DEBUG);
	}

	public static void logd(Object object, String tag, String message) {
		log(object, tag, message, DEBUG_LEVEL_DEBUG);
	}

	public static void logv(Object message, String TAG) {
		log(message, TAG, DEBUG_LEVEL_VERBOSE);
	}

	public static void logv(Object object, String tag, String message) {
		log(object, tag, message, DEBUG_LEVEL_VERBOSE);
	}

	public static void loge(Object msg, String TAG) {
		log(msg, TAG, DEBUG_LEVEL_ERROR);
	}

	public static void loge(Object obj, String TAG, String msg) {
		log(obj, TAG, msg, DEBUG_LEVEL_ERROR);
	}

	// 日志输出已关闭
	private static void log(Object message, String TAG, int loglevel) {
	}

	/**
	 * This overload takes an extra message string next to the object and serves the three-argument
	 * public methods.
	 */
	private static void log(Object object, String tag, String msg, int loglevel) {
	}
}
