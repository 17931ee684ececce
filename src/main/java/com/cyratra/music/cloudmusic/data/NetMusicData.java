/*
 * Serves as the one access point for online music requests. The public request methods each turn
 * their arguments into a call to the private synchronized get, passing a request string, a result
 * class, an int slot and a RequestType that marks the kind of data expected. The int slot holds an
 * area, a list type or a paging offset, depending on the caller. The two getNetMusic overloads
 * record the area, and either a music id or the track to play, under the instance lock. Event-type
 * objects are handed back to a pool through releaseNetMusicEventType.
 */
package com.cyratra.music.cloudmusic.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.interfaces.INetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicEventTypePool;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.search.bean.SearchPlayBean;
import com.cyratra.music.data.LrcCachePool;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.utils.LogUtil;

import java.util.Map;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

/*
* 网络音乐管理类
* */
public class NetMusicData implements INetMusicData {

    private static final String TAG = NetMusicData.class.getName();
    /**
     * Created during class initialization, so the private constructor runs once and every
     * getInstance call returns this same object.
     */
    private static final NetMusicData instance = new NetMusicData();
    private NetMusicEventType netMusicEventType = null;
    private Gson gson = new Gson();
    /**
     * Stays -1 until getNetMusic(Class, int, int) stores an id.
     */
    private int musicId = -1;
    private LrcCachePool lrcCachePool = null;
    /**
     * Holds the track whose file link was last sent for playback.
     */
    private NetMusic playNetMusic = null;
    private Singleton<NetMusicEventTypePool> mNetMusicEventTypePool = null;
    private Map<String,String> parameter = null;
    /**
     * Stays -1 until one of the getNetMusic overloads stores an area.
     */
    private int mArea = -1;



    /**
     * 获取唯一实体
     *
     * @return
     */
    public static NetMusicData getInstance() {
        return instance;
    }

    private NetMusicData() {
        //缓存池初始化
        lrcCachePool = LrcCachePool.getInstance();
        // The pool is built inside create(), which the Singleton wrapper calls;
        // releaseNetMusicEventType reaches the pool only through this wrapper's get().
        mNetMusicEventTypePool = new Singleton<NetMusicEventTypePool>() {
            @Override
            protected NetMusicEventTypePool create() {
                return new NetMusicEventTypePool(5, 10);
            }
        };

    }

    /**
     * Album, singer, chart, radio and new-music "data" requests use REQUEST_TYPE_GET_MUSIC_INFO,
     * while their "music list" counterparts use REQUEST_TYPE_GET_MUSIC_LIST; here the caller's
     * area fills the int slot.
     */
    @Override
    public void getNewAlbumData(String requestType, final Class clazz, final int area) {
        get(requestType, clazz,area, RequestType.REQUEST_TYPE_GET_MUSIC_INFO);
    }

    @Override
    public void getNewAlbumMusicList(String requestType){

    }

    @Override
    public void getSingerListData(final Class clazz, String requestType, final int area) {
        get(requestType, clazz,area, RequestType.REQUEST_TYPE_GET_MUSIC_INFO);
    }

    @Override
    public void getSingerMusicList(final Class clazz, final String requestType, final int area) {
        get(requestType, clazz,area, RequestType.REQUEST_TYPE_GET_MUSIC_LIST);
    }

    /**
     * 搜索结果中点击歌手：按歌手 id 获取其歌曲列表
     */
    public void getSingeMusicListBySearch(final Class clazz, long artistId) {
        get(Constants.getSingerMusicById(artistId), clazz, 0, RequestType.REQUEST_TYPE_GET_MUSIC_LIST);
    }

    /**
     * No area is supplied here, so 0 fills the int slot.
     */
    @Override
    public void getListsData(final Class clazz, String requestType) {
        get(requestType, clazz,0, RequestType.REQUEST_TYPE_GET_MUSIC_INFO);
    }

    /**
     * The list type, not an area, travels in the int slot.
     */
    @Override
    public void getListsMusicList(final Class clazz, String requestType, final int type) {
        get(requestType, clazz,type, RequestType.REQUEST_TYPE_GET_MUSIC_LIST);
    }

    @Override
    public void getRadioListData(String requestType,final Class clazz) {
        get(requestType, clazz,0, RequestType.REQUEST_TYPE_GET_MUSIC_INFO);
    }

    @Override
    public void getRadioMusicList(String requestType,final Class clazz) {
        get(requestType, clazz, 0,RequestType.REQUEST_TYPE_GET_MUSIC_LIST);
    }

    @Override
    public void getTypeMusicList(final Class clazz, String key, int offset, int limit) {
        // A null or empty key builds no URL and sends no request, so the caller gets nothing back.
        if (!TextUtils.isEmpty(key)) {
            LogUtil.logd(this, TAG, "获取音乐的关键字：" + key);
            // The offset is used twice, once inside the search URL and once as the int slot; for
            // example offset 20 gives get(url, clazz, 20, REQUEST_TYPE_GET_MUSIC_LIST).
            String requestType = Constants.getSearchUrl(key, offset, limit);
            LogUtil.logd(this, TAG, "请求链接：" + requestType);
            get(requestType, clazz, offset, RequestType.REQUEST_TYPE_GET_MUSIC_LIST);
        }
    }

    @Override
    public void getNewMusicData(final Class clazz, String requestType) {
        get(requestType, clazz,0, RequestType.REQUEST_TYPE_GET_MUSIC_INFO);
    }

    /**
     * 推荐歌曲列表的网络请求
     * @param clazz
     * @param requestType
     */
    @Override
    public void getNewMusicList(final Class clazz, String requestType) {
        get(requestType, clazz, 0,RequestType.REQUEST_TYPE_GET_MUSIC_LIST);
    }


    /**
     * Only stores the id and the area under the instance lock; this overload sends no request.
     */
    @Override
    public synchronized void getNetMusic(final Class clazz, int music_id, final int area1) {
        musicId = music_id;
        mArea = area1;
    }

    @Override
    public void getRadioData(int audioID, int limit, int offset) {
        Constants.getRadioUrl(audioID);

    }

    @Override
    public void getAllRadioClassifyData() {
        Constants.getNewRadioAllClassifyUrl();

    }

    @Override
    public synchronized void DownloadMusic(NetMusic netMusic) {

    }

    @Override
    public synchronized void getNetMusic(final Class clazz, NetMusic netMusic, int area) {
        // The area is stored even when netMusic is null, so a null call still changes mArea.
        mArea = area;
        // Cleared first so that a null argument cannot leave the previous track behind.
        playNetMusic = null;
        LogUtil.logd(this, TAG, "传进来的的区域号：" + mArea);
        if (netMusic != null) {
            String url = netMusic.getFilelink();
            Log.d(TAG, "播放链接：" + url);
            // Set before get runs; get holds the same instance lock, which is reentrant, so the
            // track and the request stay paired.
            playNetMusic = netMusic;
            get(url,clazz,0,RequestType.REQUEST_TYPE_GET_PLAY_MUSIC);
        }

    }


    @Override
    public void searchMusicLrc(Music music) {
        getMusicId(music);

    }

    @Override
    public void getMusicLrc(Music music, String Lrcurl) {
    }


    @Override
    public void loadNetWordBitmap(Music imageUrl) {
    }


    /**
     * Tagged REQUEST_TYPE_POST_MUSIC_RADIO_MUSIC; sent as a GET like the others, and its reply is
     * posted as a music list.
     */
    @Override
    public void postMusicRadioMusicList(String requestType, final Class clazz) {
        get(requestType, clazz, 0,RequestType.REQUEST_TYPE_POST_MUSIC_RADIO_MUSIC);
    }

    @Override
    public void postNetMusic(Class clazz, NetMusic musicList, int area) {

    }

    @Override
    public void getNetMusicLrc(NetMusic netMusic) {

    }

    @Override
    public void getNetMusicRadio(String requestType, final Class clazz) {
        get(requestType, clazz,0, RequestType.REQUEST_TYPE_GET_MUSIC_INFO);
    }

    /**
     * Passes 10 in the int slot, unlike getNetMusicRadio, which passes 0.
     */
    @Override
    public void getNetMusicRadioMusicList(String requestType, final Class clazz) {
        get(requestType, clazz,10, RequestType.REQUEST_TYPE_GET_MUSIC_LIST);
    }

    @Override
    public void getRadioProgramData(int audioProgramID, int limit, int offset) {
        Constants.getRadioProgramUrl(audioProgramID, limit,
                offset);

    }

    private void getMusicId(Music music) {
    }

    /**
     * Every request method funnels into this method, which shares the instance lock with the
     * getNetMusic overloads.
     */
    private synchronized <T> void get(final String requestType, final Class clazz,final int area,final RequestType type){
        // 开始请求，结果按请求类型以 EventBus 事件发出（事件的数据为解析后的 clazz 对象）
        final boolean bySearch = type == RequestType.REQUEST_TYPE_GET_MUSIC_LIST_BY_SEARCH
                || type == RequestType.REQUEST_TYPE_GET_MUSIC_INFO_BY_SEARCH;
        postEvent(bySearch ? NetMusicEventType.EVENT_TYPE_START_GET_NET_INFO_BY_SEARCH
                : NetMusicEventType.EVENT_TYPE_START_GET_NET_INFO, null, area, null);
        // 播放请求：记下此刻要播放的歌曲与区域，回答到来时可能已有下一首的请求
        final NetMusic track = playNetMusic;
        final int trackArea = mArea;
        OkhttpUtil.okHttpGet(requestType, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogUtil.logd(this, TAG, "网络请求失败：" + requestType + " " + e);
                if (type == RequestType.REQUEST_TYPE_GET_PLAY_MUSIC) {
                    postPlayMusic(null, track, trackArea);
                    return;
                }
                postEvent(NetMusicEventType.EVENT_TYPE_GET_NET_INFO_EXCEPTION, null, area, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                Object data = null;
                try {
                    data = gson.fromJson(response, clazz);
                } catch (Exception e) {
                    Log.e(TAG, "数据解析失败：" + requestType, e);
                }
                if (type == RequestType.REQUEST_TYPE_GET_PLAY_MUSIC) {
                    postPlayMusic(data instanceof SearchPlayBean ? (SearchPlayBean) data : null, track, trackArea);
                    return;
                }
                if (data == null) {
                    postEvent(NetMusicEventType.EVENT_TYPE_GET_NET_INFO_EXCEPTION, null, area, "data is null");
                    return;
                }
                int eventType;
                switch (type) {
                    case REQUEST_TYPE_POST_MUSIC_RADIO_MUSIC:
                    case REQUEST_TYPE_GET_MUSIC_LIST:
                        eventType = NetMusicEventType.EVENT_TYPE_GET_MUSIC_LIST_SUCCESS;
                        break;
                    case REQUEST_TYPE_GET_MUSIC_LIST_BY_SEARCH:
                        eventType = NetMusicEventType.EVENT_TYPE_GET_MUSIC_LIST_SUCCESS_BY_SEARCH;
                        break;
                    case REQUEST_TYPE_GET_MUSIC_INFO_BY_SEARCH:
                        eventType = NetMusicEventType.EVENT_TYPE_GET_NET_INFO_SUCCESS_BY_SEARCH;
                        break;
                    default:
                        eventType = NetMusicEventType.EVENT_TYPE_GET_NET_INFO_SUCCESS;
                        break;
                }
                postEvent(eventType, data, area, null);
            }
        });
    }

    /**
     * 播放链接的回答：首个 data 的 url 填入要播放歌曲的副本（列表里的歌曲留着播放链接，可再次播放），
     * 以该区域发出 EVENT_TYPE_GET_PLAY_MUSIC；没有 url 时发出 EVENT_TYPE_GET_PLAY_MUSIC_DATA_IS_NULL
     */
    private void postPlayMusic(SearchPlayBean bean, NetMusic track, int area) {
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()
                || TextUtils.isEmpty(bean.getData().get(0).getUrl())) {
            postEvent(NetMusicEventType.EVENT_TYPE_GET_PLAY_MUSIC_DATA_IS_NULL, null, area, null);
            return;
        }
        NetMusic music = gson.fromJson(gson.toJson(track), NetMusic.class);
        music.setFilelink(bean.getData().get(0).getUrl());
        postEvent(NetMusicEventType.EVENT_TYPE_GET_PLAY_MUSIC, music, area, null);
    }

    private void postEvent(int eventType, Object data, int area, String message) {
        NetMusicEventType event = mNetMusicEventTypePool.get().acquire();
        event.setEventType(eventType);
        event.setData(data);
        event.setPlayArea(area);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    /** 按关键字搜索歌曲（结果为 SearchBean，事件 EVENT_TYPE_GET_MUSIC_LIST_SUCCESS_BY_SEARCH） */
    public void getTypeMusicListBySearch(final Class clazz, String key, int offset, int limit) {
        if (!TextUtils.isEmpty(key)) {
            get(Constants.getSearchUrl(key, offset, limit), clazz, offset, RequestType.REQUEST_TYPE_GET_MUSIC_LIST_BY_SEARCH);
        }
    }

    /** 按关键字搜索歌手（事件 EVENT_TYPE_GET_NET_INFO_SUCCESS_BY_SEARCH） */
    public void getSingerInfoBySearch(final Class clazz, String key, int offset, int limit) {
        if (!TextUtils.isEmpty(key)) {
            get(Constants.searhcSinger(key, offset, limit), clazz, offset, RequestType.REQUEST_TYPE_GET_MUSIC_INFO_BY_SEARCH);
        }
    }

    /** 按关键字搜索专辑（事件 EVENT_TYPE_GET_NET_INFO_SUCCESS_BY_SEARCH） */
    public void getAlbumMusicListBySearch(final Class clazz, String key, int offset, int limit) {
        if (!TextUtils.isEmpty(key)) {
            get(Constants.searchAlbumUrl(key, offset, limit), clazz, offset, RequestType.REQUEST_TYPE_GET_MUSIC_INFO_BY_SEARCH);
        }
    }

    /**
     * Hands the object back to the pool held by the Singleton wrapper.
     */
    public void releaseNetMusicEventType(NetMusicEventType netMusicEventType) {
        mNetMusicEventTypePool.get().release(netMusicEventType);
    }


}
