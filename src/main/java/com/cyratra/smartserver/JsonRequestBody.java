/*
 * An OkHttp request body of JSON text that keeps the text, so the reply handler can read back the
 * request that produced it.
 */
package com.cyratra.smartserver;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String json;

    public JsonRequestBody(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(json);
    }
}
