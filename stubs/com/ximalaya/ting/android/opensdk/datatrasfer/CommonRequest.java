/*
 * Stand-in for the Ximalaya open SDK's CommonRequest (no registry serves the SDK): each call sends
 * its parameters as an HTTP GET to the content server and hands the parsed bean, or the server's
 * error, to the callback on the main thread. The server's address is the setting
 * "ximalaya.api.base" (a system property; default http://127.0.0.1:18720), which a run points at
 * the stand-in content server (com.cyratra.stubserver.content.ContentServer).
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.httputil.BaseCall;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.live.program.ProgramList;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioCategoryList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class CommonRequest {
    public static final String BASE_URL_PROPERTY = "ximalaya.api.base";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18720";
    /** Error code handed to onError when the server can't be reached or its reply can't be read. */
    public static final int ERROR_NETWORK = 604;

    private static final CommonRequest INSTANCE = new CommonRequest();
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    public void init(Context context, String appSecret) {
        XiMaLaYa.getInstanse().init(context.getPackageName(), appSecret, android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
    }

    /** The scheme comes with the base-address setting, so this changes nothing here. */
    public void setUseHttps(boolean useHttps) {
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callback) {
        get("/categories/list", params, "categories", CategoryList.class, callback);
    }

    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callback) {
        get("/v2/tags/list", params, "tag_list", TagList.class, callback);
    }

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callback) {
        get("/v2/albums/list", params, null, AlbumList.class, callback);
    }

    public static void getBatch(Map<String, String> params, IDataCallBack<BatchAlbumList> callback) {
        get("/albums/get_batch", params, "albums", BatchAlbumList.class, callback);
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        get("/albums/browse", params, null, TrackList.class, callback);
    }

    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callback) {
        get("/search/albums", params, null, SearchAlbumList.class, callback);
    }

    public static void getSearchedTracks(Map<String, String> params, IDataCallBack<SearchTrackList> callback) {
        get("/search/tracks", params, null, SearchTrackList.class, callback);
    }

    public static void getSearchedRadios(Map<String, String> params, IDataCallBack<RadioList> callback) {
        get("/search/radios", params, null, RadioList.class, callback);
    }

    public static void getProvinces(Map<String, String> params, IDataCallBack<ProvinceList> callback) {
        get("/live/provinces", params, "province_list", ProvinceList.class, callback);
    }

    public static void getRadios(Map<String, String> params, IDataCallBack<RadioList> callback) {
        get("/live/radios", params, null, RadioList.class, callback);
    }

    public static void getRadioCategory(Map<String, String> params, IDataCallBack<RadioCategoryList> callback) {
        get("/live/radio_categories", params, "radio_categories", RadioCategoryList.class, callback);
    }

    public static void getSchedules(Map<String, String> params, IDataCallBack<ScheduleList> callback) {
        get("/live/schedules", params, "schedule_list", ScheduleList.class, callback);
    }

    public static void getProgram(Map<String, String> params, IDataCallBack<ProgramList> callback) {
        get("/live/get_playing_program", params, "program_list", ProgramList.class, callback);
    }

    /**
     * listKey names the bean's list field when the server answers with a bare JSON array. An HTTP
     * error reply carries {"error_no": n, "error_desc": "..."}, handed on as onError(n, desc).
     */
    private static <T> void get(String path, Map<String, String> params, final String listKey,
                                final Class<T> type, final IDataCallBack<T> callback) {
        HttpUrl base = HttpUrl.parse(getBaseUrl() + path);
        if (base == null) {
            post(callback, null, ERROR_NETWORK, "bad base address: " + getBaseUrl());
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        Map<String, Object> all = XiMaLaYa.getInstanse().assembleHttpParams(
                params == null ? null : new HashMap<String, Object>(params), null);
        for (Map.Entry<String, Object> e : all.entrySet()) {
            if (e.getValue() != null) {
                url.addQueryParameter(e.getKey(), e.getValue().toString());
            }
        }
        final Request request = new Request.Builder().url(url.build()).build();
        Logger.v("XiMaLaYaSDK", request.url().toString());
        BaseCall.getInstanse().getOkHttpClientNotProxy().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, null, ERROR_NETWORK, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                try {
                    if (!response.isSuccessful()) {
                        JsonObject err = new JsonParser().parse(body).getAsJsonObject();
                        post(callback, null, err.has("error_no") ? err.get("error_no").getAsInt() : response.code(),
                                err.has("error_desc") ? err.get("error_desc").getAsString() : body);
                        return;
                    }
                    T result;
                    if (listKey != null && body.trim().startsWith("[")) {
                        JsonObject wrap = new JsonObject();
                        wrap.add(listKey, new JsonParser().parse(body));
                        result = GSON.fromJson(wrap, type);
                    } else {
                        result = GSON.fromJson(body, type);
                    }
                    post(callback, result, 0, null);
                } catch (RuntimeException e) {
                    post(callback, null, ERROR_NETWORK, "bad reply from " + request.url() + ": " + e);
                }
            }
        });
    }

    private static <T> void post(final IDataCallBack<T> callback, final T result, final int code, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(code, message);
                }
            }
        });
    }
}
