/*
 * Shows one music scene. It loads the scene's tracks from the scene's own list, a directory, the
 * whole local library or a network config, and fills a RecyclerView with them. Transport buttons,
 * the progress bar and the volume bar mirror playback. Commands go out through the shared
 * MusicOption instance, and its info, time, state and mode callbacks come back here; those
 * callbacks post their view updates to the UI thread. The fragment also listens to
 * NetSceneMusicManager under a fixed callback type and to system settings changes for volume.
 * setScene must be called before the view is created, because initView reads the scene at once.
 */
package com.cyratra.music.scene.fragment;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratra.config.Config;
import com.cyratra.lib.rvadapterlib.base.Cell;
import com.cyratra.module.scenemusic.SceneMusicUtil;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.adapter.Distance;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.scenemusic.entity.YZCloudMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.scene.adapter.NormalRecyleAdapter;
import com.cyratra.music.scene.cell.SceneNormalMusicCell;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.FormatUtil;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.YZMusicUtil;
import com.cyratra.utils.SystemPropertiesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SceneDetailFragment extends BaseFragment implements NormalRecyleAdapter.OnItemClickListener, MusicOption.MusicOptionCallback, MusicOption.MusicOptionStateCallback, NetSceneMusicManager.onNetSceneMusicStateListener {
    /**
     * Key under which this fragment registers with NetSceneMusicManager; the same value is used
     * for removal in onDestroy and for every list request, so all three must stay equal.
     */
    private static final int NetSCeneMusicCallBackType = 202;
    private static final String TAG = "SceneDetailFragment";
    @BindView(R.id.tv_singer_name)
    TextView artistTv;
    @BindView(R.id.btn_download)
    ImageButton btn_download;
    @BindView(R.id.btn_enshrine)
    ImageButton btn_enshrine;
    @BindView(R.id.btn_eq_mode)
    TextView btn_eq_mode;
    @BindView(R.id.btn_next)
    ImageButton btn_next;
    @BindView(R.id.btn_palyer_mode)
    ImageButton btn_player_mode;
    @BindView(R.id.btn_previous)
    ImageButton btn_previous;
    @BindView(R.id.singer_iv)
    ImageView cover;
    @BindView(R.id.voice_seekbar)
    SeekBar current_voice;
    NormalRecyleAdapter mBaseAdapter;
    MusicOption musicOption;
    List<SceneMusic> musics;
    @BindView(R.id.btn_player)
    ImageButton playStatus;
    @BindView(R.id.play_progress)
    SeekBar play_progress;
    Scene scene;
    @BindView(R.id.scene_loading)
    ProgressBar scene_loading;
    @BindView(R.id.scene_music_list)
    RecyclerView scene_music_list;
    @BindView(R.id.scene_network_error)
    View scene_network_error;
    @BindView(R.id.tv_player_name)
    TextView title;
    @BindView(R.id.top_layout)
    View top_layout;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_music_title)
    TextView tv_music_title;
    @BindView(R.id.tv_total_time)
    TextView tv_totle_time;
    MusicPlayStatus musicPlayStatus;
    private int musicId;
    private String NetMusicKey="";
    /**
     * Elapsed play time from onMusicTimeUpdate; updateTime divides it by 1000 before formatting
     * and compares it against duration for the progress percentage.
     */
    private int time;
    /**
     * Track length, written by both the time and the info callbacks; the 0–100 progress bar is
     * turned into a seek position with it.
     */
    private long duration = 0L;
    /**
     * Location of the track last reported by onMusicInfoUpdate; onResume and onSetFavoteSuccess
     * check favorite state against it.
     */
    private String path = "";
    private String name = "";
    private String artist = "";
    private SystemPropertiesUtils spUtils;
    private boolean isSetVolume = false;
    ContentObserver mSettingsContentObserver;
    /**
     * Registers with MusicOption for playback and state callbacks, with NetSceneMusicManager for
     * network lists and with system settings for volume; onDestroy undoes each one, so a new
     * registration here needs its removal there. mActivity is already set by onAttach.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.spUtils = SystemPropertiesUtils.getInstance(getActivity());
        this.musicOption = MusicOption.getInstance(this.mActivity);
        musicPlayStatus = MusicPlayStatus.getInstance();
        this.musicOption.addCallback(this);
        this.musicOption.addStateCallback(this);
        netSceneMusicManager = NetSceneMusicManager.getInstace();
        netSceneMusicManager.addMusicListStateListener(NetSCeneMusicCallBackType,this);
        regsitVolListen();
    }

    public void onResume() {
        super.onResume();
        // Publishes a system property that is true only between onResume and onPause; onPause
        // writes false.
        this.spUtils.setBoolean("sys.music_is_runing", true);
        // Resyncs volume, favorite icon, title, cover, play button, EQ label and mode icon from
        // current player state in one pass.
        this.updateVol();
        this.updateFavoriteImg(this.path);
        this.updateInfo();
        this.updateCover();
        this.updatePlayState();
        this.updateEQMode();
        this.updatePlayerMode(this.musicOption.getPlayMode());
    }

    public void onPause() {
        super.onPause();
        this.isSetVolume = false;
        this.spUtils.setBoolean("sys.music_is_runing", false);
    }

    /**
     * Fragment has no such callback, so this runs only when called directly. Code 24 raises and
     * code 25 lowers the room volume by one and moves the volume bar to match, returning true; any
     * other code returns false so the caller handles it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = false;
        int value;
        switch (keyCode) {
            case 24:
                value = this.musicOption.getRoomVolume() + 1;
                this.musicOption.setRoomVolume(value);
                // A progress change made from code arrives at VolumeListener with b false, so this
                // value is not sent to MusicOption a second time.
                this.current_voice.setProgress(value);
                state = true;
                break;
            case 25:
                value = this.musicOption.getRoomVolume() - 1;
                this.musicOption.setRoomVolume(value);
                this.current_voice.setProgress(value);
                state = true;
                break;
            default:
                break;
        }
        return state;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every registration made in onCreate; the network listener is removed by its type
        // alone.
        this.musicOption.removeCallback(this);
        this.musicOption.removeStateCallback(this);
        netSceneMusicManager.removeMusicListStateListener(NetSCeneMusicCallBackType);
        unregisterVolumeChangeReceiver();
    }
    /**
     * Watches all of Settings.System with descendants, so a change to any system setting, not only
     * volume, triggers updateVol; the observer is built with no Handler.
     */
    public void regsitVolListen(){
        mSettingsContentObserver = new ContentObserver(null) {
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // 回调不在主线程，切换到UI线程刷新音量
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateVol();
                    }
                });

            }
        };
        mActivity.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);
    }
    private void unregisterVolumeChangeReceiver() {
        mActivity.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }
    /**
     * Reads the music stream only to choose between zero and the room volume. When the stream is
     * above zero and not muted, the bar shows MusicOption's room volume, otherwise 0; e.g. stream
     * 7, unmuted, room volume 12 shows 12.
     */
    public void updateVol() {
        AudioManager mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        boolean mute = mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        if(volume>0&&!mute){
            current_voice.setProgress(musicOption.getRoomVolume());
            isSetVolume = true;
        }else {
            current_voice.setProgress(0);
        }


    }

    /**
     * Maps MusicOption's EQ mode 0 to 4 to the normal, classic, jazz, rock and pop labels; any
     * other value leaves the label unchanged.
     */
    public void updateEQMode() {
        switch (this.musicOption.getEQMode()) {
            case 0:
                this.btn_eq_mode.setText(R.string.normal);
                break;
            case 1:
                this.btn_eq_mode.setText(R.string.classic);
                break;
            case 2:
                this.btn_eq_mode.setText(R.string.jazz);
                break;
            case 3:
                this.btn_eq_mode.setText(R.string.rock);
                break;
            case 4:
                this.btn_eq_mode.setText(R.string.pop);
            default:
                break;
        }
    }

    /**
     * Must be called before the view is created; initView dereferences scene without a null check.
     */
    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public View setView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.scene_detail_fragment, null);
    }

    /**
     * Runs from BaseFragment.onCreateView after binding. Scene type picks the track source: 0 uses
     * the scene's own list, 1 scans the scene directory, 2 takes the whole local music list, and 3
     * fetches a config over HTTP. Types 1 and 2 write the built list back into the scene; any
     * other type leaves musics null, which yields an empty list.
     */
    public void initView() {
        switch (scene.getScene_type()) {
            case 0:
                musics = scene.getMusics();
                tv_music_title.setText(scene.getScene_name());
                // Each local case hands the scene id to MusicOption and hides both the spinner and
                // the error view, since nothing is pending.
                musicOption.doSwitchYZSceneMusic(scene.get_id());
                questSuccess();
                break;
            case 1:
                String dirPath = scene.getScene_dir();
                musics = SceneFactory.music2SceneMusic(YZMusicUtil.getInstance(mActivity).getDirMusic(dirPath));
                scene.setMusics(musics);
                tv_music_title.setText(R.string.my_download);
                musicOption.doSwitchYZSceneMusic(scene.get_id());
                questSuccess();
                break;
            case 2:
                musics = SceneFactory.music2SceneMusic(MusicListData.getInstance(mActivity).getAllMusiclist());
                scene.setMusics(musics);
                tv_music_title.setText(R.string.scene_music);
                musicOption.doSwitchYZSceneMusic(scene.get_id());
                questSuccess();
                break;
            case 3:
                // Shows the spinner, then requests the URL built from the scene name and
                // "music.config"; sceneResponse fills the list later, so updateList below first
                // shows an empty list.
                startQuest();
                Log.d(TAG, "onResume: 请求场景音乐链接为 = " + SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"));
                OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"), sceneResponse);
                break;
            default:
                break;
        }
        SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is a percentage of duration; e.g. 50 on a length of 200000 seeks to
                // 200000*50/100 = 100000. The seek is sent only when the drag ends, not while the
                // thumb moves.
                musicOption.seek((int) (duration * play_progress.getProgress()) / 100);
            }
        };
        SeekBar.OnSeekBarChangeListener VolumeListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d("TAG", "当前音量：" + i + "   b:" + b);
                // Only user drags change the room volume; setProgress calls from updateVol,
                // volumeChange and onKeyDown arrive with b false and are not echoed back.
                if (b) {
                    musicOption.setRoomVolume(i);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // The 0–100 range matches the percentage in updateTime and the seek formula above; the
        // volume bar is capped at 30.
        this.play_progress.setMax(100);
        this.current_voice.setMax(30);
        this.current_voice.setOnSeekBarChangeListener(VolumeListener);
        this.play_progress.setOnSeekBarChangeListener(progressListener);
        this.top_layout.setBackgroundResource(R.mipmap.scene_top);
        initRecyleView();
        updateList();
        this.updatePlayState();
        updatePlayInfo();
    }

    private void initRecyleView() {
        scene_music_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        scene_music_list.addItemDecoration(new Distance(0));
        scene_music_list.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Clears and refills the adapter from musics, creating it and registering this fragment as
     * click listener on first use; the adapter is set again on every call.
     */
    public void updateList() {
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
    /**
     * Wraps each track in a SceneNormalMusicCell in list order, so a row's position is also its
     * index into musics; null musics gives an empty list.
     */
    protected List<Cell> getCells() {
        List<Cell> cells = new ArrayList<>();
        if (musics != null) {
            for (Music music : musics) {
                cells.add(new SceneNormalMusicCell(music));
            }
        }
        return cells;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the whole converted scene list and starts at the tapped index, so the player gets
        // all the scene's tracks, not just the tapped one.
        MusicOption.getInstance(mActivity).playMusic(SceneFactory.sceneMusic2Music(musics), position);
    }

    @OnClick({2131492874, 2131493084, 2131493090, 2131493089, 2131493091, 2131493088, 2131493137, 2131493249, 2131493262})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scene_network_error:
                // Retry from the error view; with no key, a type 3 scene repeats its config request.
                if (TextUtils.isEmpty(NetMusicKey) && scene.getScene_type() == 3) {
                    startQuest();
                    OkhttpUtil.okHttpGet(SceneMusicUtil.getInstance(getActivity()).getSceneMusicUrl(scene.getScene_name(), "music.config"), sceneResponse);
                } else {
                    getNetSceneMusicList(NetMusicKey);
                }
                break;
            case R.id.btn_back:
                mActivity.onBackPressed();
                break;
            case R.id.btn_eq_mode:
                musicOption.changeEQMode(true);
                break;
            case R.id.btn_player:
                musicOption.pauseAndPlay();
                break;
            case R.id.btn_previous:
                musicOption.pre();
                break;
            case R.id.btn_next:
                musicOption.next();
                break;
            case R.id.btn_palyer_mode:
                musicOption.changePlayMode(true);
                break;
            case R.id.btn_download:
                musicOption.startDownLoadNetMusic();
                break;
            case R.id.singer_iv:
                break;
        }
    }

    /**
     * Three view states: start shows only the spinner, fault shows only the error view, success
     * hides both.
     */
    public void startQuest() {
        scene_network_error.setVisibility(View.GONE);
        scene_loading.setVisibility(View.VISIBLE);
    }

    public void questFault() {
        scene_network_error.setVisibility(View.VISIBLE);
        scene_loading.setVisibility(View.GONE);
    }

    public void questSuccess() {
        scene_network_error.setVisibility(View.GONE);
        scene_loading.setVisibility(View.GONE);
    }

    /**
     * Progress is time as a percentage of duration; e.g. 30000 of 120000 gives 25. The bar is left
     * alone while pressed, so a drag is not overwritten; both labels are divided by 1000 before
     * FormatUtil formats them.
     */
    private void updateTime() {
        if (!play_progress.isPressed()) {
            play_progress.setProgress((int) (((float) time) / duration * 100));
        }

        tv_current_time.setText(FormatUtil.ShowTime(time / 1000));
        tv_totle_time.setText(FormatUtil.ShowTime((int) duration / 1000));

    }

    private void updatePlayState() {
        // A true state shows the pause icon and false the play icon.
        if (musicOption.getState()) {
            playStatus.setImageResource(R.mipmap.scene_pause);
        } else {
            playStatus.setImageResource(R.mipmap.scene_play);
        }
    }

    /**
     * Reads the track from MusicPlayStatus rather than MusicOption; with no track set, the labels
     * keep their text.
     */
    private void updatePlayInfo() {
        Music m = musicPlayStatus.getMusic();
        if (m != null) {
            title.setText(m.getMusic_name());
            artistTv.setText(m.getArtist());
        }
    }
    /**
     * Modes 0 to 3 map to the list, random, repeat-one and loop icons; any other value keeps the
     * current icon. Called with MusicOption's mode on resume and from onPlayModeChanged.
     */
    private void updatePlayerMode(int mode) {
        switch (mode) {
            case 0:
                btn_player_mode.setImageResource(R.mipmap.scene_list);
                break;
            case 1:
                btn_player_mode.setImageResource(R.mipmap.scene_random);
                break;
            case 2:
                btn_player_mode.setImageResource(R.mipmap.scne_repeat_one);
                break;
            case 3:
                btn_player_mode.setImageResource(R.mipmap.scene_loop);
                break;
            default:
                break;
        }
    }
    /**
     * Asks MusicOption whether the given track location is a favorite and picks the filled or the
     * plain icon.
     */
    private void updateFavoriteImg(String which) {
        boolean flag = musicOption.verificationFavorite(which);
        if (flag) {
            btn_enshrine.setImageResource(R.drawable.enshrine_click);
        } else {
            btn_enshrine.setImageResource(R.drawable.enshrine_normal);
        }
    }
    /**
     * Title and artist here come from MusicOption's play status.
     */
    private void updateInfo() {
        title.setText(this.musicOption.getPlayStatus().getName());
        artistTv.setText(this.musicOption.getPlayStatus().getArtist());
    }
    /**
     * Uses the shared static CoverList.cover bitmap when present; otherwise selectDefaultCover
     * picks one drawable for brand 0 and the other for any other brand value.
     */
    public void updateCover() {
        if (CoverList.cover != null) {
            cover.setBackground(new BitmapDrawable(CoverList.cover));
        } else {
            selectDefaultCover();
        }

    }
    private void selectDefaultCover() {
        if (Config.config.brand == 0) {
            this.cover.setBackgroundResource(R.drawable.zx_bg);
        } else {
            this.cover.setBackgroundResource(R.drawable.yz_bg);
        }

    }
    public void onChangeFocus() {

    }
    public void onMusicDeleted() {
    }
    /**
     * Playback callbacks post their view work to the UI thread through the activity instead of
     * touching views directly.
     */
    @Override
    public void onSetFavoteSuccess() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFavoriteImg(path);
                }
            });
        }
    }
    public void onEQModeChanged() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateEQMode();
                }
            });
        }
    }
    public void onBassChanged(int ability) {
    }
    public void onTrebleChanged(int ability) {
    }
    @Override
    public void onMusicStateChanged() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePlayState();
                }
            });
        }
    }

    @Override
    public void onMusicTimeUpdate(final int min, final long duration) {
        time = min;
        this.duration = duration;
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTime();
                }
            });
        }
    }
    @Override
    public void onMusicInfoUpdate(final int id, final String url, final String title, final String artist, final long l) {
        musicId = id;
        path = url;
        name = title;
        this.artist = artist;
        this.duration = l;
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_totle_time.setText(FormatUtil.ShowTime((int) l / 1000));
                    updateInfo();
                    updateFavoriteImg(url);
                    updateCover();
                    mBaseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void volumeChange(int volume) {
        // Moves the volume bar directly, without posting to the UI thread.
        current_voice.setProgress(volume);
    }
    @Override
    public void onCloudMusicInfosFinish(NetMusic musickItem) {
    }


    @Override
    public void onOverTime() {

    }



    public void onStopRtsp() {

    }
    /**
     * Set in onCreate; used for retry requests and for removal in onDestroy.
     */
    NetSceneMusicManager netSceneMusicManager = null;
    @Override
    public void onStartGetMusic() {
        startQuest();
    }
    @Override
    public void onFailure() {
        questFault();
    }
    @Override
    public void onSuccess(List<Music> list) {
        questSuccess();
        musics = SceneFactory.music2SceneMusic(list);
        scene.setMusics(musics);
        musicOption.doSwitchYZSceneMusic(scene.get_id());
        updateList();
    }
    /**
     * Handles the HTTP request started for scene type 3. An empty body changes nothing; otherwise
     * the spinner is hidden first and the body is parsed as YZCloudMusic. A parse error is
     * logged and shows the error view, and the list is left as it was.
     */
    CallBackUtil.CallBackString sceneResponse = new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
            questFault();
        }

        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: 场景音乐请求到数据 = " + response);
            if (!TextUtils.isEmpty(response)) {
                questSuccess();
                YZCloudMusic music = null;
                try {
                    music = GsonUtil.fromJson(response, YZCloudMusic.class);
                    Log.d(TAG, "onResponse: 场景音乐请求到数据 size = " + music.getMusic().size());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "onResponse: 右转服务器音乐数据转换失败");
                }
                if (music != null) {
                    // Same steps as onSuccess: convert, store on the scene, switch the player,
                    // rebuild the list.
                    musics = SceneFactory.toSceneMusicList(music.getMusic());
                    scene.setMusics(musics);
                    musicOption.doSwitchYZSceneMusic(scene.get_id());
                    updateList();
                } else {
                    questFault();
                }
            }
        }
    };
    @Override
    public void onUpdateMessage(String msg) {
    }
    @Override
    public void onMusicListRefreshFinish() {
    }
    @Override
    public void onMusicListRefreshStart() {
    }

    @Override
    public void onPlayModeChanged(final int mode) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updatePlayerMode(mode);
                }
            });
        }
    }
    /**
     * Sends the request under this fragment's callback type with 0 and 100; an empty or null key
     * sends nothing, so the current view state stays as it is.
     */
    private void getNetSceneMusicList(String key) {
        if (!TextUtils.isEmpty(key)) {
            netSceneMusicManager.getNetSceneMusic(key, NetSCeneMusicCallBackType, 0, 100);
        }
    }
    @Override
    public void onSearchLRCResult(int msg,Bundle lrc) {
    }
}
