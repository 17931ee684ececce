/*
 * Runs chained searches for songs, singers, albums and album track lists across three sources in a
 * fixed order: the local music list, then the TF card list (both from MusicListData), then an HTTP
 * search whose URL comes from Constants. Each stage adds its matches to a shared result list and
 * posts a message to mHandler. The handler then starts the next stage, so listeners hear the final
 * result only after the network stage ends. Query text, paging values and result lists live in
 * instance fields that every stage reads. Per-query caches let a repeated query answer at once,
 * and a Timer started before each network call reports a timeout after 15 seconds unless it is
 * cancelled first. Song search through MusicRequest is a separate single-step path.
 */
package com.cyratra.search.data;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.module.SearchModule.SearchInfo;
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchAlbumBean;
import com.cyratra.search.bean.SearchBean;
import com.cyratra.search.bean.SearchSingerBean;
import com.cyratra.search.bean.SearchSummaryBean;
import com.cyratra.search.bean.SearchType;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Singleton that holds all search state in instance fields, so starting a new search of one kind
 * overwrites the query and result fields that the pending handler stage of that kind will read
 * next.
 */
public class SearchManager1 {
    /**
     * Message codes posted to mHandler, each meaning one stage has finished; handleMessage uses
     * the code to pick the next stage or the final listener call. The values must stay distinct
     * because the switch dispatches on them.
     */
    private static final int SEARCH_LOCAL_MUSIC_FINISH = 0;
    private static final int SEARCH_TFCARD_MUSIC_FINISH = 1;
    private static final int SEARCH_NET_MUSIC_FINISH = 2;
    private static final int SEARCH_LOCAL_SINGER_FINISH = 3;
    private static final int SEARCH_TFCARD_SINGER_FINISH = 4;
    private static final int SEARCH_NET_SINGER_FINISH = 5;
    private static final int SEARCH_NET_ALBUM_FINISH = 6;
    private static final int SEARCH_LOCAL_ALBUM_FINISH = 7;
    private static final int SEARCH_TFCARD_ALBUM_FINISH = 8;
    private static final int SEARCH_ALBUM_LOACL_MUSIC_FINISH = 9;
    private static final int SEARCH_ALBUM_TFCARD_MUSIC_FINISH = 10;
    private static final int SEARCH_ALBUM_NET_MUSIC_FINISH = 11;

    /**
     * Delay in milliseconds before the timeout task fires: 15 * 1000 = 15000, passed straight to
     * Timer.schedule.
     */
    private static final int OVERTIME = 15 * 1000;
    /**
     * Shared parser; every network stage turns its response into a SearchBean with it.
     */
    private com.google.gson.Gson gson = new Gson();
    private MusicListData musicListData = null;
    /**
     * Source lists loaded from MusicListData; the album track stages reuse them if an earlier
     * search already loaded them, and load only when they are still null.
     */
    private List<Music> mLocalMusicList = null;
    private List<Music> mTFCardMusicList = null;
    /**
     * Song query kept for the handler, which passes it to the TF card stage after the local stage
     * finishes.
     */
    private String name = "";
    /**
     * Singer query kept for the handler, which passes it to the TF card and network singer stages.
     */
    private String Artist = "";
    /**
     * Album query for searchAlbum; the local and TF album stages read it directly and the handler
     * passes it to the network stage.
     */
    private String albumName = "";
    /**
     * Album name and singer for the track-list search; every stage of that search does nothing
     * unless both are non-empty.
     */
    private String searchAlbumName = "";
    private String searchAlbumSingerName = "";
    /**
     * Paging values stored by searchMusic; the handler passes them to the network song stage,
     * searchNetSinger also reads both, and searchNetAlbumMusic reads offset.
     */
    private int offset = 0;
    private int limit = 5;
    /**
     * Collects song hits in stage order (local, then TF card, then network) and is handed to
     * listeners; searchMusic clears it at the start of every call.
     */
    private List<SearchSummaryBean> musicList = new ArrayList<SearchSummaryBean>();
    /**
     * Copy of the finished musicList that is stored in cacheMusicMap under the query.
     */
    private List<SearchSummaryBean> cacheMusicList = new ArrayList<SearchSummaryBean>();
    private List<SearchSingerBean> cacheSingerList = new ArrayList<SearchSingerBean>();
    private List<SearchAlbumBean> cacheAlbunList = new ArrayList<SearchAlbumBean>();
    /**
     * Listener lists for each search kind; the add and remove methods keep each list free of null
     * and duplicates.
     */
    private List<onSearchMusicStateListener> musicStateCallBack = new ArrayList<onSearchMusicStateListener>();
    private List<onSearchSingerStateListener> singerStateCallBack = new ArrayList<onSearchSingerStateListener>();
    private List<onSearchAlbumStateListener> albumStateCallBack = new ArrayList<onSearchAlbumStateListener>();
    private List<onSearchAlbumMusicStateListener> albumMusicStateCallBack = new ArrayList<onSearchAlbumMusicStateListener>();
    /**
     * Collects track hits for searchAlbumMusic in stage order; cleared at the start of each such
     * search.
     */
    private List<SearchSummaryBean> albumMusicList = new ArrayList<SearchSummaryBean>();
    /**
     * Holds at most one album per source, because each album stage adds a single entry.
     */
    private List<SearchAlbumBean> albumList = new ArrayList<SearchAlbumBean>();
    /**
     * Holds at most one singer per source before the network stage; the final handler step treats
     * an empty list as failure.
     */
    private List<SearchSingerBean> singerList = new ArrayList<SearchSingerBean>();
    /**
     * Caches keyed by the exact query string; each search that misses clears its map first, so
     * only the latest query of a kind stays cached.
     */
    private Map<String, List<SearchSummaryBean>> cacheMusicMap = new HashMap<String, List<SearchSummaryBean>>();
    private Map<String, List<SearchSingerBean>> cacheSingerMap = new HashMap<String, List<SearchSingerBean>>();
    private Map<String, List<SearchAlbumBean>> cacheAlbumMap = new HashMap<String, List<SearchAlbumBean>>();
    /**
     * Scratch objects overwritten by each builder step; searchBean always holds the most recently
     * parsed response.
     */
    private SearchSummaryBean infoSummaryBean = null;
    private SearchSingerBean searchSingerBean = null;
    private SearchBean searchBean = null;
    private SearchInfo searchInfo = null;
    private SearchAlbumBean searchAlbumBean = null;
    private static SearchManager1 instance = null;
    /**
     * Timeout timer and its task; both are null when no timeout is pending.
     */
    private Timer mTimer = null;
    private TimerTask timerTask = null;
    private LocalMusic localMusic = null;
    /**
     * Set while a singer search runs and reset when it ends or fails; while it is true,
     * searchSinger will not start another local singer stage.
     */
    private boolean isSearchSinger = false;
    /**
     * Chooses how the network singer stage reads a response: true uses getRemoteNetSinger (first
     * artist of the first song), false uses getNetSinger (match by name).
     */
    private boolean isRemoteSearch = false;

    /**
     * Creates the instance lazily on first call; the no-argument Handler inside binds to the
     * calling thread's Looper, so the first call must come from a thread that has one, such as the
     * main thread.
     */
    public static SearchManager1 getInstance() {
        if (instance == null) {
            instance = new SearchManager1();
        }
        return instance;
    }

    private SearchManager1() {
        // Loaded once with the application context; every local and TF stage reads its lists from
        // this object.
        musicListData = MusicListData.getInstance(MusicApplication.getInstance());
    }

    /**
     * Handler that carries each stage's result to the next stage on its Looper thread, so a stage
     * starts after the current call returns instead of being nested inside the previous stage.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_LOCAL_MUSIC_FINISH:
                    searchTFCardMusic(name);
                    break;
                case SEARCH_TFCARD_MUSIC_FINISH:
                    // Network song stage, run with the paging values that searchMusic stored.
                    searchMusicNetMusic(name, offset, limit);
                    break;
                case SEARCH_NET_MUSIC_FINISH:
                    // Cancels the timeout before reporting, so a reply that arrives in time does
                    // not also produce onSearchOVerTime.
                    stopNetWorkCheckUp();
                    for (onSearchMusicStateListener back : musicStateCallBack) {
                        // Listeners receive musicList itself, not a copy, and the next searchMusic
                        // call clears it.
                        back.onSearchMusicSuccess(musicList);
                    }
                    break;
                case SEARCH_LOCAL_SINGER_FINISH:
                    searchTFCardSinger(Artist);
                    break;
                case SEARCH_TFCARD_SINGER_FINISH:
                    searchNetSinger(Artist);
                    break;
                case SEARCH_NET_SINGER_FINISH:
                    // Clears the guard so searchSinger can start a new search; success is reported
                    // only when some stage left at least one singer.
                    isSearchSinger = false;
                    if (singerList != null && singerList.size() > 0) {
                        for (onSearchSingerStateListener listener : singerStateCallBack) {
                            listener.onSearchSingerSuccess(singerList);
                        }
                    } else {
                        for (onSearchSingerStateListener listener : singerStateCallBack) {
                            listener.onSearchSingerFailure();
                        }
                    }
                    break;
                case SEARCH_NET_ALBUM_FINISH:
                    for (onSearchAlbumStateListener back : albumStateCallBack) {
                        // Reported as success even when no source found an album and albumList is
                        // empty.
                        back.onSearchAlbumSuccess(albumList);
                    }
                    break;
                case SEARCH_LOCAL_ALBUM_FINISH:
                    searchTFCardAlbum();
                    break;
                case SEARCH_TFCARD_ALBUM_FINISH:
                    searchNetAlbum(albumName);
                    break;
                case SEARCH_ALBUM_LOACL_MUSIC_FINISH:
                    // Track-list stages take their names from the stored fields, not from the
                    // message.
                    searchTFCardAlbumMusic(searchAlbumName, searchAlbumSingerName);
                    break;
                case SEARCH_ALBUM_TFCARD_MUSIC_FINISH:
                    searchNetAlbumMusic();
                    break;
                case SEARCH_ALBUM_NET_MUSIC_FINISH:
                    for (onSearchAlbumMusicStateListener back : albumMusicStateCallBack) {
                        // Reported as success even when albumMusicList is empty, including after a
                        // network failure.
                        back.onSearchAlbumMusicSuccess(albumMusicList);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 添加音乐状态回调
     *
     * @param callBack
     */
    public void addMusicStateCallBack(onSearchMusicStateListener callBack) {
        // Null and an already registered listener are ignored, so each listener is called once per
        // event.
        if (null != callBack && !musicStateCallBack.contains(callBack)) {
            musicStateCallBack.add(callBack);
        }
    }

    /**
     * 移除音乐状态回调
     *
     * @param callBack
     */
    public void removeMusicStateCallBack(onSearchMusicStateListener callBack) {
        // Removing null or an unregistered listener has no effect.
        if (null != callBack && musicStateCallBack.contains(callBack)) {
            musicStateCallBack.remove(callBack);
        }
    }

    /**
     * 添加歌手搜索回调
     *
     * @param callBack
     */
    public void addSingerCallBack(onSearchSingerStateListener callBack) {
        if (null != callBack && !singerStateCallBack.contains(callBack)) {
            singerStateCallBack.add(callBack);
        }
    }

    /**
     * 移除歌手搜索回调
     *
     * @param callBack
     */
    public void removeSingerStateCallBack(onSearchSingerStateListener callBack) {
        if (null != callBack && singerStateCallBack.contains(callBack)) {
            singerStateCallBack.remove(callBack);
        }
    }

    /**
     * 添加专辑搜索回调
     *
     * @param callBack
     */
    public void addAlbumCallBack(onSearchAlbumStateListener callBack) {
        if (null != callBack && !albumStateCallBack.contains(callBack)) {
            albumStateCallBack.add(callBack);
        }
    }

    /**
     * 移除专辑搜索回调
     *
     * @param callBack
     */
    public void removeAlbumStateCallBack(onSearchAlbumStateListener callBack) {
        if (null != callBack && albumStateCallBack.contains(callBack)) {
            albumStateCallBack.remove(callBack);
        }
    }

    /**
     * 添加专辑歌单回调
     *
     * @param callBack
     */
    public void addAlbumMusicStateCallBack(onSearchAlbumMusicStateListener callBack) {
        if (null != callBack && !albumMusicStateCallBack.contains(callBack)) {
            albumMusicStateCallBack.add(callBack);
        }
    }

    /**
     * 移除专辑歌单回调
     *
     * @param callBack
     */
    public void removeAlbumMusicStateCallBack(onSearchAlbumMusicStateListener callBack) {
        if (null != callBack && albumMusicStateCallBack.contains(callBack)) {
            albumMusicStateCallBack.remove(callBack);
        }
    }

    /**
     * 网络请求超时检测
     */
    private void startNetWorkCheckUp() {
        // Each call builds a new task and overwrites timerTask, so only the newest task can be
        // cancelled through this field.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the handler thread, and reaches only the
                // music listeners, whichever search started the timer.
                for (onSearchMusicStateListener listener : musicStateCallBack) {
                    listener.onSearchOVerTime();
                }
            }
        };
        // Reuses a live timer; a cancelled Timer cannot accept new tasks, which is why
        // stopNetWorkCheckUp sets it to null and this branch creates a fresh one.
        if (null != mTimer) {
            mTimer.schedule(timerTask, OVERTIME);
        } else {
            mTimer = new Timer();
            mTimer.schedule(timerTask, OVERTIME);
        }
    }

    private void stopNetWorkCheckUp() {
        if (null != mTimer) {
            // Cancelling the Timer drops every task scheduled on it, then the reference is cleared
            // so the next start builds a new one.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 网络搜索歌手
     */
    private void searchNetSinger(final String singerName) {
        // The URL is built from the singer name and the offset and limit fields left by the last
        // song search.
        if (!TextUtils.isEmpty(singerName)) {
            String songSearchUrl = Constants.getSearchUrl(singerName, offset, limit);
            startNetWorkCheckUp();
            for (onSearchSingerStateListener listener : singerStateCallBack) {
                // Listeners hear the start only now, after the local and TF card singer stages
                // have finished.
                listener.onStartSingerSearch();
            }
            OkhttpUtil.okHttpGet(songSearchUrl, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    isSearchSinger = false;
                    Log.d("sampleTAG", "歌手搜索失败：" + e);
                    for (onSearchSingerStateListener listener : singerStateCallBack) {
                        listener.onSearchSingerFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    // Stops the timeout as soon as any reply arrives, before the response is
                    // parsed.
                    stopNetWorkCheckUp();
                    if (!TextUtils.isEmpty(response)) {
                        if (isRemoteSearch) {
                            getRemoteNetSinger(singerName, response);
                        } else {
                            getNetSinger(singerName, response);
                        }
                    } else {
                        // An empty reply skips parsing, so the result is whatever the local and TF
                        // card stages put in singerList.
                        mHandler.sendEmptyMessage(SEARCH_NET_SINGER_FINISH);
                    }
                }
            });
        }
    }

    /**
     * 网络搜索歌曲
     *
     * @param searchName
     * @param offset
     * @param limit
     */
    private void searchMusicNetMusic(final String searchName, int offset, int limit) {
        if (!TextUtils.isEmpty(searchName)) {
            String songSearchUrl = Constants.getSearchUrl(searchName, offset, limit);
            startNetWorkCheckUp();
            OkhttpUtil.okHttpGet(songSearchUrl, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // A failed request still posts the finish message, so listeners get
                    // onSearchMusicSuccess with the local and TF card hits, and the handler stops
                    // the timer there.
                    mHandler.sendEmptyMessage(SEARCH_NET_MUSIC_FINISH);
                }

                @Override
                public void onResponse(String response) {
                    // Neither callback here stops the timer; the handler does that when it
                    // receives the finish message.
                    if (!TextUtils.isEmpty(response)) {
                        getNetMusic(searchName, response);
                    } else {
                        mHandler.sendEmptyMessage(SEARCH_NET_MUSIC_FINISH);
                    }
                }
            });
        }
    }

    /**
     * Builds at most one singer from the first artist of the first song, with no check against the
     * query.
     */
    private void getRemoteNetSinger(String searchName, String response) {
        try {
            searchBean = gson.fromJson(response, SearchBean.class);
        } catch (Exception e) {
            mHandler.sendEmptyMessage(SEARCH_NET_MUSIC_FINISH);
            e.printStackTrace();
        }

        // Clearing singerList here means the network result replaces any singer found by the local
        // or TF card stages.
        if (null != singerList) {
            singerList.clear();
        }

        if (null != cacheSingerList) {
            cacheSingerList.clear();
        }

        // The song cache is cleared as well, so a later searchMusic with any query runs all stages
        // again.
        if (null != cacheMusicMap) {
            cacheMusicMap.clear();
        }
        if (searchBean != null && searchBean.getResult().getSongs() != null && searchBean.getResult().getSongs().size() > 0) {
            searchSingerBean = new SearchSingerBean();
            searchSingerBean.setImageUrl(searchBean.getResult().getSongs().get(0).getArtists().get(0).getImg1v1Url());
            searchSingerBean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
            searchSingerBean.setSingerName(searchBean.getResult().getSongs().get(0).getArtists().get(0).getName());
            singerList.add(searchSingerBean);
            // From here cacheSingerList and singerList are the same list object, and that object
            // is what goes into cacheSingerMap.
            cacheSingerList = singerList;
            // cacheMusicMap was cleared above, so this check passes and the put depends only on
            // the list being non-empty.
            if (!cacheMusicMap.containsKey(searchName)) {
                if (cacheSingerList.size() > 0) {
                    cacheSingerMap.put(searchName, cacheSingerList);
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_NET_SINGER_FINISH);
    }

    /**
     * Picks the first artist of the first song whose name contains the query; for example, the
     * query "Lin" with first-song artists ["Lin Band", "Other"] yields "Lin Band".
     */
    private void getNetSinger(String searchName, String response) {
        try {
            searchBean = gson.fromJson(response, SearchBean.class);
        } catch (Exception e) {
            mHandler.sendEmptyMessage(SEARCH_NET_MUSIC_FINISH);
            e.printStackTrace();
        }

        if (null != singerList) {
            singerList.clear();
        }

        if (null != cacheSingerList) {
            cacheSingerList.clear();
        }

        if (null != cacheMusicMap) {
            cacheMusicMap.clear();
        }
        // A null result inside the parsed response throws here; it is caught so songsList stays
        // null and the else branch posts the finish message.
        List<SearchBean.Result.Songs> songsList = null;
        try {
            songsList = searchBean.getResult().getSongs();
        } catch (NullPointerException e) {
            Log.e("error_TAG", "此处NullPointerException，可能为搜索结果为空造成");
            e.printStackTrace();
        }
        if (searchBean != null && songsList != null) {
            if (!TextUtils.isEmpty(searchName)) {
                if (searchBean.getResult().getSongs().size() > 0) {
                    // Only the artists of the first song are scanned, and the loop stops at the
                    // first match.
                    for (int i = 0; i < searchBean.getResult().getSongs().get(0).getArtists().size(); i++) {
                        if (searchBean.getResult().getSongs().get(0).getArtists().get(i).getName().contains(searchName)) {
                            searchSingerBean = new SearchSingerBean();
                            searchSingerBean.setImageUrl(searchBean.getResult().getSongs().get(0).getArtists().get(i)
                                    .getImg1v1Url());
                            searchSingerBean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
                            searchSingerBean.setSingerName(searchBean.getResult().getSongs().get(0).getArtists().get(i)
                                    .getName());
                            singerList.add(searchSingerBean);
                            break;
                        }
                    }
                }
                // With no name match, the fallback re-parses the same response and takes the first
                // artist of the first song, and it also posts the finish message.
                if (singerList.size() <= 0) {
                    //未匹配到歌手名时，取首个结果的首位歌手
                    getRemoteNetSinger(searchName, response);
                } else {
                    cacheSingerList = singerList;
                    if (!cacheMusicMap.containsKey(searchName)) {
                        if (cacheSingerList.size() > 0) {
                            cacheSingerMap.put(searchName, cacheSingerList);
                        }
                    }
                    mHandler.sendEmptyMessage(SEARCH_NET_SINGER_FINISH);
                }
            }
        } else {
            mHandler.sendEmptyMessage(SEARCH_NET_SINGER_FINISH);
        }
    }

    /**
     * 网络搜索后的结果解析
     *
     * @param response
     */
    private void getNetMusic(String searchName, String response) {
        StringBuffer sBuffer = new StringBuffer();
        try {
            searchBean = gson.fromJson(response, SearchBean.class);
        } catch (Exception e) {
            mHandler.sendEmptyMessage(SEARCH_NET_MUSIC_FINISH);
            e.printStackTrace();
        }
        if (searchBean != null && searchBean.getResult() != null && searchBean.getResult().getSongs() != null) {
            for (int j = 0; j < searchBean.getResult().getSongs().size(); j++) {
                searchInfo = new SearchInfo();
                infoSummaryBean = new SearchSummaryBean();
                searchInfo.setAlbum(searchBean.getResult().getSongs().get(j).getArtists().get(0).getName());
                searchInfo.setAlbumID(searchBean.getResult().getSongs().get(j).getAlbum().getId() + "");
                searchInfo.setCoverUrl(searchBean.getResult().getSongs().get(j).getArtists().get(0).getImg1v1Url());
                searchInfo.setDuration(searchBean.getResult().getSongs().get(j).getDuration());
                // Artist names are joined with no separator: artists "A" and "B" give "AB".
                for (int k = 0; k < searchBean.getResult().getSongs().get(j).getArtists().size(); k++) {
                    sBuffer.append(searchBean.getResult().getSongs().get(j).getArtists().get(k).getName());
                }
                searchInfo.setArtist(sBuffer.toString());
                // The buffer is reset for each song so names from one song do not carry into the
                // next.
                sBuffer.setLength(0);
                searchInfo.setPlayer_name(searchBean.getResult().getSongs().get(j).getName());
                searchInfo.setBigPicUrl(searchBean.getResult().getSongs().get(j).getArtists().get(0).getImg1v1Url());
                searchInfo.setSong_id(searchBean.getResult().getSongs().get(j).getId());
                // Lyric and play links are both built by Constants from the song id.
                searchInfo.setLrclink(Constants.getLrcLink(searchBean.getResult().getSongs().get(j).getId()));
                searchInfo.setFilelink(Constants.getPlayLink(searchBean.getResult().getSongs().get(j).getId()));
                searchInfo.setMusic_name(searchBean.getResult().getSongs().get(j).getName());
                infoSummaryBean.setAlbum_url("");
                // The network stage sets searchsource to 3, the local stages set 0 and the TF card
                // stages set 2, so consumers can tell entries apart by source.
                searchInfo.setSearchsource(3);
                searchInfo.setMusic_type(4);
                infoSummaryBean.setMusic(searchInfo);
                infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
                infoSummaryBean.setMusic_Name(searchBean.getResult().getSongs().get(j).getName());
                musicList.add(infoSummaryBean);
            }
            // The cache gets every entry from all three stages, the same SearchSummaryBean objects
            // that musicList holds.
            cacheMusicList.addAll(musicList);
            mHandler.sendEmptyMessage(SEARCH_NET_MUSIC_FINISH);
            // Stored under the exact query, so repeating searchMusic with the same name answers
            // from the cache without running any stage.
            cacheMusicMap.put(searchName, cacheMusicList);
        } else {
            mHandler.sendEmptyMessage(SEARCH_NET_MUSIC_FINISH);
        }
    }


    /**
     * Searches through MusicRequest in one step: no local or TF card stage, no timeout and no
     * cache, and listeners are reached directly from the callbacks.
     */
    public void miguSearchMusic(String searchName) {
        if (!TextUtils.isEmpty(searchName)) {
            MusicRequest.getInstance().songSearchMusic(searchName, new MiguMusicRequest.MiguMusicResultCallback<SearchSongsForVoiceBox>() {
                @Override
                public void onStart() {
                    if (null != musicStateCallBack && musicStateCallBack.size() > 0) {
                        for (onSearchMusicStateListener listener : musicStateCallBack) {
                            listener.onStartMusicSearch();
                        }
                    }
                }

                @Override
                public void onSuccess(SearchSongsForVoiceBox searchSongsForVoiceBox) {
                    if (null != musicStateCallBack && musicStateCallBack.size() > 0) {
                        for (onSearchMusicStateListener listener : musicStateCallBack) {
                            // The result list is read out of the nested response object and passed
                            // to onMiguSearchMusicSuccess.
                            listener.onMiguSearchMusicSuccess(searchSongsForVoiceBox.getSearchVoiceBox().getData().getResult());
                        }
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    if (null != musicStateCallBack && musicStateCallBack.size() > 0) {
                        for (onSearchMusicStateListener listener : musicStateCallBack) {
                            listener.onSearchMusicFailure();
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * 搜索音乐入口
     *
     * @param name
     * @param offse
     * @param limit
     */
    public void searchMusic(String name, int offse, int limit, SearchType type) {
        this.name = name;
        this.offset = offse;
        this.limit = limit;
        if (null != musicList) {
            musicList.clear();
        }
        if (type == SearchType.SEARCH_TYPE_MUSIC) {
            // A cache hit reports success at once with the cached list and sends no
            // onStartMusicSearch.
            if (cacheMusicMap.containsKey(name)) {
                for (onSearchMusicStateListener listener : musicStateCallBack) {
                    listener.onSearchMusicSuccess(cacheMusicMap.get(name));
                }
            } else {
                // The local stage fills musicList right away and only posts a message; when this
                // runs on the handler's thread, the cache clearing and start callbacks below
                // finish before the TF card stage begins.
                searchLocalMusic(name);
                if (null != cacheMusicList) {
                    cacheMusicList.clear();
                }
                if (null != cacheMusicMap) {
                    cacheMusicMap.clear();
                }
                for (onSearchMusicStateListener listener : musicStateCallBack) {
                    listener.onStartMusicSearch();
                }
            }
        } else if (type == SearchType.SEARCH_TYPE_SINGER) {
            // For the singer type, a cached entry is used only if it is non-empty; an empty cached
            // list runs every stage again.
            if (cacheMusicMap.containsKey(name)) {
                if (cacheMusicMap.get(name).size() > 0) {
                    for (onSearchMusicStateListener listener : musicStateCallBack) {
                        listener.onSearchMusicSuccess(cacheMusicMap.get(name));
                    }
                } else {
                    searchLocalMusic(name);
                    if (null != cacheMusicMap) {
                        cacheMusicMap.clear();
                    }
                    if (null != cacheMusicList) {
                        cacheMusicList.clear();
                    }
                    for (onSearchMusicStateListener listener : musicStateCallBack) {
                        listener.onStartMusicSearch();
                    }
                }
            } else {
                // Any type other than music or singer only stores the fields and clears musicList;
                // no stage runs.
                searchLocalMusic(name);
                if (null != cacheMusicMap) {
                    cacheMusicMap.clear();
                }
                if (null != cacheMusicList) {
                    cacheMusicList.clear();
                }
                for (onSearchMusicStateListener listener : musicStateCallBack) {
                    listener.onStartMusicSearch();
                }
            }

        }
    }

    /**
     * Adds every local track whose artist and the query contain one another in either direction,
     * then posts the local-song finish code, so the handler continues with searchTFCardMusic. A
     * track with an empty artist matches any query, because every string contains "".
     */
    private void searchSingerLocalMusic(final String searchName) {
        if (!TextUtils.isEmpty(searchName) && musicListData != null) {
            mLocalMusicList = musicListData.getLocalMusicList();
            if (mLocalMusicList != null && mLocalMusicList.size() > 0) {
                for (int i = 0; i < mLocalMusicList.size(); i++) {
                    String artist = mLocalMusicList.get(i).getArtist();
                    if (artist.contains(searchName) || searchName.contains(artist)) {
                        Music music = mLocalMusicList.get(i);
                        music.setMusic_type(4);
                        infoSummaryBean = new SearchSummaryBean();
                        infoSummaryBean.setMusic(music);
                        infoSummaryBean.setMusic_Name(mLocalMusicList.get(i).getMusic_name());
                        infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_LOCAL);
                        infoSummaryBean.setAlbum_url("");
                        musicList.add(infoSummaryBean);
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_LOCAL_MUSIC_FINISH);
    }

    /**
     * TF card counterpart that also matches on artist; it posts the TF card song finish code, so
     * the network song stage runs next.
     */
    private void searchTFCardSingerMusic(final String searchName) {
        if (!TextUtils.isEmpty(searchName) && musicListData != null) {
            mTFCardMusicList = musicListData.getSdMusiclist();
            if (mTFCardMusicList != null && mTFCardMusicList.size() > 0) {
                for (int i = 0; i < mTFCardMusicList.size(); i++) {
                    String artist = mTFCardMusicList.get(i).getArtist();
                    if (artist.contains(searchName) || searchName.contains(artist)) {
                        Music music = mTFCardMusicList.get(i);
                        music.setMusic_type(4);
                        infoSummaryBean = new SearchSummaryBean();
                        infoSummaryBean.setMusic(music);
                        infoSummaryBean.setMusic_Name(mTFCardMusicList.get(i).getMusic_name());
                        infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_TF);
                        infoSummaryBean.setAlbum_url("");
                        musicList.add(infoSummaryBean);
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_TFCARD_MUSIC_FINISH);
    }

    /**
     * Adds every local track whose title, artist or album matches the query according to
     * checkMethod. It always posts the finish code, even for an empty query, so the chain
     * continues.
     */
    private void searchLocalMusic(final String searchName) {
        if (!TextUtils.isEmpty(searchName) && musicListData != null) {
            mLocalMusicList = musicListData.getLocalMusicList();
            if (mLocalMusicList != null && mLocalMusicList.size() > 0) {
                for (int i = 0; i < mLocalMusicList.size(); i++) {
                    // Entries in the local list must be LocalMusic instances, because each one is
                    // cast here.
                    localMusic = (LocalMusic) mLocalMusicList.get(i);
                    // Only the part before " - " is compared and shown: "Song - Singer" becomes
                    // "Song", and a title with no separator is kept whole.
                    String musicName = localMusic.getMusic_name().split(" - ")[0];
                    String artist = localMusic.getArtist();
                    String album = localMusic.getAlum();
                    if (checkMethod(searchName, musicName) || checkMethod(searchName, artist)
                            || checkMethod(searchName, album)) {
                        infoSummaryBean = new SearchSummaryBean();
                        Music music = mLocalMusicList.get(i);
                        music.setMusic_type(4);
                        music.setSearchsource(0);
                        infoSummaryBean.setMusic(music);
                        infoSummaryBean.setMusic_Name(musicName);
                        infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_LOCAL);
                        infoSummaryBean.setAlbum_url("");
                        musicList.add(infoSummaryBean);
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_LOCAL_MUSIC_FINISH);
    }

    /**
     * Compares against the full TF card title and stops at the first hit, so this stage adds at
     * most one song. Unlike checkMethod it does not skip an empty title, which would match any
     * query.
     */
    private void searchTFCardMusic(final String searchName) {
        if (!TextUtils.isEmpty(searchName) && musicListData != null) {
            mTFCardMusicList = musicListData.getSdMusiclist();
            if (mTFCardMusicList != null && mTFCardMusicList.size() > 0) {
                for (int i = 0; i < mTFCardMusicList.size(); i++) {
                    String musicName = mTFCardMusicList.get(i).getMusic_name();
                    if (musicName.contains(searchName) || searchName.contains(musicName)) {
                        infoSummaryBean = new SearchSummaryBean();
                        Music music = mTFCardMusicList.get(i);
                        music.setMusic_type(4);
                        music.setSearchsource(2);
                        infoSummaryBean.setMusic(music);
                        infoSummaryBean.setMusic_Name(musicName);
                        infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_TF);
                        infoSummaryBean.setAlbum_url("");
                        musicList.add(infoSummaryBean);
                        break;
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_TFCARD_MUSIC_FINISH);
    }

    /**
     * Matches when either string contains the other: query "Love" matches "Love Story" and query
     * "Love Story" matches "Love", but an empty candidate never matches.
     */
    private boolean checkMethod(String searchName, String musicName) {
        boolean flag = false;
        if (!TextUtils.isEmpty(musicName)) {
            if (musicName.contains(searchName) || searchName.contains(musicName)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 搜索歌手入口
     *
     * @param searchName
     */
    public void searchSinger(String searchName, boolean isRemoteSearch) {
        Artist = searchName;
        this.isRemoteSearch = isRemoteSearch;
        Log.d("sampleTAG", "搜索歌手为：" + searchName);
        // On a cache hit, each listener gets the cached list, and singerList is pointed at that
        // cached object; with no listeners registered, nothing happens.
        if (cacheSingerMap.containsKey(searchName)) {
            for (onSearchSingerStateListener listener : singerStateCallBack) {
                singerList = cacheSingerMap.get(searchName);
                if (singerList != null && singerList.size() > 0) {
                    listener.onSearchSingerSuccess(singerList);
                    isSearchSinger = false;
                } else {
                    // An empty cached entry clears every cache and starts a fresh search; the
                    // guard keeps a second listener in this loop from starting another one.
                    if (null != singerList) {
                        singerList.clear();
                    }
                    if (null != cacheSingerMap) {
                        cacheSingerMap.clear();
                    }
                    if (null != cacheMusicList) {
                        cacheMusicList.clear();
                    }
                    if (null != cacheSingerList) {
                        cacheSingerList.clear();
                    }
                    if (!isSearchSinger) {
                        isSearchSinger = true;
                        searchLocalSinger(searchName);
                    }
                }
            }
        } else {
            if (null != singerList) {
                singerList.clear();
            }
            if (null != cacheSingerMap) {
                cacheSingerMap.clear();
            }
            if (null != cacheMusicList) {
                cacheMusicList.clear();
            }
            if (null != cacheSingerList) {
                cacheSingerList.clear();
            }
            // A miss always resets results and caches, but a new search starts only if none is
            // running.
            if (!isSearchSinger) {
                isSearchSinger = true;
                searchLocalSinger(searchName);
            }
        }
    }


    /**
     * 搜索本地歌手
     */
    private void searchLocalSinger(String searchName) {
        if (!TextUtils.isEmpty(searchName) && musicListData != null) {
            mLocalMusicList = musicListData.getLocalMusicList();
            if (mLocalMusicList != null && mLocalMusicList.size() > 0) {
                for (int i = 0; i < mLocalMusicList.size(); i++) {
                    String artist = mLocalMusicList.get(i).getArtist();
                    if (artist.equals(searchName)) {
                        searchSingerBean = new SearchSingerBean();
                        searchSingerBean.setImageUrl("");
                        searchSingerBean.setSingerName(artist);
                        searchSingerBean.setMusicType(MusicType.MUSIC_TYPE_IS_LOCAL);
                        singerList.add(searchSingerBean);
                        break;
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_LOCAL_SINGER_FINISH);
    }

    /**
     * 搜索TF卡歌手
     *
     * @param searchName
     */
    private void searchTFCardSinger(String searchName) {
        if (!TextUtils.isEmpty(searchName) && musicListData != null) {
            mTFCardMusicList = musicListData.getSdMusiclist();
            if (mTFCardMusicList != null && mTFCardMusicList.size() > 0) {
                for (int i = 0; i < mTFCardMusicList.size(); i++) {
                    String artist = mTFCardMusicList.get(i).getArtist();
                    if (artist.contains(searchName) || searchName.contains(artist)) {
                        searchSingerBean = new SearchSingerBean();
                        searchSingerBean.setImageUrl("");
                        searchSingerBean.setSingerName(artist);
                        searchSingerBean.setMusicType(MusicType.MUSIC_TYPE_IS_TF);
                        singerList.add(searchSingerBean);
                        break;
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_TFCARD_SINGER_FINISH);
    }

    /**
     * 搜索专辑入口
     *
     * @param searchName
     */
    public void searchAlbum(String searchName) {
        if (null != albumList) {
            albumList.clear();
        }
        albumName = searchName;
        if (cacheAlbumMap.containsKey(searchName)) {
            // A cached entry that is empty reaches no listener at all.
            if (cacheAlbumMap.get(searchName).size() > 0) {
                for (onSearchAlbumStateListener listener : albumStateCallBack) {
                    listener.onSearchAlbumSuccess(cacheAlbumMap.get(searchName));
                }
            }
        } else {
            cacheAlbunList.clear();
            cacheAlbumMap.clear();
            for (onSearchAlbumStateListener listener : albumStateCallBack) {
                listener.onStartAlbumSearch();
            }
            searchLocalAlbum();
        }

    }

    /**
     * 搜索本地专辑
     */
    private void searchLocalAlbum() {
        if (!TextUtils.isEmpty(albumName) && musicListData != null) {
            mLocalMusicList = musicListData.getLocalMusicList();
            if (mLocalMusicList != null) {
                for (int i = 0; i < mLocalMusicList.size(); i++) {
                    // Entries must be LocalMusic, because each one is cast to read the album
                    // field.
                    LocalMusic localMusic = (LocalMusic) mLocalMusicList.get(i);
                    if (localMusic != null && localMusic.getAlum().contains(albumName)) {
                        searchAlbumBean = new SearchAlbumBean();
                        searchAlbumBean.setMusicType(MusicType.MUSIC_TYPE_IS_LOCAL);
                        searchAlbumBean.setArtist(localMusic.getArtist());
                        searchAlbumBean.setAlbumName(localMusic.getAlum());
                        searchAlbumBean.setAlbumUrl("");
                        albumList.add(searchAlbumBean);
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_LOCAL_ALBUM_FINISH);
    }

    /**
     * Same rule as the local album stage, but against the TF card list.
     */
    private void searchTFCardAlbum() {
        if (!TextUtils.isEmpty(albumName) && musicListData != null) {
            mTFCardMusicList = musicListData.getSdMusiclist();
            if (mTFCardMusicList != null) {
                for (int i = 0; i < mTFCardMusicList.size(); i++) {
                    LocalMusic localMusic = (LocalMusic) mTFCardMusicList.get(i);
                    if (localMusic != null && localMusic.getAlum().contains(albumName)) {
                        searchAlbumBean = new SearchAlbumBean();
                        searchAlbumBean.setMusicType(MusicType.MUSIC_TYPE_IS_TF);
                        searchAlbumBean.setArtist(localMusic.getArtist());
                        searchAlbumBean.setAlbumName(localMusic.getAlum());
                        searchAlbumBean.setAlbumUrl("");
                        albumList.add(searchAlbumBean);
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_TFCARD_ALBUM_FINISH);
    }

    private void searchNetAlbum(String searchName) {
        if (!TextUtils.isEmpty(searchName)) {
            // Requests offset 0 and limit 2 no matter what the paging fields hold, and only the
            // first song of the reply is used.
            String songSearchUrl = Constants.getSearchUrl(searchName, 0, 2);
            startNetWorkCheckUp();
            OkhttpUtil.okHttpGet(songSearchUrl, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    // On failure only onSearchAlbumFailure is sent and no finish message is
                    // posted, so no success call follows.
                    stopNetWorkCheckUp();
                    for (onSearchAlbumStateListener listener : albumStateCallBack) {
                        listener.onSearchAlbumFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    stopNetWorkCheckUp();
                    // Only null is filtered here; an empty string still reaches the parser.
                    if (null != response) {
                        getNetAlbum(response);
                    }
                }
            });
        }
    }

    /**
     * 解析网络专辑信息
     *
     * @param response
     */
    private void getNetAlbum(String response) {
        try {
            searchBean = gson.fromJson(response, SearchBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (searchBean != null && searchBean.getResult().getSongs() != null && searchBean.getResult().getSongs().size() > 0) {
            searchAlbumBean = new SearchAlbumBean();
            searchAlbumBean.setAlbumName(searchBean.getResult().getSongs().get(0).getAlbum().getName());
            searchAlbumBean.setAlbumUrl("");
            searchAlbumBean.setArtist(searchBean.getResult().getSongs().get(0).getArtists().get(0).getName());
            searchAlbumBean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
            albumList.add(searchAlbumBean);
            // The album cache list gets a copy of the entries collected so far.
            cacheAlbunList.addAll(albumList);
        }
        mHandler.sendEmptyMessage(SEARCH_NET_ALBUM_FINISH);
    }

    /**
     * 搜索专辑音乐列表
     *
     * @param albumName
     * @param searchName
     */
    public void searchAlbumMusic(String albumName, String searchName) {
        if (null != albumMusicList) {
            albumMusicList.clear();
        }
        this.searchAlbumName = albumName;
        this.searchAlbumSingerName = searchName;
        for (onSearchAlbumMusicStateListener listenr : albumMusicStateCallBack) {
            listenr.onStartAlbumMusicSearch();
        }
        searchLocalAlbumMusic(albumName, searchName);
    }

    /**
     * 搜索本地专辑音乐列表
     *
     * @param albumName
     * @param searchName
     */
    private void searchLocalAlbumMusic(String albumName, String searchName) {
        if (!TextUtils.isEmpty(albumName) && !TextUtils.isEmpty(searchName)) {
            if (mLocalMusicList == null) {
                mLocalMusicList = musicListData.getLocalMusicList();
            }
            if (mLocalMusicList != null) {
                for (int i = 0; i < mLocalMusicList.size(); i++) {
                    LocalMusic localMusic = (LocalMusic) mLocalMusicList.get(i);
                    if (localMusic != null) {
                        if (localMusic.getAlum().equals(albumName) && localMusic.getArtist().equals(searchName)) {
                            infoSummaryBean = new SearchSummaryBean();
                            infoSummaryBean.setMusic_Name(localMusic.getMusic_name());
                            localMusic.setMusic_type(4);
                            localMusic.setSearchsource(0);
                            infoSummaryBean.setMusic(localMusic);
                            infoSummaryBean.setAlbum_url("");
                            infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_LOCAL);
                            albumMusicList.add(infoSummaryBean);
                        }
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_ALBUM_LOACL_MUSIC_FINISH);
    }

    /**
     * 搜索TFCard专辑音乐列表
     *
     * @param albumName
     * @param searchName
     */
    private void searchTFCardAlbumMusic(String albumName, String searchName) {
        // Same exact match against the TF card list, marking entries with searchsource 2.
        if (!TextUtils.isEmpty(albumName) && !TextUtils.isEmpty(searchName)) {
            if (mTFCardMusicList == null) {
                mTFCardMusicList = musicListData.getSdMusiclist();
            }
            if (mTFCardMusicList != null) {
                for (int i = 0; i < mTFCardMusicList.size(); i++) {
                    LocalMusic localMusic = (LocalMusic) mTFCardMusicList.get(i);
                    if (localMusic != null) {
                        if (localMusic.getAlum().equals(albumName) && localMusic.getArtist().equals(searchName)) {
                            infoSummaryBean = new SearchSummaryBean();
                            infoSummaryBean.setMusic_Name(localMusic.getMusic_name());
                            localMusic.setSearchsource(2);
                            localMusic.setMusic_type(4);
                            infoSummaryBean.setMusic(localMusic);
                            infoSummaryBean.setAlbum_url("");
                            infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_TF);
                            albumMusicList.add(infoSummaryBean);
                        }
                    }
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_ALBUM_TFCARD_MUSIC_FINISH);
    }

    /**
     * 搜索网络专辑音乐列表
     */
    private void searchNetAlbumMusic() {
        if (!TextUtils.isEmpty(searchAlbumName) && !TextUtils.isEmpty(searchAlbumSingerName)) {
            String songSearchUrl = Constants.getSearchUrl(searchAlbumName, offset, 100);
            startNetWorkCheckUp();
            OkhttpUtil.okHttpGet(songSearchUrl, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    // Listeners get onSearchAlbumMusicFailure and then, through the finish
                    // message, onSearchAlbumMusicSuccess with the local and TF card tracks.
                    stopNetWorkCheckUp();
                    for (onSearchAlbumMusicStateListener listenr : albumMusicStateCallBack) {
                        listenr.onSearchAlbumMusicFailure();
                    }
                    mHandler.sendEmptyMessage(SEARCH_ALBUM_NET_MUSIC_FINISH);
                }

                @Override
                public void onResponse(String response) {
                    stopNetWorkCheckUp();
                    if (!TextUtils.isEmpty(response)) {
                        getAlbumMusicList(response);
                    } else {
                        mHandler.sendEmptyMessage(SEARCH_ALBUM_NET_MUSIC_FINISH);
                    }
                }
            });
        }
    }

    /**
     * 解析专辑歌曲信息
     *
     * @param response
     */
    private void getAlbumMusicList(String response) {
        StringBuffer sBuffer = new StringBuffer();
        try {
            searchBean = gson.fromJson(response, SearchBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (searchBean != null) {
            for (int j = 0; j < searchBean.getResult().getSongs().size(); j++) {
                // Keeps a song when its album name equals the query exactly and its first artist's
                // name appears in the stored singer: for singer "A & B", first artist "A" passes
                // and "C" does not.
                if (searchBean.getResult().getSongs().get(j).getAlbum().getName().equals(searchAlbumName)
                        && searchAlbumSingerName.contains(searchBean.getResult().getSongs().get(j).getArtists().get(0)
                        .getName())) {
                    searchInfo = new SearchInfo();
                    infoSummaryBean = new SearchSummaryBean();
                    searchInfo.setAlbum(searchBean.getResult().getSongs().get(j).getAlbum().getName());
                    searchInfo.setAlbumID("" + searchBean.getResult().getSongs().get(j).getAlbum().getId());
                    searchInfo.setCoverUrl(searchBean.getResult().getSongs().get(j).getArtists().get(0)
                            .getImg1v1Url());
                    searchInfo.setDuration(searchBean.getResult().getSongs().get(j).getDuration());
                    for (int k = 0; k < searchBean.getResult().getSongs().get(j).getArtists().size(); k++) {
                        sBuffer.append(searchBean.getResult().getSongs().get(j).getArtists().get(k).getName());
                    }
                    searchInfo.setArtist(sBuffer.toString());
                    sBuffer.setLength(0);
                    searchInfo.setPlayer_name(searchBean.getResult().getSongs().get(j).getName());
                    searchInfo.setBigPicUrl(searchBean.getResult().getSongs().get(j).getArtists().get(0)
                            .getImg1v1Url());
                    searchInfo.setSong_id(searchBean.getResult().getSongs().get(j).getId());
                    searchInfo.setLrclink(Constants.getLrcLink(searchBean.getResult().getSongs().get(j).getId()));
                    searchInfo.setFilelink(Constants.getPlayLink(searchBean.getResult().getSongs().get(j).getId()));
                    searchInfo.setMusic_name(searchBean.getResult().getSongs().get(j).getName());
                    // Unlike the song search, the album URL here is set to the first artist's
                    // image.
                    infoSummaryBean.setAlbum_url(searchBean.getResult().getSongs().get(j).getArtists().get(0)
                            .getImg1v1Url());
                    searchInfo.setMusic_type(4);
                    searchInfo.setSearchsource(3);
                    infoSummaryBean.setMusic(searchInfo);
                    infoSummaryBean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
                    infoSummaryBean.setMusic_Name(searchBean.getResult().getSongs().get(j).getName());
                    albumMusicList.add(infoSummaryBean);
                }
            }
        }
        mHandler.sendEmptyMessage(SEARCH_ALBUM_NET_MUSIC_FINISH);
    }

    /**
     * Clears the song and singer caches and the singer query; album caches, listener lists and any
     * pending timer are left as they are.
     */
    public void release() {
        cacheMusicMap.clear();
        cacheSingerMap.clear();
        Artist = "";
        if (null != cacheMusicList) {
            cacheMusicList.clear();
        }
        if (null != cacheSingerList) {
            cacheSingerList.clear();
        }
    }

    /**
     * Callbacks for singer search; the timeout task in this class calls onSearchOVerTime only on
     * music listeners.
     */
    public interface onSearchSingerStateListener {
        public void onStartSingerSearch();

        public void onSearchSingerFailure();

        public void onSearchSingerSuccess(List<SearchSingerBean> musicList);

        public void onSearchOVerTime();
    }

    /**
     * Callbacks for song search; onMiguSearchMusicSuccess comes only from miguSearchMusic, and
     * onSearchMusicSuccess comes from the cache or the three-stage chain.
     */
    public interface onSearchMusicStateListener {
        public void onStartMusicSearch();

        public void onSearchMusicFailure();

        public void onSearchMusicSuccess(List<SearchSummaryBean> musicList);

        public void onMiguSearchMusicSuccess(List<SongNewVoiceBox> musicList);

        public void onSearchOVerTime();
    }

    /**
     * Callbacks for album track-list search; on network failure both the failure and the success
     * methods are called.
     */
    public interface onSearchAlbumMusicStateListener {
        public void onStartAlbumMusicSearch();

        public void onSearchAlbumMusicFailure();

        public void onSearchAlbumMusicSuccess(List<SearchSummaryBean> musicList);

        public void onSearchOVerTime();
    }

    /**
     * Callbacks for album search; success carries up to one album per source.
     */
    public interface onSearchAlbumStateListener {
        public void onStartAlbumSearch();

        public void onSearchAlbumFailure();

        public void onSearchAlbumSuccess(List<SearchAlbumBean> albumList);

        public void onSearchOVerTime();
    }
}
