package com.tencent.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat device QR (J28): the device's qrticket is drawn as a 250x250 QR code that a phone can
 * scan back to the same ticket; no ticket, no code.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @Test
    public void ticketIsDrawnAsAScannableCode() throws Exception {
        String ticket = "http://we.qq.com/d/AQC7PnaOelOaCg9Ux8c9Ew95yumTVfMIk";
        Bitmap qr = QrCode.createImage(ticket);
        assertEquals(250, qr.getWidth());
        assertEquals(250, qr.getHeight());
        int[] pixels = new int[250 * 250];
        qr.getPixels(pixels, 0, 250, 0, 0, 250, 250);
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(250, 250, pixels)))).getText();
        assertEquals(ticket, scanned);

        assertNull(QrCode.createImage(""));
    }
}
