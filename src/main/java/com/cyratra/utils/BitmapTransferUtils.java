package com.cyratra.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读取本地图片文件为 Bitmap（NewSettingActivity 读取小天琉琉的小图标）
 */
public class BitmapTransferUtils {
    private static BitmapTransferUtils instance;
    private Application application;

    private BitmapTransferUtils(Application application) {
        this.application = application;
    }

    public static BitmapTransferUtils getInstance(Application application) {
        if (instance == null) {
            instance = new BitmapTransferUtils(application);
        }
        return instance;
    }

    /** 文件不存在或无法解码时返回 null */
    public static Bitmap getLoacalBitmap(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
