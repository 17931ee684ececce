/*
 * Sends messages to android.util.Log at verbose, debug or error level, with the simple class name
 * of the passed object as a prefix. The public logd, logv and loge methods check the DEBUG
 * constant and then call one of two private log methods. One uses the fixed "music" tag and the
 * other uses a tag the caller supplies.
 */
package com.cyratra.music.util;

import android.util.Log;

public class LogUtil {
	// 是否为DEBUG模式
	private static final boolean DEBUG = true;

	private static final String TAG = "music";

	/**
	 * Internal level codes chosen by the public methods. Only these three values produce output.
	 */
	private static final int DEBUG_LEVEL_VERBOSE = 1;
	private static final int DEBUG_LEVEL_DEBUG = 2;
	private static final int DEBUG_LEVEL_ERROR = 3;

	/**
	 * 打印DEBUG LEVEL的log Log.d
	 * 
	 * @param msg
	 */
	public static void logd(Object obj, String msg) {
		// With DEBUG set to true every call is logged, and setting it to false silences all public
		// methods at once.
		if (DEBUG) {
			log(obj, msg, DEBUG_LEVEL_DEBUG);
		}
	}

	/**
	 * 打印DEBUG LEVEL的log Log.d
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logd(Object obj, String tag, String msg) {
		if (DEBUG) {
			log(obj, tag, msg, DEBUG_LEVEL_DEBUG);
		}
	}

	/**
	 * 打印VERBOSE LEVEL的log Log.v
	 * 
	 * @param msg
	 */
	public static void logv(Object obj, String msg) {
		if (DEBUG) {
			log(obj, msg, DEBUG_LEVEL_VERBOSE);
		}
	}

	/**
	 * 打印VERBOSE LEVEL的log Log.v
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logv(Object obj, String tag, String msg) {
		if (DEBUG) {
			log(obj, tag, msg, DEBUG_LEVEL_VERBOSE);
		}
	}

	/**
	 * 打印ERROR LEVEL的log Log.e
	 * 
	 * @param msg
	 */
	public static void loge(Object obj, String msg) {
		if (DEBUG) {
			log(obj, msg, DEBUG_LEVEL_ERROR);
		}
	}

	/**
	 * 打印ERROR LEVEL的log Log.e
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void loge(Object obj, String tag, String msg) {
		if (DEBUG) {
			log(obj, tag, msg, DEBUG_LEVEL_ERROR);
		}
	}

	private static void log(Object obj, String msg, int level) {
		// obj must not be null, since getClass is called on it. An anonymous class has an empty
		// simple name, so its prefix is just ": ".
		String clsName = obj.getClass().getSimpleName();
		switch (level) {
		case DEBUG_LEVEL_VERBOSE:
			Log.v(TAG, clsName + ": " + msg);
			break;
		case DEBUG_LEVEL_DEBUG:
			Log.d(TAG, clsName + ": " + msg);
			break;
		case DEBUG_LEVEL_ERROR:
			Log.e(TAG, clsName + ": " + msg);
			break;
		// An unknown level writes nothing.
		default:
			break;
		}
	}

	private static void log(Object obj, String tag, String msg, int level) {
		// Same as the method above, except that the caller's tag replaces "music".
		String clsName = obj.getClass().getSimpleName();
		switch (level) {
		case DEBUG_LEVEL_VERBOSE:
			Log.v(tag, clsName + ": " + msg);
			break;
		case DEBUG_LEVEL_DEBUG:
			Log.d(tag, clsName + ": " + msg);
			break;
		case DEBUG_LEVEL_ERROR:
			Log.e(tag, clsName + ": " + msg);
			break;
		default:
			break;
		}
	}

}
