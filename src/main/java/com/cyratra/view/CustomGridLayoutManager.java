package com.cyratra.view;

import android.content.Context;
import android.util.AttributeSet;

/** 平滑滚动时把目标条目停在顶部的网格布局（同 com.cyratra.music.view.CustomGridLayoutManager） */
public class CustomGridLayoutManager extends com.cyratra.music.view.CustomGridLayoutManager {
    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
