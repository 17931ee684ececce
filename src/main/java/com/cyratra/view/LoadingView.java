package com.cyratra.view;

import android.content.Context;
import android.util.AttributeSet;

/** 加载中的转圈动画（同 com.cyratra.music.view.LoadingView） */
public class LoadingView extends com.cyratra.music.view.LoadingView {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
