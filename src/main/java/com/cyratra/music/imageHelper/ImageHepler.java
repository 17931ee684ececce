/*
 * Exposes native blur routines from the ImageHelper library, which is loaded once when the class
 * initialises.
 */
package com.cyratra.music.imageHelper;

import android.graphics.Bitmap;

public class ImageHepler {
    static {
        System.loadLibrary("ImageHelper");
    }

    /** Called before the first blur; loading the library happens when the class initialises. */
    public static void init() {
    }

    public static native void blurBitMap(Bitmap bitmap, int radius);

    public static native void blurIntArray(int[] inImg,  final int w, final int h, int radius);
}
