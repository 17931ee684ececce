/*
 * Stand-in for the Migu SDK's DurationReporter (com.rich.player; no registry serves the SDK): sends
 * how long a song played (id, start and end times) to the Migu content server, whose address is
 * the setting "migu.api.base" (a system property; default http://127.0.0.1:18721).
 */
package com.rich.player.report;

import android.util.Log;

import com.rich.czlylibary.http.OkGo;
import com.rich.czlylibary.http.callback.AbsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationReporter {
    public static void reportDuration(String musicId, String contentId, String copyrightId, long start, long end) {
        JSONObject o = new JSONObject();
        try {
            o.put("musicId", musicId).put("contentId", contentId).put("copyrightId", copyrightId)
                    .put("startTime", start).put("endTime", end);
        } catch (JSONException ignored) {
        }
        OkGo.<String>post(System.getProperty("migu.api.base", "http://127.0.0.1:18721") + "/report/playDuration")
                .upJson(o.toString()).execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(String body) {
                return body;
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(String code, String message) {
                Log.w("DurationReporter", "report failed: " + code + " " + message);
            }
        });
    }
}
