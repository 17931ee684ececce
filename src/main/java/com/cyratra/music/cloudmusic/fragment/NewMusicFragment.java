/*
 * Shows a new-song chart in a RecyclerView and plays it on whichever player area currently has
 * control. initData starts a request through netMusicData, and results come back as
 * NetMusicEventType events on the main thread. A NewMusicBean payload triggers a second request
 * for its first playlist. A NewMusicPlayBean payload is converted into Music items that refill
 * playMusicList and rebuild the adapter. Tapping a row hands the whole list to musicOptionOther or
 * musicOptionDefault, depending on the area manager, and that area's player callbacks move the
 * adapter's highlighted index and play state. Listeners and the EventBus subscription are added in
 * onViewCreateFinish and removed in onDestroyView.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.adapter.MusicArea2PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.NewMusicAdapter;
import com.cyratra.music.cloudmusic.bean.NewMusicBean;
import com.cyratra.music.cloudmusic.bean.NewMusicPlayBean;
import com.cyratra.music.cloudmusic.constants.Constants;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.view.LoadingView;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云音乐新歌榜
 */
public class NewMusicFragment extends BaseFragment implements AreaManager.OnControlPowerListener,OnSkinStateChangedListener {
    /**
     * tag
     */
    private static final String TAG = NewMusicFragment.class.getName();
    /**
     * 滑动列表
     */
    @BindView(R.id.recycler_view_layout)
    RecyclerView recyclerViewLayout;
    /**
     * 歌单信息集合
     */
    private List<Music> playMusicList = new ArrayList<>();
    /**
     * 新歌榜适配器
     */
    private NewMusicAdapter newMusicAdapter = null;
    /**
     * butterKnife关系
     */
    private Unbinder unbinder = null;
    /**
     * 网络加载控件
     */
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    /**
     * 网络错误布局
     */
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    /**
     * 数据工具
     */
    private NetMusicDataUtils musicDataUtils = null;
    /**
     * 皮肤操作
     */
    private SkinControlOperation skinControlOperation = null;

    /**
     * 播放item点击事件
     */
    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            // Taps are ignored while the list is empty, so touching the list before any data has
            // loaded starts nothing.
            if (playMusicList != null && playMusicList.size() > 0) {
                // Records the list key and the tapped index in the shared data utility before
                // playback begins.
                musicDataUtils.setCurrentMusicListKey("云音乐新歌榜");
                musicDataUtils.setMusicPlayIndex(position);
                // Area 2 control sends the list to musicOptionOther, while synchronised or area 1
                // control sends it to musicOptionDefault. With none of these, the tap does
                // nothing.
                if (mAreaManager.isArea2Control()) {
                    // Pausing and resetting first stops the previous track before the player
                    // receives the new list and jumps to the tapped position.
                    musicOptionOther.pause();
                    musicOptionOther.reset();
                    musicOptionOther.setCloudMusicList(playMusicList, 15);
                    musicOptionOther.playByPosition(position);
                    newMusicAdapter.notifyDataSetChanged();
                } else if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                    musicOptionDefault.pause();
                    musicOptionDefault.reset();
                    musicOptionDefault.setCloudMusicList(playMusicList, 15);
                    musicOptionDefault.playByPosition(position);
                    newMusicAdapter.setPlayIndex(position);
                    newMusicAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * 区域2播放信息监听
     */
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1 = new MusicArea2PlayInfoAndPlaStateChangedAdapter() {

        @Override
        public void onArea2PlayInfoChanged() {
            // Reacts only while area 2 has control, so track changes in a player that is not in
            // control do not move this list's highlight.
            if (mAreaManager.isArea2Control()) {
                int playIndex = musicOptionOther.getMusicIndex();
                // The adapter is null until the first successful load builds it in showData, so
                // early callbacks are dropped.
                if (newMusicAdapter != null && playMusicList != null) {
                    newMusicAdapter.setPlayIndex(playIndex);
                    newMusicAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onArea2PlayStateChanged() {
            if (mAreaManager.isArea2Control()) {
                if (newMusicAdapter != null && playMusicList != null) {
                    newMusicAdapter.setPlayState(musicPlayStatusOther.getMusicPlayState());
                }
            }
        }

        @Override
        public void onArea2CoverChanged() {

        }

        @Override
        public void onArea2MusicRemoteSourceChanged(int remoteFlag) {

        }
    };
    /**
     * 区域1播放信息监听
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter = new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea1PlayInfoChanged() {
            // Synchronised and area 1 control both follow musicOptionDefault, the same routing the
            // click handler uses.
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                int playIndex = musicOptionDefault.getMusicIndex();
                if (newMusicAdapter != null && playMusicList != null) {
                    newMusicAdapter.setPlayIndex(playIndex);
                    newMusicAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onArea1PlayStateChanged() {
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                if (newMusicAdapter != null && playMusicList != null) {
                    newMusicAdapter.setPlayState(musicPlayStatusDefault.getMusicPlayState());
                }
            }
        }

        @Override
        public void onArea1CoverChanged() {

        }

        @Override
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

        }
    };

    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils = NetMusicDataUtils.getInstance();
        // Writes page 8 into the singleton data utility, the same value written again whenever
        // control power changes.
        musicDataUtils.setCurrentPlayPage(8);
        musicOptionDefault.addPlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.addPlayMusicInfoChangedListener(playInfoChangedAdapter1);
        mAreaManager.addControlPowerListener(this);
        skinControlOperation = SkinControlOperation.getInstance();
        skinControlOperation.addSkinChangedListener(this);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_new_music_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        // Requests a fixed playlist id directly; the result is handled in OnNetMusicCallBack when
        // a NewMusicPlayBean payload arrives.
        int albumId = 3779629;
        String url = Constants.getPlayList(albumId);
        netMusicData.getNewMusicList(NewMusicPlayBean.class, url);


        MusicRequest.getInstance().getMiguNewSongInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguNewSongBean> result) {

            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class inflates the view, which fills the @BindView fields.
        // The unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * EventBus回调
     *
     * @param type 操作类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        // Type 0 only logs, 1 shows the error layout, 2 chains a second request, and 3 fills the
        // list. Every path, including unknown types, reaches releaseNetMusicEventType after the
        // switch.
        switch (type.getEventType()) {
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                showNetErrorView();
                break;
            case 2:
                if (type != null && type.getData() != null && type.getData() instanceof NewMusicBean) {
                    NewMusicBean bean = (NewMusicBean) type.getData();
                    // Only the first playlist's id is used, and that playlist is then requested
                    // the same way initData does.
                    int albumId = bean.getResult().getPlaylists().get(0).getId();
                    String url = Constants.getPlayList(albumId);
                    netMusicData.getNewMusicList(NewMusicPlayBean.class, url);
                }
                break;
            case 3:
                LogUtil.logd(this, TAG, "歌曲加载成功");
                // The loading and error views are hidden before the payload is checked, so even a
                // payload of another type leaves the list visible.
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.VISIBLE);
                if (type != null && type.getData() != null && type.getData() instanceof NewMusicPlayBean) {
                    NewMusicPlayBean playBean = (NewMusicPlayBean) type.getData();
                    if (playBean != null) {
                        // Clearing and refilling keeps the same list instance, which the click
                        // handler later passes to the players.
                        playMusicList.clear();
                        playMusicList.addAll(mNetMusicUtils.get().getNewMusicToMusic(playBean));
                        // Each successful load builds a new adapter instead of notifying the
                        // existing one.
                        showData();
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every event type, after any payload has been read.
        netMusicData.releaseNetMusicEventType(type);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loading animation while the fragment is paused; onResume does not restart it.
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    private void showNetErrorView() {
        // Each of these helpers leaves exactly one of the error, loading and list views visible,
        // and does nothing if any of them is unbound.
        if (mNetErrorView != null && networkLoading != null && recyclerViewLayout != null) {
            mNetErrorView.setVisibility(View.VISIBLE);
            networkLoading.setVisibility(View.GONE);
            recyclerViewLayout.setVisibility(View.GONE);
        }
    }

    private void showLoadingView() {
        if (mNetErrorView != null && networkLoading != null && recyclerViewLayout != null) {
            mNetErrorView.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
            recyclerViewLayout.setVisibility(View.GONE);
        }
    }

    private void showData() {
        // Passes the same list key and page value used for musicDataUtils; OnControlPowerChange
        // later sets both on the adapter again.
        newMusicAdapter = new NewMusicAdapter(playMusicList, "云音乐新歌榜", 8);
        // Uses the application context so the layout manager does not hold the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewLayout.setLayoutManager(layoutManager);
        recyclerViewLayout.setAdapter(newMusicAdapter);
        newMusicAdapter.setOnItemClickListener(listener);
    }

    @OnClick({R.id.net_err_refurbish})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.net_err_refurbish:
                // Re-requests the data and shows the loading view. Only a later event hides it,
                // either a successful load or a failure that switches to the error layout.
                initData();
                showLoadingView();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus before unbinding, so no event handler can reach the view
        // fields after they are set to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Removes the same listener objects added in onViewCreateFinish, so the players stop
        // calling into this fragment.
        musicOptionDefault.removePlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.removePlayMusicInfoChangedListener(playInfoChangedAdapter1);
        mAreaManager.removeControlPowerListener(this);
        skinControlOperation.removeSkinChangedListener(this);
    }

    /**
     * first and last are the adapter positions of the first and last attached children. A target
     * outside that range uses smoothScrollToPosition, which only brings it into view. A target
     * inside the range is scrolled by its child's top offset so it lands at the top. Example:
     * first 4 and position 6 give movePosition 2, so the list scrolls by the third child's top.
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        int first = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int last = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < first) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {
            int movePosition = position - first;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void OnControlPowerChange(ControlPowerType controlPowerType) {
        // Scrolls to the current track of whichever player has just taken control.
        switch (controlPowerType) {
            case CONTROL_POWER_TYPE_AREA1:
            case CONTROL_POWER_TYPE_SYN:
                if (recyclerViewLayout != null) {
                    RecyclerScrollToPosition(recyclerViewLayout, musicOptionDefault.getMusicIndex());
                }
                break;
            case CONTROL_POWER_TYPE_AREA2:
                if (recyclerViewLayout != null) {
                    RecyclerScrollToPosition(recyclerViewLayout, musicOptionOther.getMusicIndex());
                }
                break;
            default:
                break;
        }
        // Rewrites the page and list key and redraws, so the highlighted row follows the player
        // that now has control.
        musicDataUtils.setCurrentPlayPage(8);
        musicDataUtils.setCurrentMusicListKey("云音乐新歌榜");
        if (newMusicAdapter != null) {
            newMusicAdapter.setCurrentPageAndMusicKey("云音乐新歌榜", 8);
        }
        if (recyclerViewLayout != null && newMusicAdapter != null) {
            newMusicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnSkinChanged(Resources resources) {}
}
