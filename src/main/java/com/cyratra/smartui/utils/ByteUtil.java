/*
 * Byte-array joins and slices for the IoT TCP frame (head, length, data, checksum).
 */
package com.cyratra.smartui.utils;

public class ByteUtil {

    /**
     * a followed by b.
     */
    public static byte[] byteMerger(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * a followed by b.
     */
    public static byte[] addBytes(byte[] a, byte[] b) {
        return byteMerger(a, b);
    }

    /**
     * count bytes of src from begin, placed at destBegin of a new array of destBegin + count bytes.
     */
    public static byte[] subBytes(byte[] src, int begin, int destBegin, int count) {
        byte[] bs = new byte[destBegin + count];
        System.arraycopy(src, begin, bs, destBegin, count);
        return bs;
    }
}
