/*
 * Shows the song results for a search keyword. init registers the play-state, skin and
 * control-power listeners and sends the first request, and results come back as NetMusicEventType
 * events to OnSearchSingleCallBack on the main thread. A success either replaces playMusicList and
 * rebuilds the adapter, or appends to it when a load-more is in flight, with offset advanced by
 * limit for each page. Tapping a row hands the whole list to whichever area holds control (area 1,
 * synced, or area 2) and plays that position, while the area listeners keep the highlighted row
 * and play state in step. onDestroyView removes every listener that init added.
 */
package com.cyratra.music.search.detail;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.adapter.MusicArea2PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.bean.SearchBean;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.search.adpater.SearchSingleAdapter;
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
 * 根据关键词搜索单曲
 */

public class SearchSingleFragment extends DetailBaseFragment implements OnSkinStateChangedListener, AreaManager.OnControlPowerListener {

    private static final String TAG = SearchSingleFragment.class.getName();
    //音乐列表
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    //正在进行网络请求
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    //网络错误——图标
    @BindView(R.id.net_err_icon)
    ImageView netErrIcon;
    //网络错误——提示
    @BindView(R.id.net_err_hint)
    TextView netErrHint;
    //刷新按钮
    @BindView(R.id.net_err_refurbish)
    ImageButton netErrRefurbish;
    //网络错误
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    //网络请求类
    private NetMusicDataUtils musicDataUtils = null;
    //网络请求偏移
    private int offset = 0;
    //网络请求歌曲数量
    private int limit = 30;

    //检索出来的全部歌曲
    private List<Music> playMusicList = new ArrayList<>();

    /**
     * Key that is always paired with PLAY_PAGE when checkArea and OnControlPowerChange mark this
     * list as the current one on NetMusicDataUtils and on the adapter, so both identify the same
     * list.
     */
    public static final String KEY = "SEARCH_SINGLE";
    //标记当前页面
    public static final int PLAY_PAGE = -1;
    //检测是否是加载数据
    private boolean isLoadMore = false;
    //歌曲列表Adapter
    private SearchSingleAdapter musicListAdapter = null;
    //皮肤监听
    private SkinControlOperation skinControlOperation = null;

    /**
     * Hands this fragment itself to DetailBaseFragment as the target object it works on.
     */
    @Override
    protected Object target() {
        return this;
    }

    @Override
    protected int layoutId() {
        return R.layout.search_single_detail_layout;
    }

    @Override
    protected void init() {
        Log.d(TAG, "init: []");
        // The shared data helper is told that PLAY_PAGE is the current page before anything else.
        // Listeners are registered next, and onDestroyView removes the same set. request comes
        // last, so playback and control changes are already tracked when the first result is
        // handled.
        musicDataUtils = NetMusicDataUtils.getInstance();
        musicDataUtils.setCurrentPlayPage(PLAY_PAGE);
        musicOptionDefault.addPlayMusicInfoChangeListener(
                playInfoChangedAdapter);
        musicOptionOther.addPlayMusicInfoChangedListener(
                playInfoChangedAdapter1);
        skinControlOperation = SkinControlOperation.getInstance();
        skinControlOperation.addSkinChangedListener(this);
        mAreaManager.addControlPowerListener(this);
        request();
    }

    @Override
    public void onKeyWordChanged(String keyWord) {
        // A new keyword restarts paging at offset 0 and empties the shown list at once. The new
        // request is sent only while the fragment is visible to the user; otherwise nothing is
        // fetched here.
        Log.d(TAG, "onKeyWordChanged: [keyWord]");
        offset = 0;
        isLoadMore = false;
        if (playMusicList != null && musicListAdapter != null) {
            playMusicList.clear();
            musicListAdapter.notifyDateChanged(playMusicList);
        }
        if (getUserVisibleHint()) {
            networkLoading.startLoading();
            networkLoading.setVisibility(View.VISIBLE);
            request();
        }
    }

    @Override
    protected void request() {
        // Asks for limit songs starting at offset for the current keyWord, parsed as SearchBean,
        // and the reply is handled in OnSearchSingleCallBack. Example: after two load-mores offset
        // is 60, so songs 60 to 89 are requested.
        super.request();
        netMusicData.getTypeMusicList(SearchBean.class, keyWord, offset, limit);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
    }

    @OnClick({ R.id.net_err_refurbish })
    public void onClick(View v) {
        // Retry from the error view sends the same keyword, offset and limit again and swaps the
        // error view for the loading spinner.
        switch (v.getId()) {
            case R.id.net_err_refurbish:
                request();
                showLoadingView();
                break;
            default:
                break;
        }
    }

    private void showLoadingView() {
        // Each view is checked for null because the bound fields are set to null once the bindings
        // are cleared.
        if (mNetErrorView != null && musicList != null && networkLoading != null) {
            networkLoading.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread, so the views can be changed directly. Type 1 shows the error view,
     * type 3 carries a SearchBean page, and type 13 rebuilds the list from what is already held
     * and shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSearchSingleCallBack(NetMusicEventType data) {
        switch (data.getEventType()) {
            //请求失败
            case 1:
                showNetErrorView();
                break;
            //请求成功
            case 3:
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                if (data != null && data.getData() != null && data.getData() instanceof SearchBean) {
                    SearchBean searchBean = (SearchBean) data.getData();
                    if (searchBean != null) {
                        //将搜索的歌曲数量通知搜索结果监听
                        if (onDetailSearchResult != null) {
                            // allCount takes the total song count from the result, not the size of
                            // this page, and it is only updated while a result listener is set.
                            allCount = searchBean.getResult().getSongCount();
                            onDetailSearchResult.onFindResultCount(2, allCount);
                        }
                        //转换数据格式
                        List<Music> tempPlayMusicList =
                                mNetMusicUtils.get().searBeanToMusic(searchBean);
                        // A load-more appends the new page and refreshes the existing adapter. A
                        // fresh search clears the list, builds a new adapter through showData,
                        // marks this list as current for whichever area has control, and scrolls
                        // to that area's playing index.
                        if (isLoadMore) {
                            isLoadMore = false;
                            if (tempPlayMusicList != null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showMoreData();
                            }
                        } else {
                            //之前的歌曲列表清空
                            playMusicList.clear();
                            if (tempPlayMusicList != null) {
                                playMusicList.addAll(tempPlayMusicList);
                                showData();
                                checkArea();
                                onLoadSuccess();
                            }
                        }
                    }
                }
                break;
            //没有更多歌曲
            case 13:
                // The adapter exists only after a first successful page, so if no page has ever
                // loaded the list is not rebuilt; the toast is shown either way.
                if (musicListAdapter != null) {
                    showData();
                }
                isLoadMore = false;
                UITools.showToast(mActivity, R.string.not_more_music);
                break;
            default:
                break;
        }
        // Every event is handed back to netMusicData after the switch, including types this
        // fragment ignores.
        netMusicData.releaseNetMusicEventType(data);
    }

    //判断控制权
    private void checkArea() {
        // Both branches mark this list as current in the same way. They differ only in which
        // player supplies the playing index: area 1 or sync uses musicOptionDefault, area 2 uses
        // musicOptionOther. With none of the three, only the list is redrawn.
        if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            //第一区域控制权和同步控制
            musicDataUtils.setCurrentPlayPage(PLAY_PAGE);
            musicDataUtils.setCurrentMusicListKey(KEY);
            musicListAdapter.setCurrentPageAndMusicKey(KEY, PLAY_PAGE);
            //判断当前播放的音乐
            int playIndex = musicOptionDefault.getMusicIndex();
            RecyclerScrollToPosition(musicList, playIndex);
        } else if (mAreaManager.isArea2Control()) {
            //第二区域音乐控制权
            musicDataUtils.setCurrentPlayPage(PLAY_PAGE);
            musicDataUtils.setCurrentMusicListKey(KEY);
            musicListAdapter.setCurrentPageAndMusicKey(KEY, PLAY_PAGE);
            int playIndex = musicOptionOther.getMusicIndex();
            RecyclerScrollToPosition(musicList, playIndex);
        }
        if (musicList != null) {
            musicList.notifyData();
        }
    }

    private void showNetErrorView() {
        // Hides both the spinner and the list so only the error hint and its retry button remain.
        if (networkLoading != null && musicList != null && mNetErrorView != null) {
            networkLoading.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void showMoreData() {
        // Keeps the existing adapter and only hands it the grown list, unlike showData, which
        // replaces the adapter.
        if (musicListAdapter != null) {
            musicListAdapter.notifyDateChanged(playMusicList);
            musicList.notifyData();
        }
    }

    /**
     * Builds a fresh layout manager and adapter over playMusicList each time, so the adapter
     * shares the list object that later pages are appended to. Load-more and the footer are
     * switched on here, so paging can only start after a first page has been shown.
     */
    private void showData() {
        musicList.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(mActivity.getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        musicListAdapter = new SearchSingleAdapter(playMusicList, KEY,
                PLAY_PAGE);
        musicList.setLayoutManager(linearLayoutManager);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(listener);
        musicList.setLoadMoreEnable(true);
        musicList.setFooterResource(R.layout.item_footer);
        musicList.setOnLoadMoreListener(moreListener);
    }

    /**
     * Advances offset by one page before requesting: with limit 30 the offsets run 0, 30, 60.
     * isLoadMore makes the success branch append instead of replace.
     */
    private RefreshRecyclerView.OnLoadMoreListener moreListener = new RefreshRecyclerView.OnLoadMoreListener() {

        @Override
        public void loadMoreListener() {
            isLoadMore = true;
            offset += limit;
            request();
        }
    };

    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // The adapter position is used directly as an index into playMusicList, which relies
            // on rows matching the list order.
            playMusic(position);
        }
    };

    private void playMusic(int position) {
        // The index is stored on the data helper and on the adapter before playback, so the
        // highlighted row changes at once.
        musicDataUtils.setMusicPlayIndex(position);
        musicListAdapter.setPlayIndex(position);
        if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            if (playMusicList != null && playMusicList.size() > 0) {
                // The player is paused and reset before it takes this whole list, so it stops on
                // its old list and then plays the tapped index of this one. Area 1 and sync share
                // musicOptionDefault; area 2 uses musicOptionOther.
                musicOptionDefault.pause();
                musicOptionDefault.reset();
                musicOptionDefault.setCloudMusicList(playMusicList,
                        10);
                musicOptionDefault.doSwitchNotStatePageIntentSource(10);
                musicOptionDefault.playByPosition(position);
            }
        } else if (mAreaManager.isArea2Control()) {
            musicOptionOther.pause();
            musicOptionOther.reset();
            musicOptionOther.setCloudMusicList(playMusicList, 10);
            musicOptionOther.doSwitchNotStatePageIntentSource(10);
            musicOptionOther.playByPosition(position);
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        // Stops the spinner animation when the fragment leaves the foreground; the spinner's
        // visibility is left as it is.
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    /**
     * Picks between two kinds of scroll. Example with positions 10 to 17 on screen: n = 5 or n =
     * 20 lies off screen, so smoothScrollToPosition brings it into view. n = 13 is on screen, so
     * move = 3 selects the fourth visible child, and scrolling by its top offset lifts that row to
     * the top of the list.
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int n) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (n < firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int move = n - firstItem;
            if (move >= 0 && move < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(move).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(n);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Dropping the adapter makes OnControlPowerChange and the play-info callbacks, which all
        // check it for null, do nothing after destruction.
        musicListAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: [removeControlPowerListener]");
        // Undoes the registrations from init, plus the EventBus subscription, so none of the
        // callbacks above run against views that are about to be cleared.
        mAreaManager.removeControlPowerListener(this);
        EventBus.getDefault().unregister(this);
        musicOptionDefault.removePlayMusicInfoChangeListener(
                playInfoChangedAdapter);
        musicOptionOther.removePlayMusicInfoChangedListener(playInfoChangedAdapter1);
        skinControlOperation.removeSkinChangedListener(this);
        skinControlOperation.onFragmentDestory("SearchSingleFragment");
    }

    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        // Redraws the list so its rows are drawn again after a skin change.
        if (musicList != null) {
            musicList.notifyData();
        }
    }

    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        if (musicListAdapter != null) {
            switch (type) {
                case CONTROL_POWER_TYPE_AREA1:
                case CONTROL_POWER_TYPE_SYN:
                    musicListAdapter.setCurrentPageAndMusicKey(KEY, PLAY_PAGE);
                    musicDataUtils.setCurrentPlayPage(PLAY_PAGE);
                    int play_index = musicOptionDefault.getMusicIndex();
                    if (musicList != null && play_index >= 0) {
                        RecyclerScrollToPosition(musicList, play_index);
                    }
                    break;
                case CONTROL_POWER_TYPE_AREA2:
                    musicListAdapter.setCurrentPageAndMusicKey(KEY, PLAY_PAGE);
                    musicDataUtils.setCurrentPlayPage(PLAY_PAGE);
                    int index = musicOptionOther.getMusicIndex();
                    if (musicList != null && index >= 0) {
                        RecyclerScrollToPosition(musicList, index);
                    }
                    break;
                default:
                    break;
            }
            if (musicListAdapter != null) {
                musicListAdapter.notifyDateChanged(playMusicList);
                musicList.notifyData();
            }
        }
    }

    /**
     * Area 1 callbacks act only while area 1 or sync holds control, so the highlighted row follows
     * musicOptionDefault; the source and cover callbacks do nothing.
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter =
            new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
                @Override
                public void onArea1MusicRemoteSourceChanged(int newState) {

                }

                @Override
                public void onArea1PlayInfoChanged() {
                    Log.d(TAG, "onArea1PlayInfoChanged: []");
                    if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                        int playIndex = musicOptionDefault.getMusicIndex();
                        if (musicListAdapter != null && musicList != null) {
                            musicListAdapter.setPlayIndex(playIndex);
                            musicListAdapter.notifyDateChanged(playMusicList);
                            musicList.notifyData();
                        }
                    }
                }

                @Override
                public void onArea1CoverChanged() {

                }

                @Override
                public void onArea1PlayStateChanged() {
                    Log.d(TAG, "onArea1PlayInfoChanged: []");
                    if ((mAreaManager.isSynControl() || mAreaManager.isArea1Control())
                            && musicListAdapter != null && musicList != null) {
                        Log.d(TAG, "onArea1PlayInfoChanged: [getMusicPlayState]" + musicPlayStatusDefault.getMusicPlayState());
                        musicListAdapter.setPlayState(
                                musicPlayStatusDefault.getMusicPlayState()
                        );
                        musicList.notifyData();
                    }
                }
            };

    /**
     * Counterpart of the area 1 listener for musicOptionOther and musicPlayStatusOther, acting
     * only while area 2 holds control; its play-state callback also hands the list to the adapter
     * again.
     */
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1 = new MusicArea2PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea2MusicRemoteSourceChanged(int newState) {

        }

        @Override
        public void onArea2PlayInfoChanged() {
            Log.d(TAG, "onArea2PlayInfoChanged: []");
            if (mAreaManager.isArea2Control()) {
                int playIndex = musicOptionOther.getMusicIndex();
                if (musicListAdapter != null && musicList != null) {
                    musicListAdapter.setPlayIndex(playIndex);
                    musicListAdapter.notifyDateChanged(playMusicList);
                    musicList.notifyData();
                }
            }
        }

        @Override
        public void onArea2PlayStateChanged() {
            if (mAreaManager.isArea2Control() && musicListAdapter != null && musicList != null) {
                Log.d(TAG, "onArea2PlayStateChanged: [getMusicPlayState]" + musicPlayStatusOther.getMusicPlayState());
                musicListAdapter.setPlayState(musicPlayStatusOther.getMusicPlayState());
                musicListAdapter.notifyDateChanged(playMusicList);
                musicList.notifyData();
            }
        }

        @Override
        public void onArea2CoverChanged() {

        }
    };
}
