/*
 * Lays out RecyclerView children in a line through LinearLayoutManager, then rewrites each child's
 * margins so the row spreads evenly across the parent's width. Measuring and the base layout are
 * left to the superclass, with a debug log line on each pass.
 */
package com.cyratra.smartui.device.decoration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class StatusBarLayoutManager extends LinearLayoutManager {

    private static final String TAG = "StatusBarLayoutManager";

    public StatusBarLayoutManager(Context context) {
        super(context);
    }

    public StatusBarLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public StatusBarLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        Log.d(TAG, "onMeasure: ");
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    /**
     * After the normal linear layout, gives every child a left margin equal to the leftover width
     * divided by the child count, halves it for the first child and adds a matching right margin
     * to the last. Example: width 1000 and four children 200 wide leave 200, so ml is 50; the
     * first child gets left 25, the middle ones left 50, and the last left 50 and right 25. Each
     * child's own width is used as if all were equal, and ml goes negative when the children are
     * wider than the parent.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "onLayoutChildren: ");
        super.onLayoutChildren(recycler, state);
        // Spread the children evenly across the available width using margins
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            int viewWidth = view.getMeasuredWidth();
            int viewGroupWidth = getWidth();
            int ml = (viewGroupWidth - getChildCount() * viewWidth);
            ml /= getChildCount();
            ((RecyclerView.LayoutParams)view.getLayoutParams()).leftMargin = ml;
            if (index == 0) {
                ((RecyclerView.LayoutParams)view.getLayoutParams()).leftMargin = ml / 2;
            } else if (index == getChildCount() - 1) {
                ((RecyclerView.LayoutParams)view.getLayoutParams()).rightMargin = ml / 2;
            }
        }
    }

}
