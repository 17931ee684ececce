/*
 * Hex text and bytes for the IoT TCP frame: two upper-case digits per byte.
 */
package com.cyratra.smartui.utils;

public class Hex {

    public static String byteArrToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * "FF49" gives {0xFF, 0x49}; an odd-length text gets a leading "0".
     */
    public static byte[] hexToByteArr(String hex) {
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
