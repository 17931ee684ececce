/*
 * Shows a pageable list of "背景音乐" tracks fetched through the shared NetSceneMusicManager.
 * initWidget registers this fragment as the listener under a fixed key and wires load-more paging,
 * and initData starts the first request. The manager answers through the
 * onNetSceneMusicStateListener callbacks: onStartGetMusic and onFailure/onSuccess toggle the
 * progress bar through mHandler, and onSuccess refills musicList and builds or refreshes the
 * adapter. Tapping a row gives the shared list to musicOption, plays that position, and reports
 * the title and artist to the two external interfaces from Utils. onDestroy removes the listener
 * under the same key.
 */
package com.cyratra.music.typemusic.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.typemusic.adapter.TypeMusicListAdapter;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.util.UITools;

import java.util.ArrayList;
import java.util.List;

//背景音乐
public class BackgroundMusicFragment extends TypeMusicBaseFragment implements NetSceneMusicManager.onNetSceneMusicStateListener{

    private View rootView = null;
    private RefreshRecyclerView backgroundMusicList = null;

    private NetSceneMusicManager netSceneMusicManager; //音乐网络管理类

    private List<Music> musicList = new ArrayList<>();
    private TypeMusicListAdapter typeMusicListAdapter = null;
    private List<Music> playMusicList = new ArrayList<>(); //播放列表
    private CloudMusicActivity musicActivity = null;

    /**
     * Set to true on the first load-more and never reset here, so every later onSuccess also calls
     * notifyData on the list.
     */
    private boolean isLoadMore = false; //是否加载更多
    private CloudMusicInterface musicInterface; //歌曲点击的外部回调接口
    /**
     * Paging window start: 0 for the first page, then raised by limit on each load-more (0, 30, 60
     * ...).
     */
    private int offset = 0; //偏移量
    private int limit = 30; //获取个数

    private ProgressBar loadingView = null; //进度条

    private static final int START_GET_MUSIC_DATA = 0;
    private static final int GET_MUSIC_DATA_FINISH = 1;

    //背景音乐的key
    private static final int background_music_get_key = 10;


    @Override
    public View setView(LayoutInflater inflater) {
        // The root view is inflated once and reused, so repeated setView calls return the same
        // view and keep its state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.background_music_fragment, null);
        }
        return rootView;
    }

    @Override
    public void initWidget(View view) {
        backgroundMusicList = (RefreshRecyclerView) view.findViewById(R.id.background_list);
        backgroundMusicList.setLoadMoreEnable(true);
        backgroundMusicList.setFooterResource(R.layout.item_footer);
        netSceneMusicManager = NetSceneMusicManager.getInstace();
        loadingView = (ProgressBar) view.findViewById(R.id.pb4);
        // The listener must be registered before any request is sent, or the first result would
        // have no receiver under this key.
        netSceneMusicManager.addMusicListStateListener(background_music_get_key, this);
        backgroundMusicList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Example: after the first page offset is 0, so the first load-more requests
                // offset 30 with limit 30.
                offset = offset + limit;
                isLoadMore = true;
                getNetMusic();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        musicActivity = (CloudMusicActivity) mActivity;
        getNetMusic();
    }

    private void getNetMusic() {
        // Before initWidget has run, the manager is null and the request is silently skipped.
        if (netSceneMusicManager != null) {
            netSceneMusicManager.getNetSceneMusic("背景音乐", background_music_get_key, offset, limit);
        }
    }

    private void showMusicList() {
        // This assigns the reference, not a copy, so click handling always reads the current
        // contents of musicList.
        playMusicList = musicList;
        if (isLoadMore) {
            backgroundMusicList.notifyData();
        }
        // On the first success the adapter is built on the same musicList object and attached with
        // a vertical LinearLayoutManager. Later successes only push the list back through
        // notifyView.
        if (typeMusicListAdapter == null) {
            typeMusicListAdapter = new TypeMusicListAdapter(mActivity, musicList);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            GridLayoutManager lm = new GridLayoutManager(mActivity, 1);
            lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 0;
                }
            });
            backgroundMusicList.setLayoutManager(manager);
            backgroundMusicList.setAdapter(typeMusicListAdapter);
            typeMusicListAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    // The shared play list is set before play(position), so the position indexes
                    // the list that is currently shown.
                    musicOption.setCloudMusicTypeMusicList(playMusicList);
                    musicOption.play(position);
                    musicInterface = Utils.getCloudMusicInterface();
                    if (musicInterface != null) {
                        musicInterface.OnMusicListClickListener(playMusicList.get(position).getMusic_name(), playMusicList.get(position).getArtist());
                    }
                    musicInterface = null;
                    // One field is reused for both callbacks: first the list callback, then the
                    // lyric callback, and each is called only if it is non-null.
                    musicInterface = Utils.getCloudMusicLrcInterface();
                    if (musicInterface != null) {
                        musicInterface.OnMusicListClickListener(playMusicList.get(position).getMusic_name(), playMusicList.get(position).getArtist());
                    }
                }
            });
        } else {
            typeMusicListAdapter.notifyView(musicList);
        }
    }

    /**
     * The Handler is bound to the looper of the thread that creates the fragment, so listener
     * callbacks only queue messages and the progress bar is changed on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_GET_MUSIC_DATA: {
                    showLoadingDialog();
                    break;
                }

                case GET_MUSIC_DATA_FINISH: {
                    dismissLoadingDialog();
                    break;
                }
            }
        }
    };

    private void showLoadingDialog() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

    }

    private void dismissLoadingDialog() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        netSceneMusicManager.removeMusicListStateListener(background_music_get_key);
    }

    @Override
    public void onStartGetMusic() {
        // The spinner is shown only for the first page (offset 0). Load-more requests rely on the
        // list footer instead.
        if (offset <= 0) {
            if (loadingView != null) {
                mHandler.sendEmptyMessage(START_GET_MUSIC_DATA);
            }
        }
    }

    @Override
    public void onFailure() {
        mHandler.sendEmptyMessage(GET_MUSIC_DATA_FINISH);
    }

    @Override
    public void onSuccess(List<Music> list) {
        // Each success replaces the contents of musicList instead of appending, and the adapter
        // and playMusicList see the change because they share the object.
        if (musicList != null) {
            musicList.clear();
        }
        musicList.addAll(list);
        if (musicList != null) {
            showMusicList();
        }
        // The spinner is hidden after both success and failure, so a failed first load does not
        // leave it visible.
        mHandler.sendEmptyMessage(GET_MUSIC_DATA_FINISH);
    }

    @Override
    public void onOverTime() {

    }

    @Override
    public void onUpdateMessage(String message) {
        // The manager's message is shown as a toast, and the list is told to refresh through
        // notifyData.
        UITools.showToast(mActivity, message);
        backgroundMusicList.notifyData();
    }
}
