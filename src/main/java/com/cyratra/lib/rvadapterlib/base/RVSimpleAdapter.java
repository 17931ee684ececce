/*
 * A RecyclerView adapter over a list of cells: each row's holder is made by the first cell of that
 * row's item type and bound by the row's cell, then handed to onViewHolderBound; a recycled row's
 * cell releases its resources.
 */
package com.cyratra.lib.rvadapterlib.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RVSimpleAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    protected List<Cell> mData = new ArrayList<>();

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Cell cell : mData) {
            if (cell.getItemType() == viewType) {
                return cell.onCreateViewHolder(parent, viewType);
            }
        }
        throw new IllegalStateException("no cell of item type " + viewType);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        mData.get(position).onBindViewHolder(holder, position);
        onViewHolderBound(holder, position);
    }

    protected abstract void onViewHolderBound(RVBaseViewHolder holder, int position);

    @Override
    public void onViewRecycled(RVBaseViewHolder holder) {
        super.onViewRecycled(holder);
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < mData.size()) {
            mData.get(position).releaseResource();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
