/*
 * Callbacks a RecyclerView drag helper can invoke when a holder is selected, moved onto a target
 * holder, and cleared.
 */
package com.cyratra.smartui.utils;

import android.support.v7.widget.RecyclerView;

public interface ItemDragTouchHelper {

    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
