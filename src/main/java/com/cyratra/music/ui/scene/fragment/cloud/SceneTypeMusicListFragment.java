/*
 * Shows a pageable list of cloud scene music for one search key, fetched through the shared
 * NetSceneMusicManager. The caller sets the key and title first; initDate then requests the first
 * page, and every scroll-to-end requests the next one. Each onSuccess merges the new entries into
 * musics and redraws the list, while errors and timeouts show the network error view. Tapping an
 * item toggles its selection and passes it to the scene database. Player state callbacks only
 * trigger a redraw.
 */
package com.cyratra.music.ui.scene.fragment.cloud;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.cyratra.music.cloudmusic.refreshrecyclerview.RefreshRecyclerView;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.ui.scene.adapter.SceneCloudMusicListAdapter;
import com.cyratra.music.view.CommomDialog;
import com.cyratra.settings.Interface.MusicSourceType;
import com.cyratra.settings.fragment.SettingsBackBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SceneTypeMusicListFragment extends SettingsBackBaseFragment implements
        NetSceneMusicManager.onNetSceneMusicStateListener, MusicOption.MusicStatusCallback {
    private RefreshRecyclerView typeMusicList;
    private TextView btn_reset_loading;
    private ProgressBar pr_loading;
    private TextView tv_title_name;
    private RelativeLayout network_error;

    private View rootView = null;
    private NetSceneMusicManager netSceneMusicManager = null;
    private String search_Key = "";
    private String title = "";
    /**
     * Start index of the page last requested; it grows by limit on each load-more and goes back to
     * 0 in onDestroy.
     */
    private int offset = 0;
    private int limit = 30;
    private boolean isLoadMore = false;
    private ArrayList<SceneMusic> musics;
    private SceneCloudMusicListAdapter adapter;

    private MusicSourceType musicSourceType = MusicSourceType.UNKOWN;
    private int musicType = -1;
    private CommomDialog mCommomDialog = null;
    private static final int update_play_state = 0;
    private static final int update_show_music_list = 1;
    private MusicOption musicOption;

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the fragment, and messages posted from the listener callbacks are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case update_play_state:
                    if (adapter != null)
                        typeMusicList.notifyData();
                    break;
                case update_show_music_list:
                    if (musics != null)
                        showMusicList();
                    // On a load-more page the list is notified again after showMusicList has
                    // handed the list to the adapter.
                    if (isLoadMore) {
                        typeMusicList.notifyData();
                    }
                    break;
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater) {
        // The inflated layout is kept and returned again when the view is re-created; onDestroy
        // clears it so the next instance inflates afresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.type_music_list_fragment, null);
        }
        return rootView;
    }

    public void setSourceAndType(MusicSourceType musicSourceType, int musicType) {
        this.musicSourceType = musicSourceType;
        this.musicType = musicType;
    }

    /**
     * Must be called before initDate, which copies the title into the header and sends the first
     * request only when the key is non-empty.
     */
    public void setSearchKeyandTitle(String search_Key, String title) {
        this.search_Key = search_Key;
        this.title = title;
    }

    @Override
    public void initWidget(View rootView) {
        typeMusicList = (RefreshRecyclerView) rootView.findViewById(R.id.type_music_list);
        pr_loading = (ProgressBar) rootView.findViewById(R.id.pr_loading);
        tv_title_name = (TextView) rootView.findViewById(R.id.tv_music_title);
        btn_reset_loading = (TextView) rootView.findViewById(R.id.btn_reset_loading);
        network_error = (RelativeLayout) rootView.findViewById(R.id.network_error);
        netSceneMusicManager = NetSceneMusicManager.getInstance();
        // Registered under key 32, and onDestroy removes the same key, so the two calls must stay
        // paired.
        netSceneMusicManager.addMusicListStateListener(32, this);
        typeMusicList.setLoadMoreEnable(true);
        typeMusicList.setFooterResource(R.layout.item_footer);

        musicOption = MusicOption.getInstance(mActivity);
        musicOption.addStatusCallback(this);
    }

    @Override
    public void initDate() {
        super.initDate();
        tv_title_name.setText(title);
        typeMusicList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                isLoadMore = true;
                // The offset moves before the request, so successive pages start at 0, 30, 60 with
                // a limit of 30.
                offset = offset + limit;
                netSceneMusicManager.getNetSceneMusic(search_Key, 32, offset, limit);
            }
        });
        // With an empty key no request is made and the progress bar stays in its layout state.
        if (!TextUtils.isEmpty(search_Key)) {
            pr_loading.setVisibility(View.VISIBLE);
            isLoadMore = false;
            netSceneMusicManager.getNetSceneMusic(search_Key, 32, offset, limit);
        }
    }


    private void showMusicList() {
        pr_loading.setVisibility(View.GONE);
        // Null until the first onSuccess.
        if (null == musics) {
            return;
        }

        // The first call builds the adapter and layout manager around musics; later calls only
        // give the adapter the current list and redraw.
        if (null == adapter) {
            adapter = new SceneCloudMusicListAdapter(musics, mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
            typeMusicList.setLayoutManager(layoutManager);
            typeMusicList.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    if (musics != null && musics.size() > 0) {
                        int choiceIndex = position;
                        SceneMusic sceneMusic = musics.get(choiceIndex);
                        // Selection is flipped in place on the shared SceneMusic, so the adapter
                        // sees the new state after notifyData.
                        sceneMusic.setIsSelected(!sceneMusic.getIsSelected());
                        typeMusicList.notifyData();
                        SceneMusicUtil.getInstance(mActivity).getSceneDbEditer().addCloudMusic(sceneMusic);
                    }
                }
            });
        } else {
            adapter.setMusics(musics);
            typeMusicList.notifyData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting these lets a reused instance start from offset 0 with an empty list and no
        // adapter.
        search_Key = "";
        title = "";
        rootView = null;
        musics = null;
        offset = 0;
        isLoadMore = false;
        netSceneMusicManager.removeMusicListStateListener(32);
        adapter = null;
        musicOption.removeStatusCallback(this);
    }

    @Override
    public void onStartGetMusic() {

    }

    @Override
    public void onFailure() {
        // These views are changed directly, unlike onOverTime, which posts the same change to the
        // UI thread.
        network_error.setVisibility(View.VISIBLE);
        pr_loading.setVisibility(View.GONE);

    }

    @Override
    public void onSuccess(List<Music> musicList) {
        if (null == musics) {
            musics = new ArrayList<>();
        }
        // Only the entries beyond the ones already shown are new
        if (musics.size() > 0) {
            // Example: with 30 entries shown and a 60-entry result, subList(30, 60) adds the 30
            // new ones; musicList must be at least as long as musics.
            List<Music> musics_new = musicList.subList(musics.size(), musicList.size());
            musics.addAll(SceneFactory.music2SceneMusic(musics_new));
        } else {
            musics.addAll(SceneFactory.music2SceneMusic(musicList));
        }
        // The list is drawn here and drawn again when the handler handles update_show_music_list.
        showMusicList();
        mHandler.sendEmptyMessage(update_show_music_list);
    }

    @Override
    public void onOverTime() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                network_error.setVisibility(View.VISIBLE);
                pr_loading.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onUpdateMessage(String message) {

    }

    @Override
    public void onPlayerInfoChanged() {

    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerStateChanged() {
        // Only a redraw is queued, so each row can show the new player state.
        mHandler.sendEmptyMessage(update_play_state);
    }

    @Override
    public void onPlayerProgressChanged() {
    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }
}
