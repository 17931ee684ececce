/*
 * Reads theme attributes: for each attribute id, the resource id the context's theme gives it.
 */
package com.cyratra.skincore;

import android.content.Context;
import android.content.res.TypedArray;

public class SkinThemeUtils {
    public static int[] getResId(Context context, int[] attrs) {
        int[] resIds = new int[attrs.length];
        TypedArray a = context.obtainStyledAttributes(attrs);
        for (int i = 0; i < attrs.length; i++) {
            resIds[i] = a.getResourceId(i, 0);
        }
        a.recycle();
        return resIds;
    }
}
