package com.cyratra.music.cloudmusicutlis;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** 标题字体 */
public class TypefaceUtils {
    public static void setTextTypefase(TextView textView, Context context) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
