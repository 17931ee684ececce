/*
 * Fetches Ximalaya catalogue data (categories, tags, albums, tracks, provinces, radios and
 * schedules) through CommonRequest, stores the results in the shared TingCacheData, then tells
 * every registered OnTingOptionListener that the data is ready or failed. Most getters check the
 * cache first and notify at once on a hit; otherwise they send an asynchronous request and notify
 * from its callback. Paged lists keep a page number per key in TingCacheData.pageState and append
 * each page to the cached list. Every request reuses one parameter map, and getInstance must run
 * before any getter, since init sets up the player manager and the cache reference.
 */
package com.cyratra.music.ting.struct;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.live.program.ProgramList;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.cyratra.music.R;
import com.cyratra.music.ting.entity.TingType;
import com.cyratra.music.ting.struct.data.TingCacheData;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 喜马拉雅FM的模型，有什么其他的数据传递等就通过它来处理
 */

public class TingModel {
    private static final String TAG="TingModel";
    TingPresenter mPresenter;
    Context mContext;
    public final static String mAppSecret = "YOUR_APP_SECRET";
    private XmPlayerManager xmPlayerManager;
    private static TingModel instance;
    /**
     * Listeners are notified in registration order after every completion, cached or fetched.
     */
    private List<OnTingOptionListener> listeners = new ArrayList();
    /**
     * Receives album results; getAlbums clears it or appends to it, then stores this same instance
     * in albumCache.
     */
    private List<Album> mAlbumList = new ArrayList<>();
    /**
     * Receives track results in getTracks; trackCache stores this same instance rather than a
     * copy.
     */
    private List<Track> playTrackList = new ArrayList<>();
    /**
     * Request parameters shared by all calls; getTags and getAlbums clear it first, while the
     * other getters only overwrite the keys they set.
     */
    private Map<String,String> map=new HashMap<>();
    private TingCacheData tingData;

    private TingModel(TingPresenter mPresenter, Context context) {
        this.mPresenter = mPresenter;
        mContext = context;
    }

    /**
     * Only the first call's presenter and context are used; later arguments are ignored and the
     * existing instance is returned.
     */
    public static TingModel getInstance(TingPresenter presenter, Context context) {
        if (instance == null) {
            instance = new TingModel(presenter, context);
            instance.init();
        }
        return instance;
    }

    /**
     * Runs once from getInstance; every getter dereferences tingData, so it must be set here
     * before any of them runs.
     */
    private void init() {
        xmPlayerManager = XmPlayerManager.getInstance(mContext);
        xmPlayerManager.init();
        tingData=TingCacheData.getInstance();
    }

    /**
     * Registering a listener already in the list (by equals) does nothing, so it is notified once
     * per event.
     */
    public void addTingOptionListener(OnTingOptionListener tingOptionListener) {
        if (!listeners.contains(tingOptionListener)) {
            listeners.add(tingOptionListener);
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeTingOptionListener(OnTingOptionListener tingOptionListener) {
        if (listeners.contains(tingOptionListener)) {
            listeners.remove(tingOptionListener);
        }
    }

    /**
     * 获取TingType
     */
    public void getTypes() {
        // The two fixed entries, programs then radios, are built only on the first call; listeners
        // are notified on every call, so repeat calls re-announce the cached list.
        if(tingData.types==null){
            tingData.types=new ArrayList<>();

            TingType type = new TingType();
            type.setIcon(R.mipmap.ting_program);
            type.setName(R.string.ting_program);
            tingData.types.add(type);

            type = new TingType();
            type.setIcon(R.mipmap.ting_radio);
            type.setName(R.string.ting_radio);
            tingData.types.add(type);
        }

        for (OnTingOptionListener l : listeners) {
            l.onGetTypeFinsh();
        }
    }

    public void getRadioTypes(){
        // Same lazy pattern with three entries, in the order country, province, net.
        if(tingData.radioTypes==null){
            tingData.radioTypes=new ArrayList<>();

            TingType type=new TingType();
            type.setIcon(R.mipmap.ting_county);
            type.setName(R.string.ting_radio_country);
            tingData.radioTypes.add(type);

            type=new TingType();
            type.setIcon(R.mipmap.ting_province);
            type.setName(R.string.ting_radio_province);
            tingData.radioTypes.add(type);

            type=new TingType();
            type.setIcon(R.mipmap.ting_net);
            type.setName(R.string.ting_radio_net);
            tingData.radioTypes.add(type);
        }

        for (OnTingOptionListener l : listeners) {
            l.onGetRadioTypeFinsh();
        }
    }

    public void getProvinces(){
        // A non-null cached province list means an earlier request succeeded, so listeners are
        // told synchronously with no network call.
        if(tingData.provList!=null){
            for (OnTingOptionListener l :
                    listeners) {
                l.onGetProvinceSuccess();
            }
        }else{
            // Sends no parameters (null) rather than the shared map.
            CommonRequest.getProvinces(null, new IDataCallBack<ProvinceList>() {
                @Override
                public void onSuccess(@Nullable ProvinceList provinceList) {
                    // Cached before notifying, so a listener reading tingData.provList inside
                    // onGetProvinceSuccess finds it set.
                    tingData.provList=provinceList.getProvinceList();
                    for (OnTingOptionListener l :
                            listeners) {
                        l.onGetProvinceSuccess();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // Nothing is cached on error, so the next getProvinces call requests again.
                    for (OnTingOptionListener l :
                            listeners) {
                        l.onGetProvinceFault(new XimalayaException(i, s));
                    }
                }
            });
        }
    }

    public void getBatchTracks(){

    }
    public void getBatchAlbums(){

    }
    public void getProgram(Radio radio){
        map.put("radio_id",radio.getProgramId()+"");
        CommonRequest.getProgram(map, new IDataCallBack<ProgramList>() {
            @Override
            public void onSuccess(@Nullable ProgramList programList) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void getShedules(final Radio radio){
        final String radioName=radio.getRadioName();
        // Schedules are cached by radio name, while the request sends the radio's id as
        // radio_id.
        if(tingData.scheduleCache.containsKey(radioName)){
            for (OnTingOptionListener l :
                    listeners) {
                l.onGetScheduleSuccess(radio);
            }
        }else{
            map.put("radio_id",radio.getDataId()+"");
            CommonRequest.getSchedules(map, new IDataCallBack<ScheduleList>() {
                @Override
                public void onSuccess(@Nullable ScheduleList scheduleList) {
                    // Cached under the radio name before notifying, so later calls for the same
                    // name skip the request.
                    tingData.scheduleCache.put(radioName,scheduleList.getmScheduleList());
                    //如果当前正在播放电台,则设置
                    TingPlayStatus tingPlayStatus=TingPlayStatus.getInstance();
                    // Reference comparison: only when the Radio passed in is the very object
                    // TingPlayStatus holds are its schedules updated.
                    if(tingPlayStatus.getRadio()==radio){
                        tingPlayStatus.setSchedules(scheduleList.getmScheduleList());
                    }
                    for (OnTingOptionListener l :
                            listeners) {
                        l.onGetScheduleSuccess(radio);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    for (OnTingOptionListener l :
                            listeners) {
                        l.onGetScheduleFault(radio,new XimalayaException(i, s));
                    }
                }
            });
        }
    }

    public void getCountryRadios(){
        LogUtil.logd(this,"testMusic","getCountryRadios");
        final String radioType= "国家电台";
        // The page is read here to build the request and read again in onSuccess; only a
        // successful response advances it. For example, page 1 is requested, success stores 2, and
        // the next call asks for page 2.
        int page=tingData.getPage(radioType);
        LogUtil.logd(this,"testMusic","getCountryRadios  page="+page);
        map.put("radio_type","1");
        map.put("page",""+page);
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList radioList) {
                int page=tingData.getPage(radioType);
                // Increments the value currently stored, not the page that was sent.
                tingData.pageState.put(radioType,page+1);
                List<Radio> radios=tingData.radioCache.get(radioType);
                if(radios==null){
                    radios=new ArrayList<Radio>();
                    tingData.radioCache.put(radioType,radios);
                }
                // Each page is appended, so the cached list grows across calls and listeners see
                // everything loaded so far.
                radios.addAll(radioList.getRadios());
                for (OnTingOptionListener l :
                        listeners) {
                    l.onGetCountryRadioSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                for (OnTingOptionListener l :
                        listeners) {
                    l.onGetCountryRadioFault(new XimalayaException(i, s));
                }
            }
        });
    }

    public void getProvinceRadios(Province prov){
        // Pages and cached radios are keyed by province name, so each province pages
        // independently.
        final String provTag=prov.getProvinceName();
        int page=tingData.getPage(provTag);
        map.put("radio_type","2");
        map.put("province_code",""+prov.getProvinceCode());
        map.put("page",""+page);
        // A final copy so the anonymous callback can hand the same Province back to listeners.
        final Province fprov=prov;
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList radioList) {
                int page=tingData.getPage(provTag);
                tingData.pageState.put(provTag,page+1);
                List<Radio> radios=tingData.radioCache.get(provTag);
                if(radios==null){
                    radios=new ArrayList<Radio>();
                    tingData.radioCache.put(provTag,radios);
                }
                radios.addAll(radioList.getRadios());
                for (OnTingOptionListener l :
                        listeners) {
                    l.onGetProvinceRadioSuccess(fprov);
                }
            }

            @Override
            public void onError(int i, String s) {
                for (OnTingOptionListener l :
                        listeners) {
                    l.onGetProvinceRadioFault(fprov,new XimalayaException(i, s));
                }
            }
        });
    }

    public void getNetRadios(){
        map.put("radio_type","3");
        int page=tingData.getPage("网络电台");
        map.put("page",""+page);
        // Follows the country-radio scheme, with page and cache both keyed by the fixed net-radio
        // name.
        CommonRequest.getRadios(map, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(@Nullable RadioList radioList) {
                int page=tingData.getPage("网络电台");
                tingData.pageState.put("网络电台",page+1);
                List<Radio> radios=tingData.radioCache.get("网络电台");
                if(radios==null){
                    radios=new ArrayList<Radio>();
                    tingData.radioCache.put("网络电台",radios);
                }
                radios.addAll(radioList.getRadios());
                for (OnTingOptionListener l :
                        listeners) {
                    l.onGetNetRadioSuccess();
                }
            }
            @Override
            public void onError(int i, String s) {
                for (OnTingOptionListener l :
                        listeners) {
                    l.onGetNetRadioFault(new XimalayaException(i, s));
                }
            }
        });
    }

    public void getHotTracks(){

    }

    /**
     * 获取Categories
     */
    public void getCategories() {
        // A non-null cached category list is reused; listeners are told at once.
        if (tingData.cateList != null) {
            for (OnTingOptionListener listener : listeners) {
                listener.onGetCategoriesSuccess();
            }
        } else {
            CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
                @Override
                public void onSuccess(@Nullable CategoryList categoryList) {
                    // Stored before notifying so onGetCategoriesSuccess can read
                    // tingData.cateList.
                    tingData.cateList = categoryList.getCategories();
                    for (OnTingOptionListener listener : listeners) {
                        listener.onGetCategoriesSuccess();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Log.d(TAG,"获取Cate数据异常："+s);
                    LogUtil.logd(this, "ting", "CategoryList get error=" + s);
                    for (OnTingOptionListener listener : listeners) {
                        listener.onGetCategoriesError(new XimalayaException(i, s));
                    }
                }
            });
        }
    }

    /**
     * 返回的类别的Tag列表
     *
     * @param cate
     */
    public void getTags(final Category cate) {
        final String cateName=cate.getCategoryName();
        // Tags are cached per category name; a hit notifies at once with the same Category object.
        if(tingData.tagCache.containsKey(cateName)){
            for (OnTingOptionListener l :
                    listeners) {
                l.onGetTagSuccess(cate);
            }
        }else{
            // Cleared first, so keys left by earlier requests are not sent with the tag request.
            map.clear();
            map.put("category_id", cate.getId() + "");
            map.put("type", "0");
            CommonRequest.getTags(map, new IDataCallBack<TagList>() {
                @Override
                public void onSuccess(@Nullable TagList tagList) {
                    // A failed request caches nothing, so the category is requested again next
                    // time.
                    tingData.tagCache.put(cateName,tagList.getTagList());
                    for (OnTingOptionListener l :
                            listeners) {
                        l.onGetTagSuccess(cate);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.logd(this, "ting", "getTags  error=" + s);
                    for (OnTingOptionListener l :
                            listeners) {
                        l.onGetTagFault(cate, new XimalayaException(i, s));
                    }
                }
            });
        }
    }

    /**
     * 返回tag分类下的Album列表
     *
     * @param cate
     * @param tag
     */
    public void getAlbums(final Category cate, final Tag tag, final boolean isLoadMore) {
        final String tagName = tag.getTagName();
        // Load-more sends the stored page plus one (stored 2 sends page 3) and stores it; a fresh
        // load always sends and stores page 1. As in getTracks, the page is stored before the
        // request is sent.
        int page=tingData.getPage(tagName);
        map.clear();
        map.put("category_id", cate.getId() + "");
        map.put("tag_name", tagName);
        map.put("calc_dimension", "1");
        if (isLoadMore) {
            page++;
            map.put("page",page+"");
            tingData.pageState.put(tagName,page);
        }else{
            map.put("page","1");
            tingData.pageState.put(tagName,1);
        }

        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(@Nullable AlbumList albumList) {
                // A fresh load empties mAlbumList before appending, so it holds only the first
                // page for this tag; load-more appends to whatever it holds.
                if (!isLoadMore) {
                    mAlbumList.clear();
                }
                mAlbumList.addAll(albumList.getAlbums());
                // albumCache stores mAlbumList itself, so every tag key refers to the one shared
                // list.
                tingData.albumCache.put(tagName,mAlbumList);
                for (OnTingOptionListener listener : listeners) {
                    listener.onGetAlbumSuccess(cate, tag);
                }
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.logd(this, "ting", "album get error=" + s);
                for (OnTingOptionListener listener : listeners) {
                    listener.onGetAlbumFault(cate, tag, new XimalayaException(i, s));
                }
            }
        });
    }

    public void getSearchedAlbums(){

    }

    //获取专辑的Track列表
    public void getTracks(final Album album,final boolean isLoadMore) {
        final String albumName=album.getAlbumTitle();
        // The page is recorded before the request is sent. Load-more turns stored 1 into 2, sends
        // 2 and stores 2; a fresh load stores and sends 1. A failed request leaves the new value
        // in place.
        int page=tingData.getPage(albumName);
        map.put("album_id", "" + album.getId());
        map.put("sort", "desc");
        if(isLoadMore){
            page++;
            map.put("page",""+page);
            tingData.pageState.put(albumName,page);
        }else{
            map.put("page","1");
            tingData.pageState.put(albumName,1);
        }
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                // A fresh load clears playTrackList, so tracks from whichever album was loaded
                // before are dropped.
                if(!isLoadMore){
                    playTrackList.clear();
                }
                playTrackList.addAll(trackList.getTracks());
                Log.d(TAG,"获取到的专辑："+albumName+"   的数据大小："+playTrackList.size());
                //设置缓存
                tingData.trackCache.put(albumName, playTrackList);
                for (OnTingOptionListener l : listeners) {
                    l.onGetTrackSuccess(album);
                }
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.logd(this, "ting", "getTracks  error=" + s);
                for (OnTingOptionListener listener : listeners) {
                    listener.onGetTrackFault(album,new XimalayaException(i, s));
                }
            }
        });
    }

    public void getSearchedTracks(){

    }
    /**
     * Loads pages of the album until index pos exists, then starts playback. Unlike getTracks, it
     * sends the stored page as is and advances pageState only after success.
     */
    public void getTracksAndPlay(final Album album, final int pos) {
        final String albumName=album.getAlbumTitle();
        int page=tingData.getPage(albumName);
        map.put("album_id", "" + album.getId());
        map.put("sort", "desc");
        map.put("page",""+page);
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                int page=tingData.getPage(albumName);
                tingData.pageState.put(albumName,page+1);
                // Appends to the list cached under the album name, creating it on first use.
                List<Track> list=tingData.trackCache.get(albumName);
                if(list==null){
                    list=new ArrayList<Track>();
                    tingData.trackCache.put(albumName,list);
                }
                list.addAll(trackList.getTracks());
                // pos is zero-based. With 20 tracks loaded, pos 25 is greater than 19, so the
                // method calls itself to fetch the next page; once 40 are loaded, 25 is within
                // 0..39 and playback starts. Listeners hear of failure only.
                if(pos>list.size()-1){
                    getTracksAndPlay(album,pos);
                }else{
                    // Playback is started through TingPlayControl with the album and index, not
                    // with the loaded list.
                    TingPlayControl.getTingOption().playTrackList(album,pos);
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failure ends the paging toward pos and is reported the same way as in
                // getTracks.
                LogUtil.logd(this, "ting", "getTracks  error=" + s);
                for (OnTingOptionListener listener : listeners) {
                    listener.onGetTrackFault(album,new XimalayaException(i, s));
                }
            }
        });
    }

    /**
     * TingModel的对外监听接口，需要监听喜马拉雅数据结构变化的Presinter实现此接口
     */
    public interface OnTingOptionListener {
        /**
         * Each request pairs a success callback with a fault callback. Success callbacks carry no
         * lists: before notifying, the model stores the results in the TingCacheData caches, and
         * implementers read them from there.
         */
        void onGetTypeFinsh();

        void onGetRadioTypeFinsh();

        void onGetCategoriesSuccess();

        void onGetCategoriesError(XimalayaException e);

        void onGetTagSuccess(Category cate);

        void onGetTagFault(Category cate, XimalayaException e);

        void onGetAlbumSuccess(Category cate, Tag tag);

        void onGetAlbumFault(Category cate, Tag tag, XimalayaException e);

        void onGetTrackSuccess(Album album);

        void onGetTrackFault(Album album, XimalayaException e);

        void onGetProvinceSuccess();

        void onGetProvinceFault(XimalayaException e);

        void onGetNetRadioSuccess();

        void onGetNetRadioFault(XimalayaException e);

        void onGetCountryRadioSuccess();

        void onGetCountryRadioFault(XimalayaException e);

        void onGetProvinceRadioSuccess(Province prov);

        void onGetProvinceRadioFault(Province prov,XimalayaException e);

        void onGetScheduleSuccess(Radio radio);

        void onGetScheduleFault(Radio radio,XimalayaException e);
    }

    public static final int XMLY_HOT = 1, XMLY_NEW = 2, XMLY_CLASSICS = 3;
    public static final int EROOR_CODE_NOMORE = 0;
}
