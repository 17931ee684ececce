/*
 * Stand-in for the Migu SDK's JsonUtil (com.rich.player; no registry serves the SDK): Gson
 * conversions for the saved play list and the error reports. A null type serialises by the
 * object's own class; unreadable text reads as null.
 */
package com.rich.player.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o, Type type) {
        return type == null ? GSON.toJson(o) : GSON.toJson(o, type);
    }

    public static Object fromJson(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
