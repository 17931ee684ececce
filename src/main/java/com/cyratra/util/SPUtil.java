/*
 * Wraps one private SharedPreferences file in a lazily created singleton and exposes typed put and
 * get helpers. Every put writes through one shared Editor and commits synchronously, so the value
 * is stored by the time put returns. The key constants are the names used with these methods.
 * release only drops the static reference, and the next getIntance builds a new instance over the
 * same preferences file.
 */
package com.cyratra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于存储程序的程序状态信息及配置信息
 */
public class SPUtil {

	/**
	 * All instances read and write this one preferences file.
	 */
	private final String name = "com.cyratra.data";
	private final int mode = Context.MODE_PRIVATE;
	private SharedPreferences data = null;
	/**
	 * The editor is created once and reused by every put; it stays usable after each commit.
	 */
	private SharedPreferences.Editor editor = null;

	/**
	 * Set on the first getIntance call and cleared only by release.
	 */
	private static SPUtil saveUtil = null;

	public static final String KEY_IS_BOOT = "is_boot";
	public static final String BOOT_MUSIC_PATH = "boot_music_path";
	public static final String WELCOME_MUSIC_PATH = "welcome_music_path";
	public static final String KEY_BOOT_PLAY = "boot_play";
	/**
	 * Unlike its neighbours, this key's stored name is the literal text true.
	 */
	public static final String IS_INIT = "true";
	public static final String DEVICE_INIT = "bt_init";
	public static final String MUSIC_MAX_VOLUME = "music_max_voice";
	public static final String MUSIC_BOOT_VOLUME = "music_boot_volume";
	public static final String MUSIC_KEY_RESTORE = "key_restore";
	public static final String MUSICINDEX = "music_index_value";
	public static final String PLAYMODE = "paly_mode_value";
	public static final String FLG = "music_flg_value";
	public static final String IS_OPEN_3D = "is_open_3d";

	public static final String IS_SETTINGS_BACK = "is_settings_back";
	public static final String RUN_BACKGROUND = "run_background";
	public static final String LEFT_MENUID = "left_menuid";
	public static final String EQ_MODE = "music_eq_mode";

	public static final String BT_STATE = "bt_state";
	public static final String BT_PWD = "bt_pwd";
	public static final String BT_NAME = "bt_name";

	public static final String TREBLE = "treble";
	public static final String BASS = "bass";

	public static final String WX_DEVICE_LICENCE = "devicelicence";

	public static final String MIGU_SDK_ACTIVATION = "MIGU_SDK_ACTIVATION";
	public static final String WX_DEVICE_ID = "device_id";
	public static final String WX_QRTICKET = "qrticket";
	public static final String MIGU_SN = "migu_sn";
	public static final String PT_CHANNEL = "pt_channel";
	public static final String WIFI_MAC = "wifi_mac";

	public static final String Last_Music_Flg = "Last_Music_Flg";

	public static final String LINE_IN_STATUS = "line_in_status";

	public static final String MATHINE_NAME = "MATHINE_NAME";
	public static final String MATHINE_DLNA_UDN = "MATHINE_DLNA_UDN";
	public static final String lastConnectedIp = "lastConnectedIp";
	public static final String lastConnectedName = "lastConnectedName";
	public static final String mobileHostAddressIp = "mobileHostAddressIp";
	public static final String isVolumeThread = "isVolumeThread";

	/**
	 * 单例创建对象
	 * 
	 * @return SPUtil
	 */
	public static SPUtil getIntance(Context context) {
		// The context is used only when an instance is created; later calls ignore the argument.
		if (saveUtil == null)
			saveUtil = new SPUtil(context);
		return saveUtil;
	}

	/** 初始化配置读取与写入 */
	private SPUtil(Context context) {
		// Both fields are always null in a new object, so both branches run once per construction.
		if (this.data == null) {
			this.data = context.getSharedPreferences(name, mode);
		}
		if (this.editor == null) {
			this.editor = this.data.edit();
		}
	}

	/** 释放对象空间，此对象变为空 */
	public void release() {
		// Existing references to the old instance keep working, because its data and editor fields
		// are not touched.
		saveUtil = null;
	}

	/**
	 * 存储int型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, int value) {
		this.editor.putInt(key, value);
		// commit blocks until the write finishes and reports success; the result is ignored here.
		this.editor.commit();
	}

	/**
	 * 存储String型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, String value) {
		this.editor.putString(key, value);
		this.editor.commit();
	}

	/**
	 * 存储boolean型数据
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, boolean value) {
		this.editor.putBoolean(key, value);
		this.editor.commit();
	}

	public int getInt(String key) {
		// Missing keys read as 0; use the two-argument overload when 0 is a meaningful stored
		// value.
		return data.getInt(key, 0);
	}

	public int getInt(String key, int pInt) {
		return data.getInt(key, pInt);
	}

	public String getString(String key) {
		// Missing string keys read as an empty string, not null.
		return data.getString(key, "");
	}

	public String getString(String key, String pstr) {
		return data.getString(key, pstr);
	}

	public Boolean getBoolean(String key) {
		// The result is autoboxed, and missing keys read as false.
		return data.getBoolean(key, false);
	}

}
