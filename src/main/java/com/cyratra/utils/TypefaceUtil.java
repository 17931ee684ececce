/*
 * Applies one asset font to a single view or a whole activity by walking the view tree and setting
 * the face on every TextView it reaches.
 */
package com.cyratra.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**字体工具类*/
public class TypefaceUtil {
    /**
     * 修改单个View的字体样式
     */
    public static void replaceFont(@NonNull View v, String fontPath) {
        if (v == null || TextUtils.isEmpty(fontPath)) {
            return;
        }
        // TextView subclasses such as Button and EditText match here; each keeps its current
        // style, or NORMAL when it has no typeface, so bold text stays bold.
        if (v instanceof TextView) {
            int fontStyle = Typeface.NORMAL;
            if (((TextView) v).getTypeface() != null) {
                fontStyle = ((TextView) v).getTypeface().getStyle();
            }
            //根据style设置对应的默认字体，例如加粗之类的
            ((TextView) v).setTypeface(createTypeface(v.getContext(), fontPath), fontStyle);
        } else if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                replaceFont(vp.getChildAt(i), fontPath);
            }
        }
    }

    /**
     * 修改一个Activity的字体样式
     *
     * @param act      activity
     * @param fontPath 字体位置
     */
    public static void replaceFont(@NonNull Activity act, String fontPath) {
        replaceFont(getRootView(act), fontPath);
    }

    private static Typeface mTypeface;

    /**
     * 创建Typeface对象，用于导入自定义字体样式
     */
    public static Typeface createTypeface(Context mContext, String fontPath) {
        // The face is cached in a static field on the first call, and later calls return that same
        // face whatever fontPath they pass.
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), fontPath);
        }
        return mTypeface;
    }

    public static View getRootView(Activity act) {
        // First child of the content frame, which is the layout given to setContentView; with no
        // content yet this yields null and replaceFont returns early.
        return ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
    }
}
