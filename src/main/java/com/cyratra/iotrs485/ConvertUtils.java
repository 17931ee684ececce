/*
 * Hex helpers for RS485 and network frames: bytes to an unspaced upper-case hex string and back.
 */
package com.cyratra.iotrs485;

public class ConvertUtils {

    /**
     * {0x25, 0x0a} gives "250A"; null gives "".
     */
    public static String byte2HexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes == null) {
            return builder.toString();
        }
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Reads two characters per byte, either case; spaces are dropped first. Null or "" gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.replace(" ", "").toUpperCase();
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return d;
    }
}
