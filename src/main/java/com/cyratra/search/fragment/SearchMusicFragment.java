/*
 * Shows music search results and reacts to playback events. The search and player callbacks do not
 * touch views themselves. Each posts a message code to mHandler, which switches among four panels
 * (prompt, searching, no result, list) and refreshes the RecyclerView. Results arrive in two ways:
 * as SearchSummaryBean lists from SearchManager1, or as Migu song ids that MusicRequest resolves
 * in batches and converts into the same beans before passing them to onSearchMusicSuccess.
 * searchMusicList holds the full result set and TempMusicList holds the collapsed or expanded
 * subset the adapter shows. Callbacks are registered in onCreate and init and removed in
 * onDestroy.
 */
package com.cyratra.search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.rich.czlylibary.bean.BatchMusicinfoResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayState;
import com.cyratra.music.cloudmusic.musicinterface.onPlayIndexChangedListener;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.search.Interface.onSearchMusicPlayPositionChanged;
import com.cyratra.search.adapter.SearchMusicAdapter;
import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchSummaryBean;
import com.cyratra.search.data.CacheUtils;
import com.cyratra.search.data.ConvertUtils;
import com.cyratra.search.data.SearchManager1;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchMusicFragment extends SearchBaseFramgent implements
        SearchManager1.onSearchMusicStateListener ,MusicOption.MusicStatusCallback,
        MusicPlayState,onSearchMusicPlayPositionChanged
{
    private static final String TAG = SearchMusicFragment.class.getName();
    /**
     * Message codes for mHandler. UPDATE_LOAD_FAILURE, UPDATE_OVERTIME and UPDATE_NOT_RESULT all
     * show the no-result panel, and ON_PLAY_FINISH triggers nothing.
     */
    public static final int UPDATE_NOT_RESULT 	                    = 0;
    public static final int UPDATE_MUSIC_LIST 	                    = 1;
    public static final int UPDATE_LOAD_FAILURE                     = 2;
    public static final int UPDATE_START_SEARCH                     = 3;
    public static final int UPDATE_OVERTIME                         = 4;
    public static final int ON_PLAY_STATE_CHANGED				    = 5;
    public static final int ON_PLAY_FINISH 					        = 6;
    /**
     * Set to the adapter only when the first displayed list is non-empty, and cleared in
     * onDestroy; onPositionChanged forwards play indexes through it.
     */
    private onPlayIndexChangedListener playIndexChangedListener;
    private RelativeLayout music_search_icon;
    private RelativeLayout music_search_close;
    private RelativeLayout music_searching;
    private RelativeLayout music_not_result;
    private RelativeLayout musicList;
    private RecyclerView mRecyclerView;
    private View rootView = null;
    private SearchManager1 mSearchManager = null;
    private SearchMusicAdapter searchMusicAdapter = null;
    /**
     * Read only by the Migu result callback: at 0, the accumulated musicInfoList is cleared before
     * the new page is appended.
     */
    private int currPage = 0;
    /**
     * Page size for the Migu batch id lookup. With 45 ids, page 0 asks for ids 0–19, page 1 for
     * 20–39 and page 2 for the last 5.
     */
    private int count = 20;

    private List<SearchSummaryBean> searchMusicList    = new ArrayList<SearchSummaryBean>(); //真实数据
    private List<SearchSummaryBean> TempMusicList       = new ArrayList<SearchSummaryBean>(); //需要显示的数据
    /*************   咪咕音乐 *****************/
    private MusicRequest musicRequest;
    /**
     * Migu track details in the order they arrived; an item click hands this list and the clicked
     * position to PlayMusic.
     */
    private LinkedList<MusicInfo> musicInfoList;
    /**
     * Ids from the last Migu search, reused and cleared on each new non-empty search.
     */
    private  List<String> musicIds;
    /*************   音乐 *****************/
    private CacheUtils mCacheUtils = null;
    /**
     * Length passed to ConvertUtils.getDefaultMusicList for the collapsed list. It is also the
     * play position from which onPositionChanged switches to the expanded list.
     */
    private int defalutLen = 3;
    /**
     * Rebuilt from every non-empty result set through Utils.getSearchMusicList.
     */
    private List<Music> playMusicList                   = new ArrayList<Music>();
    @Override

    public View SetView(LayoutInflater inflater) {
        Log.d(TAG, "SearchMusicFragment SetView");
        if(this.rootView == null){
            this.rootView = inflater.inflate(R.layout.search_music_fragment, null);
        }
        return this.rootView;
    }

    @Override
    public void initWidget(View view) {
        music_search_icon = (RelativeLayout) view.findViewById(R.id.music_search_icon);
        music_searching = (RelativeLayout) view.findViewById(R.id.music_searching);
        music_not_result = (RelativeLayout) view.findViewById(R.id.music_search_not_result);
        musicList = (RelativeLayout) view.findViewById(R.id.musicList);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.music_list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "SearchMusicFragment onCreate");

        // This registration on the shared manager is undone in onDestroy, so the manager stops
        // calling into a destroyed fragment.
        this.mSearchManager = SearchManager1.getInstance();
        this.mSearchManager.addMusicStateCallBack(this);
        this.mCacheUtils = CacheUtils.getInstance();

    }
    @Override
    public void init() {
        super.init();
        // The inherited musicOption may be null here, so the three player callbacks are registered
        // only when it exists.
        if (musicOption != null){
            musicOption.addStatusCallback(this);
            musicOption.addPlayStateCallBack(this);
            musicOption.addSearchMusicCallBack(this);
        }

        // 初始化实例
        musicInfoList = new LinkedList<MusicInfo>();
        // 初始化请求
        musicRequest = MusicRequest.getInstance();
    }
    /**
     * On the first call, builds the layout manager, the adapter and its click listeners around
     * TempMusicList. On later calls, it appends the collapsed list and notifies the existing
     * adapter. TempMusicList has been cleared by startSearch or onSearchMusicSuccess beforehand,
     * so addAll does not duplicate entries.
     */
    private void showMusicList(){
        if(this.searchMusicList != null){
            if(searchMusicAdapter == null){

                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // ConvertUtils.release is called right after every conversion, once the returned
                // items are already copied into TempMusicList.
                TempMusicList.addAll(ConvertUtils.getDefaultMusicList(searchMusicList, defalutLen, MusicType.MUSIC_TYPE_IS_NET));
                ConvertUtils.release();
                searchMusicAdapter = new SearchMusicAdapter(mActivity,TempMusicList);

                // The adapter is attached and takes play index changes even when there is nothing
                // to show yet, so later results reach it; the listeners below are set either way.
                playIndexChangedListener = searchMusicAdapter;
                mRecyclerView.setAdapter(searchMusicAdapter);

                searchMusicAdapter.setOnMoreClickListener(new SearchMusicAdapter.onMoreClickListener() {
                    @Override
                    public void onMoreClick(View view, int position) {
                        // "More" replaces the shown list with the expanded list for that row's
                        // music type.
                        getExtendMusicList(position);
                    }
                });
                searchMusicAdapter.setOnRetreactClickListenr(new SearchMusicAdapter.onRetractClickListener() {
                    @Override
                    public void onRetractClick(View view, int position) {
                        getDefaultMusicList(position);
                    }
                });
                searchMusicAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        // Current playback is paused and reset before PlayMusic starts the Migu
                        // list at the clicked position.
                        musicOption.pause();
                        musicOption.reset();

                        /**
                         * 音乐数据赋值
                         */
                        PlayMusic.getInstance().play(musicInfoList, position);
                    }
                });
            }
            else{
                // The adapter already exists, so the collapsed list is refilled and the view is
                // redrawn in non-expanded mode.
                TempMusicList.addAll(ConvertUtils.getDefaultMusicList(searchMusicList, defalutLen,MusicType.MUSIC_TYPE_IS_NET));
                ConvertUtils.release();
                if (TempMusicList != null){
                    searchMusicAdapter.notifyView(TempMusicList,false,MusicType.Unknown);
                }
            }
        }
    }
    /**
     * Clears TempMusicList, then refills it with every result of the clicked row's type. If
     * position is out of range, for example 5 with only 4 results, the list stays empty and the
     * adapter is not notified.
     */
    private void getExtendMusicList(int position){
        if (TempMusicList != null){
            TempMusicList.clear();
        }
        if (searchMusicList != null && searchMusicList.size() >  position){
            TempMusicList.addAll(ConvertUtils.getExtendMusicList(searchMusicList, searchMusicList.get(position).getMusicType()));
            ConvertUtils.release();
            searchMusicAdapter.notifyView(TempMusicList,true,searchMusicList.get(position).getMusicType());
        }
    }
    /**
     * Collapses back to the default length, keyed on the type of the row at position, and redraws
     * in non-expanded mode.
     */
    private void getDefaultMusicList(int position){
        if (TempMusicList != null){
            TempMusicList.clear();
        }
        TempMusicList.addAll(ConvertUtils.getDefaultMusicList(searchMusicList, defalutLen,searchMusicList.get(position).getMusicType()));
        searchMusicAdapter.notifyView(TempMusicList,false,searchMusicList.get(position).getMusicType());
        ConvertUtils.release();
    }
    /**
     * Shows only the searching panel and drops the previous results, so the next append starts
     * from empty lists.
     */
    private void startSearch(){
        music_search_icon.setVisibility(View.GONE);
        musicList.setVisibility(View.GONE);
        music_not_result.setVisibility(View.GONE);
        music_searching.setVisibility(View.VISIBLE);
        if (this.searchMusicList != null){
            this.searchMusicList.clear();
        }
        if(this.TempMusicList != null){
            this.TempMusicList.clear();
        }
    }
    /**
     * Each of these helpers leaves exactly one of the four panels visible.
     */
    private void openNotResult(){
        music_search_icon.setVisibility(View.GONE);
        musicList.setVisibility(View.GONE);
        music_not_result.setVisibility(View.VISIBLE);
        music_searching.setVisibility(View.GONE);
    }
    private void openMusicList(){
        music_search_icon.setVisibility(View.GONE);
        musicList.setVisibility(View.VISIBLE);
        music_not_result.setVisibility(View.GONE);
        music_searching.setVisibility(View.GONE);
    }
    /**
     * Nulling the adapter makes later ON_PLAY_STATE_CHANGED messages skip the redraw; every
     * registration from onCreate and init is removed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, TAG + "  onDestroy");
        this.searchMusicAdapter = null;
        if (this.musicOption != null){
            this.musicOption.removeStatusCallback(this);
            this.musicOption.removePlayStateCallBack(this);
            this.musicOption.removeSearchMusicCallBack(this);
        }
        this.mSearchManager.removeMusicStateCallBack(this);
        playIndexChangedListener = null;
    }


    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so all
     * view updates run on that thread in posting order.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                /*
                音乐搜索
                 */
                case UPDATE_START_SEARCH:
                    startSearch();
                    break;
                case UPDATE_LOAD_FAILURE:
                    openNotResult();
                    break;
                case UPDATE_OVERTIME:
                    openNotResult();
                    break;
                case UPDATE_NOT_RESULT:
                    openNotResult();
                    break;
                case UPDATE_MUSIC_LIST:
                    // The list panel is made visible before showMusicList fills or refreshes the
                    // adapter.
                    openMusicList();
                    showMusicList();
                    break;
                /*
                音乐播放
                 */
                case ON_PLAY_STATE_CHANGED:
                    // The adapter may already be gone after onDestroy; otherwise the unchanged
                    // TempMusicList is redrawn in collapsed mode.
                    if (searchMusicAdapter != null){
                        searchMusicAdapter.notifyView(TempMusicList,false, MusicType.Unknown);
                    }
                    break;
                case ON_PLAY_FINISH:

                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onStartMusicSearch() {
        mHandler.sendEmptyMessage(UPDATE_START_SEARCH);
    }
    @Override
    public void onSearchMusicFailure() {
        // Only shows the failure panel when nothing is displayed, so a late failure does not
        // replace results already received.
        if (searchMusicList == null || searchMusicList.size() <= 0){
            mHandler.sendEmptyMessage(UPDATE_LOAD_FAILURE);
        }
    }
    @Override
    public void onSearchMusicSuccess(List<SearchSummaryBean> musicList) {
        // The caller must pass a non-null list, since its size is read here. Each success replaces
        // the previous results instead of merging with them.
        Log.d(TAG,"音乐回调：" + musicList.size());
        if (this.searchMusicList != null){
            this.searchMusicList.clear();
        }
        if(this.TempMusicList != null){
            TempMusicList.clear();
        }

        this.searchMusicList.addAll(musicList);

        if (this.searchMusicList != null  && this.searchMusicList.size() > 0){
            // An empty result list takes the else branch and shows the failure panel.
            playMusicList = Utils.getSearchMusicList(this.searchMusicList);
            mHandler.sendEmptyMessage(UPDATE_MUSIC_LIST);
        }else{
            mHandler.sendEmptyMessage(UPDATE_LOAD_FAILURE);
        }
    }

    /**
     * Keeps one id per returned box, taken from the first entry of its full songs, and skips empty
     * ids. For example, 3 boxes with one empty id give 2 ids and one batch request for page 0.
     */
    @Override
    public void onMiguSearchMusicSuccess(List<SongNewVoiceBox> musics) {

        // 将这个集合的每一个id保存起来
        if(musics != null && musics.size() > 0) {
            if(musicIds == null) {
                musicIds = new ArrayList<String>();
            } else {
                musicIds.clear();
            }
            for (SongNewVoiceBox ids: musics) {
                String contentId = ids.getFullSongs() != null && ids.getFullSongs().length > 0
                        ? ids.getFullSongs()[0].getId() : null;
                if(!TextUtils.isEmpty(contentId)) {
                    musicIds.add(contentId);
                }
            }

            // 请求第一页
            if(musicIds.size() > 0) {
                requestMusicInfo(0, musicIds);
            }
        }

    }

    /**
     * Requests a full page when more ids follow it, otherwise the remainder. With count 20 and 25
     * ids, page 0 gets ids 0–19, page 1 gets 20–24, and page 2 matches neither branch, so nothing
     * is sent.
     */
    private void requestMusicInfo(int pageIndex, List<String> musicIds) {
        // 开始请求
        // 这一页之后还有歌时请求整页，否则请求剩余部分
        if(musicIds.size() > count * (pageIndex + 1)) {
            musicRequest.batchFindMusicInfoByid2(musicIds.subList(pageIndex * count, (pageIndex + 1) * count),
                    "M", resultCallback);
        } else if(musicIds.size() > count * pageIndex){
            musicRequest.batchFindMusicInfoByid2(musicIds.subList(pageIndex * count, musicIds.size()),
                    "M", resultCallback);
        }
    }


    // 咪咕音乐
    private MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult> resultCallback = new MiguMusicRequest.MiguMusicResultCallback<BatchMusicinfoResult>() {

        @Override
        public void onSuccess(BatchMusicinfoResult result) {

            if (result != null && result.getMusicInfos().size()>0){
                if (currPage == 0){
                    musicInfoList.clear();
                }
                musicInfoList.addAll(result.getMusicInfos());

                if(musicInfoList.size() > 0) {
                    List<SearchSummaryBean> list = new ArrayList<SearchSummaryBean>();
                    for (MusicInfo musicInfo :musicInfoList) {
                        SearchSummaryBean bean = new SearchSummaryBean();
                        if(musicInfo != null){
                            // A missing picture URL is stored as an empty string; null infos
                            // produce no bean.
                            bean.setAlbum_url((musicInfo.getPicUrl()==null)?"":musicInfo.getPicUrl());
                            bean.setMusic(BeanUtils.getInstance().toNetMusic(musicInfo));
                            list.add(bean);
                        }

                    }

                    onSearchMusicSuccess(list);

                }
            }

        }

        @Override
        public void onFailed(String arg0, String arg1) {
            // Routed through onSearchMusicFailure, so the no-result panel appears only when
            // nothing is shown yet.
            onSearchMusicFailure();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onStart() {

        }

    };
    @Override
    public void onSearchOVerTime() {
        if (searchMusicList == null || searchMusicList.size() <= 0){
            mHandler.sendEmptyMessage(UPDATE_LOAD_FAILURE);
        }
    }

    /**
     * Empty implementations required by the callback interfaces; only state changes, finish and
     * position changes are acted on.
     */
    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerInfoChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void onPlayerStateChanged() {
        // Only posts the code; the redraw happens in mHandler.
        mHandler.sendEmptyMessage(ON_PLAY_STATE_CHANGED);
    }


    @Override
    public void OnPlayFinish(int flag) {
        mHandler.sendEmptyMessage(ON_PLAY_FINISH);
    }
    @Override
    public void onPositionChanged(int position) {
        if(playIndexChangedListener != null){
            playIndexChangedListener.onPlayIndexChanged(position);
        }
        if(position >= defalutLen && musicOption.getFlg() == 10  ){
            Music music = MusicPlayStatus.getInstance().getMusic();
            if (music instanceof  NetMusic){
                getExtendMusicList(position);
            }
            else if (music instanceof LocalMusic){
                getExtendMusicList(position);
            }
        }
    }
}
