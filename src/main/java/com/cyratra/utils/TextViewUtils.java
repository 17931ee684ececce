/*
 * Wraps the whole text in a ClickableSpan that draws it blue; its click handler is empty.
 */
package com.cyratra.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextViewUtils {
    /**
     *          TextView文字变色
     * @param:     text 带有点击事件的文字
     */
    public static  SpannableString getSpannableString(String text) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {

            //点击事件
            @Override
            public void onClick(View widget) {
            }

            // 更改文字颜色
            @Override
            public void updateDrawState(TextPaint ds) {
                // The base method applies the link colour and underline; setting blue afterwards
                // replaces the colour but keeps the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        };
        //第一个参数clickableSpan 传入ClickableSpan对象   0 需要点击的文字起始位置   spannableString.length()需要点击的文字结束位置  第四个参数用于区分是否扩展文字区间
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
