/*
 * Divider between the rows of a list: a 1px line (or the given drawable) under each item for the
 * vertical orientation, right of each item for the horizontal one.
 */
package com.cyratra.music.stg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MusicListItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    private Drawable divider;

    public MusicListItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0x33FFFFFF);
    }

    public MusicListItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = context.getResources().getDrawable(drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (divider != null) {
                if (orientation == RecyclerView.VERTICAL) {
                    divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1);
                } else {
                    divider.setBounds(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom());
                }
                divider.draw(c);
            } else if (orientation == RecyclerView.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }
}
