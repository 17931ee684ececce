/*
 * Stand-in for the Migu SDK's JsonUtils (com.rich.czlylibary; no registry serves the SDK): request
 * parameters as a JSON object.
 */
package com.rich.czlylibary.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject toJson(Map<String, String> params) {
        JSONObject o = new JSONObject();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                o.put(e.getKey(), e.getValue());
            }
        } catch (JSONException ignored) {
        }
        return o;
    }
}
