/*
 * Number helpers for Gson's untyped maps (every JSON number is a Double there).
 */
package com.cyratra.hotelpad.utils;

public class FormatUtil {
    public static int Double2Int(Double d) {
        return d.intValue();
    }
}
