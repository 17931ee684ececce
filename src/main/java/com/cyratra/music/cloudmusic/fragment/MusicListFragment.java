/*
 * Shows one music category's song list fetched over the network and starts playback in whichever
 * area currently holds control. setSearchInfo supplies the category before initData asks
 * netMusicData for the first page. Results arrive as NetMusicEventType events on the main thread
 * through EventBus, and isLoadMore decides whether they replace or extend playMusicList. Scrolling
 * to the end requests the next page through loadMoreListener. Area-control, skin and per-area
 * play-info listeners keep the highlighted row and play state in step with the player that owns
 * control, and onDestroyView unbinds the views and drops the EventBus, area, skin and
 * musicOptionDefault registrations.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.adapter.MusicArea2PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.MusicListAdapter;
import com.cyratra.music.cloudmusic.bean.ClassiFicationBean;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListFragment extends BaseFragment implements AreaManager.OnControlPowerListener,
        OnSkinStateChangedListener {
    private static final String TAG = MusicListFragment.class.getName();
    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;
    @BindView(R.id.btn_batch)
    ImageButton btnBatch;
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    Unbinder unbinder;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    /**
     * Songs shown in the list and handed to the player. The same list instance goes to the adapter
     * and to setCloudMusicList, so it is cleared and refilled in place rather than replaced.
     */
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * Category being shown. It stays null until setSearchInfo is called, and while it is null
     * initData and load-more send no request.
     */
    private ClassiFicationBean mClassiFicationBean = null;
    private MusicListAdapter musicListAdapter = null;
    private SkinControlOperation skinControlOperation = null;
    /**
     * Paging window for the network query. offset starts at 0 and grows by limit on each
     * load-more, so requests ask for offsets 0, 30, 60 with 30 songs each.
     */
    private int offset = 0;
    private int limit = 30;
    /**
     * True between a load-more request and its result. It keeps the loading view hidden during
     * paging and routes the next result to handlerLoadMoreMusicList, which resets it.
     */
    private boolean isLoadMore = false;
    /**
     * offset is advanced before the request is built, so after the first page the next call asks
     * for offset 30 with limit 30.
     */
    private RefreshRecyclerView.OnLoadMoreListener loadMoreListener = () -> {
        offset += limit;
        if (mClassiFicationBean != null) {
            String searchKey = mClassiFicationBean.getSearchKey();
            isLoadMore = true;
            netMusicData.getTypeMusicList(SearchBean.class, searchKey, offset, limit);

        }
    };

    /**
     * The isRegistered guard matters because EventBus rejects registering the same subscriber
     * twice when the view is created again.
     */
    @Override
    public void onViewCreateFinish(View rootView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAreaManager.addControlPowerListener(this);
        musicOptionDefault.addPlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.addPlayMusicInfoChangedListener(playInfoChangedAdapter1);
        skinControlOperation = SkinControlOperation.getInstance();
        skinControlOperation.addSkinChangedListener(this);
    }

    /**
     * Must be called before initData runs; otherwise no list is requested and the header is left
     * unset.
     */
    public void setSearchInfo(ClassiFicationBean classificationBean) {
        this.mClassiFicationBean = classificationBean;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_music_list_fragment, container, false);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Requests a page at the current offset and fills the header. getItem_icon is narrowed to
        // int and used as a drawable resource id.
        if (mClassiFicationBean != null) {
            netMusicData.getTypeMusicList(SearchBean.class, mClassiFicationBean.getSearchKey(), offset, limit);
            int resource = (int) mClassiFicationBean.getItem_icon();
            albumImage.setImageResource(resource);
            tvAlbumTitle.setText(mClassiFicationBean.getItem_name());
        }

    }

    /**
     * Runs on the main thread, so the handlers can touch views directly. Event codes other than 0,
     * 1 and 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType musicEventType) {
        switch (musicEventType.getEventType()) {
            // loading started
            case 0:
                Log.d(TAG, "开始加载音乐");
                // During load-more the list stays visible; only a first load swaps in the loading
                // view.
                if (!isLoadMore)
                    showLoading();
                break;
            // network error
            case 1:
                isLoadMore = false;
                offset = 0;
                showNetErrorView();
                break;
            // data received
            case 3:
                // The instanceof test also rejects null, and it drops events that carry other
                // result types.
                if (musicEventType.getData() != null && musicEventType.getData() instanceof SearchBean) {
                    LogUtil.logd(this, TAG, "歌曲加载成功");
                    if (!isLoadMore)
                        handlerMusicList(musicEventType);
                    else
                        handlerLoadMoreMusicList(musicEventType);
                }
                break;
            default:
                break;
        }
        // Every event, handled or not, is handed back to netMusicData after the switch, so nothing
        // may keep musicEventType or its data past this call.
        netMusicData.releaseNetMusicEventType(musicEventType);
    }

    /**
     * The null checks cover events that arrive before binding or after unbind has cleared the view
     * fields.
     */
    private void showNetErrorView() {
        if (networkLoading != null && musicList != null && mNetErrorView != null) {
            networkLoading.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }

    }

    private void showLoadingView() {
        if (networkLoading != null && mNetErrorView != null && musicList != null) {
            networkLoading.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_play_all, R.id.btn_batch, R.id.net_err_refurbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_all:
                // Area1 or synchronized control plays on musicOptionDefault and area2 control
                // plays on musicOptionOther. With no area in control only the play index is reset.
                if (playMusicList != null && playMusicList.size() > 0) {
                    musicDataUtils.setMusicPlayIndex(0);
                    if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
                        musicOptionDefault.setCloudMusicList(playMusicList, 15);
                        musicOptionDefault.reset();
                        musicOptionDefault.pause();
                        musicOptionDefault.playByPosition(0);
                    } else if (mAreaManager.isArea2Control()) {
                        musicOptionOther.setCloudMusicList(playMusicList, 15);
                        musicOptionOther.reset();
                        musicOptionOther.pause();
                        musicOptionOther.playByPosition(0);
                    }

                }
                break;
            case R.id.btn_batch:
                break;
            // Repeats the request and shows the spinner; the error layout stays visible until
            // handlerMusicList hides it.
            case R.id.net_err_refurbish:
                initData();
                showLoading();
                break;
        }
    }

    /**
     * Appends the next page to playMusicList and refreshes the existing adapter, and an empty page
     * only shows a toast. The adapter is not rebuilt here, so handlerMusicList must have created
     * musicListAdapter first.
     */
    private void handlerLoadMoreMusicList(NetMusicEventType musicEventType) {
        mNetErrorView.setVisibility(View.GONE);
        List<Music> tempPlayMusicList = mNetMusicUtils.get().searBeanToMusic((SearchBean) musicEventType.getData());
        if (tempPlayMusicList != null && tempPlayMusicList.size() > 0) {
            playMusicList.addAll(tempPlayMusicList);
        } else {
            UITools.showToast(mActivity, R.string.not_more_music);
        }
        musicListAdapter.notifyDateChanged(playMusicList);
        musicList.notifyData();
        isLoadMore = false;
    }

    /**
     * Handles a first page: it clears and refills the shared list, then builds a new layout
     * manager and adapter and turns on load-more with its footer. An empty result still shows an
     * empty list along with the toast.
     */
    private void handlerMusicList(NetMusicEventType musicEventType) {
        if (playMusicList != null)
            playMusicList.clear();
        List<Music> tempPlayMusicList = mNetMusicUtils.get().searBeanToMusic((SearchBean) musicEventType.getData());
        if (tempPlayMusicList != null && tempPlayMusicList.size() > 0) {
            playMusicList.addAll(tempPlayMusicList);
        } else {
            UITools.showToast(mActivity, R.string.not_more_music);
        }
        updateArtist(playMusicList);
        showMusicList();
        networkLoading.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        musicList.setLoadMoreEnable(true);
        musicList.setFooterResource(R.layout.item_footer);
        musicList.setOnLoadMoreListener(loadMoreListener);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        musicList.setLayoutManager(linearLayoutManager);
        // The adapter gets the search key and page 2, the same pair addPlayData records in
        // musicDataUtils.
        musicListAdapter = new MusicListAdapter(playMusicList, mClassiFicationBean.getSearchKey(), 2);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(listener);
    }

    /**
     * Builds the singer label, a colon, then artists each followed by "/". The loop breaks after
     * index 5, so at most six names appear; with three songs it gives "label:a/b/c/".
     */
    private void updateArtist(List<Music> playMusicList) {
        if (playMusicList != null && playMusicList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            String artist = UITools.getResources().getString(R.string.singer);
            stringBuffer.append(artist);
            stringBuffer.append(":");
            for (int i = 0; i < playMusicList.size(); i++) {
                stringBuffer.append(playMusicList.get(i).getArtist());
                stringBuffer.append("/");
                if (i > 4)
                    break;
            }
            if (tvArtist != null)
                tvArtist.setText(stringBuffer.toString());
        }

    }

    private void showMusicList() {
        if (musicList != null && networkLoading != null) {
            musicList.setVisibility(View.VISIBLE);
            networkLoading.setVisibility(View.GONE);
        }

    }

    private void showLoading() {
        if (musicList != null && networkLoading != null) {
            musicList.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A row tap records the page and key and sets the play index to the tapped position. It then
     * loads the whole list into the controlling area's player, plays from that position and
     * highlights the row.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                addPlayData();
                musicDataUtils.setMusicPlayIndex(position);
                musicOptionDefault.setCloudMusicList(playMusicList, 15);
                musicOptionDefault.pause();
                musicOptionDefault.reset();
                musicOptionDefault.playByPosition(position);
            } else if (mAreaManager.isArea2Control()) {
                addPlayData();
                musicDataUtils.setMusicPlayIndex(position);
                musicOptionOther.setCloudMusicList(playMusicList, 15);
                musicOptionOther.pause();
                musicOptionOther.reset();
                musicOptionOther.playByPosition(position);
            }
            musicListAdapter.setPlayIndex(position);
            musicList.notifyData();
        }
    };

    /**
     * Records page 2 and the category's search key in musicDataUtils; when no category is set only
     * the page is updated.
     */
    private void addPlayData() {
        musicDataUtils.setCurrentPlayPage(2);
        if (mClassiFicationBean != null) {
            String key = mClassiFicationBean.getSearchKey();
            musicDataUtils.setCurrentMusicListKey(key);
        }
    }

    /**
     * A target above the first visible row, or below the last one, is reached by
     * smoothScrollToPosition. A target on screen is scrolled by its child's top offset so it lands
     * at the top: with rows 10 to 18 visible and target 13, child 3 is used, and a top of 240
     * scrolls 240 pixels.
     */
    private void RecyclerScrollToPosition(final RecyclerView mRecyclerView, int position) {
        int firstItemPosition =
                mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItemPosition =
                mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItemPosition) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItemPosition) {
            int moveIndex = position - firstItemPosition;
            if (moveIndex >= 0 && moveIndex < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(moveIndex).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        musicOptionDefault.removePlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.removePlayMusicInfoChangedListener(playInfoChangedAdapter1);
        mAreaManager.removeControlPowerListener(this);
        skinControlOperation.removeSkinChangedListener(this);
    }

    /**
     * When control moves, the row to scroll to comes from the new controlling area's player, and
     * synchronized control shares area1's musicOptionDefault.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType controlPowerType) {
        switch (controlPowerType) {
            case CONTROL_POWER_TYPE_SYN:
            case CONTROL_POWER_TYPE_AREA1:
                if (musicListAdapter != null && mClassiFicationBean != null) {
                    musicListAdapter.setCurrentPageAndMusicKey(mClassiFicationBean.getSearchKey(), 2);
                }
                RecyclerScrollToPosition(musicList, musicOptionDefault.getMusicIndex());
                addPlayData();
                break;
            case CONTROL_POWER_TYPE_AREA2:
                if (musicListAdapter != null && mClassiFicationBean != null) {
                    musicListAdapter.setCurrentPageAndMusicKey(mClassiFicationBean.getSearchKey(), 2);
                }
                RecyclerScrollToPosition(musicList, musicOptionOther.getMusicIndex());
                addPlayData();
                break;
            default:
                break;
        }
        musicList.notifyData();
    }

    /**
     * Rebinds the visible rows so they pick up the new skin resources.
     */
    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        if (musicList != null) {
            musicList.notifyData();
        }
    }

    /**
     * Reacts only while area2 holds control, moving the highlighted row to musicOptionOther's
     * index and copying its play state into the adapter.
     */
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1 =
            new MusicArea2PlayInfoAndPlaStateChangedAdapter() {
                @Override
                public void onArea2PlayInfoChanged() {
                    if (mAreaManager.isArea2Control()) {
                        int index = musicOptionOther.getMusicIndex();
                        if (musicListAdapter != null && musicList != null) {
                            musicListAdapter.setPlayIndex(index);
                            musicList.notifyData();
                        }
                    }
                }

                @Override
                public void onArea2PlayStateChanged() {
                    if (mAreaManager.isArea2Control()) {
                        if (musicListAdapter != null && musicList != null) {
                            musicListAdapter.setPlayState(musicPlayStatusOther.getMusicPlayState());
                        }
                    }
                }

                @Override
                public void onArea2CoverChanged() {

                }

                @Override
                public void onArea2MusicRemoteSourceChanged(int flag) {

                }
            };
    /**
     * Reacts while area1 or synchronized control is active, mirroring musicOptionDefault's index
     * and play state into the adapter.
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter =
            new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
                @Override
                public void onArea1PlayInfoChanged() {
                    if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                        int index = musicOptionDefault.getMusicIndex();
                        if (musicListAdapter != null && musicList != null) {
                            musicListAdapter.setPlayIndex(index);
                            musicList.notifyData();
                        }
                    }
                }

                @Override
                public void onArea1PlayStateChanged() {
                    if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                        if (musicListAdapter != null && musicList != null) {
                            musicListAdapter.setPlayState(musicPlayStatusDefault.getMusicPlayState());
                        }
                    }
                }

                @Override
                public void onArea1CoverChanged() {

                }

                @Override
                public void onArea1MusicRemoteSourceChanged(int flag) {

                }
            };
}
