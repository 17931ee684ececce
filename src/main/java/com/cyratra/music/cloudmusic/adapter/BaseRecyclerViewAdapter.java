/*
 * Base RecyclerView adapter that leaves holder creation and the row count to subclasses, and binds
 * each row by calling the holder's setDate. Binding also attaches click and long-click handlers
 * that pass the row's current layout position to weakly held listeners.
 */
package com.cyratra.music.cloudmusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Stays zero until setItemCount is called, and setting it does not notify the view.
     */
    private int count = 0;
    private WeakReference<com.cyratra.music.Interface.OnItemClickListener> mWeakReferenceListener = null;
    private WeakReference<OnItemLongClickListener> mWeakReferenceLongClickListener = null;
    protected void setItemCount(int count){
        this.count = count;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Empty hook called on every bind; subclass holders override it to fill their views.
         */
        public void setDate(int position)
        {

        }
    }
    @Override
    public int getItemCount() {
        return count;
    }
    /**
     * Null is ignored, so an earlier listener stays in place. The weak reference stops firing once
     * nothing else holds the listener.
     */
    // Takes this adapter's listener or the app-wide one of the same shape.
    public void setOnItemClickListener(com.cyratra.music.Interface.OnItemClickListener listener){
        //点击事件
        if (listener != null){
            mWeakReferenceListener = new WeakReference<>(listener);
        }
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener)
    {
        if (listener != null){
            mWeakReferenceLongClickListener = new WeakReference<>(listener);
        }
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //数据绑定触发
        holder.setDate(position);
        holder.itemView.setOnClickListener(v -> {
            if (mWeakReferenceListener != null && mWeakReferenceListener.get() != null){
                // The position is read at tap time, so it follows rows that moved after binding.
                mWeakReferenceListener.get().OnItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mWeakReferenceLongClickListener != null && mWeakReferenceLongClickListener.get() != null){
                mWeakReferenceLongClickListener.get().OnItemLongClick(v, holder.getLayoutPosition());
            }
            // Every long press is consumed, even with no listener, so no plain click follows it.
            return true;
        });
    }
    public interface OnItemClickListener extends com.cyratra.music.Interface.OnItemClickListener {
        void OnItemClick(View v, int position);
    }
    public interface OnItemLongClickListener
    {
        void OnItemLongClick(View v, int position);
    }
}
