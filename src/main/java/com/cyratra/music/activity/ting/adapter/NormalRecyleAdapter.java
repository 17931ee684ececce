/*
 * The plain cell adapter of the Ting, Migu and settings lists: holds the cells, reports clicks and
 * long clicks with the row's position, and can append a load-more footer row (the given view, or
 * a progress bar) while the next page is being fetched.
 */
package com.cyratra.music.activity.ting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.lib.rvadapterlib.base.RVBaseViewHolder;
import com.cyratra.lib.rvadapterlib.base.RVSimpleAdapter;

import java.util.List;

public class NormalRecyleAdapter extends RVSimpleAdapter {
    private static final int LOAD_MORE_TYPE = Integer.MAX_VALUE - 1;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Cell loadMoreCell;
    // Child views of each row whose clicks also go to the item click listener, with that view.
    private final int[] childClickIds;

    public NormalRecyleAdapter(int... childClickIds) {
        this.childClickIds = childClickIds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public List<Cell> getData() {
        return mData;
    }

    public void setData(List<Cell> cells) {
        mData.addAll(cells);
        notifyDataSetChanged();
    }

    public void remove(int start, int count) {
        if (start < 0 || count <= 0 || start + count > mData.size()) {
            return;
        }
        mData.subList(start, start + count).clear();
        notifyItemRangeRemoved(start, count);
    }

    public void showLoadMore() {
        showLoadMore(null);
    }

    public void showLoadMore(final View view) {
        if (loadMoreCell != null) {
            return;
        }
        loadMoreCell = new Cell() {
            @Override
            public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RVBaseViewHolder(view != null ? view : new ProgressBar(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(RVBaseViewHolder holder, int position) {
            }

            @Override
            public void releaseResource() {
            }

            @Override
            public int getItemType() {
                return LOAD_MORE_TYPE;
            }
        };
        mData.add(loadMoreCell);
        notifyItemInserted(mData.size() - 1);
    }

    public void hideLoadMore() {
        if (loadMoreCell == null) {
            return;
        }
        int position = mData.indexOf(loadMoreCell);
        mData.remove(loadMoreCell);
        loadMoreCell = null;
        if (position >= 0) {
            notifyItemRemoved(position);
        }
    }

    public boolean isShowLoadMore() {
        return loadMoreCell != null;
    }

    public boolean isShowEmpty() {
        return false;
    }

    public boolean isShowError() {
        return false;
    }

    public boolean isShowLoading() {
        return false;
    }

    @Override
    protected void onViewHolderBound(final RVBaseViewHolder holder, final int position) {
        if (getItemViewType(position) == LOAD_MORE_TYPE) {
            return;
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos >= 0) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        for (int id : childClickIds) {
            View child = holder.getItemView().findViewById(id);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (mOnItemClickListener != null && pos >= 0) {
                            mOnItemClickListener.onItemClick(v, pos);
                        }
                    }
                });
            }
        }
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && pos >= 0) {
                    mOnItemLongClickListener.onItemLongClick(v, pos);
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
