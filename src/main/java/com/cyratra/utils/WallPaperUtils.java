/*
 * Lazily created singleton that sets the system wallpaper from a bitmap via WallpaperManager bound
 * to the application context.
 */
package com.cyratra.utils;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.cyratra.music.MusicApplication;

import java.io.IOException;

public class WallPaperUtils {

    private static WallPaperUtils instance = null;
    private WallpaperManager wallpaperManager;

    private WallPaperUtils() {
        wallpaperManager = WallpaperManager.getInstance(MusicApplication.getInstance());
    }


    /**
     * Double-checked locking creates one instance even if several threads call at once.
     */
    public static WallPaperUtils getInstance() {
        if (instance == null) {
            synchronized (WallPaperUtils.class) {
                if (instance == null) {
                    instance = new WallPaperUtils();
                }
            }
        }
        return instance;
    }


    public void setWallPaper(Bitmap img) {
        try {
            wallpaperManager.setBitmap(img);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
