/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils), over OkHttp 3.12: sends GET/POST requests and downloads
 * files off the main thread and hands the outcome to the RequestCallBack on the main thread. GET texts are kept
 * in memory for the configured cache expiry (60 s unless configured), as xUtils does.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final Map<String, Object[]> GET_CACHE = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int connTimeout = 15000;
    private int soTimeout = 15000;
    private long currentCacheExpiry = 60 * 1000;

    public HttpUtils() {
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public HttpUtils configTimeout(int timeout) {
        this.connTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        this.currentCacheExpiry = expiry;
        return this;
    }

    private OkHttpClient client() {
        return new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(soTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        callBack.onStart();
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            request = method == HttpRequest.HttpMethod.POST ? builder.post(new FormBody.Builder().build()).build() : builder.get().build();
        } catch (RuntimeException e) {
            fail(callBack, new HttpException(e), String.valueOf(e.getMessage()));
            return;
        }
        final String cacheKey = request.url().toString();
        if (method == HttpRequest.HttpMethod.GET) {
            Object[] cached = GET_CACHE.get(cacheKey);
            if (cached != null && (Long) cached[1] > System.currentTimeMillis()) {
                succeed(callBack, (T) cached[0], 200);
                return;
            }
        }
        final boolean isGet = method == HttpRequest.HttpMethod.GET;
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    if (isGet && currentCacheExpiry > 0) {
                        GET_CACHE.put(cacheKey, new Object[]{text, System.currentTimeMillis() + currentCacheExpiry});
                    }
                    succeed(callBack, (T) text, response.code());
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Downloads url into the file target (written to target.tmp first, then renamed). */
    public void download(String url, final String target, final RequestCallBack<File> callBack) {
        callBack.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            fail(callBack, new HttpException(e), String.valueOf(e.getMessage()));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(target);
                File tmp = new File(target + ".tmp");
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed: " + file);
                    }
                    succeed(callBack, file, response.code());
                } catch (IOException e) {
                    tmp.delete();
                    fail(callBack, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void succeed(final RequestCallBack<T> callBack, final T result, final int code) {
        mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<T>(result, code)));
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException e, final String msg) {
        mainHandler.post(() -> callBack.onFailure(e, msg));
    }
}
