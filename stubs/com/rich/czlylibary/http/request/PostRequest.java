/*
 * Stand-in for the Migu SDK's bundled OkGo PostRequest (com.rich.czlylibary.http; no registry
 * serves the SDK): a POST of a JSON string with headers and a tag, sent over OkGo's OkHttpClient;
 * the callback's events arrive on the main thread.
 */
package com.rich.czlylibary.http.request;

import android.os.Handler;
import android.os.Looper;

import com.rich.czlylibary.http.OkGo;
import com.rich.czlylibary.http.callback.AbsCallback;
import com.rich.czlylibary.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest<T> {
    private final String url;
    private HttpHeaders headers = new HttpHeaders();
    private Object tag;
    private String json = "";

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> headers(HttpHeaders headers) {
        this.headers = headers;
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        Request.Builder b;
        try {
            b = new Request.Builder().url(url).tag(tag)
                    .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
        } catch (IllegalArgumentException e) {
            finish(main, callback, null, "-1", "bad url: " + url);
            return;
        }
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        send(b.build(), OkGo.getInstance().getRetryCount(), main, callback);
    }

    private void send(final Request request, final int retries, final Handler main, final AbsCallback<T> callback) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retries > 0 && !call.isCanceled()) {
                    send(request, retries - 1, main, callback);
                } else {
                    finish(main, callback, null, "-1", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                if (!response.isSuccessful()) {
                    finish(main, callback, null, String.valueOf(response.code()), body);
                    return;
                }
                try {
                    T t = callback.convertResponse(body);
                    finish(main, callback, t, null, null);
                } catch (Exception e) {
                    finish(main, callback, null, "-2", "bad reply: " + e);
                }
            }
        });
    }

    private void finish(Handler main, final AbsCallback<T> callback, final T t, final String code, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    callback.onSuccess(t);
                } else {
                    callback.onError(code, msg);
                }
                callback.onFinish();
            }
        });
    }
}
