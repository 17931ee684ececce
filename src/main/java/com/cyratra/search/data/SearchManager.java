/*
 * Runs a keyword search against a remote web service and against two on-device music lists, the
 * local list and the SD-card list from MusicListData, and reports the results to registered
 * listeners. The network path sends a GET through OkhttpUtil, parses the JSON with Gson into a
 * SearchBean and turns each song into a SearchInfo kept in searchList. At the same time a
 * background thread scans the local and TF-card lists by substring and fills SummaryList or
 * singerList. Summary() then puts up to three network hits at the head of SummaryList, and
 * loadMore() publishes every network hit followed by the summary. A Timer calls overTime() on
 * listeners if no reply arrives within fifteen seconds, and NetSearchState makes a new network
 * search return early while one is in flight. All of this state lives in fields of a single lazily
 * created instance.
 */
package com.cyratra.search.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.module.SearchModule.SearchInfo;
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchBean;
import com.cyratra.search.bean.SearchInfoSummaryBean;
import com.cyratra.search.bean.SearchSingerBean;
import com.cyratra.search.bean.SearchState;
import com.cyratra.search.bean.SearchType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 搜索管理类
 */
public class SearchManager {

    /**
     * One Gson instance parses every network response.
     */
    private Gson gson = new Gson();
    /**
     * Network results for the current query. Each search clears it before the request, and convert
     * or loadingSingerMusicList fill it. release() sets it to null, which is why readers and
     * writers check for null.
     */
    private List<SearchInfo> searchList = new ArrayList<SearchInfo>();
    private static SearchManager instance;
    /**
     * Listeners of the main search flow. The constructor assigns a new empty list again.
     */
    private List<onSearchStateListener> callbackList = new ArrayList<onSearchStateListener>();
    /**
     * Listeners of searchSingerMusicList only. The timeout task never notifies them.
     */
    private List<onSearchSingerMusicLisStateListener> searchMusicListCallback = new ArrayList<>();
    /**
     * Scratch field. Every loop assigns a new object to it, so afterwards it holds only the last
     * entry built.
     */
    private SearchInfo searchInfo = null;
    /**
     * Last parsed response. If parsing throws, the field keeps what an earlier response stored,
     * and that value is what gets converted.
     */
    private SearchBean mSearchBean = null;
    private SearchSingerBean searchSingerBean = null;

    private MusicListData musicListData = null;

    /**
     * Snapshots taken from MusicListData at the start of each local or TF scan. The index returned
     * by getTFCardMusic refers to this snapshot.
     */
    private List<Music> mLocalMusicList = null;
    private List<Music> mTFCardMusicList = null;
    private LocalMusic mLocalMusic = null;
    /**
     * Index of the last entry whose name matched during a music-name scan. It stays at -1 until a
     * match is found.
     */
    private int mLocalMusicIndex = -1;
    private int mTFCarcMusicIndex = -1;
    /**
     * While this is StartSearch, both search and searchSingerMusicList return at once. The request's
     * callbacks move it on: a reply sets SearchFailure unless convert or loadingSingerMusicList
     * finish the search.
     */
    private SearchState NetSearchState = SearchState.Unknown;
    /**
     * Written by the background scan thread. StartSearch at entry, SearchFinish on a name hit,
     * SearchFailure on empty input or a missing list.
     */
    private SearchState LocalSearchState = SearchState.Unknown;
    private SearchState TFCardSearchState = SearchState.Unknown;

    /**
     * Rows shown to main listeners. Local and TF name hits are appended by the background thread,
     * and Summary() inserts network hits at indices 0 to 2.
     */
    private List<SearchInfoSummaryBean> SummaryList = new ArrayList<>();
    /**
     * Singer candidates. The network singer is inserted at index 0, and local and TF singers are
     * appended.
     */
    private List<SearchSingerBean> singerList = new ArrayList<>();
    /**
     * Songs of a matched TF or local singer. Nothing here clears these lists, so they keep growing
     * across searches.
     */
    private List<SearchInfo> mTFCardSingerMusicList = new ArrayList<>();
    private List<SearchInfo> mLocalSingerMusicList = new ArrayList<>();
    /**
     * Only loadMore adds to this list and nothing here clears it, so each call appends to what
     * earlier calls added.
     */
    private List<SearchInfoSummaryBean> tempList = new ArrayList<>();

    /**
     * Delay in milliseconds passed to Timer.schedule: 15 * 1000 = 15000, that is fifteen seconds.
     */
    private static final int OVERTIME = 15*1000;
    /**
     * Holds at most one Timer. stopNetWorkCheckUp cancels it and sets it to null, and
     * startNetWorkCheckUp creates a new one when it is null.
     */
    private Timer mTimer = null;
    private TimerTask timerTask = null;
    /**
     * Page offset 0. Both response handlers only process a reply when offset is 0.
     */
    public static final int DEFAULT_PAGE = 0;

    private SearchManager() {
        // MusicListData is obtained with the application instance, so the manager does not hold an
        // Activity.
        musicListData = MusicListData.getInstance(MusicApplication.getInstance());
        callbackList = new ArrayList<>();
    }

    /**
     * The first call creates the shared instance and later calls return the same object. There is
     * no locking.
     */
    public static SearchManager getInstance(){
        if (instance == null){
            instance = new SearchManager();
        }
        return instance;
    }

    // Notifies listeners of a timeout if the network request is not answered within OVERTIME
    private void startNetWorkCheckUp(){
        // The task runs on the Timer's own thread, so listeners receive overTime() off the thread
        // that started the search.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                for (onSearchStateListener listener : callbackList) {
                    listener.overTime();
                }
            }
        };
        // A cancelled Timer is always set to null by stopNetWorkCheckUp, so a non-null timer here
        // can still accept tasks.
        if (mTimer != null){
            mTimer.schedule(timerTask,OVERTIME);
        }else {
            mTimer = new Timer();
            mTimer.schedule(timerTask,OVERTIME);
        }
    }

    private void stopNetWorkCheckUp(){
       // Cancelling the Timer drops any pending timeout task, so overTime() cannot fire after this
       // returns. purge() then clears the cancelled tasks from its queue.
       if (mTimer != null){
           mTimer.cancel();
           mTimer.purge();
           mTimer = null;
       }
       if (timerTask != null){
           timerTask.cancel();
           timerTask = null;
       }
    }

    public void addSearchStateCallBack(onSearchStateListener listener){
        // Null and duplicate listeners are ignored, so each listener is called once per event.
        if (listener != null && !callbackList.contains(listener)){
            callbackList.add(listener);
        }
    }

    public void removeSearchStateCallBack(onSearchStateListener listener){
        if (listener != null && callbackList.contains(listener)){
            callbackList.remove(listener);
        }
    }

    public void addSearchMusicListStateCallBack(onSearchSingerMusicLisStateListener listener){
        if (listener != null && !searchMusicListCallback.contains(listener)){
            searchMusicListCallback.add(listener);
        }
    }

    public void removeSearchMusicListStateCallBack(onSearchSingerMusicLisStateListener listener){
        if (listener != null && searchMusicListCallback.contains(listener)){
            searchMusicListCallback.remove(listener);
        }
    }

    /**
     * Fetches the songs for name for the singer music-list screen. An empty name, or a network
     * search already in flight, makes the call do nothing and notifies no listener.
     */
    public void searchSingerMusicList(String name,int offset, int limit){

        if (NetSearchState == SearchState.StartSearch) return;

        if (!TextUtils.isEmpty(name)){

            if (searchList != null){
                searchList.clear();
            }else {
                searchList = new ArrayList<>();
            }

            // Clears stale summary rows so main listeners do not see the previous query's rows
            // next to the new fetch.
            if (SummaryList != null) SummaryList.clear();

            for (onSearchSingerMusicLisStateListener listener : searchMusicListCallback) {
                listener.onStartMusicSearch();
            }
            // The request URL is built from the keyword, the page offset and the page size.
            String web = Constants.getSearchUrl(name, offset, limit);
            startNetWorkCheckUp();
            // Set only after the timer starts and before the request, so a second call made while
            // the request is outstanding returns at the StartSearch check.
            NetSearchState = SearchState.StartSearch;
            OkhttpUtil.okHttpGet(web, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    // On network error the timeout is cancelled first, so these listeners never
                    // also see the main listeners' overTime().
                    NetSearchState = SearchState.SearchFailure;
                    stopNetWorkCheckUp();
                    for (onSearchSingerMusicLisStateListener listener : searchMusicListCallback) {
                        listener.onSearchMusicListFailure();
                    }
                }

                @Override
                public void onResponse(String response) {
                    // Only the first page (offset 0) with a non-empty body is parsed. Otherwise
                    // the callback notifies no one and NetSearchState ends as SearchFailure.
                    NetSearchState = SearchState.SearchFailure;
                    if (!TextUtils.isEmpty(response) && offset == 0) {
                        try {
                            mSearchBean = gson.fromJson(response, SearchBean.class);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        loadingSingerMusicList(mSearchBean);
                    }
                }
            });
        }
    }
    /**
     * Turns each song in the response into a SearchInfo, then marks the network search finished
     * and passes searchList to the music-list listeners. A null bean, a null result or a null song
     * list notifies no one.
     */
    private void loadingSingerMusicList(final SearchBean bean){

        if (bean != null) {
            if (bean.getResult()!= null && bean.getResult().getSongs() != null) {

                if (searchList == null){
                    searchList = new ArrayList<>();
                }

                int total = bean.getResult().getSongs().size();
                for (int i = 0; i < total; i++) {
                            searchInfo= new SearchInfo();
                            searchInfo.setAlbum(bean.getResult().getSongs().get(i).getAlbum().getName());
                            searchInfo.setAlbumID(""+bean.getResult().getSongs().get(i).getAlbum().getId());
                            // Cover, big picture and artist all come from artists.get(0), so every
                            // song must carry at least one artist.
                            searchInfo.setCoverUrl(bean.getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setDuration(bean.getResult().getSongs().get(i).getDuration());
                            searchInfo.setArtist(bean.getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setPlayer_name(bean.getResult().getSongs().get(i).getName());
                            searchInfo.setBigPicUrl(bean.getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setSong_id(bean.getResult().getSongs().get(i).getId());
                            // The lyric link and the play link are both derived from the numeric
                            // song id alone.
                            searchInfo.setLrclink(Constants.getLrcLink(bean.getResult().getSongs().get(i).getId()));
                            searchInfo.setFilelink(Constants.getPlayLink(bean.getResult().getSongs().get(i).getId()));
                            searchInfo.setMusic_name(bean.getResult().getSongs().get(i).getName());
                            searchList.add(searchInfo);
                    }
                NetSearchState = SearchState.SearchFinish;
                for (onSearchSingerMusicLisStateListener listener : searchMusicListCallback) {
                    listener.onSearchMusicListSuccess(searchList);
                }
            }

        }

    }

    /**
     * Main search entry. It notifies start, clears the old results, launches the on-device scan on
     * its own thread and sends the network request. Its callbacks then either build music rows or
     * publish a singer and its songs.
     */
    public void search(final String name,int offset, int limit, final SearchType searchType){

        if (NetSearchState == SearchState.StartSearch) return;

        // The start notice goes out before the empty-name check, so an empty name still triggers
        // onStartSearch, then clears singerList and stops.
        for (onSearchStateListener listener : callbackList) {
            listener.onStartSearch();
        }

        if (singerList != null){
            singerList.clear();
        }
        if (TextUtils.isEmpty(name)) return;

        // The local and TF scans now run at the same time as the rest of this method and the
        // network request. They write to SummaryList and singerList from that thread.
        startSearch(name, searchType);

        if (searchList != null)searchList.clear();

        if (SummaryList != null) SummaryList.clear();
        String web = Constants.getSearchUrl(name, offset, limit);
        startNetWorkCheckUp();
        NetSearchState = SearchState.StartSearch;
        OkhttpUtil.okHttpGet(web, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                NetSearchState = SearchState.SearchFailure;
                // On failure Summary() still runs. searchList was cleared above, so listeners get
                // onSearchMusicSuccess with only the local and TF rows, then onSearchFailure.
                Summary();
                stopNetWorkCheckUp();
                for (onSearchStateListener listener : callbackList) {
                    listener.onSearchFailure();
                }
            }

            @Override
            public void onResponse(String response) {
                // The timeout is cancelled before any parsing, so overTime() cannot fire once a
                // reply, even an empty one, has arrived.
                stopNetWorkCheckUp();
                // Stays SearchFailure unless convert finishes the search, so a reply that is not
                // read (an empty body, a later page, a singer search without a bean) ends it too.
                NetSearchState = SearchState.SearchFailure;
                if (!TextUtils.isEmpty(response) && offset == 0) {
                    try {
                        mSearchBean = gson.fromJson(response, SearchBean.class);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    // For a singer search, getSinger publishes the artist first. convert then
                    // fills searchList with that singer's songs, which are read through
                    // getSingerNetMusicList.
                    if (searchType == SearchType.SEARCH_TYPE_SINGER) {
                        getSinger(mSearchBean);
                    }
                    convert(mSearchBean,searchType);

                }
            }
        });
    }

    /**
     * Builds one singer entry from the first artist of the first song and inserts it at index 0,
     * so it comes before any local or TF singer. It then sends the whole singerList to the main
     * listeners. bean.getResult() must not be null, and the first song needs one artist; an empty
     * song list publishes nothing.
     */
    private void getSinger(final SearchBean bean){

        if (singerList == null) {
            singerList = new ArrayList<>();
        }
        if (bean != null) {
            if (bean.getResult().getSongs() != null && bean.getResult().getSongs().size() > 0) {
                searchSingerBean = new SearchSingerBean();
                searchSingerBean.setImageUrl(bean.getResult().getSongs().get(0).getArtists().get(0).getImg1v1Url());
                searchSingerBean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
                searchSingerBean.setSingerName(bean.getResult().getSongs().get(0).getArtists().get(0).getName());
                singerList.add(0,searchSingerBean);
                Log.d("cyratraTAG", "网络搜索完成："+singerList.size());
                for (onSearchStateListener listener : callbackList) {
                    listener.onSearchSingerSuccess(singerList);
                }
            }
        }
    }

    /**
     * Runs on the background thread. For a music search, every entry whose name contains the
     * keyword becomes a LOCAL summary row. For a singer search, the first entry whose artist
     * matches adds one singer, collects its songs and stops.
     */
    private void searchLocalMusic(String search, SearchType searchType){

        LocalSearchState = SearchState.StartSearch;

        if (TextUtils.isEmpty(search))  {
            LocalSearchState = SearchState.SearchFailure;
            return;
        }
        if (musicListData != null) {
            mLocalMusicList = musicListData.getLocalMusicList();
            if (mLocalMusicList != null) {
                if (searchType == SearchType.SEARCH_TYPE_MUSIC) {
                    for (int i = 0; i < mLocalMusicList.size(); i++) {
                        // String.contains is case-sensitive, so "love" does not match a name that
                        // holds only "Love".
                        if (mLocalMusicList.get(i).getMusic_name().contains(search)){
                            mLocalMusicIndex = i;
                            LocalSearchState = SearchState.SearchFinish;
                            SearchInfoSummaryBean bean = new SearchInfoSummaryBean();
                            bean.setArtist(mLocalMusicList.get(i).getArtist());
                            bean.setMusicType(MusicType.MUSIC_TYPE_IS_LOCAL);
                            bean.setAlbum_url("");
                            bean.setMusic_name(mLocalMusicList.get(i).getMusic_name());
                            // The row stores the position in mLocalMusicList, so
                            // getLocalMusicList().get(index) returns the matched song.
                            bean.setIndex(i);
                            SummaryList.add(bean);

                        }
                    }
                } else if (searchType == SearchType.SEARCH_TYPE_SINGER) {
                    if (singerList == null) {
                        singerList = new ArrayList<>();
                    }
                    for (int i = 0; i < mLocalMusicList.size(); i++) {
                        String artist =  mLocalMusicList.get(i).getArtist();
                        // The match works both ways: keyword "Jay" matches artist "Jay Chou" by
                        // the first test, and keyword "Jay Chou live" matches it by the second.
                        if (artist.contains(search) || search.contains(artist)) {
                            searchSingerBean = new SearchSingerBean();
                            searchSingerBean.setMusicType(MusicType.MUSIC_TYPE_IS_LOCAL);
                            searchSingerBean.setSingerName(mLocalMusicList.get(i).getArtist());
                            searchSingerBean.setImageUrl("");
                            singerList.add(searchSingerBean);
                            // Returns after the first matching artist, so one local search adds at
                            // most one local singer.
                            startSearchLocalSingerMusic(search);
                            return;
                        }
                    }
                    return;
                }
            } else {
                LocalSearchState = SearchState.SearchFailure;
                return;
            }
        } else {
            LocalSearchState = SearchState.SearchFailure;
            return;
        }
    }


    /**
     * Collects every local entry whose artist contains the keyword and is a LocalMusic, keeping
     * only name and artist. The match here is one-way only, so a singer accepted only because the
     * keyword contains the artist name adds no songs.
     */
    private void startSearchLocalSingerMusic(String search){
        if (TextUtils.isEmpty(search)) return;
        for (int i = 0; i < mLocalMusicList.size(); i++) {
            if (mLocalMusicList.get(i).getArtist().contains(search)){
              Music m =   mLocalMusicList.get(i);
              // instanceof is false for null, so this check filters out both null entries and any
              // Music that is not LocalMusic.
              if (m!= null && m instanceof LocalMusic){
                  mLocalMusic=(LocalMusic)m;
                  searchInfo = new SearchInfo();
                  searchInfo.setMusic_name(mLocalMusic.getMusic_name());
                  searchInfo.setArtist(mLocalMusic.getArtist());
                  mLocalSingerMusicList.add(searchInfo);
              }
            }
        }
    }


    /**
     * Same as the local variant but for the SD-card list. It matches on getMusic_name, not on the
     * artist.
     */
    private void startSearchTFCardSingerMusic(String search){
        if (TextUtils.isEmpty(search)) return;
        for (int i = 0; i < mTFCardMusicList.size(); i++) {
            if (mTFCardMusicList.get(i).getMusic_name().contains(search)){
                Music m =   mTFCardMusicList.get(i);
                if (m!= null && m instanceof LocalMusic){
                    mLocalMusic=(LocalMusic)m;
                    searchInfo = new SearchInfo();
                    searchInfo.setMusic_name(mLocalMusic.getMusic_name());
                    searchInfo.setArtist(mLocalMusic.getArtist());
                    mTFCardSingerMusicList.add(searchInfo);
                }
            }
        }
    }

    /**
     * Returns the live list that later searches clear and refill. It is null after release().
     */
    public List<SearchInfo>getSearchInfoList(){
        if (searchList != null){
            return searchList;
        }
        return null;
    }

    public List<Music> getLocalMusicList(){
        if (mLocalMusicList != null){
            return mLocalMusicList;
        }
        return null;
    }

    /**
     * Only the upper bound is checked. An index at or past the size gives null, and a negative
     * index reaches List.get.
     */
    public Music getTFCardMusic(int index){
        if (mTFCardMusicList != null){

            if (index>=mTFCardMusicList.size()){
                return null;
            }
            return mTFCardMusicList.get(index);
        }
        return null;
    }

    /**
     * Mirrors searchLocalMusic for mTFCardMusicList, tagging rows and singers as TF. The singer
     * match here is one-way (artist contains keyword).
     */
    private void searchTFCardMusic(String search, SearchType searchType){

        TFCardSearchState = SearchState.StartSearch;

        if (TextUtils.isEmpty(search))  {
            TFCardSearchState = SearchState.SearchFailure;
            return;
        }
        mTFCardMusicList = musicListData.getSdMusiclist();
        if (mTFCardMusicList != null) {
            if (searchType == SearchType.SEARCH_TYPE_MUSIC) {
                for (int i = 0; i < mTFCardMusicList.size(); i++) {
                    if (mTFCardMusicList.get(i).getMusic_name().contains(search)){
                        mTFCarcMusicIndex = i;
                        TFCardSearchState = SearchState.SearchFinish;
                        SearchInfoSummaryBean bean = new SearchInfoSummaryBean();
                        bean.setArtist(mTFCardMusicList.get(i).getArtist());
                        bean.setMusicType(MusicType.MUSIC_TYPE_IS_TF);
                        bean.setAlbum_url("");
                        bean.setMusic_name(mTFCardMusicList.get(i).getMusic_name());
                        bean.setIndex(i);
                        SummaryList.add(bean);
                    }
                }
            } else if (searchType == SearchType.SEARCH_TYPE_SINGER) {
                if (singerList == null) {
                    singerList = new ArrayList<>();
                }
                for (int i = 0; i < mTFCardMusicList.size(); i++) {
                    if (mTFCardMusicList.get(i).getArtist().contains(search)) {
                        searchSingerBean = new SearchSingerBean();
                        searchSingerBean.setMusicType(MusicType.MUSIC_TYPE_IS_TF);
                        searchSingerBean.setSingerName(mTFCardMusicList.get(i).getArtist());
                        searchSingerBean.setImageUrl("");
                        singerList.add(searchSingerBean);
                        startSearchTFCardSingerMusic(search);
                        return;
                    }
                }
                return;
            }
        } else {
            TFCardSearchState = SearchState.SearchFailure;
            return;
        }
    }

    /**
     * Both scans run one after the other on a single new thread. Local rows therefore reach
     * SummaryList before TF rows, and Summary() later puts network rows ahead of both.
     */
    private void startSearch(final String name, final SearchType searchType){
        new Thread(new Runnable() {
            @Override
            public void run() {
                searchLocalMusic(name,searchType);
                searchTFCardMusic(name,searchType);
            }
        }).start();
    }

    /**
     * 转换搜索内容，加载列表
     */
    private void  convert(final SearchBean bean, final SearchType type){
        // For a music search, builds searchList and then calls Summary() on success and on every
        // failure branch, so on-device rows are published either way. For a singer search, it
        // builds the list with play set to false and updates the state only, with no listener
        // call. A null bean in that case leaves the state untouched.
        if (searchList == null){
            searchList = new ArrayList<SearchInfo>();
        }

        if (type == SearchType.SEARCH_TYPE_MUSIC){
            if (bean != null) {
                if (bean.getResult() != null && bean.getResult().getSongs() != null) {
                    int total = bean.getResult().getSongs().size();
                    for (int i = 0; i < total; i++) {
                            searchInfo= new SearchInfo();
                            searchInfo.setAlbum(bean.getResult().getSongs().get(i).getAlbum().getName());
                            searchInfo.setAlbumID(""+bean.getResult().getSongs().get(i).getAlbum().getId());
                            searchInfo.setCoverUrl(bean.getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setDuration(bean.getResult().getSongs().get(i).getDuration());
                            searchInfo.setArtist(bean.getResult().getSongs().get(i).getArtists().get(0).getName());
                            searchInfo.setPlayer_name(bean.getResult().getSongs().get(i).getName());
                            searchInfo.setBigPicUrl(bean.getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                            searchInfo.setSong_id(bean.getResult().getSongs().get(i).getId());
                            searchInfo.setLrclink(Constants.getLrcLink(bean.getResult().getSongs().get(i).getId()));
                            searchInfo.setFilelink(Constants.getPlayLink(bean.getResult().getSongs().get(i).getId()));
                            searchInfo.setMusic_name(bean.getResult().getSongs().get(i).getName());
                            searchList.add(searchInfo);
                    }
                    NetSearchState = SearchState.SearchFinish;
                    Summary();
                } else {
                    // A response without a result or a song list counts as a failure, but
                    // Summary() still publishes whatever local and TF rows exist.
                    NetSearchState = SearchState.SearchFailure;
                    Summary();
                }
            } else {
                NetSearchState = SearchState.SearchFailure;
                Summary();
            }
        } else if (type == SearchType.SEARCH_TYPE_SINGER) {
            if (bean !=null){
                if (bean.getResult() != null && bean.getResult().getSongs() != null){
                    int total = bean.getResult().getSongs().size();
                    for (int i = 0; i < total; i++) {
                        searchInfo= new SearchInfo();
                        searchInfo.setAlbum(bean.getResult().getSongs().get(i).getAlbum().getName());
                        searchInfo.setAlbumID(""+bean.getResult().getSongs().get(i).getAlbum().getId());
                        searchInfo.setCoverUrl(bean.getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setDuration(bean.getResult().getSongs().get(i).getDuration());
                        searchInfo.setArtist(bean.getResult().getSongs().get(i).getArtists().get(0).getName());
                        searchInfo.setPlayer_name(bean.getResult().getSongs().get(i).getName());
                        searchInfo.setBigPicUrl(bean.getResult().getSongs().get(i).getArtists().get(0).getImg1v1Url());
                        searchInfo.setSong_id(bean.getResult().getSongs().get(i).getId());
                        searchInfo.setLrclink(Constants.getLrcLink(bean.getResult().getSongs().get(i).getId()));
                        searchInfo.setFilelink(Constants.getPlayLink(bean.getResult().getSongs().get(i).getId()));
                        searchInfo.setMusic_name(bean.getResult().getSongs().get(i).getName());
                        // Each singer song starts with its play flag false.
                        searchInfo.setPlay(false);
                        searchList.add(searchInfo);
                    }
                    NetSearchState = SearchState.SearchFinish;
                } else {
                    NetSearchState = SearchState.SearchFailure;
                }
            }
        }
    }

    /**
     * Same list as getSearchInfoList. After a singer search it holds that singer's network songs.
     */
    public List<SearchInfo>getSingerNetMusicList(){
        if (searchList != null){
            return searchList;
        }
        return null;
    }
    /**
     * Songs gathered by startSearchLocalSingerMusic. The list is never null here, since it is
     * created at declaration and never reassigned.
     */
    public List<SearchInfo>getSingerLocalMusicList(){
        if (mLocalSingerMusicList != null){
            return mLocalSingerMusicList;
        }
        return null;
    }
    public List<SearchInfo>getSingerTFCardMusicList(){
        if (mTFCardSingerMusicList != null){
            return mTFCardSingerMusicList;
        }
        return null;
    }

    // Puts at most the first three network results in front of the summary list
    public void Summary(){
        // Copies at most the first three network results to the front of SummaryList and notifies
        // the main listeners. With 2 results both are inserted at 0 and 1, then one notice is sent
        // after the loop. With 3 results one notice is sent. With 5 results i = 0..2 are inserted,
        // at i = 3 a notice goes out and the loop breaks, and the call after the loop sends the
        // same list a second time. A null searchList sends nothing.
        if (searchList != null){
            for (int i = 0 ; i < searchList.size();i++){
                if (searchList.size() < 3){
                    SearchInfoSummaryBean bean = new SearchInfoSummaryBean();
                    bean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
                    bean.setMusic_name(searchList.get(i).getMusic_name());
                    bean.setAlbum_url(searchList.get(i).getBigPicUrl());
                    bean.setArtist(searchList.get(i).getArtist());
                    bean.setIndex(i);
                    bean.setMusic_id(searchList.get(i).getSong_id());
                    bean.setPlay(false);
                    // Inserting at i keeps the network order at indices 0 to 2, ahead of the
                    // on-device rows appended earlier.
                    SummaryList.add(i,bean);
                } else {
                    if (i < 3){
                        SearchInfoSummaryBean bean = new SearchInfoSummaryBean();
                        bean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
                        bean.setMusic_name(searchList.get(i).getMusic_name());
                        bean.setAlbum_url(searchList.get(i).getBigPicUrl());
                        bean.setArtist(searchList.get(i).getArtist());
                        bean.setIndex(i);
                        bean.setMusic_id(searchList.get(i).getSong_id());
                        bean.setPlay(false);
                        SummaryList.add(i,bean);
                    } else {
                        if (i == 3){
                            for (onSearchStateListener listener : callbackList) {
                                listener.onSearchMusicSuccess(SummaryList,false);
                            }
                            break;
                        }
                    }
                }
            }
            for (onSearchStateListener listener : callbackList) {
                listener.onSearchMusicSuccess(SummaryList,false);
            }
        }
    }

    /**
     * Appends a row for every network result, then every current SummaryList row, to tempList, and
     * sends it with hasMore true. Example: 5 network and 2 local hits give a SummaryList of 3 + 2
     * = 5 and a tempList of 5 + 5 = 10, so the first three network songs appear twice. Listeners
     * are notified even when searchList is null.
     */
    public void loadMore(){
        if (searchList != null){
            int total = searchList.size();
            for (int i = 0 ; i < total;i++) {
                SearchInfoSummaryBean bean = new SearchInfoSummaryBean();
                bean.setMusicType(MusicType.MUSIC_TYPE_IS_NET);
                bean.setMusic_name(searchList.get(i).getMusic_name());
                bean.setAlbum_url(searchList.get(i).getBigPicUrl());
                bean.setArtist(searchList.get(i).getArtist());
                bean.setIndex(i);
                bean.setPlay(false);
                bean.setCurrentPlayState(false);
                bean.setMusic_id(searchList.get(i).getSong_id());
                tempList.add(bean);
            }
            // The second loop adds the same bean objects SummaryList holds, not copies, so
            // changing one row changes both lists.
            total = SummaryList.size();
            for (int i = 0 ; i < total;i++) {
                SearchInfoSummaryBean bean = SummaryList.get(i);
                tempList.add(bean);
            }
        }
        for (onSearchStateListener listener : callbackList) {
            listener.onSearchMusicSuccess(tempList,true);
        }
    }

    /**
     * Cancels the timeout and drops the singer and network results. SummaryList, the per-singer
     * song lists, tempList and all listeners are kept, and the next search creates a new
     * searchList.
     */
    public void release(){
        stopNetWorkCheckUp();
        if (singerList != null){
            singerList.clear();
        }
        if (searchList != null){
            searchList.clear();
            searchList = null;
        }
    }

    /**
     * Main search events. overTime() arrives on the Timer thread, and network replies arrive on
     * whatever thread OkhttpUtil calls back on. updateView is never called by this class.
     */
    public interface onSearchStateListener{
        void onStartSearch();
        void onSearchFailure();
        void overTime();
        void onSearchSingerSuccess(List<SearchSingerBean> list);
        void onSearchMusicSuccess(List<SearchInfoSummaryBean> list, boolean hasMore);
        void updateView(String singleInfo);
    }

    /**
     * Events of searchSingerMusicList. onSearchMusicListOverTime is never called here, because the
     * timeout task notifies only callbackList.
     */
    public interface onSearchSingerMusicLisStateListener{
        void onStartMusicSearch();
        void onSearchMusicListFailure();
        void onSearchMusicListOverTime();
        void onSearchMusicListSuccess(List<SearchInfo> list);
    }
}
