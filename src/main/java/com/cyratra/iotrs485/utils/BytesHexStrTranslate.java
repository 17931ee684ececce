/*
 * Turns received bytes into a hex string for logging.
 */
package com.cyratra.iotrs485.utils;

public class BytesHexStrTranslate {
    private static final char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Lower-case, two characters per byte, no separator.
     */
    public static String bytesToHexFun3(byte[] bytes) {
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            buf.append(HEX_CHAR[(b >>> 4) & 0x0f]).append(HEX_CHAR[b & 0x0f]);
        }
        return buf.toString();
    }
}
