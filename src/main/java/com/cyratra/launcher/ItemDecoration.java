/*
 * Pads every RecyclerView item with the same gap on its left and top edges only, so right and
 * bottom offsets stay zero.
 */
package com.cyratra.launcher;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    //item的上、左间距
    private int space = 20;

    public ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The value is used as given in pixels; with space 20, each item is pushed 20 px right and
        // 20 px down.
        outRect.left = space;
        outRect.top = space;
    }
}
