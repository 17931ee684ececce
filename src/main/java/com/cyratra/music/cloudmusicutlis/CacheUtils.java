/*
 * Stores and reads strings through PrefUtils keyed by URL, always via the application context;
 * ClearCache deletes them and returns a localized status message.
 */
package com.cyratra.music.cloudmusicutlis;

import android.content.Context;

import com.cyratra.music.R;

public class CacheUtils {

	public static void setCache(String url, String data, Context context) {
		if (context != null && context.getApplicationContext() != null) {
			PrefUtils.setString(context.getApplicationContext(), url, data);
		}
	}

	public static String getCache(String url, Context context) {
		if (context != null && context.getApplicationContext() != null) {
			return PrefUtils.getString(context.getApplicationContext(), url, null);
		}
		// Without a usable context this returns an empty string, not the null default passed to
		// PrefUtils, so a cache-miss check must test both.
		return "";
	}

	public static String ClearCache(Context context) {
		if (context != null && context.getApplicationContext() != null) {
			PrefUtils.deleteCache(context);
			return context.getString(R.string.cache_delete_succeed);
		}
		return context != null ? context.getString(R.string.cache_delete_failure) : "";
	}
}
