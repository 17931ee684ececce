package com.cyratra.view;

import android.content.Context;
import android.util.AttributeSet;

/** 上拉加载更多的列表（同 com.cyratra.music.view.RefreshRecyclerView） */
public class RefreshRecyclerView extends com.cyratra.music.view.RefreshRecyclerView {
    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
