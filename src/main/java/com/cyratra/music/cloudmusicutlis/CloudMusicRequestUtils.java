/*
 * Keeps one lazily created instance bound to the application context, so an Activity passed to
 * getInstance is not held by the singleton.
 */
package com.cyratra.music.cloudmusicutlis;

import android.content.Context;

public class CloudMusicRequestUtils {

	private Context mContext = null;
	private static CloudMusicRequestUtils instance = null;

	private CloudMusicRequestUtils(Context context) {
		mContext = context;
	}

	public static CloudMusicRequestUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (CloudMusicRequestUtils.class) {
				if (instance == null) {
					instance = new CloudMusicRequestUtils(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public interface CloudMusicPlayerInfosCallback {

	}
}
