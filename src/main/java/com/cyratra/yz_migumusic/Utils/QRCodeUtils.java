/*
 * Renders text as a square QR code Bitmap. The short overloads fill in defaults, such as UTF-8 and
 * black on white unless colours are given, and all of them call the full createQRCodeBitmap. That
 * method encodes with ZXing's QRCodeWriter and fills a flat pixel array module by module. Dark
 * modules can take their colour from a background image scaled to the code size. When a logo is
 * given, the finished bitmap is passed to addLogo, which draws the logo over the centre.
 */
package com.cyratra.yz_migumusic.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * 创建二维码位图
     *
     * @param content    字符串内容
     * @param size   位图宽度(单位像素)
     * @return 二维码位图
     */
    public static Bitmap createQRCodeBitmap(String content, int size) {
        return createQRCodeBitmap(content, size, "utf-8", "H", "4", Color.BLACK, Color.WHITE, null, null, 0);
    }

    /**
     * 创建二维码位图
     *
     * @param content    字符串内容
     * @param size   位图宽度(单位像素)
     * @param onColor    码图颜色
     * @param offColor   底图颜色
     * @return 二维码位图
     */
    public static Bitmap createQRCodeBitmap(String content, int size, @ColorInt int onColor, @ColorInt int offColor) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4", onColor, offColor, null, null, 0);
    }

    /**
     * 创建带logo的二维码位图
     *
     * @param content           字符串内容
     * @param size          位图宽度(单位像素)
     * @param logoBitmap    二维码中间的小图
     * @param logoBitmapPecent 二维码logo所占百分比
     * @return 二维码位图
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap logoBitmap, float logoBitmapPecent) {
        // logoBitmapPecent is a fraction of the code size, not a percentage; addLogo replaces any
        // value outside 0 to 1 with 0.2.
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, logoBitmap, logoBitmapPecent);
    }

    /**
     * 创建带背景图的二维码位图
     *
     * @param content           字符串内容
     * @param size          位图宽度(单位像素)
     * @param backgroundBitmap  图片底部背景图
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap backgroundBitmap) {
        // The background image colours only the dark modules; light modules still use white.
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, backgroundBitmap, null, 0);
    }

    /**
     * 创建二维码位图
     *
     * @param contents                 字符串内容
     * @param size                 位图宽度(单位像素)
     * @param character_set        字符集
     * @param error_correction     容错等级
     * @param margin               边距
     * @param onColor                  码图颜色
     * @param offColor                 底图颜色
     * @param backgroundImageBitmap 图片底部背景图
     * @param logoBitmap           二维码中间的小图
     * @param logoBitmapPecent     二维码logo所占百分比
     * @return 二维码位图
     */

    public static Bitmap createQRCodeBitmap(String contents, int size, String character_set, String error_correction, String margin, @ColorInt int onColor, @ColorInt int offColor, Bitmap backgroundImageBitmap, Bitmap logoBitmap, float logoBitmapPecent) {

        // Empty content or a size of zero or less returns null instead of throwing, so callers
        // must handle a null bitmap.
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        if (size <= 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // A character set becomes an encode hint only when it is non-empty; otherwise ZXing
            // uses its own default.
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            // Requesting size by size lets QRCodeWriter scale the modules to fill that area; the
            // loop below reads exactly size by size cells of the matrix.
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hst);

            //二维码的背景图
            Bitmap backup = backgroundImageBitmap;
            // The background is scaled to size by size so that getPixel(x, y) in the loop stays in
            // bounds for every cell.
            if (backgroundImageBitmap != null) {//如果有图片背景
                //缩放到二维码大小
                backup = Bitmap.createScaledBitmap(backgroundImageBitmap, size, size, false);
            }

            //size*size尺寸的像素矩阵
            int[] pixels = new int[size * size];

            // The array is row-major: cell (x, y) is at index y * size + x. With size 200, cell
            // (3, 2) is index 403, which matches setPixels with stride size.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // A set matrix cell is a dark module and takes the background pixel or
                    // onColor; light modules always take offColor.
                    if (matrix.get(x, y)) {
                        if (backup != null) {
                            pixels[y * size + x] = backup.getPixel(x, y);
                        } else {
                            pixels[y * size + x] = onColor;
                        }
                    } else {
                        pixels[y * size + x] = offColor;
                    }
                }
            }
            // ARGB_8888 keeps any alpha carried by onColor, offColor or the background pixels.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap,logoBitmapPecent);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo,float pecent) {
        // Returns null only for a null src, and returns src itself when there is no logo.
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        //设置logo在原图片中的占比，
        if(pecent>1f||pecent<0f){
            // Out-of-range fractions fall back to 0.2, so the logo spans a fifth of each side of
            // the code.
            pecent=0.2f;
        }
        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // Drawing onto a new bitmap leaves src unchanged.
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);//canvas画布，传入bitmap进行具体绘制

        //draw src into
        canvas.drawBitmap(src, 0, 0, null);
        //draw logo into
        int cenX = srcWidth / 2;
        int cenY = srcHeight / 2;
        // Scaling about the centre makes the logo, drawn below at its own size, end up pecent of
        // the code's width and height. For example, a 400 px code, a 100 px logo and 0.2 give a
        // factor of 0.8, so the logo is drawn 80 px wide around (200, 200). The two axes scale
        // independently, so a non-square logo takes the code's proportions.
        canvas.scale(srcWidth*pecent/logoWidth, srcHeight*pecent/logoHeight, cenX, cenY);

        // The top-left corner is the centre minus half the logo size; with the scale already set
        // about the centre, the logo stays centred.
        canvas.drawBitmap(logo, cenX - logoWidth / 2, cenY - logoHeight / 2,null);

        return bitmap;
    }
}
