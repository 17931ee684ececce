/*
 * Converts between objects and byte arrays with Java serialization, and renders byte arrays as
 * strings of '0' and '1'. byteToObject reads the stream format that objectToByte writes. Both bit
 * renderers read each byte from its most significant bit first.
 */
package com.cyratra.music.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class ByteUtil {
    /**
     * 将字节数组转换为对象
     */
    public static Object byteToObject(byte[] bytes) throws Exception {
        Object obj = null;
        ObjectInputStream ois = null;
        try {
            //bytearray to object
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // readObject needs the bytes to hold a complete serialization stream, such as the one
            // objectToByte produces. Otherwise it throws, and the finally block still closes the
            // stream.
            obj = ois.readObject();
        } finally {
            if (null != ois) {
                ois.close();
            }
        }
        return obj;
    }

    /**
     * 将对象转换为字节数组
     */
    public static byte[] objectToByte(Object obj) throws Exception {
        byte[] bytes = null;
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(byteOut);
            oos.writeObject(obj);
            bytes = byteOut.toByteArray();
        } finally {
            if (null != oos) {
                oos.close();
            }
        }
        return bytes;
    }

    /**
     * 将字节数组转换为二进制，StringBuilder传入
     */
    public static void byteToBit(byte[] b, StringBuilder sb) {
        for (int i = 0; i < 8 * b.length; i++) {
            // Output character i is bit 7 - i%8 of byte i/8. Shifting left by i%8 moves that bit
            // into the 0x80 position, so the byte 0x05 yields "00000101".
            sb.append((b[i / 8] << i % 8 & 0x80) == 0 ? '0' : '1');
        }
    }

    /**
     * 将字节数组转换为二进制
     */
    public static String byteToBit(byte[] b) {
        // Same loop as the overload above, but into a fresh builder, so an empty array gives an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8 * b.length; i++) {
            sb.append((b[i / 8] << i % 8 & 0x80) == 0 ? '0' : '1');
        }
        return sb.toString();
    }

    /**
     * 两个参数都不为空时返回空集合，否则返回null
     */
    public static ArrayList<byte[]> split(byte[] body, byte[] delimiter) {
        ArrayList<byte[]> bodyGroup = null;
        if (null != body && null != delimiter) {
            bodyGroup = new ArrayList<byte[]>();
        }

        return bodyGroup;
    }
}
