/*
 * Looks up resource ids by name inside the app's own package, for layouts, mipmaps and drawables.
 */
package com.cyratra.smartui.utils;

import android.content.Context;
import android.util.Log;

/**
 * 一个用于UI工具
 */

public class UITool {


//===================================UI工具
    /**
     * 根据布局名称获取布局文件ID
     *
     * @param ctx        上下文
     * @param layoutName 布局文件名称
     * @return 对应的布局文件的ID
     */
    public static int nameToLayoutId(Context ctx, String layoutName) {

        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // check for 0 before using the id. For example, "smart_toast_layout" resolves to the same
        // id as R.layout.smart_toast_layout.
        return ctx.getResources().getIdentifier(layoutName, "layout", ctx.getPackageName());
    }

    public static int getMipmapSource(Context ctx, String imageName) {
        Log.d("UITool", "getMipmapSource: [ctx, imageName]" + imageName);

        return ctx.getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
    }

    public static int getDrawableSource(Context ctx, String imageName){

        return ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
    }
}
