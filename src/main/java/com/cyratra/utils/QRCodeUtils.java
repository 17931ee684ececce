/*
 * Builds QR code bitmaps with the ZXing QRCodeWriter. Every public overload fills in defaults and
 * calls the ten-argument createQRCodeBitmap. That method encodes the text into a square BitMatrix
 * and paints each cell as one pixel, using either a foreground color or the matching pixel of a
 * stretched image. addLogo then optionally centres a logo on top, and invalid input or an encoding
 * failure ends in a null return.
 */
package com.cyratra.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * 生成二维码位图
     *
     * @param content      字符串内容
     * @param widthAndHeight 位图宽
     * @return 二维码位图
     */
    public static Bitmap createQRCodeBitmap(String content,
                                            int widthAndHeight) {
        // Defaults shared by the convenience overloads are black on white, no fill image and no
        // logo. The "H" and "4" strings fill the error-correction and margin parameters, which the
        // full method puts into the encoder hints.
        return createQRCodeBitmap(content, widthAndHeight, "utf-8", "H", "4", Color.BLACK, Color.WHITE, null, null, 0f);
    }

    /**
     * 生成二维码位图
     *
     * @param content      字符串内容
     * @param widthAndHeight 位图宽
     * @param blackColor   二维码黑色部分的画笔颜色
     * @param whiteColor   二维码白色部分的画笔颜色
     * @return 二维码位图
     */
    public static Bitmap createQRCodeBitmap(String content,
                                            int widthAndHeight, int blackColor, int whiteColor) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", blackColor, whiteColor, null, null, 0f);
    }

    /**
     * 生成二维码位图
     *
     * @param content      字符串内容
     * @param widthAndHeight 位图宽
     * @param logoBitmap   logo位图（在二维码中间的小图片）
     * @param logoPercent  小图片在二维码中的大小（取值范围[0,1]）
     * @return 二维码位图
     */
    public static Bitmap createQRCodeBitmap(String content,
                                            int widthAndHeight, Bitmap logoBitmap, float logoPercent) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, logoBitmap, logoPercent);
    }

    /**
     * 生成二维码位图
     *
     * @param content      字符串内容
     * @param widthAndHeight 位图宽
     * @param inputBitmap  位图（如果输入的位图比二维码小，请拉伸位图）
     * @return 生成二维码位图
     */
    public static Bitmap createQRCodeBitmap(String content,
                                            int widthAndHeight, Bitmap inputBitmap) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, inputBitmap, null, 0f);
    }

    /**
     * 生成二维码位图
     *
     * @param content             字符串内容
     * @param widthAndHeight        位图宽
     * @param character_set       编码方式（一般使用UTF-8）
     * @param error_correction    容错率
     * @param margin              空白边距
     * @param color_black         黑色色块
     * @param color_white         白色色块
     * @param inputBitmap             位图颜色（用来填充二维码颜色，相当于二维码告诉类中需要填充颜色的地方使用位图颜色填充）
     * @param logoBitmap          logo位图（二维码正中间的小图片）
     * @param logoBitmapWidthPercent logo图片的宽度占二维码宽度的百分比
     * @return 二维码位图，失败时为null
     */
    public static Bitmap createQRCodeBitmap(String content, int widthAndHeight,
                                            String character_set, String error_correction, String margin,
                                            int color_black, int color_white, Bitmap inputBitmap, Bitmap logoBitmap, float logoBitmapWidthPercent) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // Empty or null text, and a size of zero or less, both return null before anything is
            // encoded.
            return null;
        }
        // 宽和高>0
        if (widthAndHeight <= 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(character_set)) {
                // Each hint goes in only when non-empty; with an empty character set, ZXing keeps
                // its default encoding.
                hst.put(EncodeHintType.CHARACTER_SET, character_set); // 字符转码格式设置
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction); // 容错级别设置
            }
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin); // 空白边距设置
            }
            // The matrix is requested at the full bitmap size, so each cell read in the loop below
            // maps to exactly one pixel.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content,BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);

            /** 2.设置小图位图属性（拉伸小图） */
            if (inputBitmap != null) {
                // Stretching the fill image to the same square keeps getPixel(x, y) below within
                // its bounds.
                inputBitmap = Bitmap.createScaledBitmap(inputBitmap, widthAndHeight, widthAndHeight, false);
            }

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (bitMatrix.get(x, y)) { //判断是否黑色部分，true为黑色部分，false为白色部分
                        if (inputBitmap != null) {
                            // Pixels are stored row by row: in a 300-pixel code, cell (10, 2)
                            // lands at index 2 * 300 + 10 = 610, which matches the stride passed
                            // to setPixels.
                            pixels[y * widthAndHeight + x] = inputBitmap.getPixel(x, y); // 设置二维码黑颜色区域的颜色
                        } else {
                            pixels[y * widthAndHeight + x] = color_black; // 设置二维码黑色区域的颜色
                        }
                    } else {
                        pixels[y * widthAndHeight + x] =
                                color_white;// 设置二维码白色区域的颜色
                    }
                }
            }

            /** 4.创建bitMap对象,根据像素数组设置bitmap每个像素点的颜色值 */
            Bitmap bitmap =
                    Bitmap.createBitmap(widthAndHeight,widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels,0,widthAndHeight,0,0,widthAndHeight,widthAndHeight);

            /** 5.创建一个合并了小图和二维码的位图 */
            Bitmap logoBitmap1 = addLogo(bitmap, logoBitmap,logoBitmapWidthPercent);

            // With no logo, addLogo returns the same bitmap, so the result is the plain code.
            return logoBitmap1;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图片
     */
    private static Bitmap addLogo(Bitmap bitmap, Bitmap logoBitmap, float logoBitmapWidthPercent) {
        // Draws the code onto a new bitmap of the same size, then draws the logo scaled about the
        // centre; the input bitmap is not modified.
        if (bitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return bitmap;
        }

        //传入的百分比范围在0~1，若超出范围则使用0.2
        if (logoBitmapWidthPercent < 0 || logoBitmapWidthPercent > 1){
            // Percentages outside [0, 1] fall back to a fifth of the code's size; exactly 0 is
            // accepted and shrinks the logo to nothing.
            logoBitmapWidthPercent = 0.20F;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        //创建一个和二维码位图一样大小的位图，然后从中心填充把图片画布放进去
        Bitmap logoWithQr = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(logoWithQr);
        canvas.drawBitmap(bitmap, 0, 0, null);

        //设置logo图片的缩放值，保证其不会覆盖整张二维码图片
        canvas.scale(bitmapWidth * logoBitmapWidthPercent / logoBitmapWidth, bitmapHeight * logoBitmapWidthPercent / logoBitmapHeight, bitmapWidth / 2, bitmapHeight / 2);
        // The logo is placed centred in unscaled coordinates, and the canvas scale about the
        // centre then shrinks it in place to the requested share of each side. Example: a
        // 400-pixel code, a 100-pixel logo and 0.2 give a factor of 0.8, which turns the 150..250
        // span into 160..240, i.e. 80 pixels or 20 percent. Width and height scale separately, so
        // a non-square logo is stretched to a square.
        canvas.drawBitmap(logoBitmap, bitmapWidth / 2 - logoBitmapWidth / 2, bitmapHeight / 2 - logoBitmapHeight / 2, null);

        return logoWithQr;
    }

}
