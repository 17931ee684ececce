/*
 * Object pool with a ceiling that lends instances from an idle set (cachePool) and tracks lent
 * ones in a busy set (userPool). Both sets use a slot number as key, and that number follows the
 * object between them. Subclasses supply create() and may reset returned objects in restore(). As
 * an ObjectCache removal listener, the pool drops the idle slot with the removed key.
 */
package com.cyratra.music.cloudmusic.utils;

import android.util.Log;
import android.util.SparseArray;

public abstract class ObjectPool<T> implements ObjectCache.EntryRemoveListener {

    private static final String TAG = ObjectPool.class.getName();
    private SparseArray<T> cachePool = null;
    private SparseArray<T> userPool = null;
    private int initialCapacity = 5;
    private int maxCapacity = 10;

    public ObjectPool(int maxCapacity, int initialCapacity) {
        this.maxCapacity = maxCapacity;
        this.initialCapacity = initialCapacity;
        initialization(initialCapacity);
    }

    public ObjectPool(int maxCapacity) {
        // Prefills half the ceiling using integer division, so 10 gives 5 and 7 gives 3.
        this(maxCapacity, maxCapacity / 2);
    }

    /**
     * 初始化对象池
     */
    private void initialization(int initialCapacity) {
        cachePool = new SparseArray<T>();
        userPool = new SparseArray<T>();
        for (int i = 0; i < initialCapacity; i++) {
            // create() runs inside the superclass constructor, before subclass fields are set, so
            // implementations must not depend on them.
            cachePool.put(i, create());
        }
    }

    /**
     * 对象池获取对象
     *
     * @return 对象池中的对象
     */
    public T acquire() {
        synchronized (cachePool) {
            T o = null;
            int cacheSize = cachePool.size();
            // SparseArray keeps its keys sorted, so the lowest idle slot is lent first and moves
            // to userPool under the same key.
            for (int i = 0; i < cacheSize; i++) {
                int poolIndex = cachePool.keyAt(i);
                o = cachePool.get(poolIndex);
                if (o != null) {
                    userPool.put(poolIndex, o);
                    cachePool.remove(poolIndex);
                    return o;
                }
            }
            // When no idle object is found, a new one is made only while the total stays below
            // maxCapacity, and the total (or the next key above it that no slot uses) becomes its
            // key. With max 10 and prefill 5, the sixth acquire gets key 5, and once ten exist,
            // null is returned.
            if (o == null && (userPool.size() + cacheSize) < maxCapacity) {
                if (userPool.size() + cacheSize == maxCapacity) {
                    return null;
                } else {
                    o = create();
                    int newKey = userPool.size() + cacheSize;
                    while (userPool.indexOfKey(newKey) >= 0 || cachePool.indexOfKey(newKey) >= 0) {
                        newKey++;
                    }
                    userPool.put(newKey, o);
                    return o;
                }
            }
            return o;
        }
    }

    /**
     * 回收对象池中的对象
     */
    public void release(T t) {
        if (t == null) {
            return;
        }
        synchronized (cachePool) {
            // SparseArray.indexOfValue matches by identity (==), so only the exact instance that was
            // lent out is found.
            int index = userPool.indexOfValue(t);
            if (index < 0) {
                return;
            }
            // indexOfValue 返回的是位置，需要换算成对应的 key
            int key = index >= 0 ? userPool.keyAt(index) : index;
            // The object is reset before it rejoins the idle set.
            restore(t);
            cachePool.put(key, t);
            userPool.remove(key);
        }
    }

    /**
     * 创建对象
     */
    public abstract T create();

    /**
     * 回收对象后执行
     */
    public void restore(T t) {

    }

    /**
     * 当弱引用的缓存缓存没有了，调用，子类可以在这个里面处理
     */
    @Override
    public void onEntryRemove(Integer key, Object oldValue, Object newValue) {
        Log.d(TAG, "\u6709\u5bf9\u8c61\u88ab\u56de\u6536:" + key);
        if (cachePool != null && cachePool.size() > 0) {
            cachePool.remove(key);
        }
    }
}
