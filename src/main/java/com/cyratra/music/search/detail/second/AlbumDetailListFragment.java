/*
 * Shows one album's header (cover, title, artist, publish date) and its track list. The user can
 * play one track or the whole album on whichever area holds control, and the highlighted row
 * follows that player. setAlbumInfo must be called before the view is created: without an album,
 * init does nothing. With one, init registers the play-info, skin and control-power listeners,
 * fills the header and calls request. Tracks come back as a NetMusicEventType on the main thread
 * in OnNetMusicCallBack, which fills playMusicList and builds the adapter in showData. Until then
 * the play-info and control-power callbacks find no adapter and do nothing.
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
import com.cyratra.music.cloudmusic.bean.AlbumBean;
import com.cyratra.music.cloudmusic.bean.AlbumMusic;
import com.cyratra.music.cloudmusic.eventbut.NetMusicEventType;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.skin.OnSkinStateChangedListener;
import com.cyratra.music.skin.SkinControlOperation;
import com.cyratra.util.UITools;
import com.cyratra.music.view.LoadingView;
import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumDetailListFragment extends LazyFragment implements OnSkinStateChangedListener, AreaManager.OnControlPowerListener {
    @BindView(R.id.album_image)
    ImageView albumImage;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    @BindView(R.id.tv_album_time)
    TextView tvAlbumTime;
    @BindView(R.id.btn_play_all)
    ImageButton btnPlayAll;
    @BindView(R.id.btn_batch)
    ImageButton btnBatch;
    @BindView(R.id.musicList)
    RefreshRecyclerView musicList;
    @BindView(R.id.network_loading)
    LoadingView networkLoading;
    @BindView(R.id.err_layout)
    LinearLayout mNetErrorView;
    /**
     * Inflated only once and kept, so a view that is created again reuses the same tree and binds
     * it once more.
     */
    View rootView;
    Unbinder unbinder;
    private SingerMusicListAdapter musicListAdapter = null;
    /**
     * Album tracks shown by the adapter. The same list is handed to the player when playback
     * starts, so its positions match the player's index.
     */
    private List<Music> playMusicList = new ArrayList<>();
    private AlbumBean.ResultBean.AlbumsBean mAlbumBean;
    private SkinControlOperation skinControlOperation;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Tapping a row plays the track at that row's position.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View v, int positon) {
            playMusic(positon);
        }
    };
    private MusicArea1PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter = new MusicArea1PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea1PlayInfoChanged() {
            // Area 1's index is shown only while area 1 or sync holds control. The null checks
            // cover events that arrive before showData creates the adapter.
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
        public void onArea1MusicRemoteSourceChanged(int RemoteSourceFlag) {

        }

        @Override
        public void onArea1CoverChanged() {

        }
    };
    private MusicArea2PlayInfoAndPlaStateChangedAdapter playInfoChangedAdapter1 = new MusicArea2PlayInfoAndPlaStateChangedAdapter() {
        @Override
        public void onArea2PlayInfoChanged() {
            if (mAreaManager.isArea2Control()) {
                // Follows the other player's index only while area 2 holds control.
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
        public void onArea2MusicRemoteSourceChanged(int RemoteSourceFlag) {

        }

        @Override
        public void onArea2CoverChanged() {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.net_album_music_list_fragment, container, false);
        }
        // Binding happens on every onCreateView, because onDestroyView unbinds the fields even
        // though rootView is kept.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        // Adds 20 dp of top padding, converted to pixels.
        rootView.setPadding(0, UITools.dip2px(20), 0, 0);
        return rootView;
    }

    /**
     * Must be called before the view is created; init skips everything when this is still null.
     */
    public void setAlbumInfo(AlbumBean.ResultBean.AlbumsBean mAlbumBean) {
        this.mAlbumBean = mAlbumBean;
    }

    @Override
    protected Object target() {
        return this;
    }

    @Override
    protected void init() {
        super.init();
        if (mAlbumBean != null) {
            // The Date constructor reads getPublishTime as milliseconds since the epoch, and the
            // date is formatted as year-month-day.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            musicOptionDefault.addPlayMusicInfoChangeListener(playInfoChangedAdapter);
            musicOptionOther.addPlayMusicInfoChangedListener(playInfoChangedAdapter1);
            skinControlOperation = SkinControlOperation.getInstance();
            skinControlOperation.addSkinChangedListener(this);
            mAreaManager.addControlPowerListener(this);
            tvAlbumTitle.setText(mAlbumBean.getName());
            String temp = UITools.getStr(R.string.singer);
            String name = mAlbumBean.getArtist().getName();
            tvArtist.setText(temp + ":" + name);
            temp = UITools.getStr(R.string.times);
            name = simpleDateFormat.format(new Date(mAlbumBean.getPublishTime()));
            tvAlbumTime.setText(temp + ":" + name);
            // Loads the cover through Glide with the application context and shows the launcher
            // icon until the image arrives.
            GlideApp.with(mActivity.getApplicationContext()).load(mAlbumBean.getPicUrl()).centerCrop().placeholder(R.mipmap.ic_launcher).into(albumImage);
            request();
        }
    }

    @Override
    protected void request() {
        super.request();
        // The tracks do not come back here; they arrive as an event in OnNetMusicCallBack.
        // mAlbumBean must not be null at this point.
        netMusicData.getAlbumPlayList(AlbumMusic.class, mAlbumBean.getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showNetErrorView() {
        if (networkLoading == null || mNetErrorView == null || musicList == null) {
            return;
        }
        networkLoading.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
        musicList.setVisibility(View.GONE);
    }

    private void showNetLoadingView() {
        if (networkLoading == null || mNetErrorView == null || musicList == null) {
            return;
        }
        networkLoading.setVisibility(View.VISIBLE);
        mNetErrorView.setVisibility(View.GONE);
        musicList.setVisibility(View.GONE);
    }

    private void showData() {
        // Each call builds a new layout manager and a new adapter over playMusicList, so the play
        // index and play state start fresh.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        musicList.setLayoutManager(linearLayoutManager);
        // -1 is the same page value that OnControlPowerChange passes to setCurrentPageAndMusicKey.
        musicListAdapter = new SingerMusicListAdapter(playMusicList, mAlbumBean.getName(), -1);
        musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(clickListener);
    }

    @OnClick({R.id.btn_play_all, R.id.btn_batch, R.id.net_err_refurbish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play_all:
                // Play all starts playback at the first track.
                playMusic(0);
                break;
            case R.id.btn_batch:
                break;
            case R.id.net_err_refurbish:
                // The spinner replaces the error panel first, then the album playlist is requested
                // again.
                showNetLoadingView();
                request();
                break;
        }
    }

    private void playMusic(int position) {
        // An empty list does nothing, so play-all before the tracks load has no effect.
        if (playMusicList != null && playMusicList.size() > 0) {
            // The list key and start index are stored before the player starts.
            musicDataUtils.setCurrentMusicListKey(mAlbumBean.getName());
            musicDataUtils.setMusicPlayIndex(position);
            if (mAreaManager.isArea1Control() || mAreaManager.isSynControl()) {
                musicOptionDefault.pause();
                musicOptionDefault.reset();
                // The player gets the whole album list and then starts at the chosen position; 10
                // is passed as it stands.
                musicOptionDefault.setCloudMusicList(playMusicList, 10);
                musicOptionDefault.playByPosition(position);
            } else if (mAreaManager.isArea2Control()) {
                musicOptionOther.pause();
                musicOptionOther.reset();
                musicOptionOther.setCloudMusicList(playMusicList, 10);
                musicOptionOther.playByPosition(position);
            }
            // The chosen row is highlighted at once, without waiting for the play-info callback.
            musicListAdapter.setPlayIndex(position);
            musicList.notifyData();
        }
    }

    @Override
    public void OnSkinChanged(Resources mSkinResource) {
        if (musicList != null) {
            musicList.notifyData();
        }
    }

    @Override
    public void OnControlPowerChange(ControlPowerType controlPowerType) {
        // Nothing happens until showData has created the adapter.
        if (musicListAdapter != null) {
            switch (controlPowerType) {
                case CONTROL_POWER_TYPE_AREA1:
                case CONTROL_POWER_TYPE_SYN:
                    if (musicList != null) {
                        // Scrolls to the index of the player that does not now hold control, then
                        // resets the page to -1 and redraws.
                        RecyclerScrollToPosition(musicList, musicOptionOther.getMusicIndex());
                        musicDataUtils.setCurrentPlayPage(-1);
                        musicListAdapter.setCurrentPageAndMusicKey(mAlbumBean.getName(), -1);
                        musicList.notifyData();
                    }
                    break;
                case CONTROL_POWER_TYPE_AREA2:
                    if (musicList != null) {
                        RecyclerScrollToPosition(musicList, musicOptionDefault.getMusicIndex());
                        musicDataUtils.setCurrentPlayPage(-1);
                        musicListAdapter.setCurrentPageAndMusicKey(mAlbumBean.getName(), -1);
                        musicList.notifyData();
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNetMusicCallBack(NetMusicEventType netMusicEventType) {
        // Event type 1 shows the error panel, type 3 carries the loaded tracks, and any other type
        // is only released.
        switch (netMusicEventType.getEventType()) {
            case 0:
                Log.d(TAG, "开始加载音乐");
                break;
            case 1:
                showNetErrorView();
                break;
            case 3:
                LogUtil.logd(this, TAG, "歌曲加载成功");
                networkLoading.stopLoading();
                networkLoading.setVisibility(View.GONE);
                musicList.setVisibility(View.VISIBLE);
                // Only an AlbumMusic payload is used; any other payload hides the spinner but adds
                // no tracks.
                if (netMusicEventType.getData() != null && (netMusicEventType.getData() instanceof AlbumMusic)) {
                    AlbumMusic albumMusic = (AlbumMusic) netMusicEventType.getData();
                    List<Music> musics = mNetMusicUtils.get().getAlbumMusicList(albumMusic);
                    // Tracks are appended to the list the adapter shares, and showData runs
                    // whenever the list is not empty.
                    playMusicList.addAll(musics);
                    if (playMusicList != null && playMusicList.size() > 0) {
                        showData();
                    }
                }
                break;
        }
        // Every event is released, handled or not, so the event object must not be kept after this
        // method returns.
        netMusicData.releaseNetMusicEventType(netMusicEventType);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkLoading != null) {
            networkLoading.stopLoading();
        }
    }

    /**
     * RecyclerView移动到当前位置，
     *
     * @param position      目标项的位置
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position) {
        // Takes the first and last visible positions from the attached child views.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // A target outside the visible range uses smoothScrollToPosition. A visible target is
        // scrolled by its child's top offset so it lands at the top; with first visible 5 and
        // target 8, child 3's top is the distance scrolled.
        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见项之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见项之后，且在最后一个可见项之前
            //smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // Keeps the child index inside the attached children before calling getChildAt.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }
}
