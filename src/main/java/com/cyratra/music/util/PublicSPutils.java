/*
 * Singleton over one SharedPreferences file opened in MODE_MULTI_PROCESS, so that several
 * processes read and write the same boolean, int and string values. Every setter commits
 * synchronously through one shared Editor, so the value is written before the setter returns.
 * Getters return the caller's default for keys that are absent.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 多进程共享的存储数据
 */
public class PublicSPutils {
	private static String NAME = "public_share_data";
	public final static String CUSTOM_MUTE_KEY = "custom_mute";
	private static PublicSPutils instance;
	private SharedPreferences sharedPreferences = null;
	private SharedPreferences.Editor editor = null;
	public Context mContext;

	private static final String persistKey = "persist.mute.state";

	private PublicSPutils(Context context){
		mContext = context;
		// Always true in a new instance, so the preferences and editor are opened exactly once for
		// the singleton.
		if (sharedPreferences == null){
			sharedPreferences = mContext.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
			editor = sharedPreferences.edit();
		}
	}

	public static PublicSPutils getInstance(Context mContext){
		if (instance == null ){
			synchronized (PublicSPutils.class){
				if (instance == null){
					// The application context is kept, so the singleton does not retain a
					// short-lived component.
					instance = new PublicSPutils(mContext.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public void setBoolean(String key, boolean value){
		// commit writes on the calling thread and its boolean success result is ignored here and
		// in the other setters.
		editor.putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defaultvalue){
		return mContext.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getBoolean(key, defaultvalue);
	}

	public void setInt(String key, int value){
		editor.putInt(key, value).commit();
	}

	public int getInt(String key, int defaultvalue){
		return mContext.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getInt(key, defaultvalue);
	}

	public void setString(String key, String value){
		editor.putString(key, value).commit();
	}

	public String getString(String key, String defaultValue){
		return mContext.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(key, defaultValue);
	}

}
