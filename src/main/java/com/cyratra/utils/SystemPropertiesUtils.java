/*
 * Singleton wrapper around android.os.SystemProperties that reads and writes typed values under
 * the room mute, volume, name and audio stream keys listed here. Every setter stores its value as
 * a string through SystemProperties.set, and every getter parses it back, returning the default
 * when the key is absent or cannot be parsed.
 */
package com.cyratra.utils;

import android.content.Context;
import android.os.SystemProperties;

import com.cyratra.util.LogUtil;

public class SystemPropertiesUtils {
    //房间静音状态
    public final static String ROOM1_IS_MUTE = "sys_room1_is_mute";
    public final static String ROOM2_IS_MUTE = "sys_room2_is_mute";
    //判断房间是否在运行音乐
    public final static String MUSIC_IS_RUNING = "sys.music_is_runing";
    //表示当前是哪个房间
    public final static String CURRENT_ROOM = "sys_current_room";

    /**
     * Keys starting with persist. survive reboots in the Android property system; the others last
     * only until the next boot.
     */
    public static final String ROOM1_VOLUME_KEY = "persist.yz.room1.vol";
    public static final String ROOM2_VOLUME_KEY = "persist.yz.room2.vol";

    public static final String ROOM1_VOLUME_BOOT_KEY = "persist.yz.room1.bootvol";
    public static final String ROOM2_VOLUME_BOOT_KEY = "persist.yz.room2.bootvol";

    public static final String ROOM1_MAX_VOLUME_KEY = "persist.yz.room1.maxvol";
    public static final String ROOM2_MAX_VOLUME_KEY = "persist.yz.room2.maxvol";


    // 存储房间名称的属性
    public static final String ROOM1_NAME_KEY = "persist.yz.room1.name";
    public static final String ROOM2_NAME_KEY = "persist.yz.room2.name";

    private Context mContext;

    //音轨保存
    public static final String SETTING_PLAY_CHANNER_3 = "audio.stream.type";
    public static final String SETTING_PLAY_CHANNER_11 = "audio.stream.type";

    private static SystemPropertiesUtils spUtils;

    private SystemPropertiesUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever they
     * pass.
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

    public int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);

    }

    /**
     * value + "" turns 12 into "12"; msg only goes into the log line, recording which caller set
     * the value.
     */
    public void setInt(String key, int value, String msg) {
        SystemProperties.set(key, value + "");
        LogUtil.logd(this, "TAG_zero", "存储的系统属性key：" + key + ",value:" + value + "调用的地方为:" + msg);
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

    public boolean getBoolean(String key, boolean def) {
        // setBoolean writes "true" or "false", both of which getBoolean parses back; an
        // unrecognised string returns def.
        return SystemProperties.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        SystemProperties.set(key, value + "");
    }

}
