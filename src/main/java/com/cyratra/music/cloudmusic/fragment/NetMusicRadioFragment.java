/*
 * Shows radio categories as a horizontal title strip and, for the selected category, a four-column
 * grid of playlists fetched page by page through NetMusicData. Every request answers later as a
 * NetMusicEventType posted on EventBus, and OnNetMusicCallBack routes it to the loading, grid,
 * error or playback handling. Tapping a playlist requests its tracks and stores the request in a
 * NetRadioParameter for whichever area holds control (area 1 and sync share one path). When the
 * tracks arrive they go to that area's player, which starts at a random position. Listeners for
 * control changes, play state and radio key changes keep the highlighted key and play icon in
 * step, and they are registered in onCreate and removed in onDestroy.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.adapter.MusicArea2PlayStateAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.NetMusicRadioAdapter;
import com.cyratra.music.cloudmusic.adapter.NetMusicRadioTitleAdapter;
import com.cyratra.music.cloudmusic.bean.NetMusicRadio;
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.cloudmusic.bean.NetRadioParameter;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.utils.NetMusicRadioMusicListManager;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.music.remote.utils.PlayCloudRadioMusicUtils;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with AreaManager and PlayCloudRadioMusicUtils in onCreate, so both can call
 * back while the fragment exists.
 */
public class NetMusicRadioFragment extends BaseFragment implements AreaManager.OnControlPowerListener,
        PlayCloudRadioMusicUtils.OnRadioPlayChangeListener {
    private static final String TAG = NetMusicRadioFragment.class.getName();
    /**
     * Views injected by ButterKnife in onCreateView; they are null before binding, and after
     * unbind() in onDestroyView they must not be touched.
     */
    @BindView(R.id.title_recycler_view)
    RecyclerView titleRecyclerView;
    @BindView(R.id.musicList)
    RefreshRecyclerView radioList;
    @BindView(R.id.network_loading)
    LoadingView loadingView;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorLayout;
    @BindView(R.id.net_err_icon)
    ImageView netErrIcon;
    @BindView(R.id.net_err_hint)
    TextView netErrHint;
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;

    private NetMusicRadioTitleAdapter adapter = null;

    /**
     * Category names from a string resource; a title's array index is its click position, and the
     * name itself is the key used in request URLs.
     */
    private String[] titleArray;
    /**
     * Paging for the playlist grid: each load-more adds limit to offset, so requests ask for
     * offset 0, then 8, then 16, eight items each time.
     */
    private int offset = 0;
    private int limit = 8;

    /**
     * Track requests for a playlist always use offset 0 and limit 30, so at most the first 30
     * tracks are asked for.
     */
    private int playMusicListOffset = 0;
    private int playMusicListLimit = 30;

    /**
     * Key and title index stored separately per area by initSearchKey; area 1 also stands for sync
     * control.
     */
    private String area1SearchKey;
    private String area2SearchKey;
    private int area1PlayIndex;
    private int area2PlayIndex;

    private int mClickIndex = 0;
    public NetMusicData netMusicData = null;
    /**
     * Holds at most one NetMusicRadio; later pages are appended into element 0's playlists instead
     * of adding new elements.
     */
    private List<NetMusicRadio> mRadioList = new ArrayList<>();
    private NetMusicRadioAdapter netMusicRadioAdapter = null;
    private String url;
    /**
     * Current category key; while it is empty, load-more sends no request.
     */
    private String searchKey = "";
    private String playUrl = "";
    Unbinder unbinder;
    /**
     * Set when a load-more request is sent, so the next list result is appended and does not
     * replace the list.
     */
    private boolean isLoadMore = false;
    /**
     * Set on a category switch so the loading event hides the grid; showDataView clears it.
     */
    private boolean isSwitch = false;
    /**
     * create() builds a NetMusicUtils, which handlerMusicList reaches through get().
     */
    public Singleton<NetMusicUtils> mNetMusicUtils = null;
    private MusicOptionDefault musicOptionDefault = null;
    private MusicOptionOther musicOptionOther = null;
    private List<Music> playMusicList = new ArrayList<>();

    private NetMusicDataUtils musicDataUtils = null;
    private AreaManager mAreaManger = null;
    /**
     * Reused across playlist taps and handed to musicListManager, which keeps the latest request
     * for each area.
     */
    private NetRadioParameter mArea1Parameter = null;
    private NetRadioParameter mArea2Parameter = null;
    private NetMusicRadioMusicListManager musicListManager = null;
    private PlayCloudRadioMusicUtils cloudRadioMusicUtils;

    @Override
    public void onViewCreateFinish(View view) {
        // Resets the play page to 1 and registers for EventBus only once, because EventBus throws
        // when a subscriber is registered twice.
        musicDataUtils.setCurrentPlayPage(1);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared singletons are taken here; the play-state and control listeners added below are
        // removed again in onDestroy.
        netMusicData = NetMusicData.getInstance();
        mNetMusicUtils = new Singleton<NetMusicUtils>() {
            @Override
            protected NetMusicUtils create() {
                return new NetMusicUtils();
            }
        };

        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);

        musicOptionOther = MusicOptionOther.getInstance(MusicApplication.getInstance());
        musicOptionOther.addPlayMusicInfoChangedListener(mArea2PlayStateListener);
        musicDataUtils = NetMusicDataUtils.getInstance();
        mAreaManger = AreaManager.getInstance();
        mAreaManger.addControlPowerListener(this);
        musicListManager = NetMusicRadioMusicListManager.getInstance();
        cloudRadioMusicUtils = PlayCloudRadioMusicUtils.getInstance();
        // Only one radio play listener is held, so this replaces any earlier one; onDestroy sets
        // it back to null.
        cloudRadioMusicUtils.setRadioPlayChangeListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.music_radio_fragment, container, false);
        return view;
    }

    @Override
    public void initData() {
        // Order matters: the adapter must exist before its click index is read, and the key must
        // be set before the first request and before load-more can fire.
        titleArray = UITools.getStringArray(R.array.radio_net_music);
        adapter = new NetMusicRadioTitleAdapter(titleArray);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        titleRecyclerView.setLayoutManager(linearLayoutManager);
        titleRecyclerView.setAdapter(adapter);

        // The first request uses whatever index the title adapter reports, not always the first
        // title.
        mClickIndex = adapter.getClickIndex();//记录title点击的索引
        Log.d(TAG, "纪录的index:" + adapter.getClickIndex());
        adapter.setOnItemClickListener(clickListener);

        initSearchKey(mClickIndex);
        musicDataUtils.setRadioPlaykey(searchKey);
        // Builds the first page URL (offset 0 unless earlier load-more calls raised it) and keeps
        // it in url so the refresh button can repeat it.
        url = MethodUtils.getNetMusicRadioUrl(titleArray[mClickIndex], limit, offset);
        Log.d(TAG, "请求的链接为：" + url);
        netMusicData.getNetMusicRadio(url, NetMusicRadio.class);
        setLoadMore();

        Log.d(TAG, "是否有缓存数据：" + mRadioList.size());
    }

    /**
     * 设置认输点击的key，根据不同的分区进行存储不同的键
     *
     * @param clickIndex
     */
    private void initSearchKey(int clickIndex) {
        // Sync control is stored as area 1; if no area check passes, searchKey and the stored keys
        // stay unchanged.
        if (mAreaManger.isArea1Control() || mAreaManger.isSynControl()) {
            area1SearchKey = titleArray[clickIndex];
            area1PlayIndex = clickIndex;
            searchKey = area1SearchKey;
            musicDataUtils.setRadioPlaykey(searchKey);
        } else if (mAreaManger.isArea2Control()) {
            area2SearchKey = titleArray[clickIndex];
            area2PlayIndex = clickIndex;
            searchKey = area2SearchKey;
            musicDataUtils.setRadioPlaykey(searchKey);
        }
    }

    /**
     * A title tap highlights the title, clears the grid data and requests the new category;
     * isSwitch makes the loading event hide the grid until data arrives.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (adapter != null) {
                adapter.setClickIndex(position);//设置点击的索引
                searchKey = titleArray[position];

                if (netMusicRadioAdapter != null) {
                    netMusicRadioAdapter.setRadioKey(searchKey);
                }
                isSwitch = true;
                isLoadMore = false;
                offset = 0;
                mRadioList.clear();
                // The URL is kept in url, so a refresh after an error repeats this category
                // request.
                url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
                netMusicData.getNetMusicRadio(url, NetMusicRadio.class);
            }
        }
    };

    /**
     * A grid tap reads position as an index into the playlists of the single NetMusicRadio, then
     * requests that playlist's tracks and marks this key as the one playing.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener clickPlayListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (mRadioList != null && mRadioList.size() > 0) {
                NetMusicRadio musicRadio = mRadioList.get(0);
                getPlayMusicList(musicRadio, position);
                musicDataUtils.setRadioPlayIndex(position);
                musicDataUtils.setRadioPlaykey(searchKey);

                if (netMusicRadioAdapter != null) //更新播放的key
                    netMusicRadioAdapter.setRadioKey(searchKey);

                if (radioList != null)
                    radioList.notifyData();
            }
        }
    };

    /**
     * 获取播放的列表,并获取存储参数
     *
     * @param musicRadio
     * @param position
     */
    private void getPlayMusicList(NetMusicRadio musicRadio, int position) {
        // Does nothing when the radio or its playlists are missing or the position is past the
        // end, for example position 8 with only 8 playlists loaded.
        if (musicRadio != null && musicRadio.getPlaylists() != null && position < musicRadio.getPlaylists().size()) {
            long musicId = musicRadio.getPlaylists().get(position).getId();
            // The playlist id is turned into a string for the URL; the tracks arrive later as
            // event 3.
            playUrl = MethodUtils.getNetMusicRadioPlayListUrl(musicId + "", playMusicListLimit, playMusicListOffset);
            netMusicData.getNetMusicRadioMusicList(playUrl, NetMusicRadioPlayList.class);

            // The same request data is stored for the controlling area, including the playlist's
            // track count, so musicListManager can request it again for that area.
            if (mAreaManger.isArea1Control() || mAreaManger.isSynControl()) {
                if (mArea1Parameter == null)
                    mArea1Parameter = new NetRadioParameter();

                mArea1Parameter.setMusicId(musicId);
                mArea1Parameter.setPlayLimit(playMusicListLimit);
                mArea1Parameter.setPlayOffset(playMusicListOffset);
                mArea1Parameter.setPlayUrl(playUrl);
                mArea1Parameter.setSearchKey(searchKey);
                mArea1Parameter.setMusicCount(musicRadio.getPlaylists().get(position).getTrackCount());

                if (musicListManager != null)
                    musicListManager.attachArea1Parameter(mArea1Parameter);

            } else if (mAreaManger.isArea2Control()) {
                if (mArea2Parameter == null)
                    mArea2Parameter = new NetRadioParameter();

                mArea2Parameter.setMusicId(musicId);
                mArea2Parameter.setPlayLimit(playMusicListLimit);
                mArea2Parameter.setPlayOffset(playMusicListOffset);
                mArea2Parameter.setPlayUrl(playUrl);
                mArea2Parameter.setSearchKey(searchKey);
                mArea2Parameter.setMusicCount(musicRadio.getPlaylists().get(position).getTrackCount());

                if (musicListManager != null)
                    musicListManager.attachArea2Parameter(mArea2Parameter);
            }
        }
    }

    /**
     * Turns on the footer and load-more callback; each trigger raises offset before building the
     * URL, so the first trigger asks for offset 8 with limit 8.
     */
    private void setLoadMore() {
        if (radioList != null) {
            radioList.setLoadMoreEnable(true);
            radioList.setFooterResource(R.layout.item_footer);
            radioList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMoreListener() {
                    offset = offset + limit;
                    // offset grows even when searchKey is empty and no request is sent.
                    if (!TextUtils.isEmpty(searchKey)) {
                        url = MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
                        netMusicData.getNetMusicRadio(url, NetMusicRadio.class);
                        isLoadMore = true;
                    }
                }
            });
        }
    }

    @OnClick(R.id.net_err_refurbish)
    public void onClick(View view) {
        // Repeats the last stored URL, first showing the loading view; it does nothing if no URL
        // has been built yet.
        if (view.getId() == R.id.net_err_refurbish && !TextUtils.isEmpty(url)) {//刷新数据
            showLoadingView();
            netMusicData.getNetMusicRadio(url, NetMusicRadio.class);
        }
    }

    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        switch (type) {
            case CONTROL_POWER_TYPE_SYN:
            case CONTROL_POWER_TYPE_AREA1:
                searchKey = musicDataUtils.getArea1NetMusicRadioPlayKey();
                musicDataUtils.setCurrentPlayPage(1);
                break;
            case CONTROL_POWER_TYPE_AREA2:
                searchKey = musicDataUtils.getArea2NetMusicRadioPlayKey();
                musicDataUtils.setCurrentPlayPage(1);
                break;
            default:
                break;
        }
        Log.d(TAG, "获取到的key为：" + searchKey);
        if (netMusicRadioAdapter != null)
            netMusicRadioAdapter.setRadioKey(searchKey);

        if (radioList != null)
            radioList.notifyData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView returns the root view, which ButterKnife binds so the @BindView
        // fields and @OnClick handler work.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs on the main thread because every case changes views; the event is released at the end
     * whatever its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        int operation = type.getEventType();
        switch (operation) {
            // Event 0 starts the loading animation; the grid is hidden only during a category
            // switch, so load-more keeps the grid on screen.
            case 0:
                Log.d(TAG, "开始加载音乐");
                netMusicData.releaseNetMusicEventType(type);
                if (!loadingView.isLoading()) {
                    loadingView.startLoading();
                }
                if (isSwitch) {
                    loadingView.setVisibility(View.VISIBLE);
                    radioList.setVisibility(View.GONE);
                    mNetErrorLayout.setVisibility(View.GONE);
                }
                break;
            // Event 2 carries a NetMusicRadio page; with load-more it is appended to element 0,
            // otherwise it replaces the list, and a null page or null playlists changes nothing.
            case 2://获取电台列表数据
                NetMusicRadio netMusicRadio = (NetMusicRadio) type.getData();
                Log.d(TAG, "获取到的数据：" + (netMusicRadio != null && netMusicRadio.getPlaylists() != null
                        ? netMusicRadio.getPlaylists().size() : 0));
                if (isLoadMore) {
                    if (mRadioList.size() > 0 && netMusicRadio != null && netMusicRadio.getPlaylists() != null) {
                        mRadioList.get(0).getPlaylists().addAll(netMusicRadio.getPlaylists());
                        showLoadMoreData(mRadioList);
                        // isLoadMore is cleared only after a page is actually appended.
                        isLoadMore = false;
                    }
                } else {
                    if (netMusicRadio != null && netMusicRadio.getPlaylists() != null) {
                        mRadioList.clear();
                        mRadioList.add(netMusicRadio);
                        showDataView(mRadioList);
                    }
                }
                break;
            // Event 1 swaps the grid and loading view for the error layout with its refresh
            // button.
            case 1:
                showNetErrorView();
                break;
            // Event 3 carries the track list of a tapped playlist.
            case 3://获取播放列表的歌曲数据
                handlerMusicList(type);
                break;
            // Event 13 only shows a toast and leaves the views as they are.
            case 13:
                UITools.showToast(MusicApplication.getInstance(), "播放出错,请稍后再试");
                break;
            default:
                break;
        }
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * 处理从网络获取的数据
     *
     * @param type
     */
    private void handlerMusicList(final NetMusicEventType type) {
        // The instanceof check guards the cast, so data of any other type is ignored.
        if (type != null && type.getData() != null && type.getData() instanceof NetMusicRadioPlayList) {
            NetMusicRadioPlayList radioPlayList = (NetMusicRadioPlayList) type.getData();
            List<Music> tempPlayMusicList = mNetMusicUtils.get().getNetMusicRadioMusicList(radioPlayList);
            // The old list is cleared before the result is checked, so an empty result leaves
            // playMusicList empty without touching the players.
            playMusicList.clear();
            if (tempPlayMusicList != null && tempPlayMusicList.size() > 0) {
                playMusicList.addAll(tempPlayMusicList);
                musicDataUtils.setRadioPlaykey(searchKey);
                // Area 2 is checked first here; area 1 or sync gets the list otherwise, and in
                // both cases playback starts at a random position taken from the list size.
                if (mAreaManger.isArea2Control()) {
                    musicOptionOther.setCloudMusicList(playMusicList, 15);
                    int playIndex = RandomUtils.getInstance().getIntRandom(playMusicList.size());
                    musicOptionOther.playByPosition(playIndex);
                } else if (mAreaManger.isArea1Control() || mAreaManger.isSynControl()) {
                    musicOptionDefault.setCloudMusicList(playMusicList, 15);
                    int playIndex = RandomUtils.getInstance().getIntRandom(playMusicList.size());
                    musicOptionDefault.playByPosition(playIndex);
                }
            }
        }
    }

    //正常显示数据
    private void showDataView(List<NetMusicRadio> mRadioList) {
        // Builds the grid adapter and its four-column layout only on the first result; later
        // results only update the data and redraw.
        isSwitch = false;
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.VISIBLE);
        if (netMusicRadioAdapter == null) {
            netMusicRadioAdapter = new NetMusicRadioAdapter(mRadioList);
            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 4, LinearLayoutManager.VERTICAL, false);
            radioList.setLayoutManager(gridLayoutManager);
            radioList.setAdapter(netMusicRadioAdapter);
        } else {
            netMusicRadioAdapter.updateData(mRadioList);
            if (radioList != null)
                radioList.notifyData();
        }
        // The play click listener is set again after every update, so it also covers an adapter
        // created just above.
        netMusicRadioAdapter.setOnItemClickListener(clickPlayListener);
    }

    //加载更多数据
    private void showLoadMoreData(List<NetMusicRadio> mRadioList) {
        // Does nothing until showDataView has created the adapter.
        if (netMusicRadioAdapter != null) {
            netMusicRadioAdapter.updateData(mRadioList);
            radioList.notifyData();
        }
    }

    //加载失败，显示错误界面
    private void showNetErrorView() {
        // Each view is checked first, so an error arriving when views are not bound changes
        // nothing.
        if (loadingView != null && radioList != null && mNetErrorLayout != null) {
            loadingView.setVisibility(View.GONE);
            radioList.setVisibility(View.GONE);
            mNetErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loading animation while the fragment is paused.
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    //显示进度
    private void showLoadingView() {
        // Uses the bound views directly, so it is only called from the refresh click while they
        // are bound.
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unbinds views and removes the EventBus registration so no event reaches views that
        // are gone; onViewCreateFinish registers EventBus again on the next view.
        super.onDestroyView();
        LogUtil.logd(this,TAG,"onDestroyView：---------->");
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mirrors area 1's play state into the grid's play icon, but only while area 1 or sync holds
     * control.
     */
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

        }

        @Override
        public void onPlayStateChange() {
            if (mAreaManger.isSynControl() || mAreaManger.isArea1Control()) {
                if (musicPlayStatusDefault.getMusicPlayState()) {
                    if (netMusicRadioAdapter != null)
                        netMusicRadioAdapter.setPlayState(true);
                } else {
                    if (netMusicRadioAdapter != null)
                        netMusicRadioAdapter.setPlayState(false);
                }
            }
        }
    };

    /**
     * Mirrors area 2's play state into the grid's play icon, but only while area 2 holds control.
     */
    private MusicArea2PlayStateAdapter mArea2PlayStateListener = new MusicArea2PlayStateAdapter() {
        @Override
        public void onArea2MusicRemoteSourceChanged(int remoteFlag) {

        }

        @Override
        public void onPlayStateChange() {
            if (mAreaManger.isArea2Control()) {
                if (musicPlayStatusOther.getMusicPlayState()) {
                    if (netMusicRadioAdapter != null)
                        netMusicRadioAdapter.setPlayState(true);
                } else {
                    if (netMusicRadioAdapter != null)
                        netMusicRadioAdapter.setPlayState(false);
                }
            }
        }
    };

    @Override
    public void onRadioPlayChange() {
        searchKey = musicDataUtils.getRadioPlayKey();
        Log.d(TAG, "onRadioPlayChange:" + searchKey);
        for (int i = 0; i < titleArray.length; i++) {
            if (titleArray[i].equals(searchKey)) {
                initSearchKey(i);
                // The view argument is null because clickListener never reads it.
                clickListener.OnItemClick(null, i);
                return;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listeners so no source calls into this fragment after it is destroyed.
        cloudRadioMusicUtils.setRadioPlayChangeListener(null);
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        musicOptionOther.removePlayMusicInfoChangedListener(mArea2PlayStateListener);
        mAreaManger.removeControlPowerListener(this);
    }
}
