/*
 * Builds a map from alternating key and value arguments; one static map is cleared and returned by
 * every call, so a map returned earlier changes on the next call.
 */
package com.cyratra.voice;

import java.util.HashMap;
import java.util.Map;

/**
 * 集合利用
 */
public class MapUtils {
    private static Map<String,Object> map = new HashMap<>();
    private static String key = "";
    private static String item = "";

    /**
     *
     * 作用:扩展的map集合
     */
    public static Map<String,Object> createMap(String ... arg){
        if (map!=null){
            map.clear();
        }
        for (int i = 0; i < arg.length; i++) {
            if (i % 2 <= 0){
                key = arg[i];
            }else if (i % 2 > 0){
                item = arg[i];
            }
            // The put runs after every argument, not once per pair: on a first call
            // createMap("a","1","b","2") puts a→"", a→1, b→1, then b→2, ending with {a=1, b=2}.
            map.put(key,item);
        }
        return map;
    }
}
