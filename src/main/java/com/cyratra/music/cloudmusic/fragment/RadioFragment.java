/*
 * Shows a grid of radio channels for a two-zone music player and starts the tapped channel's song
 * list in whichever zone currently holds control. Data arrives asynchronously: initData asks
 * netMusicData for the channel list, and results come back as NetMusicEventType events on the main
 * thread, where OnNetMusicCallBack switches between the loading, error and grid views.
 * radioChannelList is the one list shared by the adapter, the category buttons and the item click
 * handler. At each step the AreaManager control state decides whether zone 1 (musicOptionDefault)
 * or zone 2 (musicOptionOther) is driven and which stored station name the adapter highlights.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayStateAdapter;
import com.cyratra.music.adapter.MusicArea2PlayStateAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.RadioAdapter;
import com.cyratra.music.cloudmusic.bean.NewApiMusicRadioListBean;
import com.cyratra.music.cloudmusic.bean.NewApiMusicRadioMusicBean;
import com.cyratra.music.cloudmusic.bean.RadioBean;
import com.cyratra.music.cloudmusic.bean.RadioChannelBean;
import com.cyratra.music.cloudmusic.bean.RadioMusicListBean;
import com.cyratra.music.cloudmusic.bean.RadioTypeBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.cloudmusic.view.CustomGridLayoutManager;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnControlPowerListener so that a change of the controlled zone restores that zone's
 * station in the grid; it is registered in initData and removed in onDestroy.
 */
public class RadioFragment extends BaseFragment implements AreaManager.OnControlPowerListener {
    private static final String TAG = RadioFragment.class.getName();

    @BindView(R.id.recycler_view_layout)
    RecyclerView radioList;
    @BindView(R.id.network_loading)
    LoadingView loadingView;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorLayout;//加载失败显示的界面

    @BindView(R.id.btn_recommend)
    Button btnRecommend;    //推荐
    @BindView(R.id.btn_time)
    Button btnTime;          //年代
    @BindView(R.id.btn_style)
    Button btnStyle;         //风格
    @BindView(R.id.btn_mood)
    Button btnMood;          //心情
    @BindView(R.id.btn_languages)
    Button btnLanguages;    //语种

    private RadioAdapter radioAdapter = null;
    private RadioBean radioBean = null;
    private RadioMusicListBean radioMusicListBean = null;
    /**
     * Channel-list endpoint, reused by the error-screen refresh button so that a retry sends the
     * same request as the first load.
     */
    private String url = MethodUtils.getRadioListMethod();
    /**
     * Holds at most one RadioBean, the latest received; it is cleared and refilled on every
     * channel-list event and is only passed on to getRadioData.
     */
    private List<RadioBean> radioTypeList = new ArrayList<>();
    private AreaManager mAreaManger = null;
    /**
     * Last station picked while zone 1 or linked control was active; OnControlPowerChange hands it
     * back to the adapter when control returns to zone 1 or linked mode.
     */
    private String mArea1_Radio_Name = "";//分区1电台的名称
    private String mArea2_Radio_Name = "";//分区2电台的名称
    /**
     * The same list object is passed to setCloudMusicList every time; it is cleared and refilled
     * for each new song list instead of being replaced.
     */
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * Grid rows: in each map, key 0 holds a flag where "false" marks a channel row and key 1 holds
     * its RadioTypeBean; showView builds the adapter on this same instance.
     */
    private List<Map<Integer, Object>> radioChannelList = new ArrayList<>();

    @Override
    public void onViewCreateFinish(View view) {
        // Sets the shared current play page to 1 for the radio page; the isRegistered check
        // matters because EventBus rejects a second registration of the same subscriber when the
        // view is created again.
        musicDataUtils.setCurrentPlayPage(1);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.net_radio_fragment, container, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mAreaManger = AreaManager.getInstance();
        // The channel list is fetched asynchronously; its result, or a failure, returns as an
        // event handled in OnNetMusicCallBack, not as a return value.
        netMusicData.getRadioListData(url, RadioBean.class);
        // Both zones' play-state listeners are added so the adapter's play indicator can follow
        // whichever zone holds control.
        mAreaManger.addControlPowerListener(this);
        //获取区域1的音乐播放信息改变的监听
        musicOptionDefault.addPlayMusicInfoChangeListener(mArea1PlayStateListener);
        //获取区域2的音乐播放信息改变的监听
        musicOptionOther.addPlayMusicInfoChangedListener(mArea2PlayStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //EventBus 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        // Event codes: 0 shows the loading spinner, 1 the error screen, 2 carries the channel list
        // and 3 a song list for a chosen channel; any other code is only released.
        int operation = type.getEventType();
        switch (operation) {
            case 0://开始显示加载音乐等待
                Log.d(TAG, "\u5f00\u59cb\u52a0\u8f7d\u97f3\u4e50");
                netMusicData.releaseNetMusicEventType(type);
                // The guard keeps a repeated code-0 event from restarting an animation that is
                // already running.
                if (!loadingView.isLoading()) {
                    loadingView.startLoading();
                }
                loadingView.setVisibility(View.VISIBLE);
                break;
            case 1://加载音乐失败
                showNetErrorView();
                break;
            case 2:
                // The instanceof test also rules out null, so a code-2 event with any other
                // payload is ignored apart from the release at the end.
                if (type.getData() != null && type.getData() instanceof RadioBean) {
                    radioBean = (RadioBean) type.getData();
                    netMusicData.releaseNetMusicEventType(type);
                    if (radioBean != null) {
                        Log.d(TAG, "\u7535\u53f0\u6570\u636e\u52a0\u8f7d\u5b8c\u6210\uff1a" + radioBean);
                        radioTypeList.clear();
                        radioTypeList.add(radioBean);
                        radioChannelList.clear();
                        // getRadioData turns the bean into grid rows using the category names from
                        // the net_music_radio_type array; the grid is shown only when at least one
                        // row results, otherwise the current view stays as it is.
                        radioChannelList.addAll(mNetMusicUtils.get().getRadioData(radioTypeList, UITools.getStringArray(R.array.net_music_radio_type)));
                        if (radioChannelList != null && radioChannelList.size() > 0) {
                            showView();
                        }
                    }
                }
                break;
            case 3://新接口请求到的电台歌曲列表
                handlerMusicListNewApi(type);
                break;
        }
        // Every event reaches this release, whatever its code.
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * 处理新接口请求到的电台歌曲列表
     *
     * @param type
     */
    private void handlerMusicListNewApi(NetMusicEventType type) {
        // The song list goes to the zone that holds control, with linked mode counted as zone 1.
        // playMusicList is cleared first, so an empty conversion leaves it empty and shows a toast
        // instead of playing; otherwise playback starts at position 0. If neither control check
        // matches, the result is dropped.
        if (type.getData() != null && type.getData() instanceof NewApiMusicRadioMusicBean) {
            NewApiMusicRadioMusicBean radioMusicBean = (NewApiMusicRadioMusicBean) type.getData();
            netMusicData.releaseNetMusicEventType(type);
            if (radioMusicBean != null) {
                if (mAreaManger.isArea1Control() || mAreaManger.isSynControl()) {
                    List<Music> tempMusicList = mNetMusicUtils.get().radioMusicListToMusicList(radioMusicBean);
                    if (playMusicList != null) {
                        playMusicList.clear();
                    }
                    if (tempMusicList != null && tempMusicList.size() > 0) {
                        playMusicList.addAll(tempMusicList);
                        musicOptionDefault.setCloudMusicList(playMusicList, 15);
                        musicOptionDefault.playByPosition(0);
                    } else {
                        UITools.showToast(mActivity, R.string.net_music_radio_not_music_list);
                    }
                } else if (mAreaManger.isArea2Control()) {
                    List<Music> tempMusicList = mNetMusicUtils.get().radioMusicListToMusicList(radioMusicBean);
                    if (playMusicList != null) {
                        playMusicList.clear();
                    }
                    if (tempMusicList != null && tempMusicList.size() > 0) {
                        playMusicList.addAll(tempMusicList);
                        musicOptionOther.setCloudMusicList(playMusicList, 15);
                        musicOptionOther.playByPosition(0);
                    } else {
                        UITools.showToast(mActivity, R.string.net_music_radio_not_music_list);
                    }
                }
            }
        }
    }

    /**
     * 处理电台播放列表
     *
     * @param type
     */
    private void handlerMusicList(NetMusicEventType type) {
        // Same flow as handlerMusicListNewApi but for a RadioMusicListBean payload, which it also
        // keeps in radioMusicListBean.
        if (type.getData() != null && type.getData() instanceof RadioMusicListBean) {
            radioMusicListBean = (RadioMusicListBean) type.getData();
            netMusicData.releaseNetMusicEventType(type);
            if (radioMusicListBean != null) {
                if (mAreaManger.isArea1Control() || mAreaManger.isSynControl()) {
                    List<Music> tempMusicList = mNetMusicUtils.get().radioMusicListToMusicList(radioMusicListBean);
                    if (playMusicList != null) {
                        playMusicList.clear();
                    }
                    if (tempMusicList != null && tempMusicList.size() > 0) {
                        playMusicList.addAll(tempMusicList);
                        musicOptionDefault.setCloudMusicList(playMusicList, 15);
                        musicOptionDefault.playByPosition(0);
                    } else {
                        UITools.showToast(mActivity, R.string.net_music_radio_not_music_list);
                    }
                } else if (mAreaManger.isArea2Control()) {
                    List<Music> tempMusicList = mNetMusicUtils.get().radioMusicListToMusicList(radioMusicListBean);
                    if (playMusicList != null) {
                        playMusicList.clear();
                    }
                    if (tempMusicList != null && tempMusicList.size() > 0) {
                        playMusicList.addAll(tempMusicList);
                        musicOptionOther.setCloudMusicList(playMusicList, 15);
                        musicOptionOther.playByPosition(0);
                    } else {
                        UITools.showToast(mActivity, R.string.net_music_radio_not_music_list);
                    }
                }
            }
        }
    }

    /**
     * 显示网络错误画面
     */
    private void showNetErrorView() {
        // Does nothing if any bound view is null, so an error arriving without bound views changes
        // no visibility.
        if (loadingView != null && radioList != null && mNetErrorLayout != null) {
            loadingView.setVisibility(View.GONE);
            radioList.setVisibility(View.GONE);
            mNetErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recommend scrolls to row 0; the other category buttons pass category numbers 1 to 4 to
     * getRadioTitleIndex to get a row position to scroll to.
     */
    @OnClick({R.id.net_err_refurbish, R.id.btn_recommend, R.id.btn_time, R.id.btn_style, R.id.btn_mood, R.id.btn_languages})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_err_refurbish://刷新电台
                // showLoadingView only changes visibility; the spinner animation is started by the
                // code-0 event handler.
                showLoadingView();
                netMusicData.getRadioListData(url, RadioBean.class);
                break;
            case R.id.btn_recommend://推荐
                RecyclerScrollToPosition(radioList, 0);
                break;
            case R.id.btn_time://年代
                int index_time = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 1);
                LogUtil.logd(this, TAG, "\u6ed1\u52a8index:" + index_time);
                RecyclerScrollToPosition(radioList, index_time);
                break;
            case R.id.btn_style://风格
                int index_style = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 2);
                RecyclerScrollToPosition(radioList, index_style);
                break;
            case R.id.btn_mood://情感
                int index_mood = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 3);
                RecyclerScrollToPosition(radioList, index_mood);
                break;
            case R.id.btn_languages://语种
                int index_languages = mNetMusicUtils.get().getRadioTitleIndex(radioChannelList, 4);
                RecyclerScrollToPosition(radioList, index_languages);
                break;
        }
    }

    /**
     * 显示加载等待画面
     */
    private void showLoadingView() {
        // Only visibility changes here, in the order error, grid, loading.
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /***
     * RecyclerView移动到当前位置，
     * @param mRecyclerView  要滑动的RecyclerView
     * @param position      滑动到的位置
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        //获取第一个可见视图的位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        //获取最后一个可见视图的位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        //然后区分情况
        if (position < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            // smoothScrollToPosition only brings an off-screen target into view, so a target
            // already on screen is instead scrolled by its child's top offset to reach the top
            // edge. Example: first visible row 8, target 10, so child index 2 is used and the grid
            // scrolls by that child's top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // A positive top moves the content up by that many pixels, placing the target row
                // at the top of the list.
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    private void showView() {
        // Runs on every received channel list: it stops the spinner, shows only the grid, and
        // builds a new adapter and four-column grid, replacing any earlier adapter and its click
        // listener.
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        mNetErrorLayout.setVisibility(View.GONE);
        radioList.setVisibility(View.VISIBLE);
        radioAdapter = new RadioAdapter(radioChannelList, 1);
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mActivity, 4, CustomGridLayoutManager.VERTICAL, false);
        radioList.setLayoutManager(gridLayoutManager);
        radioList.setAdapter(radioAdapter);
        radioAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * item点击事件
     */
    private RadioAdapter.OnItemClickListener onItemClickListener = new RadioAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position, int type) {
            Log.d(TAG, "\u70b9\u51fb\u7684\u4f4d\u7f6e\uff1a" + position);
            if (radioChannelList != null) {
                // position comes from the adapter and indexes radioChannelList directly; rows
                // whose key-0 flag is not "false" are titles and taps on them do nothing.
                if (radioChannelList.get(position).get(0).equals("false")) {//不是标题
                    RadioTypeBean typeBean = (RadioTypeBean) radioChannelList.get(position).get(1);
                    if (typeBean != null) {
                        RadioChannelBean radioChannelBean = typeBean.getRadioBean();
                        if (radioChannelBean != null) {
                            // The channel name serves both as the request key for the song list
                            // and as the highlight key in the adapter.
                            String radioKey = radioChannelBean.getCh_name();
                            //生成獲取歌單的請求鏈接
                            String url = MethodUtils.getNewApiRadioPlayListUrl(radioKey);
                            radioAdapter.setRadioKey(radioKey);
                            Log.d(TAG, "\u7535\u53f0\u8bf7\u6c42\u94fe\u63a5\uff1a" + url);
                            // State changes only when a URL was built: the tapped row is marked as
                            // playing, the station name and row index are stored for the
                            // controlling zone, and that zone's player is reset before the new
                            // song list is requested.
                            if (!TextUtils.isEmpty(url)) {
                                radioAdapter.setPlayIndex(position);
                                if (mAreaManger.isArea1Control() || mAreaManger.isSynControl()) {
                                    mArea1_Radio_Name = radioKey;
                                    // The row index goes into one field shared by both zones,
                                    // which OnControlPowerChange reads back to scroll the grid.
                                    musicDataUtils.setNetMusicRadioPlayIndex(position);
                                    musicDataUtils.setRadioName(radioKey);
                                    musicOptionDefault.reset();
                                } else if (mAreaManger.isArea2Control()) {
                                    mArea2_Radio_Name = radioKey;
                                    musicDataUtils.setNetMusicRadioPlayIndex(position);
                                    musicDataUtils.setRadioName(radioKey);
                                    musicOptionOther.reset();
                                }
                                // The request runs asynchronously; when the song list is handled,
                                // the zone check is made again against the control state at that
                                // time.
                                netMusicData.postMusicRadioMusicList(url, NewApiMusicRadioMusicBean.class);
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the animation while paused; onResume does not restart it.
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes everything initData added; radioAdapter stays null if the channel list never
        // arrived, hence the check before release.
        musicOptionDefault.removePlayMusicInfoChangeListener(mArea1PlayStateListener);
        musicOptionOther.removePlayMusicInfoChangedListener(mArea2PlayStateListener);
        mAreaManger.removeControlPowerListener(this);
        if (radioAdapter != null) {
            radioAdapter.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated root; onDestroyView
        // releases them through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The event subscription ends with the view, matching the registration in
        // onViewCreateFinish, so no later event touches unbound views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分区2的播放状态改变的监听接口
     */
    private MusicArea2PlayStateAdapter mArea2PlayStateListener = new MusicArea2PlayStateAdapter() {
        @Override
        public void onArea2MusicRemoteSourceChanged(int remoteFlag) {

        }

        @Override
        public void onPlayStateChange() {
            // Zone 2's play state is shown only while zone 2 holds control, so the indicator never
            // mirrors the zone that is not being controlled.
            if (mAreaManger.isArea2Control()) {
                if (musicPlayStatusOther.getMusicPlayState()) {
                    if (radioAdapter != null) {
                        radioAdapter.setPlayState(true);
                    }
                } else {
                    if (radioAdapter != null) {
                        radioAdapter.setPlayState(false);
                    }
                }
            }
        }
    };

    /**
     * 分区1的播放状态改变的监听接口
     */
    private MusicArea1PlayStateAdapter mArea1PlayStateListener = new MusicArea1PlayStateAdapter() {
        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

        }

        @Override
        public void onPlayStateChange() {
            // Linked mode counts as zone 1 here, matching the zone checks in the click and
            // song-list handlers.
            if (mAreaManger.isSynControl() || mAreaManger.isArea1Control()) {
                if (musicPlayStatusDefault.getMusicPlayState()) {
                    if (radioAdapter != null) {
                        radioAdapter.setPlayState(true);
                    }
                } else {
                    if (radioAdapter != null) {
                        radioAdapter.setPlayState(false);
                    }
                }
            }
        }
    };

    @Override
    public void OnControlPowerChange(ControlPowerType state) {
        // Linked mode falls through to the zone 1 case because both drive zone 1. Each case
        // restores that zone's station name in the adapter, sets the play page back to 1 and
        // scrolls to the stored row index; a negative index skips the scroll.
        switch (state) {
            case CONTROL_POWER_TYPE_SYN://联动
            case CONTROL_POWER_TYPE_AREA1://分区1
                if (radioAdapter != null) {
                    radioAdapter.setRadioKey(mArea1_Radio_Name);
                }
                musicDataUtils.setCurrentPlayPage(1);
                int index = musicDataUtils.getNetMusicRadioPlayIndex();
                if (radioList != null && index >= 0) {
                    RecyclerScrollToPosition(radioList, index);
                }
                break;
            case CONTROL_POWER_TYPE_AREA2://分区2
                if (radioAdapter != null) {
                    radioAdapter.setRadioKey(mArea2_Radio_Name);
                }
                musicDataUtils.setCurrentPlayPage(1);
                if (radioList != null) {
                    int position = musicDataUtils.getNetMusicRadioPlayIndex();
                    if (position >= 0) {
                        RecyclerScrollToPosition(radioList, position);
                    }
                }
                break;
        }
        if (radioAdapter != null) {
            // A full refresh redraws every row so the highlight matches the station just restored.
            radioAdapter.notifyDataSetChanged();
        }
    }
}
