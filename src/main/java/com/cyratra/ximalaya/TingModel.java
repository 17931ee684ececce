/*
 * Fetches listening data through the Ximalaya open SDK's CommonRequest and keeps every result in
 * one in-memory TingData, so repeated requests for the same key skip the network. Each request
 * method first looks in the matching TingData field and returns at once if the key, or the key and
 * page, is already there. Otherwise it sends the request and stores the result from the callback.
 * Only the category request reports back, through registered OnTingOptionListener objects; the
 * other requests just fill TingData for later reads. One shared instance is built on first use,
 * and building it also initialises the SDK's XmPlayerManager.
 */
package com.cyratra.ximalaya;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TingModel implements IXmPlayerStatusListener {
    Context mContext;
    TingPresenter mPresenter;
    /**
     * Single instance for the whole process; it keeps the presenter and context given to the first
     * getInstance call.
     */
    private static TingModel instance;
    private List<OnTingOptionListener> listeners = new ArrayList<>();
    private TingData tingData;
    private XmPlayerManager xmPlayerManager;

    /**
     * Private so that getInstance is the only way in. The player manager is therefore initialised
     * once, because later getInstance calls return the existing object.
     */
    private TingModel(TingPresenter mPresenter, Context mContext) {
        this.mPresenter = mPresenter;
        this.mContext = mContext;
        xmPlayerManager = XmPlayerManager.getInstance(this.mContext);
        xmPlayerManager.init();
        tingData = new TingData();
    }

    public static final String mAppSecret =  "YOUR_APP_SECRET";

    /**
     * Later calls ignore both arguments: passing a different presenter or context still returns
     * the model bound to the first ones.
     */
    public static TingModel getInstance(TingPresenter mPresenter, Context mContext) {
        if (instance == null) {
            instance = new TingModel(mPresenter, mContext);
        }
        return instance;
    }


    public void addTingOptionListener(OnTingOptionListener listener) {
        // Adding the same listener twice is ignored, so each listener is told once per result, in
        // the order the listeners were added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    //请求专辑分类
    public void getCategories() {
        // A cached list goes straight to every listener, so callers get the same
        // onGetCategoriesSuccess call whether or not a network request was needed.
        if (tingData.cateList != null) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                OnTingOptionListener listener = (OnTingOptionListener) iterator.next();
                listener.onGetCategoriesSuccess(tingData.cateList);
            }
            return;
        }
        CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(@Nullable CategoryList categoryList) {
                // Cached before listeners are notified, so a listener that calls getCategories
                // again from its callback is served from the cache.
                tingData.cateList = categoryList.getCategories();
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    OnTingOptionListener listener = (OnTingOptionListener) iterator.next();
                    listener.onGetCategoriesSuccess(tingData.cateList);
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failure leaves cateList null, so the next getCategories call tries the network
                // again.
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    OnTingOptionListener listener = (OnTingOptionListener) iterator.next();
                    listener.onGetCategoriesError();
                }
            }
        });
    }

    //拿到专辑分类标签
    public void getTags(Category category) {
        final String cateName = category.getCategoryName();
        // Tags are cached per category name. Once a list is stored for a name, later calls return
        // without a request; a failed request stores nothing, so the next call retries.
        if (tingData.tagMap.containsKey(cateName)) return;
        Map<String, String> map = new HashMap<>();
        map.put("category_id", "" + category.getId());
        map.put("type", "0");
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(@Nullable TagList tagList) {
                // The returned list is stored as it is, so an empty list also counts as cached.
                tingData.tagMap.put(cateName, tagList.getTagList());
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    //拿到专辑分类标签下专辑列表
    public void getAlbums(int categoryId, Tag tag, final int page) {
        final String tagName = tag.getTagName();
        Map<Integer, List<Album>> listMap =
                tingData.albumMap.get(tagName);

        // albumMap goes from tag name to page number to albums. Returning here for a page already
        // held avoids a second request for it.
        if (listMap != null && listMap.containsKey(page)) return;

        Map<String, String> map = new HashMap<>();
        map.put("category_id", "" + categoryId);
        map.put("tag_name", tagName);
        map.put("page", "" + page);
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(@Nullable AlbumList albumList) {
                // The first page stored for the tag creates its page map. Later pages, in any
                // order, are put into that map.
                if (tingData.albumMap.get(tagName) == null) {
                    Map<Integer, List<Album>> integerListMap =
                            new HashMap<>();
                    integerListMap.put(page, albumList.getAlbums());
                    tingData.albumMap.put(tagName, integerListMap);
                } else {
                    tingData.albumMap.get(tagName).put(page, albumList.getAlbums());
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    //拿到专辑下声音列表
    public void getTracks(Album album, final int page) {
        final String albumTag = "" + album.getId();
        // Track pages are cached under the album id, the same id the request sends.
        Map<Integer, List<Track>> trackList = tingData.trackMap.get(albumTag);

        if (trackList != null && trackList.containsKey(page)) return;

        Map<String, String> map = new HashMap<>();
        map.put("album_id", "" + album.getId());
        map.put("sort", "desc");
        map.put("page", "" + page);

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                // Same rule as for albums: the first page stored creates the page map under this
                // key, and later pages extend it.
                if (tingData.trackMap.get(albumTag) == null) {
                    Map<Integer, List<Track>> integerListMap =
                            new HashMap<>();
                    integerListMap.put(page, trackList.getTracks());
                    tingData.trackMap.put(albumTag, integerListMap);
                } else {
                    tingData.trackMap.get(albumTag).put(page, trackList.getTracks());
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    // TODO: 批量获取专辑列表
    public void getBatchAlbums() {
    }

    // TODO: 批量获取声音信息
    public void getBatchTracks() {

    }

    // TODO: 热点声音请求
    public void getHotTracks() {

    }

    // TODO: 搜索专辑
    public void getSearchedAlbums() {
    }

    // TODO: 搜索声音
    public void getSearchedTracks() {

    }

    //拿到省份
    public void getProvinces() {
        // Provinces are fetched once. After a result is stored, later calls return at once; a
        // failure leaves provList null, so the next call retries.
        if (tingData.provList != null) return;

        CommonRequest.getProvinces(null, new IDataCallBack<ProvinceList>() {
            @Override
            public void onSuccess(@Nullable ProvinceList provinceList) {
                tingData.provList = provinceList.getProvinceList();
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void getNetRadios(final int page) {
        // Cached by page number only. The network and country lists are separate maps, so the same
        // page number is fetched independently for each.
        if (tingData.netRadioList.containsKey(page)) return;
        Map<String, String> map = new HashMap<>();
        map.put("radio_type", "3");
        map.put("page", "" + page);
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList radioList) {
                tingData.netRadioList.put(page, radioList.getRadios());
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void getCountryRadios(final int page) {
        if (tingData.countryRadioList.containsKey(page)) return;

        Map<String, String> map = new HashMap<>();
        map.put("radio_type", "1");
        map.put("page", "" + page);
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList radioList) {
                tingData.countryRadioList.put(page, radioList.getRadios());
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    //拿到地区电台列表
    public void getProvinceRadios(Province province, final int page) {
        // Province radio pages are keyed by province name, while the request sends the province
        // code. The page maps are built the same way as for albums.
        final String provTag = province.getProvinceName();
        Map<Integer, List<Radio>> listMap =
                tingData.provRadioList.get(provTag);

        if (listMap != null && listMap.containsKey(page)) return;

        Map<String, String> map = new HashMap<>();
        map.put("radio_type", "2");
        map.put("province_code", "" + province.getProvinceCode());
        map.put("page", "" + page);

        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList radioList) {
                if (tingData.provRadioList.get(provTag) == null) {
                    Map<Integer, List<Radio>> listMap =
                            new HashMap<>();
                    listMap.put(page, radioList.getRadios());
                    tingData.provRadioList.put(provTag, listMap);
                } else {
                    tingData.provRadioList.get(provTag).put(page, radioList.getRadios());
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    //拿到电台节目单
    public void getShedules(Radio radio) {
        String radioName = radio.getRadioName();
        // Schedules are cached by radio name, while the request sends the radio's id.
        // This method never refreshes a list once it is stored.
        if (tingData.scheduleMap.containsKey(radioName)) return;

        Map<String, String> map = new HashMap<>();
        map.put("radio_id", "" + radio.getDataId());
        CommonRequest.getSchedules(map, new IDataCallBack<ScheduleList>() {
            @Override
            public void onSuccess(@Nullable ScheduleList scheduleList) {
                tingData.scheduleMap.put(radioName,scheduleList.getmScheduleList());
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    // TODO: 从头开始，批量播放声音
    public void playList(CommonTrackList mData, int i) {
    }


    //播放控制类方法
    //// TODO: 播放
    public void play() {

    }

    //// TODO: 暂停
    public void pause() {

    }

    //// TODO: 跳到指定声音
    public void play(int i) {

    }

    //// TODO: 播放上一首
    public void playPre() {

    }

    //// TODO: 播放下一首
    public void playNext() {

    }

    //// TODO: 批量播放从头开始
    public void playList() {

    }

    //// TODO: 播放电台
    public void playRadio(Radio radio) {

    }

    //// TODO: 播放回放
    public void playSchedule() {

    }

    //// TODO: 停止播放
    public void stop() {

    }

    //// TODO: 检查是否播放中
    public void isPlaying() {

    }

    //// TODO: 回退或前进
    public void seekTo() {

    }

    //// TODO: 回退或前进
    public void seekToByPercent() {

    }

    //// TODO: 拿到当前播放时间
    public void getDuration() {

    }

    //// TODO: 播放模式
    public void setPlayMode() {

    }

    //// TODO: 是否有上一首
    public void hasPreSound() {

    }

    //// TODO: 是否有下一首
    public void hasNextSound() {

    }

    //// TODO: 获取播放状态
    public void getPlayerStatus() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int i, int i1) {

    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    /**
     * Each getCategories call reaches every registered listener with either the success method or
     * the error method. The success call is made synchronously when the list is already cached.
     */
    public interface OnTingOptionListener {
        void onGetCategoriesSuccess(List<Category> cateList);

        void onGetCategoriesError();
    }

    /**
     * In-memory store behind every request method. Nothing here expires, so entries live as long
     * as the singleton model.
     */
    public class TingData {
        public List<Category> cateList;
        public List<Province> provList;
        /**
         * Both radio maps go from page number to the radios on that page.
         */
        public Map<Integer, List<Radio>> netRadioList = new HashMap<>();
        public Map<Integer, List<Radio>> countryRadioList = new HashMap<>();
        public Map<String, List<Tag>> tagMap = new HashMap<>();
        /**
         * Two levels: tag name to a map from page number to that page's albums. trackMap and
         * provRadioList have the same shape, with album ids and province names as their
         * outer keys.
         */
        public Map<String, Map<Integer, List<Album>>> albumMap = new HashMap<>();
        public Map<String, Map<Integer, List<Track>>> trackMap = new HashMap<>();
        public Map<String, Map<Integer, List<Radio>>> provRadioList = new HashMap<>();
        public Map<String, List<Schedule>> scheduleMap = new HashMap<>();
    }
}
