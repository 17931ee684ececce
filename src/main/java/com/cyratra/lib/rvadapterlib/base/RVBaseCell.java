/*
 * Stores one data item of type T in a public field and makes releaseResource a no-op by default.
 * Holder creation, binding and item type are left to subclasses.
 */
package com.cyratra.lib.rvadapterlib.base;

/**
 *
 * 任何类型的item条目都要实现cell接口。cell负责实现viewHolder的创建和绑定和资源释放
 * 每种类型的item条目都应该有一个实现类。如一个快递ViewHolder，一个电影ViewHolder，两者的逻辑各有不同，所以应该拆分为两个
 *
 * 如果想要对cell被回收做出一些操作重写 releaseResource即可
 *
 *
 */

public abstract class RVBaseCell<T> implements Cell {
    public T mData;

    public RVBaseCell(T mData) {
        this.mData = mData;
    }

    @Override
    public void releaseResource() {

    }
}
