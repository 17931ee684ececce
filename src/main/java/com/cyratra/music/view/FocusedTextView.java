package com.cyratra.music.view;

import android.content.Context;
import android.util.AttributeSet;

/** 始终处于焦点状态、可跑马灯滚动的文字（同 com.cyratra.view.FocusedTextView） */
public class FocusedTextView extends com.cyratra.view.FocusedTextView {
    public FocusedTextView(Context context) {
        super(context);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
