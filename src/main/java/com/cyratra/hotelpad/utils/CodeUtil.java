/*
 * A pseudo-unique client id made from the device's build fields.
 */
package com.cyratra.hotelpad.utils;

import android.os.Build;

import java.util.UUID;

public class CodeUtil {
    public static String getUniquePsuedoID() {
        String dev = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        return new UUID(dev.hashCode(), Build.MODEL.hashCode()).toString();
    }
}
