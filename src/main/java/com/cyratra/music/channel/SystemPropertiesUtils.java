/*
 * Wraps Android's SystemProperties API in one process-wide instance, so callers read and write
 * room volumes, names, mute flags, the current room and the playback flag through the key
 * constants below. Each typed setter turns its value into a string before storing it. Each typed
 * getter parses the string back and returns the given default when the key is unset or cannot be
 * parsed.
 */
package com.cyratra.music.channel;

import android.content.Context;
import android.os.SystemProperties;

import com.cyratra.util.LogUtil;

public class SystemPropertiesUtils {

	private Context mContext = null;
	private static SystemPropertiesUtils spUtils = null;

	/**
	 * 1号房间的总音量
	 */
	public final static String ROOM1_VOLUME_KEY = "persist.yz.room1.vol";

	/**
	 * 开机音量
	 */
	public final static String ROOM1_VOLUME_BOOT_KEY = "persist.yz.room1.bootvol";
	/**
	 * 1号房间的最大音量
	 */
	public final static String ROOM1_MAX_VOLUME_KEY = "persist.yz.room1.maxvol";

	/**
	 * 1号房间的名字
	 */
	public final static String ROOM1_NAME_KEY = "persist.yz.room1.name";

	/**
	 * 2号房间的名字
	 */
	public final static String ROOM2_NAME_KEY = "persist.yz.room2.name";

	/**
	 * 是否播放音乐
	 */
	public final static String MUSIC_IS_RUNING = "sys.music_is_runing";
	/**
	 * 2号房间的总音量
	 */
	public final static String ROOM2_VOLUME_KEY = "persist.yz.room2.vol";

	/**
	 * 2号房间的开机音量
	 */
	public final static String ROOM2_VOLUME_BOOT_KEY = "persist.yz.room2.bootvol";
	/**
	 * 2号房间的最大音量
	 */
	public final static String ROOM2_MAX_VOLUME_KEY = "persist.yz.room2.maxvol";

	/** 1号房间是否静音的key */
	public final static String ROOM1_IS_MUTE = "sys_room1_is_mute";

	/** 2号房间是否静音的key */
	public final static String ROOM2_IS_MUTE = "sys_room2_is_mute";

	/** 当前房间 */
	public final static String CURRENT_ROOM = "sys_current_room";


	/**
	 * 播放渠道
	 */
	public final static String SETTING_PLAY_CHANNER_11 = "audio.stream.type";
	/**
	 * 播放渠道
	 */
	public final static String SETTING_PLAY_CHANNER_3 = "audio.stream.type";
	/**
	 * Double-checked lazy creation: only the first caller's context is stored, and contexts passed
	 * on later calls are ignored.
	 */
	public static SystemPropertiesUtils getInstance(Context context) {
		if (spUtils == null) {
			synchronized (SystemPropertiesUtils.class) {
				if (spUtils == null) {
					spUtils = new SystemPropertiesUtils(context);
				}
			}
		}
		return spUtils;
	}

	private SystemPropertiesUtils(Context context) {
		mContext = context;
	}

	public int getInt(String key, int def) {
		int result = SystemProperties.getInt(key, def);
		return result;
	}

	/**
	 * The value is stored as decimal text, so 25 becomes "25". The where argument only labels the
	 * log line, to show which caller wrote the value.
	 */
	public void setInt(String key, int value, String where) {
		SystemProperties.set(key, "" + value);
		LogUtil.logd(this,"TAG_zero","存储的系统属性key："+key+",value:"+value+"调用的地方为:"+where);
	}
	
	public long getLong(String key, long def){
		long result = SystemProperties.getLong(key,def);
		return result;
	}
	/**
	 * Unlike setInt, this write is not logged.
	 */
	public void setLong(String key, long value){
		SystemProperties.set(key,""+value);
	}
	
	public String getString(String key, String def) {
		String result = SystemProperties.get(key, def);
		return result;
	}

	public void setString(String key, String value) {
		SystemProperties.set(key, value);
	}

	/**
	 * Reads back the "true"/"false" text that setBoolean writes. Text the parser does not
	 * recognise yields def.
	 */
	public boolean getBoolean(String key, boolean def) {
		boolean result = SystemProperties.getBoolean(key, def);
		return result;
	}

	public void setBoolean(String key, boolean value) {
		SystemProperties.set(key, "" + value);
	}
}
