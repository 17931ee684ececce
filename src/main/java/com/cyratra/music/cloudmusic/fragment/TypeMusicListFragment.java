/*
 * Fetches songs for one search key page by page from NetSceneMusicManager, shows them in a
 * RefreshRecyclerView and hands the list to the shared player musicOption when a row is tapped.
 * setSearchKeyandTitle must come first; initWidget registers the network listener under id 32 and
 * three player callbacks, and initData installs load-more and starts the first search. onSuccess
 * replaces musicList and posts update_show_music_list to mHandler, which builds or refreshes the
 * adapter. Player callbacks keep currentPlayIndex, and finishing the last track fetches the next
 * page and resumes on it. Pause, stop and destroy report the index and key to cacheUtils; destroy
 * also unregisters everything.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.adapter.TypeMusicListAdapter;
import com.cyratra.music.cloudmusic.bean.MusicBean;
import com.cyratra.music.cloudmusic.musicinterface.MusicListInfosChangeCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayState;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerInfosCallback;
import com.cyratra.music.cloudmusic.musicinterface.onPlayIndexChangedListener;
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.util.UITools;
import com.cyratra.search.Interface.onSearchMusicPlayPositionChanged;

import java.util.ArrayList;
import java.util.List;

public class TypeMusicListFragment extends CloudMusicBaseFragment implements NetSceneMusicManager.onNetSceneMusicStateListener, MusicOption.MusicStatusCallback, View.OnClickListener, onSearchMusicPlayPositionChanged, MusicPlayState {


    private View rootView = null;
    private NetSceneMusicManager netSceneMusicManager = null;
    private RefreshRecyclerView typeMusicList;
    private TypeMusicListAdapter typeMusicListAdapter = null;
    /**
     * Holds only the latest page: onSuccess clears it before adding, so load-more replaces the
     * rows instead of appending. onDestroy sets it to null and onSuccess recreates it.
     */
    private List<Music> musicList = new ArrayList<>();
    /**
     * Copy of musicList handed to the player, so a new page does not reach the player until it is
     * copied again on a tap or an auto-load.
     */
    private List<Music> playMusicList = new ArrayList<>();
    private TextView tv_title_name;
    private String search_Key = "";
    private String title = "";
    /**
     * Starts at 0 and grows by limit on each load-more or auto-load; after two pages are added it
     * is 60, requesting items 60 to 89. Only onDestroy resets it, so a retry through search() asks
     * for the current offset again.
     */
    private int offset = 0;
    private int limit = 30;
    /**
     * True while paging: onStartGetMusic then skips the spinner and the handler calls notifyData.
     * search() sets it back to false.
     */
    private boolean isLoadMore = false;
    /**
     * Set only by OnPlayFinish and cleared by the handler once the new page has been handed to the
     * player.
     */
    private boolean isAutoLoadMore = false;
    /**
     * Message codes for mHandler: update_play_state redraws rows, update_show_music_list refreshes
     * the list and runs any pending auto-load.
     */
    private static final int update_play_state = 0;
    private static final int update_show_music_list = 1;
    /**
     * Points at the adapter once showMusicList creates it; onPositionChanged does nothing to the
     * adapter while it is null.
     */
    private onPlayIndexChangedListener playIndexChangedListener = null;
    private ProgressBar pr_loading;
    private RelativeLayout network_error;
    private TextView btn_reset_loading;
    /**
     * Updated by onPositionChanged and read by OnPlayFinish, the auto-load path and
     * setMusicPlayIndexAndTitle.
     */
    private int currentPlayIndex = 0;
    private MusicPlayerInfosCallback musicPlayerInfosCallback = null;
    private MusicListInfosChangeCallback changeCallback;

    @Override
    public View initViews(LayoutInflater inflater) {
        // Inflated once per instance; onDestroy clears it so a later call inflates again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.type_music_list_fragment, null);
        }
        return rootView;
    }

    /**
     * Must be called before initData: search() sends no request while the key is empty, and
     * initData writes the title.
     */
    public void setSearchKeyandTitle(String search_Key, String title) {
        this.search_Key = search_Key;
        this.title = title;
    }

    @Override
    public void initWidget(View view) {
        typeMusicList = (RefreshRecyclerView) view.findViewById(R.id.type_music_list);
        pr_loading = (ProgressBar) view.findViewById(R.id.pr_loading);
        tv_title_name = (TextView) view.findViewById(R.id.tv_music_title);
        btn_reset_loading = (TextView) view.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) view.findViewById(R.id.network_error);
        btn_reset_loading.setOnClickListener(this);
        netSceneMusicManager = NetSceneMusicManager.getInstance();
        // Listens under id 32; onDestroy removes the listener by the same id.
        netSceneMusicManager.addMusicListStateListener(32, this);
        typeMusicList.setLoadMoreEnable(true);
        typeMusicList.setFooterResource(R.layout.item_footer);
        // Each of these three registrations is undone in onDestroy.
        musicOption.addStatusCallback(this);
        musicOption.addSearchMusicCallBack(this);
        musicOption.addPlayStateCallBack(this);
    }

    @Override
    public void initData() {
        super.initData();
        changeCallback = cacheUtils.getInstance();
        tv_title_name.setText(title);
        typeMusicList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // The offset is advanced before the request, so the first load-more asks for items
                // 30 to 59.
                isLoadMore = true;
                offset += limit;
                netSceneMusicManager.getNetSceneMusic(search_Key, 32, offset, limit);
            }
        });
        search();
    }

    private void search() {
        // With an empty key no request is sent and the spinner stays as it was.
        if (!TextUtils.isEmpty(search_Key)) {
            pr_loading.setVisibility(View.VISIBLE);
            isLoadMore = false;
            netSceneMusicManager.getNetSceneMusic(search_Key, 32, offset, limit);
        }
    }

    /**
     * Sends the current play index and search key to the cacheUtils instance; it is skipped if
     * initData has not yet set changeCallback.
     */
    private void setMusicPlayIndexAndTitle() {
        if (changeCallback != null) {
            changeCallback.OnMusicPlayIndexAndTitleChange(currentPlayIndex, search_Key);
        }
    }

    /**
     * Hides the spinner and error panel; the first call builds the adapter and wires the tap
     * handler, later calls push the new list through notifyView.
     */
    private void showMusicList() {
        pr_loading.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        if (musicList != null) {
            if (typeMusicListAdapter == null) {
                typeMusicListAdapter = new TypeMusicListAdapter(mActivity, musicList);
                typeMusicListAdapter.setTitle(search_Key);
                playIndexChangedListener = typeMusicListAdapter;
                LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                typeMusicList.setLayoutManager(manager);
                typeMusicList.setAdapter(typeMusicListAdapter);
                typeMusicListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        // A tap copies the current page into playMusicList, gives it to the
                        // player, pauses and resets it, then selects the tapped position, which
                        // indexes both lists since they hold the same items.
                        if (playMusicList != null) {
                            playMusicList.clear();
                        }
                        playMusicList.addAll(musicList);
                        musicOption.setCloudMusic(playMusicList);
                        musicOption.pause();
                        musicOption.reset();
                        musicOption.setCloudMusicPlayerIndex(position);
                        if (musicRadioManager != null) {
                            musicRadioManager.cancelRadioParameter();//点播歌曲时取消电台
                        }
                        // When a track info callback is cached, it receives the tapped song
                        // converted into a new MusicBean.
                        if (cacheUtils.getInstance().getCallback() != null) {
                            MusicBean musicBean = new MusicBean();
                            musicPlayerInfosCallback = cacheUtils.getInstance().getCallback();
                            if (musicPlayerInfosCallback != null) {
                                musicPlayerInfosCallback.onMusicInfosChange(Utils.Music2MusicBean(playMusicList.get(position), musicBean));
                            }
                        }
                    }
                });
            } else {
                typeMusicListAdapter.notifyView(musicList);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        setMusicPlayIndexAndTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        setMusicPlayIndexAndTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs before search_Key is cleared, so the reported key is still the one in use.
        setMusicPlayIndexAndTitle();
        search_Key = "";
        title = "";
        rootView = null;
        musicList = null;
        offset = 0;
        isLoadMore = false;
        netSceneMusicManager.removeMusicListStateListener(32);
        typeMusicListAdapter = null;
        musicOption.removeStatusCallback(this);
        musicOption.removeSearchMusicCallBack(this);
        musicOption.removePlayStateCallBack(this);
        playIndexChangedListener = null;
    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerInfoChanged() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onStartGetMusic() {
        // The spinner is shown only for a first search or a retry, not for paging.
        if (!isLoadMore) {
            pr_loading.setVisibility(View.VISIBLE);
        }
        network_error.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        network_error.setVisibility(View.VISIBLE);
        pr_loading.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(List<Music> musics) {
        // musicList is null after onDestroy, so it is recreated here instead of cleared.
        if (musicList != null) {
            musicList.clear();
        } else {
            musicList = new ArrayList<>();
        }
        musicList.addAll(musics);
        // showMusicList runs here directly and again from the posted message, which also handles
        // the paging and auto-load flags.
        showMusicList();
        mHandler.sendEmptyMessage(update_show_music_list);
    }

    @Override
    public void onOverTime() {
        // Only this callback switches to the UI thread before touching the views; the others
        // change them directly.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                network_error.setVisibility(View.VISIBLE);
                pr_loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUpdateMessage(String msg) {
        // Refreshes the list, then shows the message as a toast.
        mHandler.sendEmptyMessage(update_show_music_list);
        UITools.showToast(mActivity, msg);
    }

    @Override
    public void onPlayerStateChanged() {
        mHandler.sendEmptyMessage(update_play_state);
    }

    @Override
    public void onClick(View v) {
        // The retry button reruns search() with the current offset.
        if (v.getId() == R.id.btn_reset_loading) {
            search();
        }
    }

    @Override
    public void onPositionChanged(int currentPosition) {
        this.currentPlayIndex = currentPosition;
        // The adapter is told the new index and the rows are redrawn only once the adapter exists.
        if (playIndexChangedListener != null) {
            playIndexChangedListener.onPlayIndexChanged(currentPosition);
            mHandler.sendEmptyMessage(update_play_state);
        }
    }


    @Override
    public void OnPlayFinish(int musicId) {
        // Only finishing the last track of playMusicList fetches the next page; with 30 tracks,
        // index 29 moves offset on by 30 and sets both flags so the handler continues playback.
        if (currentPlayIndex == playMusicList.size() - 1) {
            isLoadMore = true;
            isAutoLoadMore = true;
            offset += limit;
            netSceneMusicManager.getNetSceneMusic(search_Key, 32, offset, limit);
        }
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case update_show_music_list:
                    if (musicList != null) {
                        showMusicList();
                    }
                    if (isLoadMore) {
                        typeMusicList.notifyData();
                    }
                    // On auto-load musicList holds every page loaded so far; it replaces
                    // playMusicList and the player starts at the new page's first item, right
                    // after the old list's end. If the page is empty, nothing is handed to the
                    // player.
                    if (isAutoLoadMore) {
                        isAutoLoadMore = false;
                        currentPlayIndex = playMusicList != null ? playMusicList.size() : 0;
                        if (playMusicList != null) {
                            playMusicList.clear();
                        }
                        if (musicList != null && musicList.size() > currentPlayIndex) {
                            playMusicList.addAll(musicList);
                            musicOption.setCloudMusic(playMusicList);
                            musicOption.setCloudMusicPlayerIndex(currentPlayIndex);
                            if (cacheUtils.getInstance().getCallback() != null) {
                                MusicBean musicBean = new MusicBean();
                                musicPlayerInfosCallback = cacheUtils.getInstance().getCallback();
                                if (musicPlayerInfosCallback != null) {
                                    musicPlayerInfosCallback.onMusicInfosChange(Utils.Music2MusicBean(playMusicList.get(currentPlayIndex), musicBean));
                                }
                            }
                        }


                    }
                    break;
                case update_play_state:
                    // Play state changes only redraw rows once the adapter exists.
                    if (typeMusicListAdapter != null) {
                        typeMusicList.notifyData();
                    }
                    break;
            }
        }

    };
}
