package com.cyratra.music.cloudmusicutlis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/** 列表分割线（support 库 DividerItemDecoration，默认竖直方向） */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context) {
        super(context, RecyclerView.VERTICAL);
    }

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
