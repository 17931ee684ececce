package com.cyratra.music.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可上拉加载更多的 RecyclerView：滑到底部时显示底部布局并回调 OnLoadMoreListener，
 * 数据更新后调用 notifyData() 结束加载状态。
 */
public class RefreshRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void loadMoreListener();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private boolean loadMoreEnable;
    private boolean loading;
    private int footerResource;
    private OnLoadMoreListener loadMoreListener;
    private WrapAdapter wrapAdapter;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LayoutManager lm = getLayoutManager();
                if (!loadMoreEnable || loading || loadMoreListener == null || !(lm instanceof LinearLayoutManager)
                        || wrapAdapter == null || dy <= 0) {
                    return;
                }
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                if (last >= wrapAdapter.getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.loadMoreListener();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter != null && wrapAdapter.isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position);
                }
            });
        }
        super.setLayoutManager(layout);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFooterResource(int footerResource) {
        this.footerResource = footerResource;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** 数据变化后刷新列表并结束加载 */
    public void notifyData() {
        loading = false;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean hasFooter() {
            return loadMoreEnable && footerResource != 0;
        }

        boolean isFooter(int position) {
            return hasFooter() && position == inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View footer = LayoutInflater.from(parent.getContext()).inflate(footerResource, parent, false);
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasFooter() ? 1 : 0);
        }
    }
}
