/*
 * Sends HTTP GET requests through OkhttpUtil, parses each JSON response with Gson into the
 * caller's class, and hands the result on. On the int-flag path the parsed object and the raw
 * response are wrapped in a MusicData taken from a MusicDataPool. That MusicData goes either to
 * every callback in the broadcast list or, when the first flag's decimal text starts with "20",
 * only to the callback mapped to that flag. The listener path skips the pool and calls the given
 * OnMusicListListener directly. Receivers give MusicData back through releaseMusicData so the pool
 * can reuse it.
 */
package com.cyratra.netData;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.netData.callback.NetMusicCallback;
import com.cyratra.netData.pool.MusicDataPool;
import com.cyratra.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Describe：网络音乐数据接口类
 */

public class NetMusicData {

    private static final String TAG = NetMusicData.class.getName();
    private MusicDataPool musicDataPool = null;
    /**
     * Holds the last object acquired from the pool; createMusicData overwrites it on every call,
     * and handlerResponse shadows it with a local of the same name.
     */
    private MusicData musicData = null;
    /**
     * Receives every success whose type does not start with "20", and every failure from the
     * flag-based requests.
     */
    private List<NetMusicCallback> callbacks = new ArrayList<>();
    /**
     * Keyed by flag, so adding a second callback with the same flag replaces the first; it is
     * consulted only for types such as 20, 201 or 2005.
     */
    private Map<Integer, NetMusicCallback> callbackMap = new HashMap<>();
    private Gson gson = new Gson();

    /**
     * 用于单例模式的静态对象
     */
    private static final NetMusicData data = new NetMusicData();

    /**
     * 单例模式的私有构造方法
     */
    private NetMusicData() {
        musicDataPool = new MusicDataPool(10, 20);
    }

    /**
     * 获取对应的单例对象
     */
    public static NetMusicData getInstance() {
        return data;
    }

    /**
     * 获取FM电台列表
     */
    public void getNetMusicRadio(String url, Class clazz, int... flag) {
        // These flag getters differ only in their log label; the first flag, if given, becomes the
        // MusicData type and chooses the delivery route.
        LogUtil.logd(NetMusicData.this, TAG, "请求链接：" + url);
        get(url, clazz, flag);
    }

    /**
     * 获取对应的电台音乐列表
     */
    public void getNetMusicRadioMusicList(String url, Class clazz, int... flag) {
        LogUtil.logd(NetMusicData.this, TAG, "请求链接：" + url);
        get(url, clazz, flag);
    }

    /**
     * 获取对应的电台音乐列表
     */
    public void getNetMusicRadioMusicList(String url, Class clazz, OnMusicListListener listener) {
        // The result goes only to the supplied listener; the registered callbacks hear neither
        // success nor failure.
        if (!url.isEmpty())
            get(url, clazz, listener);
    }

    /**
     * 获取推荐或热门歌手列表
     */
    public void getHotSingerInfo(String url, Class clazz, int... flag) {
        LogUtil.logd(NetMusicData.this, TAG, "请求链接：" + url);
        get(url, clazz, flag);
    }

    /**
     * 获取歌手信息列表
     */
    public void getSingerInfo(String url, Class clazz, int... flag) {
        LogUtil.logd(NetMusicData.this, TAG, "请求链接：" + url);
        get(url, clazz, flag);
    }

    /**
     * 获取歌手对应的音乐列表
     */
    public void getSingerMusicList(String url, Class clazz, int... flag) {
        LogUtil.logd(NetMusicData.this, TAG, "请求链接：" + url);
        get(url, clazz, flag);
    }

    /**
     * 获取热门排行榜信息
     */
    public void getList(String url, Class clazz, int... flag) {
        LogUtil.logd(NetMusicData.this, TAG, "请求链接：" + url);
        get(url, clazz, flag);
    }

    /**
     * 获取热门排行榜对应的音乐列表
     */
    public void getListMusic(String url, Class clazz, int... flag) {
        LogUtil.logd(NetMusicData.this, TAG, "请求链接：" + url);
        get(url, clazz, flag);
    }

    /**
     * 添加自定义的回调方法
     */
    public void addNetMusicDataCallback(NetMusicCallback callback) {
        // Null is ignored, and the list does not check for duplicates, so a callback added twice
        // is notified twice.
        if (callback != null)
            callbacks.add(callback);
    }

    /**
     * 添加自定义的回调方法
     */
    public void addNetMusicDataCallback(NetMusicCallback callback, int flag) {
        if (callback != null)
            callbackMap.put(flag, callback);
    }

    /**
     * 移除回调
     */
    public void removeNetMusicDataCallback(NetMusicCallback callback) {
        // List.remove drops only the first matching entry.
        if (callback != null)
            callbacks.remove(callback);
    }

    public void removeNetMusicDataCallback(int flag) {
        callbackMap.remove(flag);
    }

    private synchronized void get(String url, final Class clazz, final int... flag) {
        // A null or empty url sends nothing and notifies no one.
        if (!TextUtils.isEmpty(url)) {
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    LogUtil.logd(this, TAG, "onFailure：" + e.toString());
                    // Failures are broadcast to the list even for requests whose "20" flag would
                    // send a success only to the mapped callback.
                    for (NetMusicCallback callback : callbacks) {
                        callback.onFailure(e);
                    }
                }

                @Override
                public void onResponse(final String response) {
                    LogUtil.logd(this, TAG, "请求成功：" + response);
                    handlerResponse(response, clazz, flag);
                }
            });
        }
    }

    private synchronized void get(String url, final Class clazz, final OnMusicListListener listener) {
        if (!TextUtils.isEmpty(url)) {
            OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // With a null listener the request is still made, but both outcomes are
                    // discarded.
                    if (listener != null)
                        listener.onFailure(e);
                }

                @Override
                public void onResponse(final String response) {
                    LogUtil.logd(this, TAG, "请求成功：" + response);
                    handlerResponse(response, clazz, listener);
                }
            });
        }
    }


    /**
     * Parse errors are logged here and passed to the listener's onFailure.
     */
    private <T> void handlerResponse(final String response, Class<T> t, OnMusicListListener listener) {
        if (listener != null) {
            try {
                // Gson returns null for an empty body, in which case nothing is delivered.
                T data = gson.fromJson(response, t);
                if (data != null) {
                    if (listener != null)
                        listener.onResult(data);
                }
            } catch (Exception e) {
                LogUtil.logd(NetMusicData.this, TAG, "数据解析异常：" + e.toString());
                e.printStackTrace();
                listener.onFailure(e);
            }

        }
    }

    private <T> void handlerResponse(final String response, Class<T> t, final int... flag) {
        if (response != null) {
            try {
                T data = gson.fromJson(response, t);
                if (data != null) {
                    // This is null when the pool's acquire returns null.
                    MusicData musicData = createMusicData(response, data, flag);
                    int type = -1;
                    if (flag != null && flag.length > 0) {
                        type = flag[0];
                    }
                    if (type != -1) {
                        // Compares decimal text: 20 or 2031 goes to the mapped callback, while 2
                        // or 120 falls through to the broadcast; a null musicData is retried once
                        // after clearing the pool, as on the broadcast route.
                        if (("" + type).startsWith("20")) {
                            if (musicData == null) {
                                clearMusicData();
                                musicData = createMusicData(response, data, flag);
                            }
                            if (musicData != null)
                                callBack(musicData, type);
                        } else {
                            if (musicData != null) {
                                callBack(musicData);
                            } else {
                                // If the pool yielded nothing, it is cleared and acquire is tried
                                // once more; if that still yields null, the response is dropped.
                                clearMusicData();
                                musicData = createMusicData(response, data, flag);
                                if (musicData != null)
                                    callBack(musicData);
                            }
                        }
                    } else {
                        // No flag leaves type at -1, which is handled the same way as a flag that
                        // does not start with "20".
                        if (musicData != null) {
                            callBack(musicData);
                        } else {
                            clearMusicData();
                            musicData = createMusicData(response, data, flag);
                            if (musicData != null)
                                callBack(musicData);
                        }
                    }
                }

            } catch (Exception e) {
                // Exceptions from parsing, from the pool cast and from any callback's onSuccess
                // all end here; they are logged and passed to the registered callbacks.
                LogUtil.logd(NetMusicData.this, TAG, "数据解析异常：" + e.toString());
                e.printStackTrace();
                for (NetMusicCallback callback : callbacks) {
                    callback.onFailure(e);
                }
            }
        }
    }

    /**
     * 分发获取的音乐数据
     */
    private void callBack(MusicData musicData) {
        if (musicData != null) {
            for (NetMusicCallback callback : callbacks) {
                callback.onSuccess(musicData);
            }
        }
    }

    private void callBack(MusicData musicData, int flag) {
        // A flag with no registered callback drops the result silently.
        NetMusicCallback callback = callbackMap.get(flag);
        if (callback != null) {
            callback.onSuccess(musicData);
        }
    }


    /**
     * 回收数据
     */
    public void releaseMusicData(MusicData data) {
        // Returns a delivered MusicData to the pool so later responses can reuse it instead of
        // leaving the pool to run dry.
        if (musicDataPool != null)
            musicDataPool.release(data);
    }

    /**
     * 清理对象池的对象数据
     */
    private void clearMusicData() {
        if (musicDataPool != null)
            musicDataPool.clear();
    }

    /**
     * 从对象池获取音乐数据对象并填充
     */
    private <T> MusicData createMusicData(final String response, T t, final int... flag) {
        // The cast assumes the pool hands out MusicData; anything else throws, and handlerResponse
        // catches and logs it.
        musicData = musicDataPool.acquire();
        if (musicData != null) {
            musicData.setData(t);
            musicData.setResponse(response);
            if (flag != null && flag.length > 0) {
                // Only the first flag is stored; any further values are ignored both here and in
                // routing.
                musicData.setType(flag[0]);
            }
        }
        return musicData;
    }


    /**
     * The private get methods take this type raw, so onResult receives whatever clazz parsed to,
     * with no compile-time check.
     */
    public interface OnMusicListListener<T> {
        void onResult(T t);

        void onFailure(Exception e);
    }
}
