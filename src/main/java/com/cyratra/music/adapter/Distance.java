/*
 * Item decoration that adds a fixed gap above every RecyclerView item and the same gap below the
 * last one.
 */
package com.cyratra.music.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public  class Distance extends RecyclerView.ItemDecoration {

    private int space;

    public Distance(int topSpace) {
        this.space = topSpace;
        if (this.space > topSpace) {
            this.space = topSpace;
        }
    }

    @Override

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, space, 0, 0);
        // Only the final adapter position also gets bottom space, so the list ends with a gap.
        if(parent.getChildAdapterPosition(view)==parent.getAdapter().getItemCount()-1){
            outRect.set(0,space,0,space);
        }
    }
}
