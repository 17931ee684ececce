/*
 * Shows one singer's songs and plays them in whichever playback area currently has control. The
 * caller must pass the artist through setArtistsBean before the view is created; otherwise init
 * and request do nothing and the screen stays empty. init registers this fragment with both
 * playback areas, the skin manager and the area manager, shows the artist's name and picture, and
 * calls request. The song list comes back as a NetMusicEventType on the main thread; it fills
 * playMusicList and builds or refreshes the adapter. Row taps and "play all" send that same list
 * to the controlling area, and play index and state callbacks keep the playing row highlighted.
 */
package com.cyratra.music.search.detail.second;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.adapter.MusicArea2PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.SingerMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.SearchSingerBean;
import com.cyratra.music.cloudmusic.bean.SearchSingerMusic;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The area callbacks and OnControlPowerChange read musicOptionDefault, musicOptionOther and
 * musicDataUtils, which are inherited, so every one of them needs init to have run first.
 */
public class SingerDetailListFragment extends LazyFragment implements OnSkinStateChangedListener, AreaManager.OnControlPowerListener {

    /**
     * Cached inflated view: onCreateView inflates only while this is null, and onDestroyView
     * clears it so the next view lifecycle inflates fresh.
     */
    private View rootView;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which sets every
     * bound view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.tv_singer_name)
    TextView tvSingerName;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;
    @BindView(R.id.btn_batch)
    ImageButton btnBatch;
    @BindView(R.id.album_info)
    RelativeLayout albumInfo;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.singer)
    TextView singer;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.music_item_title)
    LinearLayout musicItemTitle;
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.net_err_icon)
    ImageView netErrIcon;
    @BindView(R.id.net_err_hint)
    TextView netErrHint;
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    /**
     * Stays null until the first successful response reaches showData, which is why the callbacks
     * and showMoreData check it before use.
     */
    private SingerMusicListAdapter musicListAdapter = null;
    private SearchSingerBean.ResultBean.ArtistsBean artistsBean;
    private SkinControlOperation skinControlOperation = null;
    /**
     * Tells the response handler whether to append the new songs to playMusicList or replace its
     * contents.
     */
    private boolean isLoadMore = false;
    /**
     * The one list shared by the adapter, which is given this reference in showData, and by the
     * play calls, so the list is changed in place and never replaced.
     */
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * Paging position advanced by limit on each load-more, e.g. 0 then 30 then 60.
     */
    private int offset = 0;
    private int limit = 30;

    public SingerDetailListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.net_singer_music_list_fragment, container, false);
        }
        // Binding runs on every onCreateView, including when rootView was kept, so the view fields
        // point at the current view.
        unbinder = ButterKnife.bind(this, rootView);

        init();

        // Top padding of 20dp, converted to pixels by UITools.dip2px.
        rootView.setPadding(0, UITools.dip2px(20), 0, 0);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootView = null;
        EventBus.getDefault().unregister(this);
        this.mAreaManager.removeControlPowerListener(this);
        this.musicOptionDefault.removePlayMusicInfoChangeListener(playInfoChangedAdapter);
        this.musicOptionOther.removePlayMusicInfoChangedListener(playInfoChangedAdapter1);
        if (this.skinControlOperation != null) {
            this.skinControlOperation.removeSkinChangedListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: [isVisibleToUser]");
    }

    @Override
    protected void init() {
        super.init();
        Log.d(TAG, "init: []");
        // Without an artist nothing is registered or requested, so the list stays empty.
        if (this.artistsBean != null) {
            UITools.getStr(R.string.singer_country);
            musicOptionDefault.addPlayMusicInfoChangeListener(playInfoChangedAdapter);
            musicOptionOther.addPlayMusicInfoChangedListener(playInfoChangedAdapter1);
            this.skinControlOperation = SkinControlOperation.getInstance();
            skinControlOperation.addSkinChangedListener(this);
            this.tvSingerName.setText(this.artistsBean.getName());
            // The country line is always hidden; only the singer name is shown.
            this.tvCountryName.setVisibility(View.GONE);
            this.mAreaManager.addControlPowerListener(this);
            // Glide uses the application context, centre-crops the artist picture into albumImage
            // and shows the launcher icon until the picture loads.
            GlideApp.with(this.mActivity.getApplicationContext()).load(this.artistsBean.getPicUrl()).centerCrop().placeholder(R.mipmap.ic_launcher).into(this.albumImage);
            // Requested last, after the play listeners are in place, so the first response already
            // has its callbacks ready.
            request();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    /**
     * The views are null after onDestroyView unbinds them, so a late error event does nothing.
     */
    private void showNetErrorView() {
        if (networkLoading != null && musicList != null && mNetErrorView != null) {
            networkLoading.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the existing adapter after a load-more append instead of rebuilding it, so the scroll
     * position is kept.
     */
    private void showMoreData() {
        if (musicListAdapter != null) {
            musicListAdapter.notifyDateChanged(playMusicList);
            musicList.notifyData();
        }
    }

    /**
     * Called on each full (non-append) load and builds a new adapter keyed by the artist name and
     * page -1. OnControlPowerChange uses the same key and page to mark this list as the current
     * one.
     */
    private void showData() {
        musicList.setVisibility(View.VISIBLE);
        //视图管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        //歌单适配器
        musicListAdapter = new SingerMusicListAdapter(playMusicList, artistsBean.getName(), -1);
        musicList.setLayoutManager(linearLayoutManager);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(listener);
        // Pull-to-load-more is switched off here, and the footer layout is set only for display.
        musicList.setLoadMoreEnable(false);
        musicList.setFooterResource(R.layout.item_footer);
    }

    @Override
    protected Object target() {
        return this;
    }

    @Override
    protected void request() {
        super.request();
        if (this.artistsBean != null) {
            netMusicData.getSingeMusicList(SearchSingerMusic.class, artistsBean.getId());
        }
    }

    /**
     * "Play all" starts the list at index 0. The refresh button sends the request again and swaps
     * the error view for the loading view until the reply event arrives.
     */
    @OnClick({R.id.btn_play_all, R.id.net_err_refurbish})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_play_all: {
                playMusic(0);
                break;
            }
            case R.id.net_err_refurbish: {
                request();
                showLoadingView();
                break;
            }
        }
    }

    private void showLoadingView() {
        if (mNetErrorView != null && networkLoading != null && musicList != null) {
            mNetErrorView.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
        }
    }


    public void setArtistsBean(SearchSingerBean.ResultBean.ArtistsBean artistsBean) {
        Log.d(TAG, "setArtistsBean: [artistsBean]");
        this.artistsBean = artistsBean;
    }

    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        if (musicList != null) {
            musicList.notifyData();
        }
    }

    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        if (musicListAdapter != null) {
            switch (type) {
                case CONTROL_POWER_TYPE_SYN:
                case CONTROL_POWER_TYPE_AREA1:
                    musicDataUtils.setCurrentPlayPage(-1);
                    musicDataUtils.setCurrentMusicListKey(artistsBean.getName());
                    musicListAdapter.setCurrentPageAndMusicKey(artistsBean.getName(), -1);
                    RecyclerScrollToPosition(musicList, musicOptionDefault.getMusicIndex());
                    break;
                case CONTROL_POWER_TYPE_AREA2:
                    musicDataUtils.setCurrentPlayPage(-1);
                    musicDataUtils.setCurrentMusicListKey(artistsBean.getName());
                    musicListAdapter.setCurrentPageAndMusicKey(artistsBean.getName(), -1);
                    RecyclerScrollToPosition(musicList, musicOptionOther.getMusicIndex());
                    break;
                default:
                    break;
            }
            if (musicList != null) {
                musicList.notifyData();
            }
        }
    }

    /**
     * Brings a row into view by comparing it with the laid-out children. For example, with rows 5
     * to 12 visible and a target of 8, movePosition is 3 and the list scrolls by that child's top,
     * so row 8 lands at the top edge. Targets outside that range, such as 2 or 20, use
     * smoothScrollToPosition, which only scrolls until the row is visible.
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);

        }
    }

    /**
     * Area 1 callbacks take effect only while area 1 or synchronized control is active, so the
     * other area's playback does not move this list's highlight.
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter = new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int source) {

        }

        @Override
        public void onArea1PlayInfoChanged() {
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                int playIndex = musicOptionDefault.getMusicIndex();
                if (musicListAdapter != null && musicList != null) {
                    musicListAdapter.setPlayIndex(playIndex);
                    musicList.notifyData();
                }
            }
        }

        @Override
        public void onArea1PlayStateChanged() {
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                if (musicListAdapter != null && musicList != null) {
                    musicListAdapter.setPlayState(musicPlayStatusDefault.getMusicPlayState());
                    musicList.notifyData();
                }
            }
        }

        @Override
        public void onArea1CoverChanged() {

        }
    };

    /**
     * Area 2 callbacks take effect only while area 2 has control, and they read the index and
     * state from musicOptionOther and musicPlayStatusOther.
     */
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1 = new MusicArea2PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea2MusicRemoteSourceChanged(int source) {

        }

        @Override
        public void onArea2PlayInfoChanged() {
            if (mAreaManager.isArea2Control()) {
                int playIndex = musicOptionOther.getMusicIndex();
                if (musicListAdapter != null && musicList != null) {
                    musicListAdapter.setPlayIndex(playIndex);
                    musicList.notifyData();
                }
            }
        }

        @Override
        public void onArea2PlayStateChanged() {
            if (mAreaManager.isArea2Control()) {
                if (musicListAdapter != null && musicList != null) {
                    musicListAdapter.setPlayState(musicPlayStatusOther.getMusicPlayState());
                    musicList.notifyData();
                }
            }
        }

        @Override
        public void onArea2CoverChanged() {

        }
    };

    /**
     * Records the index in musicDataUtils and the adapter before playback starts, so the highlight
     * is correct when the first play callback arrives. The controlling area is paused, reset and
     * switched to source 10, then given the whole list starting at position. The area 1 and
     * synchronized path does nothing while the list is empty.
     */
    private void playMusic(int position) {
        musicDataUtils.setMusicPlayIndex(position);
        if (musicListAdapter != null) {
            musicListAdapter.setPlayIndex(position);
        }
        if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            if (playMusicList != null && playMusicList.size() > 0) {
                musicOptionDefault.pause();
                musicOptionDefault.reset();
                musicOptionDefault.doSwitchNotStatePageIntentSource(10);
                musicOptionDefault.playMusicList(playMusicList, 10, position);
            }
        } else if (mAreaManager.isArea2Control()) {
            musicOptionOther.pause();
            musicOptionOther.reset();
            musicOptionOther.doSwitchNotStatePageIntentSource(10);
            musicOptionOther.playMusicList(playMusicList, 10, position);
        }
    }

    //音乐项点击事件
    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            playMusic(position);
        }
    };

    /**
     * Flags the next reply as an append, moves offset forward by one page (limit), and requests
     * again.
     */
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {
        @Override
        public void loadMoreListener() {
            isLoadMore = true;
            offset += limit;
            request();
        }
    };

    /**
     * Event type 3 carries the songs and type 1 means the network failed; any other type is
     * ignored. Every event, including ignored ones, is handed back through
     * releaseNetMusicEventType, and only after it has been read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSearchSingerDetailList(NetMusicEventType type) {
        Log.d(TAG, "OnSearchSingerDetailList: [type]");
        switch (type.getEventType()) {
            case 3: {
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                if (type != null && type.getData() != null && type.getData() instanceof SearchSingerMusic) {
                    SearchSingerMusic searchSingerMusic = (SearchSingerMusic) type.getData();
                    if (searchSingerMusic != null) {
                        List<Music> tempPlayMusicList = mNetMusicUtils.get().searSingerMusicToMusic(searchSingerMusic);
                        // On a load-more, a null conversion result leaves the current list as it
                        // is. On a full load the list is cleared first, so a null result leaves it
                        // empty without building an adapter.
                        if (isLoadMore) {
                            if (tempPlayMusicList != null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showMoreData();
                            }
                        } else {
                            playMusicList.clear();
                            if (tempPlayMusicList != null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showData();
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                showNetErrorView();
                break;
            }
            default: {
                break;
            }
        }
        netMusicData.releaseNetMusicEventType(type);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }
}
