package com.cyratra.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 电台/歌手封面用的 ImageView（网络图片由 ImageUtils 设置，可做旋转动画）。
 */
public class MyImageviews extends ImageView {

    public MyImageviews(Context context) {
        super(context);
    }

    public MyImageviews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
