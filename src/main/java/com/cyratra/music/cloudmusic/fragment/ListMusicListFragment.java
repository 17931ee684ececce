/*
 * Shows a second-level page of tracks for one chosen list and lets the user play them on whichever
 * playback area currently holds control. setListBean must supply the list before initData;
 * initData starts the network request and registers the player, control and skin listeners. The
 * result comes back through EventBus to OnNetMusicCallBack, which fills playMusicList and builds
 * the adapter in showData. Later player, control and skin callbacks then only re-highlight or
 * scroll rows on that adapter, and onDestroyView removes every listener that initData added.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.cyratra.music.cloudmusic.adapter.SingerMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.ListBean;
import com.cyratra.music.cloudmusic.bean.ListMusicBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.music.view.LoadingView;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 歌曲列表用户点击后进入的二级页面
 */

public class ListMusicListFragment extends BaseFragment
        implements AreaManager.OnControlPowerListener, OnSkinStateChangedListener {


    @BindView(R.id.tv_list_name)
    TextView tvListName;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.recycler_view_layout)
    RecyclerView recyclerViewLayout;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;

    /**
     * Set in onCreateView after the views are bound, and used in onDestroyView to null the bound
     * fields.
     */
    Unbinder unbinder;

    /**
     * Stays null until the first non-empty response reaches showData, which is why every callback
     * checks it before use.
     */
    private SingerMusicListAdapter mListMusicAdapter = null;
    /**
     * Sent as the request offset. No shown code changes it, so each request asks from offset 0.
     */
    private int offset = 0;
    /**
     * Holds the tracks of the last successful response. The same list is handed to the adapter and
     * to whichever player starts playback, so its indices match the row positions.
     */
    private List<Music> playMusicList = new ArrayList<>();

    /**
     * Must be non-null before initData runs. Without it no request is made, and playMusic and
     * OnControlPowerChange would fail when they call getName().
     */
    private ListBean.ContentBeanX listBean = null;


    private SkinControlOperation skinControlOperation = null;


    /**
     * Call this before the view is created, because initData reads the list's name and type from
     * it.
     */
    public void setListBean(ListBean.ContentBeanX listBean) {
        this.listBean = listBean;

    }

    /**
     * The isRegistered guard matters because EventBus rejects a second register of the same
     * subscriber.
     */
    @Override
    public void onViewCreateFinish(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs both on first show and again from the refresh button. It sets the title, then hooks the
     * area 1 player, the area 2 player, the control-mode manager and the skin manager, and then
     * fires the list request. The tracks arrive later through OnNetMusicCallBack.
     */
    @Override
    public void initData() {
        super.initData();
        if (listBean != null) {
            tvListName.setText(listBean.getName());

            mAreaManager.addControlPowerListener(this);
            // The type is concatenated with an empty string only to turn it into the String
            // argument that the URL builder takes.
            String url = MethodUtils.getNewCrunchiesMusiclistURL(listBean.getType() + "");
            musicOptionDefault.addPlayMusicInfoChangeListener(playInfoChangedAdapter);
            musicOptionOther.addPlayMusicInfoChangedListener(playInfoChangedAdapter1);
            skinControlOperation = SkinControlOperation.getInstance();
            skinControlOperation.addSkinChangedListener(this);

            //从网络获取音乐列表
            netMusicData.getListsMusicList(ListMusicBean.class, url, offset);


        }
        MusicRequest.getInstance().getMiguRankInfo(new MiguMusicRequest.MiguMusicResultCallback<List<MiguNewSongBean>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<MiguNewSongBean> data) {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onFinish() {

            }
        });


    }



    /**
     * Inflates with attachToRoot false, because the fragment system adds the returned view to the
     * container itself.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView;
        rootView = inflater.inflate(R.layout.net_list_musiclist_fragment, container, false);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * A tapped row position is used directly as the playlist index, since the adapter shows
     * playMusicList in order.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener listener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            playMusic(position);
        }
    };

    /**
     * Follows the area 2 player. When area 2 holds control, it moves the highlight to that
     * player's current index and redraws every row.
     */
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1
            = new MusicArea2PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea2PlayInfoChanged() {
            if (mAreaManager.isArea2Control()) {
                int playIndex = musicOptionOther.getMusicIndex();
                if (mListMusicAdapter != null && playMusicList != null) {
                    mListMusicAdapter.setPlayIndex(playIndex);
                    mListMusicAdapter.notifyDataSetChanged();

                }
            }
        }

        @Override
        public void onArea2PlayStateChanged() {
            if (mAreaManager.isArea2Control()) {
                //当前是区域2控制的；
                if (mListMusicAdapter != null) {
                    mListMusicAdapter.setPlayState(musicPlayStatusOther.getMusicPlayState());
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
     * Follows the area 1 player. This listener acts in both sync and area 1 modes, because in both
     * modes the default player drives playback.
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter = new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea1PlayInfoChanged() {
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                int playIndex = musicOptionDefault.getMusicIndex();
                // This check keeps the highlight update from running before the first load has
                // built the adapter.
                if (mListMusicAdapter != null && playMusicList != null) {
                    mListMusicAdapter.setPlayIndex(playIndex);
                    mListMusicAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onArea1PlayStateChanged() {
            // It pushes the default player's play or pause state into the adapter so the
            // highlighted row can show it.
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                if (mListMusicAdapter != null) {
                    mListMusicAdapter.setPlayState(musicPlayStatusDefault.getMusicPlayState());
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

    /**
     * Runs on the main thread because it changes views. Type 3 carries the loaded list, type 1
     * reports a failure, and any other type is ignored; each event is released at the end whatever
     * its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType event) {
        switch (event.getEventType()) {
            case 3:
                // The loader and the error panel are hidden even when the payload turns out to be
                // empty, so an empty list leaves only the recycler's previous state.
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                if (event != null && event.getData() != null) {
                    if (event.getData() instanceof ListMusicBean) {
                        ListMusicBean listMusicBean = (ListMusicBean) event.getData();
                        // Turns the response bean into Music objects. A null or empty result skips
                        // showData, so no adapter is created.
                        List<Music> tempPlayList = mNetMusicUtils.get().listMusicBeanToMusic(listMusicBean);

                        if (tempPlayList != null && tempPlayList.size() > 0) {
                            // A new list replaces the old one: the fragment is cached, so the
                            // next chart (or a refresh) shows only its own tracks.
                            playMusicList = tempPlayList;
                            showData();
                        }
                    }
                }
                break;
            case 1:
                //error operation
                showNetErrorView();
                break;
            default:
                break;
        }
        // Releasing the event here covers every branch, including errors and unknown types.
        netMusicData.releaseNetMusicEventType(event);
    }


    /**
     * The null checks let a late network error arrive after unbind without crashing. The loader is
     * hidden so that only the retry panel shows.
     */
    private void showNetErrorView() {
        if (networkLoading != null && recyclerViewLayout != null && mNetErrorView != null) {
            recyclerViewLayout.setVisibility(View.GONE);
            networkLoading.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The loading state hides the recycler until the next type 3 event makes it visible again in
     * showData.
     */
    private void showLoadingView() {
        if (networkLoading != null && recyclerViewLayout != null && mNetErrorView != null) {
            recyclerViewLayout.setVisibility(View.GONE);
            networkLoading.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
        }

    }

    /**
     * Creates a fresh layout manager and adapter on every call over the shared playMusicList,
     * passing the list name and page 4 so the adapter can mark rows. The click listener is
     * attached afterwards because the adapter was just replaced.
     */
    private void showData() {
        recyclerViewLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager ms = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mListMusicAdapter = new SingerMusicListAdapter(playMusicList,
                listBean.getName(), 4);

        recyclerViewLayout.setLayoutManager(ms);
        recyclerViewLayout.setAdapter(mListMusicAdapter);
        mListMusicAdapter.setOnItemClickListener(listener);

    }


    /**
     * Chooses the player by control mode: area 1 or sync uses the default player, area 2 uses the
     * other one, and any other mode does nothing. Each branch records the index and the list key,
     * then pauses, resets, loads the whole list and plays from the position.
     */
    private void playMusic(int position) {
        if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
            //当前是区域1或同步控制的；
            musicDataUtils.setMusicPlayIndex(position);
            musicDataUtils.setCurrentMusicListKey(listBean.getName());

            // The player is paused and reset before the new list is loaded, so the track that was
            // playing stops before the indices change meaning.
            musicOptionDefault.pause();
            musicOptionDefault.reset();

            musicOptionDefault.setCloudMusicList(playMusicList, 15);
            musicOptionDefault.playByPosition(position);


        } else if (mAreaManager.isArea2Control()) {
            musicDataUtils.setMusicPlayIndex(position);
            musicDataUtils.setCurrentMusicListKey(listBean.getName());

            musicOptionOther.pause();
            musicOptionOther.reset();
            musicOptionOther.setCloudMusicList(playMusicList, 15);

            musicOptionOther.playByPosition(position);


        }

    }

    /**
     * Stops the loading animation while the page is hidden. The null check covers a pause that
     * happens after the views were unbound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }

    }

    /**
     * Scrolls so that a track row comes into view. With rows 5 to 12 on screen, position 8 gives
     * movePosition 3; if that child's top is 240, the list scrolls up by 240 px so row 8 sits at
     * the top. Position 2 or 20 lies outside the visible range, so smoothScrollToPosition brings
     * it just into view.
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        if (mRecyclerView != null && position >= 0) {
            int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.
                    getChildAt(mRecyclerView.getChildCount() - 1));

            if (position < firstItem) {
                //需要跳到此item前面
                mRecyclerView.smoothScrollToPosition(position);

            } else if (position <= lastItem) {
                //item在展示item范围
                int movePosition = position - firstItem;
                // This bounds check guards getChildAt, which only indexes the children that are
                // currently attached.
                if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                    //在需要跳转的item中间；
                    int top = mRecyclerView.getChildAt(movePosition).getTop();
                    mRecyclerView.smoothScrollBy(0, top);

                }
            } else {
                //需要跳到此item后面
                mRecyclerView.smoothScrollToPosition(position);
            }


        }

    }


    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Play all starts at index 0 on the player that currently has control. Refresh re-runs
     * initData, which sends the request again, and then switches to the loading view until the
     * reply arrives.
     */
    @OnClick({R.id.btn_play_all, R.id.net_err_refurbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_all:
                playMusic(0);
                break;
            case R.id.net_err_refurbish:
                //重新加载此界面
                initData();
                showLoadingView();
                break;
            default:
                break;

        }
    }

    /**
     * Unbinds first, so any callback that arrives later sees null views. It then drops every
     * listener that initData added, so neither player, the control manager, EventBus nor the skin
     * manager keeps calling into this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second call would throw, because the binding refuses to unbind twice.
        unbinder.unbind();
        listBean = null;

        musicOptionDefault.removePlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.removePlayMusicInfoChangedListener(playInfoChangedAdapter1);
        mAreaManager.removeControlPowerListener(this);

        EventBus.getDefault().unregister(this);
        skinControlOperation.removeSkinChangedListener(this);

    }

    /**
     * Reacts to a change of control mode. Sync and area 2 take the index from the other player,
     * while area 1 takes it from the default player; each case marks page 4 with this list's name
     * and scrolls to the playing row.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType controlPower) {
        switch (controlPower) {
            case CONTROL_POWER_TYPE_SYN:
            case CONTROL_POWER_TYPE_AREA2:
                if (mListMusicAdapter != null) {
                    mListMusicAdapter.setCurrentPageAndMusicKey(listBean.getName(), 4);
                }
                musicDataUtils.setCurrentPlayPage(4);

                int play_index = musicOptionOther.getMusicIndex();

                // A negative index skips the scroll, since RecyclerScrollToPosition only handles
                // positions of 0 or more.
                if (recyclerViewLayout != null && play_index >= 0) {
                    RecyclerScrollToPosition(recyclerViewLayout, play_index);
                }

                break;
            case CONTROL_POWER_TYPE_AREA1:
                if (mListMusicAdapter != null) {
                    mListMusicAdapter.setCurrentPageAndMusicKey(listBean.getName(), 4);
                }
                musicDataUtils.setCurrentPlayPage(4);

                int index = musicOptionDefault.getMusicIndex();

                if (recyclerViewLayout != null && index >= 0) {
                    RecyclerScrollToPosition(recyclerViewLayout, index);
                }
                break;

            default:
                break;
        }
        //更新播放的ui

        if (mListMusicAdapter != null) {
            mListMusicAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Redrawing the rows lets the adapter reapply colours and images from the new skin resources.
     */
    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        if (mListMusicAdapter != null) {
            mListMusicAdapter.notifyDataSetChanged();
        }
    }
}
