/*
 * Base RecyclerView adapter that lets subclasses set the row count directly and forwards row taps
 * and long presses to listeners held only through weak references. Subclasses supply a ViewHolder
 * subclass that overrides setDate, which onBindViewHolder calls before wiring the click handlers.
 */
package com.cyratra.music.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Value returned by getItemCount; it stays 0 until a subclass calls setItemCount and does not
     * follow any data list, so it must be updated together with the data.
     */
    private int count = 0;
    // 采用弱引用来保存接口的引用情况，如果接口设置为空的话，也会回收掉引用的接口。
    private WeakReference<OnItemClickListener> mWeakReferenceListener = null;
    private WeakReference<OnItemLongClickListener> mWeakReferenceLongClickListener = null;

    protected void setItemCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * 为界面的Item条目绑定点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored instead of clearing the old one. Only a weak reference is
        // kept, so the caller must hold the listener itself, or taps stop arriving once it is
        // collected.
        if (listener != null) {
            mWeakReferenceListener = new WeakReference<OnItemClickListener>(listener);
        }
    }

    /**
     * 为界面的Item条目绑定长按事件
     *
     * @param listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (listener != null) {
            mWeakReferenceLongClickListener = new WeakReference<OnItemLongClickListener>(listener);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setDate(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWeakReferenceListener != null) {
                    if (mWeakReferenceListener.get() != null) {
                        // getLayoutPosition is read at tap time, so the index matches the row's
                        // current place even if rows moved after binding.
                        mWeakReferenceListener.get().OnItemClick(v, holder.getLayoutPosition());
                    }
                }
            }
        });

        // 为Item绑定长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mWeakReferenceLongClickListener != null) {
                    if (mWeakReferenceLongClickListener.get() != null) {
                        mWeakReferenceLongClickListener.get().OnItemLongClick(v, holder.getLayoutPosition());
                    }
                }
                // Returns true even with no listener, so every long press is consumed and no click
                // follows it.
                return true;
            }
        });
    }

    /**
     * 为列表item添加点击监听回调
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * 为列表Item添加长按监听回调
     */
    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; subclasses fill their views for the given position here.
         */
        public void setDate(int postion) {

        }
    }

}
