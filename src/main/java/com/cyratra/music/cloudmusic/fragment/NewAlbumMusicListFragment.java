/*
 * Shows one album's details and its song list, and starts playback of those songs on whichever
 * audio area currently holds control. The host passes in the album with setAlbumInfo; initData
 * then fills the header and asks netMusicData for the track list, and the reply comes back as an
 * EventBus event in OnNetMusicCallBack. That handler appends the songs to playMusicList, which the
 * adapter, the row-click listener and the play-all button all share. Player, area-control and skin
 * listeners are registered in onViewCreateFinish and removed in onDestroyView, so they only fire
 * while the view exists.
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

import com.bumptech.glide.Glide;
import com.cyratra.music.GlideApp;
import com.cyratra.music.R;
import com.cyratra.music.adapter.MusicArea1PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.adapter.MusicArea2PlayInfoAndPlaStateChangedAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.adapter.BaseRecyclerViewAdapter;
import com.cyratra.music.cloudmusic.adapter.SingerMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.NewAlbumBean;
import com.cyratra.music.cloudmusic.bean.NewAlbumPlayBean;
import com.cyratra.music.cloudmusic.constants.MethodUtils;
import com.cyratra.music.cloudmusic.data.NetMusicDataUtils;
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

/**
 * Listens for control-power changes between the two audio areas and for skin changes, and keeps
 * the highlighted row in step with both area players through two playback listeners.
 */
public class NewAlbumMusicListFragment extends BaseFragment implements AreaManager.OnControlPowerListener, OnSkinStateChangedListener {
    private static final String TAG = NewAlbumMusicListFragment.class.getName();
    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    @BindView(R.id.tv_album_time)
    TextView tvAlbumTime;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;//播放全部
    @BindView(R.id.btn_batch)
    ImageButton btnBatch;//批量按钮
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;

    /**
     * Keeps every album payload received, one entry per successful load event.
     */
    private List<NewAlbumPlayBean> mAlbumPlayList = new ArrayList<>();
    //播放列表
    private List<Music> playMusicList = new ArrayList<>();
    //工具类
    private NetMusicDataUtils musicDataUtils = null;
    //专辑
    private NewAlbumBean.PlazeAlbumListBean.RMBean.AlbumListBean.ListBean mAlbumBean = null;
    //服务端音乐列表
    private SingerMusicListAdapter musicListAdapter = null;
    //换肤操作类
    private SkinControlOperation skinControlOperation = null;

    /**
     * Runs once the view exists, so each listener added here is sure to be removed in
     * onDestroyView.
     */
    @Override
    public void onViewCreateFinish(View view) {
        musicDataUtils = NetMusicDataUtils.getInstance();
        musicOptionDefault.addPlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.addPlayMusicInfoChangedListener(playInfoChangedAdapter1);
        skinControlOperation = SkinControlOperation.getInstance();
        skinControlOperation.addSkinChangedListener(this);
        mAreaManager.addControlPowerListener(this);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must be called before initData runs; otherwise initData leaves the header empty and sends no
     * request.
     */
    public void setAlbumInfo(NewAlbumBean.PlazeAlbumListBean.RMBean.AlbumListBean.ListBean tempListBen) {
        mAlbumBean = tempListBen;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.net_album_music_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Also called again by the refresh button on the error view, which sends the request a second
     * time.
     */
    @Override
    public void initData() {
        super.initData();
        if (mAlbumBean != null) {
            tvAlbumTitle.setText(mAlbumBean.getTitle());
            // Builds the label as the localized singer prefix, a colon, then the author, so an
            // author of "Adele" gives the singer string followed by ":Adele".
            String tempArtist = UITools.getStr(R.string.singer);
            StringBuffer buffer = new StringBuffer();
            buffer.append(tempArtist);
            buffer.append(":");
            buffer.append(mAlbumBean.getAuthor());
            tvArtist.setText(buffer.toString());
            String tempTime = UITools.getStr(R.string.times);
            StringBuffer buffer11 = new StringBuffer();
            buffer11.append(tempTime);
            buffer11.append(":");
            buffer11.append(mAlbumBean.getPublishtime());
            tvAlbumTime.setText(buffer11.toString());
            // Uses the application context, so the image load is not tied to the activity's
            // lifecycle; the launcher icon is shown until the cover arrives.
            GlideApp.with(mActivity.getApplicationContext()).load(mAlbumBean.getPic_big()).centerCrop().placeholder(R.mipmap.ic_launcher).into(albumImage);
            // The request URL is derived only from the album id; the song list is not returned
            // here but delivered later as an event.
            String url = MethodUtils.getAlbumInfo(mAlbumBean.getAlbum_id());
            LogUtil.logd(this, TAG, "专辑列表链接：" + url);
            netMusicData.getNewMusicList(NewAlbumPlayBean.class, url);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType type) {
        // Event codes 0, 1 and 3 are handled; any other code only reaches the release call below.
        switch (type.getEventType()) {
            case 0://加载开始
                Log.d(TAG, "开始加载音乐");
                break;
            case 1://加载失败
                showNetErrorView();
                break;
            // Success swaps the loading view for the list even when the payload turns out not to
            // be an album payload.
            case 3:
                LogUtil.logd(this, TAG, "歌曲加载成功");
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                musicList.setVisibility(View.VISIBLE);
                // instanceof is already false for null, so only a NewAlbumPlayBean payload gets
                // past this check.
                if (type.getData() != null && type.getData() instanceof NewAlbumPlayBean) {
                    NewAlbumPlayBean newAlbumPlayBean = (NewAlbumPlayBean) type.getData();
                    if (newAlbumPlayBean != null) {
                        mAlbumPlayList.add(newAlbumPlayBean);
                    }
                    // Songs are appended, not replacing the list, so a second successful load adds
                    // its tracks after the first batch.
                    playMusicList.addAll(mNetMusicUtils.get().getAlbumMusicList(newAlbumPlayBean));
                    if (playMusicList != null && playMusicList.size() > 0) {
                        showData();
                    }
                }
                break;
        }
        // Runs for every event type, after the payload has been read, so the event object must not
        // be used after this line.
        netMusicData.releaseNetMusicEventType(type);
    }

    /**
     * Stops the loading animation while the fragment is not visible; the null check covers views
     * that are already unbound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    /**
     * Hides the loading view and the list and shows the error layout; it does nothing unless all
     * three views are bound.
     */
    private void showNetErrorView() {
        if (networkLoading != null && mNetErrorView != null && musicList != null) {
            networkLoading.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            musicList.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses the error state before a retry by showing only the loading view.
     */
    private void showNetLoadingView() {
        if (networkLoading != null && mNetErrorView != null && musicList != null) {
            networkLoading.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            musicList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter on each call, wrapping the shared playMusicList rather than a copy of
     * it.
     */
    private void showData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        musicList.setLayoutManager(linearLayoutManager);
        // The album title acts as the list key and 9 as the page value that the control-change
        // handler later passes to setCurrentPageAndMusicKey.
        musicListAdapter = new SingerMusicListAdapter(playMusicList, mAlbumBean.getTitle(), 9);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(clickListener);
    }

    /**
     * Row taps start playback from the tapped song in the area that currently holds control.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {
            if (playMusicList != null && playMusicList.size() > 0) {
                // Records the album title as the current list key and the tapped index before
                // handing the list to a player.
                musicDataUtils.setCurrentMusicListKey(mAlbumBean.getTitle());
                musicDataUtils.setMusicPlayIndex(position);
                // Sync control drives the default player, so sync and area 1 share a branch; with
                // no matching control only the highlight below changes.
                if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
                    musicOptionDefault.pause();
                    musicOptionDefault.reset();
                    // Pausing and resetting first clears the previous session; the list is then
                    // loaded and playback starts at the tapped position, for example position 3
                    // plays the fourth song.
                    musicOptionDefault.setCloudMusicList(playMusicList, 15);
                    musicOptionDefault.playByPosition(position);
                } else if (mAreaManager.isArea2Control()) {
                    musicOptionOther.pause();
                    musicOptionOther.reset();
                    musicOptionOther.setCloudMusicList(playMusicList, 15);
                    musicOptionOther.playByPosition(position);
                }
                // Highlights the tapped row at once instead of waiting for the player's
                // info-changed callback.
                musicListAdapter.setPlayIndex(position);
                musicList.notifyData();
            }
        }
    };


    /**
     * Follows the default player: when area 1 or sync holds control, its current index and play
     * state are copied into the adapter.
     */
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter = new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea1PlayInfoChanged() {
            // Reads the index from the default player, so a track change caused elsewhere still
            // moves the highlight.
            if (mAreaManager.isSynControl() || mAreaManager.isArea1Control()) {
                int playIndex = musicOptionDefault.getMusicIndex();
                if (musicListAdapter != null && musicList != null) {
                    musicListAdapter.setPlayIndex(playIndex);
                    musicList.notifyData();
                }
            }
        }

        // Only updates the adapter's play state and does not refresh the list itself.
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
        public void onArea1MusicRemoteSourceChanged(int remoteFlag) {

        }
    };

    /**
     * Follows the second player and applies its index only while area 2 holds control.
     */
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1 = new MusicArea2PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea2PlayInfoChanged() {
            // When area 2 holds control the highlight follows musicOptionOther's index instead of
            // the default player's.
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
     * Bound through the generated view binding, which also covers the error view's refresh button
     * that has no field.
     */
    @OnClick({R.id.btn_play_all, R.id.btn_batch, R.id.net_err_refurbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_all://播放全部
                // Play-all sets index 0 and the list key before checking that any song has loaded.
                musicDataUtils.setMusicPlayIndex(0);
                musicDataUtils.setCurrentMusicListKey(mAlbumBean.getTitle());
                if (playMusicList != null && playMusicList.size() > 0) {
                    // The area 1 and sync branch pauses and then plays from index 0 without
                    // calling reset, unlike the area 2 branch.
                    if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
                        musicOptionDefault.setCloudMusicList(playMusicList, 15);
                        musicOptionDefault.pause();
                        musicOptionDefault.playByPosition(0);
                    } else if (mAreaManager.isArea2Control()) {
                        musicOptionOther.pause();
                        musicOptionOther.reset();
                        musicOptionOther.setCloudMusicList(playMusicList, 15);
                        musicOptionOther.playByPosition(0);
                    }
                }
                break;
            case R.id.btn_batch: {//批量操作
                break;
            }
            // Shows the loading view and then repeats the header setup and request.
            case R.id.net_err_refurbish: {//刷新按钮
                showNetLoadingView();
                initData();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * recyclerView移动到当前位置，
     *
     * @param mRecyclerView
     * @param position      将要跳转的位置
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        // firstItem and lastItem are the adapter positions of the first and last rows currently
        // laid out.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Outside the visible range, smoothScrollToPosition only brings the row into view; inside
        // it, the row is scrolled up to the top edge.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // With rows 10 to 16 on screen and target 13, movePosition is 3, so the list scrolls
            // by the top offset of the fourth child and row 13 lands at the top.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Undoes everything registered in onViewCreateFinish and onCreateView, so no callback reaches
     * a view that has been destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters without the check used at registration.
        EventBus.getDefault().unregister(this);
        musicOptionDefault.removePlayMusicInfoChangeListener(playInfoChangedAdapter);
        musicOptionOther.removePlayMusicInfoChangedListener(playInfoChangedAdapter1);
        mAreaManager.removeControlPowerListener(this);
        skinControlOperation.removeSkinChangedListener(this);
    }

    /**
     * On a control change, scrolls toward a player's current index and marks this album as the
     * current page and list.
     */
    @Override
    public void OnControlPowerChange(ControlPowerType type) {
        switch (type) {
            case CONTROL_POWER_TYPE_SYN:
            case CONTROL_POWER_TYPE_AREA1:
                if (musicList != null) {
                    // Both branches store page 9, the same value given to the adapter in showData.
                    RecyclerScrollToPosition(musicList, musicOptionOther.getMusicIndex());
                    musicDataUtils.setCurrentPlayPage(9);
                    // the adapter only exists once the album songs have loaded
                    if (musicListAdapter != null) {
                        musicListAdapter.setCurrentPageAndMusicKey(mAlbumBean.getTitle(), 9);
                    }
                    musicList.notifyData();
                }
                break;
            case CONTROL_POWER_TYPE_AREA2:
                if (musicList != null) {
                    RecyclerScrollToPosition(musicList, musicOptionDefault.getMusicIndex());
                    musicDataUtils.setCurrentPlayPage(9);
                    // the adapter only exists once the album songs have loaded
                    if (musicListAdapter != null) {
                        musicListAdapter.setCurrentPageAndMusicKey(mAlbumBean.getTitle(), 9);
                    }
                    musicList.notifyData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebinding all rows makes them redraw with the new skin resources.
     */
    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        if (musicList != null) {
            musicList.notifyData();
        }
    }


}
