package com.cyratra.music.cloudmusicutlis;

import android.content.Context;
import android.content.SharedPreferences;

/** 云音乐数据缓存（SharedPreferences "cloud_music_cache"） */
public class PrefUtils {
    private static final String NAME = "cloud_music_cache";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void deleteCache(Context context) {
        sp(context.getApplicationContext()).edit().clear().apply();
    }
}
