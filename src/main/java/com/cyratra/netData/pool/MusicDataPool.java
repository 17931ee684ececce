/*
 * Supplies ObjectPool with empty MusicData objects; create() is called from the superclass
 * constructor, so it must not rely on fields of this class.
 */
package com.cyratra.netData.pool;

import com.cyratra.netData.MusicData;
import com.cyratra.netData.utils.ObjectPool;

public class MusicDataPool extends ObjectPool<MusicData> {
    /**
     * 初始化方法
     *
     * @param maxCapacity     对象池中的最大容量
     * @param initialCapacity 实例时初始化的对象个数
     */
    public MusicDataPool(int maxCapacity, int initialCapacity) {
        super(maxCapacity, initialCapacity);
    }

    @Override
    public MusicData create() {
        return new MusicData<>();
    }
}
