package com.cyratra.music.module.OkHttpUtils;

import com.cyratra.music.cloudmusicutlis.CloudServer;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 请求工具：GET/POST/PUT、JSON、文件上传与下载，结果经 CallBackUtil 回到主线程。
 */
public class OkhttpUtil {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void okHttpGet(String url, CallBackUtil callBack) {
        okHttpGet(url, null, null, callBack);
    }

    public static void okHttpGet(String url, Map<String, String> paramsMap, CallBackUtil callBack) {
        okHttpGet(url, paramsMap, null, callBack);
    }

    public static void okHttpGet(String url, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        String u = url;
        if (paramsMap != null && !paramsMap.isEmpty()) {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed != null) {
                HttpUrl.Builder b = parsed.newBuilder();
                for (Map.Entry<String, String> e : paramsMap.entrySet()) {
                    b.addQueryParameter(e.getKey(), e.getValue());
                }
                u = b.build().toString();
            }
        }
        request(u, METHOD_GET, null, headerMap, callBack);
    }

    public static void okHttpPost(String url, CallBackUtil callBack) {
        okHttpPost(url, null, null, callBack);
    }

    public static void okHttpPost(String url, Map<String, String> paramsMap, CallBackUtil callBack) {
        okHttpPost(url, paramsMap, null, callBack);
    }

    public static void okHttpPost(String url, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        request(url, METHOD_POST, form(paramsMap), headerMap, callBack);
    }

    public static void okHttpPut(String url, Map<String, String> paramsMap, CallBackUtil callBack) {
        request(url, METHOD_PUT, form(paramsMap), null, callBack);
    }

    public static void okHttpPostJson(String url, String jsonStr, CallBackUtil callBack) {
        request(url, METHOD_POST, RequestBody.create(JSON, jsonStr), null, callBack);
    }

    public static void okHttpPutJson(String url, String jsonStr, CallBackUtil callBack) {
        request(url, METHOD_PUT, RequestBody.create(JSON, jsonStr), null, callBack);
    }

    public static void okHttpUploadFile(String url, File file, String fileKey, String fileType, Map<String, String> paramsMap, CallBackUtil callBack) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (Map.Entry<String, String> e : paramsMap.entrySet()) {
                b.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        b.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(fileType), file));
        request(url, METHOD_POST, b.build(), null, callBack);
    }

    public static void okHttpDownloadFile(String url, CallBackUtil.CallBackFile callBack) {
        okHttpGet(url, null, null, callBack);
    }

    public static void cancelAllRequest() {
        client.dispatcher().cancelAll();
    }

    private static RequestBody form(Map<String, String> paramsMap) {
        FormBody.Builder b = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> e : paramsMap.entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
        }
        return b.build();
    }

    private static void request(String url, String method, RequestBody body, Map<String, String> headerMap, final CallBackUtil callBack) {
        Request.Builder rb;
        try {
            rb = new Request.Builder().url(CloudServer.url(url)).method(method, body);
        } catch (final IllegalArgumentException e) {
            if (callBack != null) {
                callBack.onError(null, e);
            }
            return;
        }
        if (headerMap != null) {
            for (Map.Entry<String, String> e : headerMap.entrySet()) {
                rb.addHeader(e.getKey(), e.getValue());
            }
        }
        client.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    callBack.onError(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callBack == null) {
                    return;
                }
                if (!response.isSuccessful()) {
                    response.close();
                    callBack.onError(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    callBack.onSuccess(call, response);
                } catch (Exception e) {
                    callBack.onError(call, e);
                }
            }
        });
    }
}
