/*
 * Interface each list item implements, pairing holder creation and binding with an item type id
 * and a release hook; it holds no state.
 */
package com.cyratra.lib.rvadapterlib.base;

import android.view.ViewGroup;

/**
 *
 * 任何类型的item条目都要实现cell接口。cell负责实现viewHolder的创建和绑定和资源释放
 * 每种类型的item条目都应该有一个实现类。如一个快递ViewHolder，一个电影ViewHolder，两者的逻辑各有不同，所以应该拆分为两个
 */

public interface Cell {
    RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RVBaseViewHolder holder, int position);

    void releaseResource();

    int getItemType();

}
