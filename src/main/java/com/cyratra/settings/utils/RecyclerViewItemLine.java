/*
 * Draws a divider drawable between RecyclerView items and reserves room for it. getItemOffsets
 * adds the drawable's intrinsic height below each item when vertical, or its intrinsic width to
 * the right when horizontal. onDraw then paints the same drawable into exactly that gap for every
 * attached child. Both steps read mOrientation and mLine, so the orientation decides both where
 * space is reserved and where the line is painted.
 */
package com.cyratra.settings.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewItemLine extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private int mOrientation;

    private int mLineResId;

    private Drawable mLine;

    private Context mContext;

    /**
     * The drawable is loaded once here and then rebounded for every child on every draw pass.
     * setOrientation validates the orientation and throws IllegalArgumentException for anything
     * other than the two list constants.
     */
    public RecyclerViewItemLine(Context context, int orientation, int drawableId) {
        mLineResId = drawableId;
        mContext = context;
        mOrientation = orientation;
        mLine = mContext.getResources().getDrawable(mLineResId);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The line spans the parent's width inside its left and right padding and sits just under each
     * child's bottom margin. For example, a child with bottom 100, bottomMargin 4 and a 2px
     * drawable gets a line from y=104 to 106.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int child = parent.getChildCount();
        for (int i = 0; i < child; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The line is drawn after every child, the last one included, which matches the gap
            // getItemOffsets gives every item.
            final int top = view.getBottom() + params.bottomMargin;
            final int bottom = top + mLine.getIntrinsicHeight();
            mLine.setBounds(left, top, right, bottom);
            mLine.draw(canvas);
        }
    }

    /**
     * This is drawVertical turned sideways: the line fills the parent's height inside its padding
     * and starts at the child's right edge plus rightMargin.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mLine.getIntrinsicWidth();
            mLine.setBounds(left, top, right, bottom);
            mLine.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // The gap size must equal what drawVertical paints, so both use the drawable's
            // intrinsic height.
            outRect.set(0, 0, 0, mLine.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mLine.getIntrinsicWidth(), 0);
        }
    }
}
