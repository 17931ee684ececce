/*
 * Shows the songs of one scene above a small player bar, and starts playback when a row is tapped.
 * setScene must be called before the view is created. initView chooses the song source by scene
 * type: the scene's own list, the local library, all music, or a playlist fetched from the server.
 * It then fills the list and the bar from the shared MusicPlayStatus. The fragment registers with
 * MusicOption in onCreate and removes itself in onDestroy. Each player callback posts its view
 * work through runOnUiThread.
 */
package com.cyratra.music.ui.scene.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.ting.adapter.NormalRecyleAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.activity.CloudMusicPlayActivity;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.OkHttpUtils.CallBackUtil;
import com.cyratra.music.module.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.module.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.scenemusic.entity.YZCloudMusic;
import com.cyratra.music.ui.scene.cell.SceneNormalMusicCell;
import com.cyratra.settings.fragment.FragmentFactory;
import com.cyratra.music.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SceneDetailFragment extends BaseFragment implements NormalRecyleAdapter.OnItemClickListener, MusicOption.MusicStatusCallback {
    private static final String TAG = "SceneDetailFragment";
    /**
     * Set by setScene and read by initView and the retry click, so it must be set before the view
     * is built.
     */
    Scene scene;
    /**
     * Backs both the list cells and the queue given to the player on a tap; initView or the server
     * callback may replace it.
     */
    List<SceneMusic> musics;
    @BindView(R.id.scene_music_list)
    RecyclerView scene_music_list;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.top_layout)
    View top_layout;
    @BindView(R.id.music_bottom_layout)
    View music_bottom_layout;

    /**
     * 歌曲列表
     */
    NormalRecyleAdapter mBaseAdapter;

    @BindView(R.id.cover)
    ImageButton cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.artist)
    TextView artist;
    @BindView(R.id.playStatus)
    ImageButton playStatus;
    @BindView(R.id.scene_loading)
    ProgressBar scene_loading;
    @BindView(R.id.scene_network_error)
    View scene_network_error;
    /**
     * 播放的音乐索引
     */
    private int playPosition;
    /**
     * 最后一次点击音乐的索引
     */
    int lastPos;

    private MusicListData musicListData;
    /**
     * 播放工具类
     */
    MusicOption musicOption;
    MusicPlayStatus musicPlayStatus;
    /**
     * For scene type 3 this holds the same default scene name that is shown as the title.
     */
    private String NetMusicKey = "";//网络音乐的歌单名称

    private static final int NetSCeneMusicCallBackType = 202;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is already set here because onAttach runs before onCreate.
        musicOption = MusicOption.getInstance(mActivity);
        musicPlayStatus = MusicPlayStatus.getInstance();
        musicOption.addStatusCallback(this);
    }

    /**
     * Handles the scene playlist fetch. On failure it shows the error view. On any response it
     * hides the spinner first, even for an empty body. A body that fails to parse is logged,
     * shows the error view and leaves the current list as it was.
     */
    CallBackUtil.CallBackString sceneResponse = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            questFault();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: 场景音乐请求到数据 = " + response);
            questSuccess();
            if (TextUtils.isEmpty(response)) {
                return;
            }
            YZCloudMusic yzCloudMusic = null;
            try {
                yzCloudMusic = GsonUtil.fromJson(response, YZCloudMusic.class);
                Log.d(TAG, "onResponse: 场景音乐请求到数据 size = " + yzCloudMusic.getMusic().size());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "onResponse: 右转服务器音乐数据转换失败");
            }
            if (yzCloudMusic == null) {
                questFault();
                return;
            }
            // The whole list is replaced, and updateList rebuilds every cell from it.
            musics = SceneFactory.toSceneMusicList(yzCloudMusic.getMusic());
            if (musics != null) {
                updateList();
            }
        }
    };

    /**
     * Null checks are needed because the fetch may finish after onDestroyView has cleared the
     * bound views.
     */
    public void startQuest() {
        if (scene_network_error != null) {
            scene_network_error.setVisibility(View.GONE);
        }
        if (scene_loading != null) {
            scene_loading.setVisibility(View.VISIBLE);
        }
    }

    public void questFault() {
        if (scene_network_error != null) {
            scene_network_error.setVisibility(View.VISIBLE);
        }
        if (scene_loading != null) {
            scene_loading.setVisibility(View.GONE);
        }
    }

    public void questSuccess() {
        if (scene_network_error != null) {
            scene_network_error.setVisibility(View.GONE);
        }
        if (scene_loading != null) {
            scene_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicOption.removeStatusCallback(this);
        FragmentFactory.isFragment = -1;
    }

    public SceneDetailFragment() {
    }

    public void setScene(Scene scene, int playPosition) {
        this.scene = scene;
        this.playPosition = playPosition;
    }

    @Override
    public View setView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.scene_detail_fragment, null);
    }

    @Override
    public void initView() {
        musicListData = MusicListData.getInstance(getActivity());
        // Example for type 3 with net_scene_pos 2: the title and NetMusicKey get entry 2 of
        // default_scene_name, the spinner shows and the request starts. The list stays empty until
        // sceneResponse fills it.
        switch (scene.getScene_type()) {
            case 0:
                if (musics == null) {
                    musics = new ArrayList<>();
                }
                // The field outlives the view, so clearing it first stops the scene's songs from
                // doubling when the view is built again.
                musics.clear();
                musics.addAll(scene.getMusics());
                break;
            case 1:
                musics = SceneFactory.music2SceneMusic(musicListData.getLocalMusicList());
                break;
            case 2:
                musics = SceneFactory.music2SceneMusic(musicListData.getAllMusiclist());
                break;
            case 3:
                String[] names = getResources().getStringArray(R.array.default_scene_name);
                int net_scene_pos = scene.getNet_scene_pos();
                tv_music_title.setText(names[net_scene_pos]);
                NetMusicKey = names[net_scene_pos];
                /**
                 * 从服务器拿场景音乐歌单
                 */
                String sceneMusicUrl = SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config");
                Log.d(TAG, "onResume: 请求场景音乐链接为 = " + sceneMusicUrl);
                startQuest();
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"), sceneResponse);
                musics = new ArrayList<>();
                break;
            default:
                break;
        }
        // The RecyclerView needs its layout manager before it can lay out rows, so initRecyleView
        // runs before updateList. The bar then takes title, icon and cover from the current player
        // state.
        top_layout.setBackgroundResource(R.mipmap.scene_top);
        initRecyleView();
        updateList();
        updatePlayState();
        updatePlayInfo();
        updateCover();
    }

    private void initRecyleView() {
        scene_music_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        scene_music_list.addItemDecoration(new Distance(0));
        scene_music_list.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds the adapter and hooks up row clicks only on first use. Every call then removes all
     * cells, adds one fresh cell per song and attaches the adapter again. Nothing happens once the
     * views are unbound, for example when a late server reply arrives.
     */
    public void updateList() {
        if (scene_music_list != null) {
            if (mBaseAdapter == null) {
                mBaseAdapter = new NormalRecyleAdapter();
                mBaseAdapter.setOnItemClickListener(this);
                mBaseAdapter.remove(0, mBaseAdapter.getData().size());
                mBaseAdapter.setData(getCells());
                scene_music_list.setAdapter(mBaseAdapter);
            } else {
                mBaseAdapter.remove(0, mBaseAdapter.getData().size());
                mBaseAdapter.setData(getCells());
                scene_music_list.setAdapter(mBaseAdapter);
            }
        }
    }

    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        // SceneMusic items are read as Music, so each cell is given the song itself.
        for (Music bean : musics) {
            SceneNormalMusicCell cell = new SceneNormalMusicCell(bean);
            cells.add(cell);
        }
        return cells;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The whole list is converted and passed with the tapped index, so the player gets the
        // same order the user sees.
        MusicOption.getInstance(mActivity).playMusic(SceneFactory.sceneMusic2Music(musics), position);
        lastPos = position;
        playPosition = -1;//点击事件发生之后，设置播放位置改为非法
    }

    @OnClick({R.id.btn_back, R.id.music_bottom_layout, R.id.playStatus, R.id.scene_network_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                mActivity.onBackPressed();
                break;
            case R.id.music_bottom_layout:
                startActivity(new Intent(mActivity, CloudMusicPlayActivity.class));
                break;
            case R.id.playStatus:
                // For these three flag values the source is switched first; pauseAndPlay2 runs in
                // every case.
                if (musicOption.flag == 3 || musicOption.flag == 16 || musicOption.flag == 7) {
                    musicOption.doSwitchSource(musicOption.readFlag(), false, true);
                }
                musicOption.pauseAndPlay2();
                break;
            case R.id.scene_network_error:
                // Tapping the error view sends the same request again. startQuest is not called,
                // so the error view stays up until the callback hides it.
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"), sceneResponse);
                break;
            default:
                break;
        }
    }

    private void updatePlayState() {
        // The pause icon is shown while playing and the play icon otherwise.
        if (musicPlayStatus.ispPlaying()) {
            if (playStatus != null) {
                playStatus.setBackgroundResource(R.mipmap.scene_pause);
            }
        } else {
            if (playStatus != null) {
                playStatus.setBackgroundResource(R.mipmap.scene_play);
            }
        }
    }

    private void updatePlayInfo() {
        Music music = musicPlayStatus.getMusic();
        // With no current song the title and artist keep their old text.
        if (music != null) {
            title.setText(music.getMusic_name());
            artist.setText(music.getArtist());
        }
    }

    private void updateCover() {
        Bitmap currenCover = musicPlayStatus.getCover();
        if (currenCover != null) {
            if (cover != null) {
                cover.setBackground(new BitmapDrawable(currenCover));
            }
        } else {
            if (cover != null) {
                cover.setBackgroundResource(R.mipmap.cover_default_icon);
            }
        }
    }

    @Override
    public void onPlayerStateChanged() {
        // The player may call from another thread, and views can only be changed on the UI thread.
        // Every row is rebound so each cell picks up the new state.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePlayState();
                mBaseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPlayerProgressChanged() {

    }

    @Override
    public void onPlayerInfoChanged() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Title and artist are always refreshed. Rows are rebound only when the song at
                // lastPos is not the one now playing. For example, if row 4 was tapped and the
                // player reports row 4's id, nothing more happens. The catch covers lastPos
                // outside the list and a missing current song.
                try {
                    SceneDetailFragment.this.updatePlayInfo();
                    Music music = musics.get(lastPos);
                    if (music.getMusic_id() == musicPlayStatus.getMusic().getMusic_id()) {
                        return;
                    }
                    mBaseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCoverChanged() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateCover();
            }
        });
    }

    /**
     * The cloud-music request callbacks need no action in this screen.
     */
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
