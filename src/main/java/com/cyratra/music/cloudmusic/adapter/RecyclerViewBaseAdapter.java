/*
 * Base class for the list adapters. Subclasses supply the ViewHolder and set the row count. This
 * class binds each holder through its setDate hook and forwards item clicks to an
 * OnItemClickListener.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratra.music.Interface.OnDoubleItemClickListener;
import com.cyratra.music.Interface.OnItemClickListener;

/**
 * Function:recyclerview的基类Adapter
 */
public abstract class RecyclerViewBaseAdapter extends RecyclerView.Adapter<RecyclerViewBaseAdapter.ViewHolder> {

    public OnItemClickListener onItemClickListener;
    public OnDoubleItemClickListener onDoubleItemClickListener;

    public void setOnDoubleItemClickListener(OnDoubleItemClickListener onDoubleItemClickListener) {
        this.onDoubleItemClickListener = onDoubleItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stored rather than derived from the data, so a subclass must call setItemCount whenever its
     * data size changes, or rows will be missing or out of range.
     */
    private int count = 0;

    protected void setItemCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setDate(int position) {
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setDate(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row's current layout place, not the one captured at bind.
                    onItemClickListener.OnItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }
}
