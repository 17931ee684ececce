/*
 * The Ting screens' list view with pull-to-refresh and load-more: a ListView that tells its
 * IXListViewListener to load more when the list is scrolled to its last row while load-more is
 * enabled (refresh likewise when scrolled back to the top while refresh is enabled); stopRefresh
 * and stopLoadMore end a running request so the next scroll may start another. Row 0 is the
 * (empty) pull-refresh header, so the list's rows start at position 1 as the callers count them.
 */
package com.cyratra.ximalaya.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean pullRefreshEnable;
    private boolean loading;
    private boolean refreshing;
    private String refreshTime;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOnScrollListener(this);
        addHeaderView(new android.view.View(context));
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || listener == null || getCount() == 0) {
            return;
        }
        if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            listener.onLoadMore();
        } else if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
