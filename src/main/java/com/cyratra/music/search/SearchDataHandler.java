/*
 * Runs one search across several sources in a fixed chain and reports the combined result once. A
 * keyword arriving through getKeyword clears the previous state, starts a 500 ms polling check on
 * the main looper and filters local music. Each finished stage then starts the next: local
 * results, cloud songs, singers, albums, then XMLY albums and XMLY radio. Every stage appends a
 * header and its Music rows to searchItems, stores its list in playListMap under a fixed key and
 * sets its flag. CheckRunnable reposts itself until all six flags are set, or error is, and then
 * hands both collections to the callback.
 */
package com.cyratra.music.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Filter;
import android.widget.Filterable;

import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.bean.AlbumBean;
import com.cyratra.music.cloudmusic.bean.AlbumMusic;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.bean.SearchSingerBean;
import com.cyratra.music.cloudmusic.bean.SearchSingerMusic;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.search.bean.SearchItem;
import com.cyratra.music.search.filter.ChineseFilter;
import com.cyratra.music.search.filter.OptionSearch;
import com.cyratra.music.search.interfaces.OnSearchFinishCallBack;
import com.cyratra.music.ximalaya.dataUtils.RequestXmlySearchData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDataHandler implements RequestXmlySearchData.XMLYDataSearchtListener, OptionSearch.IFinishListener, Filterable, ChineseFilter.ChineseFilterCallBack {

    private static final String TAG = SearchDataHandler.class.getName();
    /**
     * The last keyword received through getKeyword; the later cloud and XMLY stages read it when
     * they start the next request.
     */
    private String currentStr = "";
    private Handler mHandler;
    private OptionSearch mSearchOption;
    private CheckRunnable runnable;
    private OnSearchFinishCallBack finishCallBack;
    /**
     * Filled in arrival order and passed to the callback as these same instances; reset and
     * release clear them.
     */
    private List<SearchItem> searchItems = new ArrayList<>();
    private Map<String, List<Music>> playListMap = new HashMap<>();
    private ChineseFilter mFilter;
    NetMusicData netMusicData;
    Singleton<NetMusicUtils> netMusicUtils;
    MusicListData localMusicData;

    public SearchDataHandler(Context context) {
        mHandler = new Handler(context.getMainLooper());
        netMusicData = NetMusicData.getInstance();
        netMusicUtils
                = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };
        localMusicData = MusicListData.getInstance();

        runnable = new CheckRunnable(this);
        mSearchOption = new OptionSearch(context.getMainLooper());
        mSearchOption.setListener(this);
    }

    public void setFinishCallBack(OnSearchFinishCallBack finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    /**
     * Holds the handler through a WeakReference, so a pending post does not by itself keep the
     * handler strongly reachable.
     */
    static class CheckRunnable implements Runnable {
        private WeakReference<SearchDataHandler> mSearchWeakReference;

        private CheckRunnable(SearchDataHandler mSearch) {
            mSearchWeakReference = new WeakReference<SearchDataHandler>(mSearch);
        }

        @Override
        public void run() {
            // Either reschedules itself through check(), which posts this same runnable 500 ms
            // later, or delivers the result; after delivery, polling stops until the next
            // getKeyword.
            if (!mSearchWeakReference.get().isFinish()) {
                mSearchWeakReference.get().check();
                Log.d(TAG, "搜索未完成,等待2s继续检查:" + mSearchWeakReference.get().toString());
            } else {
                Log.d(TAG, "搜索完成回调数据");
                mSearchWeakReference.get().finishCallBack.onSearchFinishCallBack(mSearchWeakReference.get().searchItems,mSearchWeakReference.get().playListMap);
            }
        }
    }

    /**
     * One completion flag per stage of the chain; error ends the wait early, whatever the other
     * flags are.
     */
    private boolean local, single, singer, album, xmlyTrack, xmlyRadio, error;


    public void init() {
        // 注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Clears results, removes the pending check and drops both the finish callback and the
     * OptionSearch listener; pair it with init.
     */
    public void release() {
        this.searchItems.clear();
        this.playListMap.clear();
        EventBus.getDefault().unregister(this);
        this.finishCallBack = null;
        mHandler.removeCallbacksAndMessages(null);
        mSearchOption.setListener(null);
    }


    /**
     * The text goes to OptionSearch, which calls getKeyword back; nothing is searched here
     * directly.
     */
    public void request(String searchStr) {
        mSearchOption.optionSearch(searchStr);
    }

    /**
     * 接收EventBus传递过来的事件， 对其进行分发处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void process(NetMusicEventType event) {
        // Runs on the main looper, the same one that runs CheckRunnable.
        // The event code and the class of its data together pick the stage.
        switch (event.getEventType()) {
            case 17:
                // 开始加载音乐
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                // 网络加载失败
                Log.d(TAG, "网络加载失败");
                // A failed cloud request ends the chain, so from here isFinish can only be true
                // through error.
                error=true;
                break;
            case 14:
                // 歌曲列表加载完成
                Log.d(TAG, "歌曲列表加载成功" + event.getData().getClass().getName());
                // Cloud song stage: adds a 0/0 item, a 1/14 header and one 2/14 row per song, then
                // asks for singers with the same keyword, passing 0 and 5 as the last two
                // arguments.
                if (event.getData() instanceof SearchBean) {
                    single=true;
                    SearchBean searchBean = (SearchBean) event.getData();
                    List<Music> mNetMusic = netMusicUtils.get().searBeanToMusic(searchBean);
                    searchItems.add(new SearchItem(0, 0, null));
                    searchItems.add(new SearchItem(1, 14, null));
                    // With a null song list, only the two leading items are added and no "single"
                    // key is stored, but the chain still goes on to singers.
                    if (mNetMusic != null) {
                        for (Music singleMusic : mNetMusic) {
                            searchItems.add(new SearchItem(2, 14, singleMusic));
                        }
                        playListMap.put("single", mNetMusic);
                    }
                    netMusicData.getSingerInfoBySearch(SearchSingerBean.class, currentStr, 0, 5);
                } else if (event.getData() instanceof AlbumMusic) {
                    //情况待定
                } else if (event.getData() instanceof SearchSingerMusic) {
                    //情况待定
                }
                break;
            case 15:
                // 歌曲信息加载完成
                Log.d(TAG, "歌曲信息加载成功" + event.getData().getClass().getName());
                if (event.getData() instanceof AlbumBean) {
                    AlbumBean albumBean = ((AlbumBean) event.getData());
                    List<Music> albumsMusicBean = netMusicUtils.get().searchAlbumBeanToMusic(albumBean);
                    searchItems.add(new SearchItem(1, 15, null));
                    for (Music albumsMusic : albumsMusicBean) {
                        searchItems.add(new SearchItem(2, 15, albumsMusic));
                    }
                    album=true;
                    playListMap.put("album", albumsMusicBean);
                    RequestXmlySearchData.getXMLYSearchAlbums(currentStr, 0, 4, 1, 8, this);
                } else if (event.getData() instanceof SearchSingerBean) {
                    SearchSingerBean singerBean = (SearchSingerBean) event.getData();
                    // The album request goes out before this branch adds the singer rows and sets
                    // singer.
                    netMusicData.getAlbumMusicListBySearch(AlbumBean.class, currentStr, 0, 5);
                    List<Music> singerMusicBean = netMusicUtils.get().searchSingerBeanToMusic(singerBean);
                    searchItems.add(new SearchItem(1, 16, null));
                    for (Music singerMusic : singerMusicBean) {
                        searchItems.add(new SearchItem(2, 16, singerMusic));
                    }
                    singer=true;
                    playListMap.put("singer",singerMusicBean);
                }

                break;

            default:
                break;
        }
        // Every event, handled or not, is handed back to netMusicData after processing.
        netMusicData.releaseNetMusicEventType(event);
    }


    /**
     * 数据请求成功
     */
    @Override
    public <T> void onRequestDataSuccess(@Nullable T data) {
        // Both XMLY stages arrive here: the album list comes first and its branch requests radio,
        // and then the radio list ends the chain.
        Log.d(TAG, "onRequestDataSuccess" + data.getClass().getName());
        if (data instanceof SearchAlbumList) {
            SearchAlbumList albumList = (SearchAlbumList) data;
            List<Music> albumMusic = netMusicUtils.get().searchXmlyBeanToMusic(albumList);
            searchItems.add(new SearchItem(1, 12, null));
            for (Music albumsMusic : albumMusic) {
                searchItems.add(new SearchItem(2, 12, albumsMusic));
            }
            xmlyTrack=true;
            playListMap.put("xmlyTrack", albumMusic);
            RequestXmlySearchData.getXMLYSearchRadio(currentStr, 0L, 1, 5, this);
        } else if (data instanceof RadioList) {
            RadioList mRadios = (RadioList) data;
            List<Music> radioMusic = netMusicUtils.get().searchXmlyBeanToMusic(mRadios);
            searchItems.add(new SearchItem(1, 13, null));
            for (Music radioM : radioMusic) {
                searchItems.add(new SearchItem(2, 13, radioM));
            }
            playListMap.put("xmlyRadio", radioMusic);
            xmlyRadio=true;
        }
    }

    /**
     * 数据请求失败
     */
    @Override
    public void onRequestDataError(int code, String message) {
        // Any XMLY failure sets error, so the next check delivers whatever has been gathered so
        // far.
        Log.d(TAG, "onRequestDataError:" + message);
        error=true;
    }


    /**
     * Removes pending checks and cancels outstanding XMLY and OkHttp requests before clearing, so
     * later stages are not started for the old keyword.
     */
    private void reset() {
        mHandler.removeCallbacksAndMessages(null);
        RequestXmlySearchData.cancelXmlyRequest();
        OkhttpUtil.cancelAllRequest();
        searchItems.clear();
        playListMap.clear();
        local=false;
        single=false;
        singer=false;
        album=false;
        xmlyTrack=false;
        xmlyRadio=false;
        error=false;
    }




    /**
     * 数据是否全部接收完全
     */
    private boolean isFinish() {
        // Example: if local, single, singer and album are true and the XMLY album request fails,
        // error is true and this returns true, so those four groups are delivered.
        return (local && single && singer && album && xmlyTrack && xmlyRadio) || error;
    }

    private void check() {
        mHandler.postDelayed(runnable, 500);
    }

    /**
     * Each call restarts the search, and polling begins before any request, so even a search that
     * gathers nothing is reported.
     */
    @Override
    public void getKeyword(String keyword) {
        Log.d(TAG, "getKeyword: [keyword]" + keyword);
        reset();
        check();
        // A non-blank keyword starts the chain with the local
        // filter. A blank one such as "  " sets error, so the first check 500 ms later delivers an
        // empty list.
        if (!"".equals(keyword.trim())) {
            getFilter().filter(keyword);
        } else if("".equals(keyword.trim())){
            error=true;
        }
        // Stored after filtering is started; the
        // stages that run later read this one.
        this.currentStr = keyword;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused for every later keyword.
        if (mFilter == null) {
            mFilter = new ChineseFilter(this, localMusicData);
        }
        return mFilter;
    }

    @Override
    public void onResult(List<Music> data) {
        Log.d(TAG, "本地搜索: [data]");
        local=true;
        searchItems.add(new SearchItem(0, 10, null));
        for (Music local : data) {
            searchItems.add(new SearchItem(2, 10, local));
        }
        playListMap.put("local", data);
        netMusicData.getTypeMusicListBySearch(SearchBean.class, currentStr, 0, 5);
    }


    @NonNull
    @Override
    public String toString() {
        // CheckRunnable logs this on every unfinished check to show which stages are still
        // outstanding.
        return "SearchDataHandler{" +
                "local=" + local +
                ", single=" + single +
                ", singer=" + singer +
                ", album=" + album +
                ", xmlyTrack=" + xmlyTrack +
                ", xmlyRadio=" + xmlyRadio +
                ", error=" + error +
                '}';
    }
}
