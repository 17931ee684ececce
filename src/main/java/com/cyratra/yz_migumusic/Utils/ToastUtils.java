/*
 * Static helpers that pass a text or string-resource toast on to UITools.showToast.
 */
package com.cyratra.yz_migumusic.Utils;

import android.content.Context;

import com.cyratra.util.UITools;

public class ToastUtils {

    public static void showToast(Context context, String msg){
        UITools.showToast(context,msg);
    }
    public static void showToast(Context context, int resId){
        UITools.showToast(context,resId);
    }

}
