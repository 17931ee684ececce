/*
 * Stand-in for com.ximalaya.volley.RequestQueue, the Volley copy in the Ximalaya open SDK (no
 * registry serves the SDK): sends each added request over OkHttp on a worker thread and delivers
 * the parsed result or the error on the main thread.
 */
package com.ximalaya.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class RequestQueue {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final ExecutorService workers = Executors.newFixedThreadPool(4);

    public <T> Request<T> add(final Request<T> request) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = perform(request);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.isCanceled()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            request.deliverResponse(response.result);
                        } else {
                            request.deliverError(response.error);
                        }
                    }
                });
            }
        });
        return request;
    }

    private <T> Response<T> perform(Request<T> request) {
        try {
            okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(request.getUrl());
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    b.header(h.getKey(), h.getValue());
                }
            }
            if (request.getMethod() == Request.Method.POST) {
                byte[] body = request.getBody();
                b.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
            }
            okhttp3.Response r = client.newCall(b.build()).execute();
            NetworkResponse nr = new NetworkResponse(r.code(), r.body() != null ? r.body().bytes() : new byte[0]);
            r.close();
            if (nr.statusCode < 200 || nr.statusCode > 299) {
                return Response.error(new VolleyError(nr));
            }
            return request.parseNetworkResponse(nr);
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }
}
