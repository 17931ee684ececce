/*
 * Snaps a RecyclerView managed by OverFlyingLayoutManager so that an item sits centered whenever
 * scrolling stops, and reports page events. Every scroll-state change is first forwarded to the
 * manager's onPageChangeListener. When the list goes idle off-center, it starts a smooth scroll by
 * getOffsetToCenter and sets mAutoSet. The next idle then reports onPageSelected directly.
 */
package com.cyratra.music.child.banner.layoutmanager;

import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    /**
     * True only between starting a centering scroll and the following idle state; it makes that
     * idle skip the offset check.
     */
    private boolean mAutoSet = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The cast requires the layout manager to be an OverFlyingLayoutManager; any other manager
        // throws ClassCastException.
        OverFlyingLayoutManager oManager = ((OverFlyingLayoutManager) recyclerView.getLayoutManager());
        OverFlyingLayoutManager.OnPageChangeListener onPageChangeListener = oManager.onPageChangeListener;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(newState);
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //控制回调居中事件的调用
            if (mAutoSet) {
                //判断是否调用居中回调
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(oManager.getCurrentPosition());
                }
                mAutoSet = false;

            } else {
                // 判断是否需要滚动，如果需要则取消调用居中回调的操作
                int needScrollDistance = oManager.getOffsetToCenter();
                // A nonzero offset means no item is centered. For example, an offset of 40 in a
                // vertical layout scrolls by (0, 40).
                if (needScrollDistance != 0) {
                    if (oManager.getOrientation() == OrientationHelper.VERTICAL) {
                        recyclerView.smoothScrollBy(0, needScrollDistance);
                    } else {
                        recyclerView.smoothScrollBy(needScrollDistance, 0);
                    }
                    mAutoSet = true;
                } else {
                    //判断是否调用居中回调
                    if (onPageChangeListener != null) {
                        // Already centered, so the selection is reported immediately with no extra
                        // scroll.
                        onPageChangeListener.onPageSelected(oManager.getCurrentPosition());
                    }
                    mAutoSet = false;
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A new drag clears any pending centering report, so the next idle checks the offset
            // again.
            mAutoSet = false;
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mAutoSet = false;
        }
    }
}
