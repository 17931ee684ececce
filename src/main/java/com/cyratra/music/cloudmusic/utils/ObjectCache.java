/*
 * In-memory LRU store keyed by Integer, built on Android's LruCache, that reports every removed
 * entry to one weakly held listener. init() must run before putCache or getCacheObject because it
 * creates the LruCache they use. release() empties the cache and then detaches the listener.
 */
package com.cyratra.music.cloudmusic.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.LruCache;

import java.lang.ref.WeakReference;

/**
 * 支持LRU机制的数据缓存类
 */
public class ObjectCache<T> {
    private static ObjectCache instance = null;
    private Context mContext = null;//应用的context
    private LruCache<Integer, T> memoryCache;//缓存数据的类
    private WeakReference<EntryRemoveListener> removeCallBack = null;//缓存数据删除时的通知

    public ObjectCache(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    /**
     * 设置回收数据的操作
     */
    public void init() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // The limit is an eighth of the memory class times 1024*1024, with the integer division
        // done first: a memoryClass of 100 gives 12 * 1048576 = 12582912. LruCache's default
        // sizeOf counts each entry as 1 against this limit.
        memoryCache = new LruCache<Integer, T>(memoryClass / 8 * 1024 * 1024) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key, T oldValue, T newValue) {
                if (removeCallBack != null && removeCallBack.get() != null) {
                    removeCallBack.get().onEntryRemove(key, oldValue, newValue);
                }
            }
        };
    }

    /**
     * 设置回收通知
     *
     * @param listener
     */
    public void setEntryRemovedListener(EntryRemoveListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener elsewhere. Otherwise
        // it may be collected and notifications stop.
        removeCallBack = new WeakReference<EntryRemoveListener>(listener);
    }

    /**
     * 缓存数据
     *
     * @param key
     * @param value 被缓存的对象
     */
    public void putCache(Integer key, T value) {
        if (value != null) {
            memoryCache.put(key, value);
        }
    }

    /**
     * 从缓存中返回一个对象
     *
     * @param key
     * @return
     */
    public T getCacheObject(Integer key) {
        return memoryCache.get(key);
    }

    /**
     * 释放内存
     */
    public void release() {
        if (memoryCache != null) {
            // Evicting before clearing the listener means it still hears each removal.
            memoryCache.evictAll();
        }
        if (removeCallBack != null) {
            removeCallBack.clear();
        }
    }

    /**
     * 缓存删除数据回调接口
     */
    public interface EntryRemoveListener {
        void onEntryRemove(Integer key, Object oldValue, Object newValue);
    }
}
