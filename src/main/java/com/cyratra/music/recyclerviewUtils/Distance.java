/*
 * RecyclerView decoration that puts space pixels above every item, and above and below the
 * adapter's last item, giving even vertical gaps.
 */
package com.cyratra.music.recyclerviewUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Distance extends RecyclerView.ItemDecoration {

    private int  space;
    public Distance(int space) {

        this.space = space;
        if (this.space > space)
            this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //outRect类似于padding，用来设置距离view的边界的刻度
        /* 设置竖直方向的分隔线 */

        outRect.set(0, space, 0, 0);
        // 最后一个item底部也留出间距
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, space, 0,space);
        }


    }

}
