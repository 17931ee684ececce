/*
 * Keeps a bounded set of reusable objects in two SparseArrays keyed by slot number: cachePool
 * holds idle objects and userPool holds handed-out ones. The constructor fills cachePool with
 * objects from the subclass's create(). acquire moves an idle object to userPool under the same
 * key, or creates a new one while the total stays below maxCapacity. release runs the restore hook
 * and moves the object back to cachePool.
 */
package com.cyratra.netData.utils;

import android.util.SparseArray;

/*
 * 对象池
 */

public abstract class ObjectPool<T> {
    private static final String TAG = ObjectPool.class.getName();
    /**
     * 空闲对象的缓存池
     */
    private SparseArray<T> cachePool = null;
    private SparseArray<T> userPool = null;
    /**
     * 初始化时缓存池中的对象数量
     */
    private int initialCapacity = 5;
    private int maxCapacity = 10;

    /**
     * 初始化方法
     *
     * @param maxCapacity     对象池中的最大容量
     * @param initialCapacity 实例时初始化的对象个数
     */
    public ObjectPool(int maxCapacity, int initialCapacity) {
        this.maxCapacity = maxCapacity;
        this.initialCapacity = initialCapacity;
        initialization(this.initialCapacity);
    }

    public ObjectPool(int capacity) {
        // The initial fill is half the capacity by integer division, so capacity 7 gives 3 idle
        // objects.
        this(capacity, capacity / 2);
    }

    private void initialization(int objectNum) {
        cachePool = new SparseArray<>();
        userPool = new SparseArray<>();

        for (int i = 0; i < objectNum; i++) {
            cachePool.put(i, create());
        }
    }

    /*
     * 创建对象
     */
    public abstract T create();

    /**
     * 获取对象池中的一个对象
     */
    public T acquire() {
        synchronized (cachePool) {
            int cpKey;
            int KeySize = cachePool.size();
            T cp = null;
            int key = userPool.size();
            // Takes the idle object with the lowest key and moves it to userPool under that same
            // key; with 5 idle objects, the first acquire hands out key 0.
            for (int i = 0; i < KeySize; i++) {
                cpKey = cachePool.keyAt(i);
                cp = cachePool.get(cpKey);
                if (cp != null) {
                    userPool.put(cpKey, cp);
                    cachePool.remove(cpKey);
                    return cp;
                }
            }
            if (cp == null) {
                // With no idle object, a new one is made only while the handed-out and idle counts
                // together stay below maxCapacity, and it is keyed by that sum. With max 10 and 5
                // made, the sixth acquire creates key 5; once 10 are handed out, null is returned.
                if (key + KeySize < maxCapacity) {
                    if (key + KeySize == maxCapacity) {
                        return null;
                    } else {
                        cp = create();
                        userPool.put(key + KeySize, cp);
                    }
                }
            }
            return cp;
        }
    }

    /*
     * 回收对象
     */
    public void restore(T obj) {
    }

    /*
     * 释放对象，并回收到对象池
     */
    public void release(T obj) {
        if (obj == null) {
            return;
        }
        synchronized (cachePool) {
            int index = userPool.indexOfValue(obj);
            // indexOfValue 返回的是下标，需转换为键
            int key = index >= 0 ? userPool.keyAt(index) : index;
            // restore lets a subclass reset the object before it returns to the idle pool; the base
            // hook does nothing.
            restore(obj);
            cachePool.put(key, obj);
            userPool.remove(key);
        }
    }

    /*
     * 清空对象
     */
    public void clear() {
        userPool.clear();
        cachePool.clear();
    }
}
