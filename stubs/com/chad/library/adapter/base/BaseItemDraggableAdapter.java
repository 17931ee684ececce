/* Stand-in for BRVAH 2.9 (com.chad.library.adapter.base.BaseItemDraggableAdapter): a quick adapter whose rows can be reordered by a long-press drag through an ItemTouchHelper. */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected boolean itemDragEnabled = false;
    protected ItemTouchHelper mItemTouchHelper;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    /** Long-pressing a row starts dragging it with this helper (attached to the same RecyclerView). */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
    }

    public void disableDragItem() {
        itemDragEnabled = false;
        mItemTouchHelper = null;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper != null && itemDragEnabled && holder.getItemViewType() != FOOTER_VIEW) {
            holder.itemView.setOnLongClickListener(v -> {
                if (itemDragEnabled && mItemTouchHelper != null) {
                    mItemTouchHelper.startDrag(holder);
                }
                return true;
            });
        }
    }

    /** Moves the dragged item in the data list to the target's place. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }
}
