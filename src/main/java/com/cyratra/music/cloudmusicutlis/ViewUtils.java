package com.cyratra.music.cloudmusicutlis;

import android.view.View;
import android.view.ViewGroup;

/** 视图工具 */
public class ViewUtils {
    /** 把 view 从父布局中移除，使其可以再次被添加 */
    public static void RemoveParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
