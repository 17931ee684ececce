/*
 * Sizes a RecyclerView to the full extent of all its items rather than to the visible window.
 * onMeasure walks every adapter position and has measureScrapChild bind, measure and recycle each
 * child. It then reads back two results: the single child size left in mMeasuredDimension and the
 * running totals grown in mWidth and mHeight. Orientation decides which total becomes the measured
 * length, and the first child sets the cross dimension. An EXACTLY spec from the parent overrides
 * the computed value in either direction.
 */
package com.cyratra.settings;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch buffer written by measureScrapChild: index 0 is the latest child's width plus left
     * and right margins, index 1 its height plus top and bottom margins.
     */
    private int[] mMeasuredDimension = new int[2];
    /**
     * Running sums of margin-inclusive child sizes. They are reset at the start of every onMeasure
     * pass and grown once per measured child.
     */
    private int mHeight = 0;
    private int mWidth = 0;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        Log.i(TAG, "onMeasure called. " +
                "\nwidthMode " + widthMode +
                " \nheightMode " + heightSpec +
                " \nwidthSize " + widthSize +
                " \nheightSize " + heightSize +
                " \ngetItemCount() " + getItemCount());
        int width = 0;
        int height = 0;

        // Measure every child; the scrolling dimension is the running total, the other one comes from the first child
        mHeight = mWidth = 0;
        // Example: a vertical list of three rows 40, 40 and 60 px tall with no margins gives
        // height 140, and the width comes from the first row alone.
        for (int i = 0; i < getItemCount(); i++) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                width = mWidth;
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = mHeight;
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // Exact parent sizes win over the content size. AT_MOST is not clamped here, so the summed
        // content size passes through unchanged even if it exceeds the limit.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Gets the view for one position from the recycler, measures it against the given specs minus
     * this manager's padding, records its margin-inclusive size and hands it back to the recycler.
     * If the view is null, nothing is recorded and the buffer keeps the previous child's values.
     * Any exception is printed, and that child adds nothing to the totals.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(),
                        p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(),
                        p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = p.leftMargin + view.getMeasuredWidth() + p.rightMargin;
                measuredDimension[1] = p.bottomMargin + view.getMeasuredHeight() + p.topMargin;
                mWidth = mWidth + p.leftMargin + view.getMeasuredWidth() + p.rightMargin;
                mHeight = mHeight + p.bottomMargin + view.getMeasuredHeight() + p.topMargin;
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
