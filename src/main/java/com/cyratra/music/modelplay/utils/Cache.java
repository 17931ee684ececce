/*
 * Holds two process-wide values in static fields, a weakly referenced database state listener and
 * the welcome music entry, for other parts of the app to set and read.
 */
package com.cyratra.music.modelplay.utils;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.modelplay.database.ModelMusicDateBaseOptionImp;

import java.lang.ref.WeakReference;

/**
 * 缓存管理类：数据库状态监听器与欢迎音乐
 */

public class Cache {

    private static WeakReference<ModelMusicDateBaseOptionImp.onModelMusicDateBaseStateListener> cacheListener = null;

    /**
     * Returns the WeakReference itself, which is null until setCacheListener is first called;
     * callers must still check get().
     */
    public static WeakReference<ModelMusicDateBaseOptionImp.onModelMusicDateBaseStateListener> getCacheListener() {
        return cacheListener;
    }

    public static void setCacheListener(ModelMusicDateBaseOptionImp.onModelMusicDateBaseStateListener cacheListe) {
        // A null argument still creates a wrapper, whose get() returns null.
        Cache.cacheListener = new WeakReference<>(cacheListe);
    }

    private static LocalMusic WelcomeMusic = null;

    public static void setCacheWelccomeMusic(LocalMusic welccomeMusic1) {
        Cache.WelcomeMusic = welccomeMusic1;
    }

    public static LocalMusic getWelcomeMusic() {
        return WelcomeMusic;
    }
}
