/*
 * Draws a horizontal divider image under each RecyclerView item. getItemOffsets adds empty space
 * below every item, equal to the image's intrinsic height. onDraw then paints the image into that
 * space for each child currently on screen.
 */
package com.cyratra.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratra.music.R;

/**
 * RecyclerView的 item的分割线的自定义
 * */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    private Context mContext;

    public DividerItemDecoration(Context context){
        this.mContext = context;
        mDivider = context.getResources().getDrawable(R.mipmap.city_line1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDivider(c,parent);
    }

    private void  drawDivider(Canvas c,RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // getChildCount counts only the attached, visible children, so dividers are drawn just for
        // rows on screen and are redone every frame.
        for (int i =0;i<childCount;i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            // The divider spans the child's width inside its left and right padding. It runs
            // vertically from the child's bottom plus its bottom margin down to the child's bottom
            // plus the image height.
            mDivider.setBounds(child.getLeft()+child.getPaddingLeft(), child.getBottom()+params.bottomMargin,
                    child.getRight()-child.getPaddingRight(), child.getBottom()+mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last, gets a bottom gap as tall as the divider image. Without
        // this gap the divider would be painted under the next item's content.
        outRect.set(0,0,0,mDivider.getIntrinsicHeight());
    }
}
