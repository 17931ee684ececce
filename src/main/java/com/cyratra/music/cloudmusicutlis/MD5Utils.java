package com.cyratra.music.cloudmusicutlis;

import java.security.MessageDigest;

/** MD5 摘要（用作缓存的键），null 按空字符串处理 */
public class MD5Utils {
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
