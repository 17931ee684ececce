/*
 * One shared OkHttp client for the smart-home cloud: posts JSON and hands back the call.
 */
package com.cyratra.smartserver;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpTool {
    private static final OkHttpTool instance = new OkHttpTool();
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpTool() {
    }

    public static OkHttpTool getInstance() {
        return instance;
    }

    /**
     * Builds a POST of the JSON to url; the caller runs it with execute().
     */
    public Call synRequest(String url, String json) {
        Request request = new Request.Builder().url(url).post(new JsonRequestBody(json)).build();
        return client.newCall(request);
    }
}
