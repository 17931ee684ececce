/*
 * Finds the app's images by name: a mipmap (or else a drawable) named as the caller says, a device
 * type's icon named after the lower-case type (e.g. "light"), 0 when there is none. isURL tells a
 * web icon from a resource name.
 */
package com.cyratra.smartui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.music.MusicApplication;

import java.util.Locale;

public class ResUtil {

    public static int getMipmapId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }

    public static int getImageResId(String name) {
        return getMipmapId(MusicApplication.getInstance(), name);
    }

    public static int getSceneIconId(String icon) {
        return getImageResId(icon);
    }

    public static int getIotDrawable(Context context, String type) {
        return type == null ? 0 : getMipmapId(context, type.toLowerCase(Locale.ROOT));
    }

    public static int getIconIdsByType(String type) {
        return getIotDrawable(MusicApplication.getInstance(), type);
    }

    public static boolean isURL(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }
}
