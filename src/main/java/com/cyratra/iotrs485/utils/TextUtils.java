/*
 * Treats null and zero-length strings as empty; whitespace-only text counts as content.
 */
package com.cyratra.iotrs485.utils;

public class TextUtils {

    public static boolean isEmpty(String key_vlue) {
        return key_vlue == null || key_vlue.length() == 0 || key_vlue == "";
    }
}
