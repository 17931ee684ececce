/*
 * Turns alternating key and value arguments into a string map, clearing and refilling one static
 * map that every call returns.
 */
package com.cyratra.qintingFm.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    private static String key = "";
    private static String item = "";
    private static Map<String, String> map = new HashMap<>();

    public static Map<String, String> createMap(String... data) {
        if (map != null) {
            map.clear();
        }
        for (int i = 0; i < data.length; i++) {
            if (i % 2 <= 0) {
                key = data[i];
            } else if (i % 2 > 0) {
                item = data[i];
            }
            // Each odd index overwrites the entry its key just made, so createMap("a","1") ends as
            // {a=1}.
            map.put(key, item);
        }
        return map;
    }

}
