/*
 * Stand-in for the Migu SDK's bundled OkGo HttpLoggingInterceptor (com.rich.czlylibary.http; no
 * registry serves the SDK): logs each request and its reply to logcat under the given tag, the
 * bodies too at Level.BODY.
 */
package com.rich.czlylibary.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final String tag;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        Log.println(colorLevel.intValue() >= java.util.logging.Level.WARNING.intValue() ? Log.WARN : Log.INFO, tag,
                "--> " + request.method() + " " + request.url() + (printLevel == Level.HEADERS || printLevel == Level.BODY ? "\n" + request.headers() : ""));
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.i(tag, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.i(tag, "<-- " + response.code() + " " + request.url());
        if (printLevel == Level.BODY && response.body() != null) {
            Log.i(tag, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
