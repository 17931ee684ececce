/*
 * Turns a string into a 250×250 QR code bitmap. ZXing encodes the text with a UTF-8 character-set
 * hint into a bit matrix. Each module becomes an opaque black or white ARGB pixel, and the pixel
 * array is copied into a new Bitmap. Empty input or an encoding failure yields null.
 */
package com.tencent.wechat;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCode {
    private static final int QR_WIDTH = 250;
    private static final int QR_HEIGHT = 250;

    public static Bitmap createImage(String url) {
        QRCodeWriter writer = new QRCodeWriter();
        String text = url;
        Bitmap mBitmap = null;
        if (text == null || "".equals(text) || text.length() < 1) {
            return null;
        }
        try {
            BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Encodes with the UTF-8 hint so non-ASCII characters are kept; the width and height
            // match the pixel buffer filled below.
            matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: the module at x=3, y=2 lands at 2*250+3 = 503. Set
                        // modules become opaque black and the rest opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            mBitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            mBitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Stays null when encode throws WriterException.
        return mBitmap;
    }
}
