/*
 * Static helpers that decode a bitmap scaled down toward a requested size, from either an app
 * resource or an HTTP URL. Both paths decode twice with one BitmapFactory.Options object. The
 * first pass uses inJustDecodeBounds to read only the source width and height. The second pass
 * decodes the pixels, using an inSampleSize from calcuteInSampleSize. The URL version is
 * synchronized on the class, so network decodes run one at a time, and it returns null on any
 * failure.
 */
package com.cyratra.music.imageUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 描述：处理图片大小的工具类
 */
public class ImageResize {

    /**
     * 调整图片的大小工具方法
     *
     * @param context   上下文环境
     * @param resId     图片资源
     * @param reqWidth  压缩后的尺寸 width
     * @param reqHeight 压缩后的尺寸 height
     * @param hasAlpha  是否保持Alpha通道
     * @param inBitmap  复用的位图
     * @return 压缩后的图片的实例
     */
    public static Bitmap resizeBitmap(Context context, int resId, int reqWidth, int reqHeight, boolean hasAlpha, Bitmap inBitmap) {
        Resources res = context.getResources();
        // The same Options object carries the bounds from the first pass into the sizing step and
        // then drives the second decode.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解析图片边界
        options.inJustDecodeBounds = true;
        // 解析文件，把图片的长宽给解析出来
        BitmapFactory.decodeResource(res, resId, options);
        // 方法用于计算inSampleSize
        options.inSampleSize = calcuteInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // 判断是否保存透明度
        if (!hasAlpha) {
            // RGB_565 stores 2 bytes per pixel and no alpha, against 4 bytes for the default
            // ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        // 解析完整图片
        options.inJustDecodeBounds = false;
        // 设置可变画布
        options.inMutable = true;
        // A non-null inBitmap asks the decoder to reuse that bitmap's memory; null leaves it to
        // allocate a new bitmap.
        options.inBitmap = inBitmap;
        // 获取缩放后的位图
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 调整图片的大小工具方法
     *
     * @param url       图片地址
     * @param reqWidth  压缩后的尺寸 width
     * @param reqHeight 压缩后的尺寸 height
     * @param hasAlpha  是否保持Alpha通道
     * @return 压缩后的图片的实例
     */
    public static synchronized Bitmap resizeBitmap(URL url, int reqWidth, int reqHeight, boolean hasAlpha) {
        // 如果是网络资源，需要转换大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap pic = null;
        try {
            // d receives any padding rectangle the decoder reports and is passed to both decodes.
            Rect d = new Rect(0, 0, 0, 0);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // 从网络获取资源流
            conn.connect();
            // Buffering lets the network stream be marked and rewound, because the connection's
            // own stream is read only once.
            InputStream is = new BufferedInputStream(conn.getInputStream());
            // 标记流的起始位置，解析尺寸后从这里重新读取
            is.mark(Integer.MAX_VALUE);
            options.inJustDecodeBounds = true;
            // The bounds pass returns no bitmap and only fills outWidth and outHeight.
            BitmapFactory.decodeStream(is, d, options);
            options.inSampleSize = calcuteInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            if (!hasAlpha) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            options.inJustDecodeBounds = false;
            // 从标记位置重新读取资源流
            is.reset();
            // The second pass reads again from the marked start, this time producing pixels at
            // 1/inSampleSize of each dimension.
            pic = BitmapFactory.decodeStream(is, d, options);
            is.close();
        } catch (Exception e) {
            // Any failure, from connecting to decoding, is printed, and pic stays null.
            e.printStackTrace();
        }
        return pic;
    }

    /**
     * 计算图片的缩放比例
     *
     * @param outWidth  原始的width
     * @param outHeight 原始的height
     * @param reqWidth  需要压缩后的width
     * @param reqHeight 需要压缩后的height
     * @return 图片的缩放比例
     */
    private static int calcuteInSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Sampling starts only when both source dimensions exceed the request; otherwise 1 means
        // full size.
        if (outWidth > reqWidth && outHeight > reqHeight) {
            // Doubling stops before either dimension would fall below the request. For example,
            // 1000x800 with a 200x200 request gives 2 (500x400), then 4 (250x200); 8 would give
            // 125x100, so 4 is returned.
            while ((outWidth / 2) / inSampleSize >= reqWidth && (outHeight / 2) / inSampleSize >= reqHeight) {
                // 获取压缩比例
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
