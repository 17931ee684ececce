/*
 * Delegates toast display to UITools, taking either literal text or a string resource id.
 */
package com.cyratra.music.utils;

import com.cyratra.util.UITools;
import android.content.Context;

/**
 * toast工具类
 */
public class ToastUtils {

    public static void showToast(Context context,String msg){
        UITools.showToast(context,msg);
    }

    public static void showToast(Context context,int msgid){
        UITools.showToast(context,msgid);
    }
}
