/*
 * Singleton wrapper around android.os.SystemProperties that reads and writes typed values as
 * strings under fixed keys for room volumes, names, mute state and playback flags. Getters return
 * the given default when a key is unset. Setters convert the value with string concatenation, so
 * an int 5 is stored as "5" and a boolean as "true" or "false".
 */
package com.cyratra.music.utils;

import android.content.Context;
import android.os.SystemProperties;

import com.cyratra.utils.LogUtil;

/**
 * 系统属性处理类
 */
public class SystemPropertiesUtils {

    /**
     * Both stream-type constants name the same property key.
     */
    public static final String SETTING_PLAY_CHANNER_3 = "audio.stream.type";
    public static final String SETTING_PLAY_CHANNER_11 = "audio.stream.type";

    public static final String ROOM1_VOLUME_KEY = "persist.yz.room1.vol";//房间一音量
    public static final String ROOM2_VOLUME_KEY = "persist.yz.room2.vol";//房间二音量
    public static final String ROOM1_VOLUME_BOOT_KEY = "persist.yz.room1.bootvol";//房间一开机预关音音量
    public static final String ROOM2_VOLUME_BOOT_KEY = "persist.yz.room2.bootvol";//房间二开机预关音量

    public static final String ROOM1_MAX_VOLUME_KEY = "persist.yz.room1.maxvol";//房间一最大音量
    public static final String ROOM2_MAX_VOLUME_KEY = "persist.yz.room2.maxvol";//房间二最大音量

    public static final String ROOM1_NAME_KEY = "persist.yz.room1.name";// 房间一名称
    public static final String ROOM2_NAME_KEY = "persist.yz.room2.name";// 房间二名称

    public static final String ROOM1_IS_MUTE="sys_room1_is_mute"; //房间一是否静音
    public static final String ROOM2_IS_MUTE="sys_room2_is_mute"; //房间二是否静音

    private static SystemPropertiesUtils spUtils;

    /**
     * Kept from the first getInstance call only. None of the shown methods read it.
     */
    private Context mContext;

    public static final String IS_RUN_SYSTEM_VOLUME = "cyratra.audio.setvolume";
    public static final String CURRENT_ROOM = "sys_current_room";
    public static final String MUSIC_IS_RUNING = "sys.music_is_runing";

    public static final String BLUETOOTH_A2DP_SINK = "persist.bluetooth.a2dp.sink";


    private SystemPropertiesUtils(Context context) {
        this.mContext = context;
    }

    /**
     * The outer null check skips locking once the instance exists. A context passed on later calls
     * is ignored.
     */
    public static SystemPropertiesUtils getInstance(Context context) {
        if (spUtils == null) {
            synchronized (SystemPropertiesUtils.class) {
                if (spUtils == null) {
                    // The first caller gets the instance straight from the assignment.
                    return spUtils = new SystemPropertiesUtils(context);
                }
            }

        }

        return spUtils;
    }

    public int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }

    /**
     * Every int write is also logged under the TAG_zero tag.
     */
    public void setInt(String key, int value) {
        SystemProperties.set(key, value + "");
        LogUtil.logd(SystemPropertiesUtils.this, "TAG_zero", "存储的系统属性key："+key+",value:"+value+"调用的地方为:"+value);
    }

    public long getLong(String key, long def) {
        return SystemProperties.getLong(key, def);
    }

    public void setLong(String key, long value) {
        SystemProperties.set(key, value + "");
    }

    public String getString(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public void setString(String key, String value) {
        SystemProperties.set(key, value);
    }

    /**
     * The default is returned when the key is unset or the stored string is not a recognised
     * boolean form.
     */
    public boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        SystemProperties.set(key, value + "");
    }

}
