/*
 * MD5 of a password as lower-case hex, as the hotel cloud login takes it.
 */
package com.cyratra.hotelpad.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static String get_XiuXiang_Md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
