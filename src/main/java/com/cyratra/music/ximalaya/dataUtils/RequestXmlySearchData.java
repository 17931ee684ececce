/*
 * Wraps the SDK's CommonRequest search calls for albums, tracks and live radios. Each static
 * method packs its arguments into a string map of query parameters and fires an asynchronous
 * request. When the reply comes back it is passed to an optional XMLYDataSearchtListener, then
 * logged. cancelXmlyRequest aborts every call queued or running on the two OkHttp clients held by
 * BaseCall, which stops these searches along with any other request sent through them. The class
 * keeps no per-request state, and the singleton from getInstance carries no data because all the
 * work is in static methods.
 */
package com.cyratra.music.ximalaya.dataUtils;

import android.util.Log;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.httputil.BaseCall;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RequestXmlySearchData {

    private static String TAG="RequestXmlySearchData";
    /**
     * Created lazily by getInstance; nothing else in the class reads it.
     */
    private static RequestXmlySearchData mRequestXmlySearchData;
    private RequestXmlySearchData() {
    }

    /**
     * Double-checked locking. The unlocked test skips the monitor once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static RequestXmlySearchData getInstance() {
        if(mRequestXmlySearchData == null){
            synchronized (RequestXmlySearchData.class) {
                if (mRequestXmlySearchData == null) {
                    mRequestXmlySearchData = new RequestXmlySearchData();
                }
            }
        }
        return mRequestXmlySearchData;
    }


    /**
     * 搜索专辑
     *
     * @param q
     * @param category_id
     * 分类的id
     * @param calc_dimension
     * 排序类型
     * @param page
     * 页码
     * @param count
     * 每页的数量
     * @param listener
     */

    public static void getXMLYSearchAlbums(String q, int category_id, int calc_dimension, int page, int count,
                                           final XMLYDataSearchtListener listener) {

        // Every value is sent as text: ints become strings by concatenating with "", so page 2 is
        // sent as "2" and category_id 0 as "0".
        Map<String, String> map = new HashMap<String, String>();
        map.put("q", q);
        map.put("category_id", "" + category_id);
        map.put("calc_dimension", "" + calc_dimension);
        map.put("page", "" + page);
        map.put("count", "" + count);
        // The request runs asynchronously, so this method returns before either callback fires and
        // the caller must wait for the listener.
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList albumList) {
                // The listener may be null. The request still runs, and then only the log lines
                // see the result.
                if (listener != null) {
                    listener.onRequestDataSuccess(albumList);
                }
                LogUtil.loge(this, TAG, "搜索专辑成功  size：" + albumList.getAlbums().size());
                for (Album album : albumList.getAlbums()) {
                    LogUtil.logd(this, TAG, ":" + album.getAlbumTitle());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onRequestDataError(code, message);
                }
                Log.e("ximalaya err", "喜马拉雅 搜索专辑 请求出错，错误码:" + code + "   ,错误原因" + message);
            }
        });
    }

    /**
     * 搜索声音
     * @param q
     * @param calc_dimension
     * @param category_id
     * @param page
     * @param count
     * @param listener
     */
    public static void getXMLYSearchTracks(String q, int calc_dimension, int category_id, int page, int count,
                                           final XMLYDataSearchtListener listener) {

        // The parameter order differs from getXMLYSearchAlbums: calc_dimension comes before
        // category_id here. A caller copying an album call unchanged would send each value under
        // the other key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("q", q);
        map.put("category_id", "" + category_id);
        map.put("calc_dimension", "" + calc_dimension);
        map.put("page", "" + page);
        map.put("count", "" + count);
        CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {
            @Override
            public void onSuccess(SearchTrackList trackList) {
                if (listener != null) {
                    listener.onRequestDataSuccess(trackList);
                }
                LogUtil.loge(this, TAG, "搜索专辑成功  size：" + trackList.getTracks().size());
                for (Track track : trackList.getTracks()) {
                    LogUtil.logd(this, TAG, ":" + track.getTrackTitle());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onRequestDataError(code, message);
                }
                Log.e("ximalaya err", "喜马拉雅 搜索专辑 请求出错，错误码:" + code + "   ,错误原因" + message);
            }
        });
    }

    /**
     * 搜索直播电台
     * @param q
     * @param radio_category_id
     * @param page
     * @param count
     * @param listener
     */
    public static void getXMLYSearchRadio(String q, long radio_category_id, int page, int count,
                                          final XMLYDataSearchtListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("q", q);
        // A category id of 0 means no filter: the key is left out of the map entirely rather than
        // sent as "0".
        if (radio_category_id != 0) {
            map.put("radio_category_id", "" + radio_category_id);
        }
        map.put("page", "" + page);
        map.put("count", "" + count);
        CommonRequest.getSearchedRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(RadioList radioList) {
                if (listener != null) {
                    listener.onRequestDataSuccess(radioList);
                }
                LogUtil.loge(this, TAG, "搜索直播成功  size：" + radioList.getRadios().size());
                for (Radio radio : radioList.getRadios()) {
                    LogUtil.logd(this, TAG, ":" + radio.getRadioName());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onRequestDataError(code, message);
                }
                Log.e("ximalaya err", "喜马拉雅 搜索直播 请求出错，错误码:" + code + "   ,错误原因" + message);
            }
        });
    }

    /**
     * Cancels every call dispatched by either shared client, not only the searches in this class,
     * so any other SDK request in flight through BaseCall is aborted too.
     */
    public static void cancelXmlyRequest(){
        BaseCall baseCall = BaseCall.getInstanse();
        OkHttpClient okHttpClient = baseCall.getOkHttpClient(null);
        OkHttpClient okHttpClientNotProxy = baseCall.getOkHttpClientNotProxy();

        okHttpClient.dispatcher().cancelAll();
        okHttpClientNotProxy.dispatcher().cancelAll();
    }
    /**
     * Success is generic, so one listener type receives a SearchAlbumList, SearchTrackList or
     * RadioList depending on which search called it. The receiver must cast to the type that
     * matches its own call.
     */
    public interface XMLYDataSearchtListener {

        <T> void onRequestDataSuccess(T list);

        void onRequestDataError(int code, String massage);

    }
}
