package com.cyratra.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cyratra.music.Interface.ScrollChangedCallback;

/**
 * 把滚动位置（l, t, oldl, oldt）回调出去的 ScrollView
 */
public class MyScrollView extends ScrollView {
    private ScrollChangedCallback mCallback;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedCallback(ScrollChangedCallback callback) {
        mCallback = callback;
    }

    public void removeScrollChangedCallback() {
        mCallback = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallback != null) {
            mCallback.onScrollSwipeChanged(l, t, oldl, oldt);
        }
    }
}
