/*
 * Runs the now-playing screen: it reads the current track from the shared MusicPlayStatus
 * singleton and from the intent extras, then shows the title, cover, progress ring, lyrics, volume
 * and download state. It registers itself with musicOption, Data, LRCSearchUtil, cacheUtils and
 * BitmapHelper. Their callbacks only store values in fields and post a message code to
 * updateViewHandler, which changes the views on the main thread. Lyrics are parsed into lrcList,
 * and each progress tick matches them to the playback time through getLrcIndex. onDestroy undoes
 * every registration made during creation.
 */
package com.cyratra.music.cloudmusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.launcher.LrcProcess.LrcContent;
import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.Data;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.Utils.cacheUtils;
import com.cyratra.music.cloudmusic.musicinterface.BitmapCallback;
import com.cyratra.music.cloudmusic.musicinterface.DownloadStatusCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicLrcCallback;
import com.cyratra.music.cloudmusic.musicinterface.MusicPlayerModeChangeCallback;
import com.cyratra.music.cloudmusic.view.DownloadView;
import com.cyratra.music.cloudmusic.view.WaveView;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.imageHelper.BitmapHelper;
import com.cyratra.music.imageHelper.ImageHepler;
import com.cyratra.music.lrcUtils.LrcProcess;
import com.cyratra.music.module.SearchModule.LRCSearchUtil;
import com.cyratra.music.util.FormatUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.music.view.AlwaysMarqueeTextView;
import com.cyratra.music.view.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements seven callback interfaces. Each registration made in onCreate and initWidget has a
 * matching removal in onDestroy, so a new registration needs its removal added there as well.
 */
@Deprecated
public class CloudMusicPlayerActivity extends CloudMusicBaseActivity implements
        MusicOption.MusicStatusCallback, MusicPlayerModeChangeCallback,
        MusicLrcCallback, MusicOption.MusicOptionCallback, DownloadStatusCallback, LRCSearchUtil.LRCSearchCallback, BitmapCallback {

    /************************************UI*****************************************/
    private WaveView waveView;

    /**
     * Bound to an AlwaysMarqueeTextView in initWidget. It shows "name - artist" built from
     * current_music_name and current_artist.
     */
    private TextView tv_music_name;

    private TextView tv_singer_name;

    /**
     * 播放进度时间
     */
    private TextView tv_current_time;

    /**
     * 音乐时间
     */
    private TextView tv_totle_times;

    /**
     * 音量
     */
    private TextView tv_current_volume;

    /**
     * 歌词
     */
    private AlwaysMarqueeTextView tv_lrc;
    /**
     * 专辑图片
     */
    private CircleProgressView progressbar;

    /**
     * Full-screen background that gets the cover bitmap at half opacity once BitmapHelper delivers
     * it.
     */
    private ImageView play_bg;

    /************************************播放控制模式*****************************************/
    /**
     * 播放模式
     */
    private ImageButton btn_player_mode;
    /**
     * 音效模式
     */
    private ImageButton btn_EQ_mode;
    /**
     * 下载
     */
    private DownloadView btn_download;
    /**
     * 下一首
     */
    private ImageButton btn_next;
    /**
     * 上一首
     */
    private ImageButton btn_previous;
    /**
     * 播放暂停
     */
    private ImageButton btn_player;
    /**
     * 返回
     */
    private ImageButton btn_back;
    /**
     * 播放列表
     */
    private ImageButton btn_player_list;
    /**
     * 我的收藏
     */
    private ImageButton btn_my_collection;
    /**
     * 下载
     */
    private ImageButton btn_download_normal;
    /************************************播放控制模式*****************************************/
    private Data mdata = Data.getInstance();

    /**
     * 音频管理
     */
    private AudioManager mAudioManager;
    /**
     * 当前播放状态
     */
    private MusicPlayStatus musicPlayStatus;
    /**
     * Shared instance obtained in initWidget. init reads its lyric cache, so initWidget must run
     * before init.
     */
    private LRCSearchUtil lrcSearchUtil;
    /**
     * 当前播放时间
     */
    private int current_time = 0;
    /**
     * 总播放时间
     */
    private int totle_time = 0;
    /**
     * 当前进度
     */
    private float current_progress = 0;
    /**
     * 总进度
     */
    private int tottle_progress = 100;
    /**
     * 当前播放状态
     */
    private boolean isPlayer = false;
    /**
     * Seeded from the "music_name" extra and then overwritten from the Music object in init or
     * onPlayerInfoChanged. It is the key for the favorite check, the local lyric cache lookup and
     * the download-click name comparison.
     */
    private String current_music_name;
    private String current_artist;
    /**
     * Cover URL of a network track. When it is null or empty, initDate falls back to the cover
     * bitmap held by MusicPlayStatus.
     */
    private String bgurl = "";
    private String lrcLink = "";
    private String song_id = "";
    private int music_type = -1;
    /**
     * 音量
     */
    private int currentVolume = 0;
    /**
     * 歌词列表
     */
    private List<LrcContent> lrcList = new ArrayList<>();
    /**
     * 歌词内容
     */
    private LrcProcess lrcProcess;
    /**
     * 当前播放音乐信息
     */
    private Music music = null;
    /**
     * Assigned only in the UPDATE_TITLE_AND_ARTIST branch, where it is used to pick the lyric
     * loader.
     */
    private NetMusic mNetMusic = null;
    /**
     * Last maximum pushed to the progress ring by UPDATE_CURRENT_TIME. It starts at -1.
     */
    private int lastduration = -1;
    /**
     * 是否已下载
     */
    private boolean isDownload = false;
    /**
     * Drives the download button: while it is downloading, a click only shows a toast instead of
     * starting another download.
     */
    private downloadStatus downloadstatus = downloadStatus.notdownload;
    /**
     * Raw lyric text for local tracks, taken from the LRCSearchUtil cache by song name.
     */
    private String lrc = "";
    private cacheUtils mcacheUtils = cacheUtils.getInstance();
    private Bitmap bitmap = null;
    /**
     * 当前歌词索引
     */
    private int index;
    /**
     * Seeks only when the user releases the ring, not while dragging. The progress value is in the
     * same unit as the ring's max, which is the duration from MusicPlayStatus, so it goes to seek
     * as a playback position.
     */
    private CircleProgressView.OnProgressChangeListener progressChangeListener = new CircleProgressView.OnProgressChangeListener() {
        @Override
        public void onProgressChange(int oldProgress, int newProgress) {

        }

        @Override
        public void onProgressChangeEnd(int oldProgress, int newProgress) {
            musicOption.seek(newProgress);
        }
    };
    /**
     * Refreshes the volume label on system volume or mute broadcasts. A muted music stream shows 0
     * whatever its stored level is.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if(mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)){
                tv_current_volume.setText("0");
            }else{
                tv_current_volume.setText(Integer.parseInt(String.valueOf(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC))) + "");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Intent extras and singletons come first, then callbacks and views
        // (initWidget), then track state (init, which needs lrcSearchUtil and the buttons), then
        // the displayed data (initDate, which needs the names that init may overwrite).
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_music_player_activity);
        musicPlayStatus = MusicPlayStatus.getInstance();
        music = musicPlayStatus.getMusic();
        Intent intent = getIntent();
        current_music_name = intent.getStringExtra("music_name");
        current_artist = intent.getStringExtra("singer_name");
        lrcLink = intent.getStringExtra("LrcLink");
        bgurl = intent.getStringExtra("pic_bg");
        song_id = intent.getStringExtra("song_id");
        // Registers under key 16. init drops it again for local tracks, and onDestroy drops it
        // using the same key.
        mdata.registerDownloadStatusCallback(16, this);
        mdata.addNetMusicLrcLoadStateListener(this);
        initWidget();
        init();
        initDate();
        //监听音量改变
        registVolumeListenerReceiver();
        //验证当前音乐是否收藏
        verificationFavorite();

    }

    /**
     * Overwrites the intent values with data from the current Music object. Types 0 to 2 are
     * handled as LocalMusic and type 3 as NetMusic; other types change nothing.
     */
    private void init() {
        if (music != null) {
            switch (music.getMusic_type()) {
                case 0:
                case 1:
                case 2: {
                    // Local tracks have no lyric link. Their lyrics come only from the
                    // LRCSearchUtil cache, keyed by song name.
                    lrcLink = "";
                    LocalMusic localMusic = (LocalMusic) music;
                    current_music_name = localMusic.getMusic_name();
                    current_artist = localMusic.getArtist();
                    // A local track cannot be downloaded, so the download callback is dropped and
                    // the button disabled.
                    mdata.unregisterDownloadStatusCallback(16);
                    closeDownload();
                    lrc = lrcSearchUtil.getLrcCache().get(current_music_name);
                    if (lrc == null || lrc.equals("")) {
                        // On a cache miss, the lookup is retried once after 5 * 1000 = 5000 ms on
                        // a main-thread Handler. If it is still empty, ShowLrc simply returns.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lrc = lrcSearchUtil.getLrcCache().get(current_music_name);
                                ShowLrc(lrc);
                            }
                        }, 5 * 1000);
                    }
                    // Runs immediately even on a miss. ShowLrc ignores a null or empty string, so
                    // only the delayed retry can fill the lyrics.
                    ShowLrc(lrc);
                }
                break;
                case 3: {
                    NetMusic netMusic = (NetMusic) music;
                    // A local track may have dropped the download callback, so it is registered
                    // again under the same key.
                    mdata.registerDownloadStatusCallback(16, this);
                    //根据该音乐是否下载来打开下载
                    openDownload(Utils.isDownloadFromLoca(netMusic.getPlayer_name() + " - " + netMusic.getArtist()));
                    // With no lyric link, the track is re-read from MusicPlayStatus and cast to
                    // NetMusic again before its fields are copied.
                    if (netMusic.getLrclink() == null) {
                        music = musicPlayStatus.getMusic();
                        if (music != null) {
                            netMusic = (NetMusic) music;
                        }
                    }
                    lrcLink = netMusic.getLrclink();
                    bgurl = netMusic.getBigPicUrl();
                    current_music_name = netMusic.getMusic_name();
                    current_artist = netMusic.getArtist();
                    // One source value loads lyrics through LoadingLrc on a new thread. Every
                    // other source uses getSceneNetMusicLrc on the calling thread.
                    if ("baidu".equals(netMusic.getSource())) {
                        LoadingLrc();
                    } else {
                        loadingScaeneLrc();
                    }
                }
                break;
                default:
                    break;
            }
        } else {
            // With no current track, the download button is shown disabled.
            closeDownload();
        }
    }

    @Override
    protected void onResume() {
        // Favorite, play mode and EQ can change while the screen is in the background, so all
        // three are read again on every resume.
        super.onResume();
        //页面是否收藏,每次进入播放页面都要重新检查收藏状态
        verificationFavorite();
        //更新播放模式
        UpdatePlayMode();
        //更新音效
        UpdatePlayEQMode();
    }

    /**
     * 验证当前音乐是否收藏
     */
    private void verificationFavorite() {
        // The favorite lookup is keyed only by the displayed song name.
        if (musicOption.verificationNetMusicFavorite(current_music_name)) {
            //已经收藏过
            btn_my_collection.setImageResource(R.mipmap.favorite);
        } else {
            btn_my_collection.setImageResource(R.mipmap.favorite_normal);
        }
    }

    /**
     * Shows the static download button, enabled, with the finished or normal icon, and hides the
     * progress view and wave. The flag it stores decides whether a click starts a download. It
     * returns early if initWidget has not yet bound the views.
     */
    private void openDownload(boolean isDownload) {
        if (btn_download_normal == null) return;
        if (btn_download == null) return;
        btn_download_normal.setEnabled(true);
        if (isDownload) {
            btn_download_normal.setBackgroundResource(R.mipmap.downalod_finish);
            this.isDownload = true;
        } else {
            btn_download_normal.setBackgroundResource(R.mipmap.download_normal);
            this.isDownload = false;
        }
        btn_download_normal.setVisibility(View.VISIBLE);
        btn_download.setVisibility(View.GONE);
        waveView.setVisibility(View.GONE);
    }

    /**
     * Disables the static button and hides the progress and wave. It does not change the static
     * button's own visibility, so a button hidden by ShowDownloadAnimator stays hidden.
     */
    private void closeDownload() {
        if (btn_download_normal == null) return;
        if (btn_download == null) return;
        btn_download_normal.setEnabled(false);
        btn_download_normal.setBackgroundResource(R.mipmap.not_download);
        btn_download.setVisibility(View.GONE);
        waveView.setVisibility(View.GONE);
    }

    /**
     * 初始化UI
     */
    private void initWidget() {
        // Six registrations with this activity as listener; each one is removed in onDestroy.
        lrcSearchUtil = LRCSearchUtil.getInstance(this);
        lrcSearchUtil.addCallback(this);
        musicOption.addStatusCallback(this);
        mcacheUtils.setModeCallback(this);
        BitmapHelper.addBitmapCallBack(this);
        musicOption.addCallback(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume is read once here. initDate displays it, and later changes come from the key
        // handler and volumeReceiver.
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        tv_music_name = (AlwaysMarqueeTextView) findViewById(R.id.music_name);
        tv_singer_name = (TextView) findViewById(R.id.music_artist);
        tv_current_volume = (TextView) findViewById(R.id.volume_value);
        tv_current_time = (TextView) findViewById(R.id.current_time);
        tv_totle_times = (TextView) findViewById(R.id.total_time);
        btn_player_mode = (ImageButton) findViewById(R.id.play_mode);
        tv_lrc = (AlwaysMarqueeTextView) findViewById(R.id.tv_lrc);
        btn_EQ_mode = (ImageButton) findViewById(R.id.eq_mode);
        btn_download = (DownloadView) findViewById(R.id.download);
        play_bg = (ImageView) findViewById(R.id.play_bg);
        waveView = (WaveView) findViewById(R.id.waveView);
        btn_next = (ImageButton) findViewById(R.id.next);
        btn_previous = (ImageButton) findViewById(R.id.pre);
        btn_player = (ImageButton) findViewById(R.id.btn_player);
        btn_back = (ImageButton) findViewById(R.id.back);
        btn_player_list = (ImageButton) findViewById(R.id.list);
        btn_my_collection = (ImageButton) findViewById(R.id.favorite);
        progressbar = (CircleProgressView) findViewById(R.id.cover_progress);
        btn_download_normal = (ImageButton) findViewById(R.id.download_normal);
        btn_player_mode.setOnClickListener(musicControlListener);
        btn_EQ_mode.setOnClickListener(musicControlListener);
        btn_next.setOnClickListener(musicControlListener);
        btn_previous.setOnClickListener(musicControlListener);
        btn_my_collection.setOnClickListener(musicControlListener);
        btn_player_list.setOnClickListener(musicControlListener);
        btn_player.setOnClickListener(musicControlListener);
        btn_back.setOnClickListener(musicControlListener);
        progressbar.setChangeListener(progressChangeListener);
        btn_download_normal.setOnClickListener(musicControlListener);
        // Download progress is shown on a 0 to 100 scale. onDownloadProgress values are truncated
        // to int before display.
        btn_download.setMax(100);
    }

    /**
     * Chooses the cover. A network track with a URL loads it into the ring through Glide, with a
     * placeholder on error. A background thread also fetches a bitmap through BitmapHelper, which
     * comes back in OnBitmapRequestSuccess for the backdrop. Any other case uses the cached cover
     * or the placeholder.
     */
    private void initDate() {
        if (this.music == null) return;
        if (music.getMusic_type() == 3) {
            if (bgurl != null && !bgurl.equals("")) {
                GlideApp.with(MusicApplication.getInstance()).load(bgurl).placeholder(R.mipmap.player_not_album).error(R.mipmap.player_not_album).into(progressbar);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        BitmapHelper.getBitmap(bgurl);
                    }
                }.start();
            } else {
                Bitmap bitmap = musicPlayStatus.getCover();
                if (bitmap != null) {
                    progressbar.setImageBitmap(bitmap);
                } else {
                    progressbar.setImageResource(R.mipmap.player_not_album);
                }
            }
        } else {
            Bitmap bitmap = musicPlayStatus.getCover();
            if (bitmap != null) {
                progressbar.setImageBitmap(bitmap);
            } else {
                progressbar.setImageResource(R.mipmap.player_not_album);
            }
        }
        tv_music_name.setText(current_music_name + " - " + current_artist);
        // The play button icon goes through the handler, the same path as later play-state
        // callbacks.
        isPlayer = musicPlayStatus.ispPlaying();
        updateViewHandler.sendEmptyMessage(UPDATE_PLAYER_STATUS);
        tv_current_volume.setText("" + currentVolume);
        // The ring's max is the duration only while playing, and 0 otherwise. Progress ticks reset
        // it later through UPDATE_CURRENT_TIME.
        if (musicPlayStatus.ispPlaying()) {
            progressbar.setMax((int) musicPlayStatus.getpDuration());
        } else {
            progressbar.setMax(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys adjust the music stream with sound and vibration feedback suppressed,
        // update the label and the cached volume, then return true so the key is consumed. All
        // other keys go to the superclass.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                if (mAudioManager == null) {
                    mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                }
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                tv_current_volume.setText(Integer.parseInt(String.valueOf(streamVolume)) + "");
                currentVolume = Integer.parseInt(String.valueOf(streamVolume));
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                if (mAudioManager == null) {
                    mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                }
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                tv_current_volume.setText(Integer.parseInt(String.valueOf(streamVolume)) + "");
                currentVolume = Integer.parseInt(String.valueOf(streamVolume));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registVolumeListenerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Both action strings are system broadcasts. The receiver registered here is removed in
        // onDestroy, and unregisterReceiver throws IllegalArgumentException if it was never
        // registered, so the two calls must stay paired.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    private void unregistVolumeListenerReceiver() {
        unregisterReceiver(volumeReceiver);
    }

    /**
     * **********************点击控制事件**********************
     */
    private View.OnClickListener musicControlListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the id of the clicked view. Mode, EQ and favorite icons are not
            // changed here; they are refreshed when the matching callbacks arrive.
            switch (v.getId()) {
                case R.id.play_mode://播放模式
                    Utils.playerModeChange(true);
                    break;
                case R.id.eq_mode://音效模式
                    Utils.playEQModeChange();
                    break;
                case R.id.pre://上一首
                    musicOption.pre();
                    break;
                case R.id.btn_player://播放暂停
                    musicOption.pauseAndPlay();
                    break;
                case R.id.next://下一首
                    musicOption.next();
                    break;
                case R.id.back://返回
                    finish();
                    break;
                case R.id.list://播放列表
                    break;
                case R.id.favorite://我的收藏
                    // Favoriting needs a current track. The new state is shown when
                    // onSetFavoteSuccess arrives.
                    if (musicPlayStatus.getMusic() != null) {
                        musicOption.setMusicFavorite();
                    }
                    break;
                case R.id.download_normal://下载
                    // Download flow: a download in progress only shows a toast. If nothing is
                    // playing, the button is disabled. A download under key 16 starts only when
                    // the displayed name equals the playing track's name and the file is not
                    // already present; if it is present, a toast is shown instead.
                    if (downloadstatus == downloadStatus.downloading) {
                        UITools.showToast(CloudMusicPlayerActivity.this, R.string.this_music_downlaodlong);
                    } else {
                        //音乐没有播放
                        if (!musicPlayStatus.ispPlaying()) {
                            closeDownload();
                            return;
                        }
                        if (current_music_name.equals(musicPlayStatus.getMusic().getMusic_name())) {
                            //判断是否下载
                            if (!isDownload) {
                                mdata.downloadCloudMusic(16);
                                ShowDownloadAnimator();
                            } else {
                                UITools.showToast(CloudMusicPlayerActivity.this, R.string.this_music_download_finish);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /********** 加载歌词 **********/
    private void loadingScaeneLrc() {
        // Runs on the calling thread. Lyrics come back through the lyric callbacks registered in
        // onCreate.
        mdata.getSceneNetMusicLrc(current_music_name, current_artist, lrcLink);
    }

    /**
     * The request runs on a new thread, so its result must reach the UI through callbacks and not
     * through a return value.
     */
    private void LoadingLrc() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                mdata.getNetMusicLrc(current_music_name, current_artist, lrcLink);
            }
        }.start();
    }

    /**
     * The parser is created once and reused. Each non-empty lyric replaces lrcList with the parsed
     * lines; null or empty input leaves the current list as it is.
     */
    private void ShowLrc(String lrc) {
        if (lrcProcess == null) {
            lrcProcess = new LrcProcess();
        }
        if (lrc == null || lrc.equals("")) return;
        lrcProcess.readNetworkLrc(lrc);
        lrcList = lrcProcess.getLrcList();
    }

    /**
     * Maps play mode 0 to 3 to sequence, random, repeat-one and loop icons. Any other value leaves
     * the icon unchanged.
     */
    private void UpdatePlayMode() {
        switch (Utils.getPlayMode()) {
            case 0:
                btn_player_mode.setBackgroundResource(R.mipmap.mode_sequence);
                break;
            case 1:
                btn_player_mode.setBackgroundResource(R.mipmap.mode_random);
                break;
            case 2:
                btn_player_mode.setBackgroundResource(R.mipmap.mode_repeat_one);
                break;
            case 3:
                btn_player_mode.setBackgroundResource(R.mipmap.mode_loop);
                break;
        }
    }

    /**
     * Maps EQ mode 0 to 4 to an icon. Values outside that range keep the previous icon.
     */
    private void UpdatePlayEQMode() {
        switch (Utils.getPlayEQMode()) {
            case 0://标准
                btn_EQ_mode.setBackgroundResource(R.mipmap.eq_standard);
                break;
            case 1://古典
                btn_EQ_mode.setBackgroundResource(R.mipmap.eq_classical);
                break;
            case 2://爵士
                btn_EQ_mode.setBackgroundResource(R.mipmap.eq_jazz);
                break;
            case 3://摇滚
                btn_EQ_mode.setBackgroundResource(R.mipmap.eq_rock);
                break;
            case 4://流行
                btn_EQ_mode.setBackgroundResource(R.mipmap.eq_pop);
                break;
        }
    }

    /**
     * Message codes for updateViewHandler. Each code selects one branch of handleMessage.
     */
    public final static int UPDATE_CURRENT_TIME = 0;
    public final static int UPDATE_TITLE_AND_ARTIST = 1;
    public final static int UPDATE_PLAYER_STATUS = 2;
    public final static int UPDATE_FAVORITE_STATE = 3;
    public final static int UPDATE_MUSIC_INOFS = 4;
    public final static int UPDATE_DOWNLOAD_PROGRESS = 5;
    public final static int UPDATE_DOWNLOAD_FINISH = 6;
    public final static int UPDATE_DOWNLOAD_FAILURE = 7;

    /**
     * Built while the activity is constructed on the main thread, so every branch runs on the UI
     * thread. Codes posted from one thread are handled in the order they were sent.
     */
    private Handler updateViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CURRENT_TIME://更新时间
                    // Applies the latest duration from onPlayerProgressChanged as the ring's max
                    // before the progress is set.
                    if (lastduration != -1 || lastduration != totle_time) {
                        lastduration = totle_time;
                        progressbar.setMax(totle_time);
                    }
                    // Times are shown as value / 1000; for example 83500 and 240000 are formatted
                    // as 83 and 240.
                    tv_current_time.setText(FormatUtil.formatMusicTime(current_time / 1000));
                    tv_totle_times.setText(FormatUtil.formatMusicTime(totle_time / 1000));
                    if (musicPlayStatus.ispPlaying()) {
                        // A negative position is clamped to 0 before it drives the ring and the
                        // lyric lookup.
                        if (current_time < 0) {
                            current_time = 0;
                        }
                        progressbar.setProgress(current_time);
                        // The index is checked against the list size before use, and -1 (empty
                        // list) shows nothing, so the last shown line stays.
                        int index = getLrcIndex(current_time, totle_time);
                        if (lrcList.size() > 0 && lrcList.size() > index) {
                            if (getLrcIndex(current_time, totle_time) != -1) {
                                tv_lrc.setText(lrcList.get(index).getLrcStr());
                            }
                        }
                    }
                    break;
                case UPDATE_TITLE_AND_ARTIST: //更新歌名和歌手
                    // Clears the old lyrics at once so they are not shown against the new track's
                    // times.
                    lrcList.clear();
                    tv_music_name.setText(current_music_name + " - " + current_artist);
                    tv_lrc.setText("");
                    if (music != null) {
                        if (music.getMusic_type() == 3) {
                            if (music instanceof NetMusic) {
                                mNetMusic = (NetMusic) music;
                                if ("baidu".equals(mNetMusic.getSource())) {
                                    //加载歌词
                                    LoadingLrc();
                                }
                            }
                            // Reloads the cover from bgurl, which onPlayerInfoChanged has just
                            // updated.
                            GlideApp.with(MusicApplication.getInstance()).load(bgurl).placeholder(R.mipmap.player_not_album).error(R.mipmap.player_not_album).into(progressbar);
                        }
                        verificationFavorite();
                    }
                    break;
                case UPDATE_PLAYER_STATUS://更新播放状态
                    if (isPlayer) {
                        btn_player.setImageResource(R.mipmap.player_page_play);
                    } else {
                        btn_player.setImageResource(R.mipmap.play_page_stop);
                    }
                    break;
                case UPDATE_FAVORITE_STATE://更新收藏状态
                    verificationFavorite();
                    break;
                // Rebuilds all track state for the new song. onPlayerInfoChanged posts this after
                // UPDATE_TITLE_AND_ARTIST, so it runs second.
                case UPDATE_MUSIC_INOFS:
                    init();
                    initDate();
                    verificationFavorite();
                    break;
                case UPDATE_DOWNLOAD_PROGRESS:
                    updateCurrentDownloadProgress();
                    break;
                case UPDATE_DOWNLOAD_FINISH:
                    // The wave is stopped before downloadFinish hides it and brings back the
                    // finished icon.
                    closeDownloadAnimator();
                    downloadFinish();
                    break;
                case UPDATE_DOWNLOAD_FAILURE:
                    // A failure puts the static button back with the normal icon, so the download
                    // can be tried again.
                    downloadstatus = downloadStatus.downloadfailure;
                    UITools.showToast(CloudMusicPlayerActivity.this, R.string.download_failure);
                    openDownload(false);
                    break;
            }
        }
    };


    /**
     * The first progress message moves the state to downloading. The float is truncated, so 42.7
     * is shown as 42.
     */
    private void updateCurrentDownloadProgress() {
        downloadstatus = downloadStatus.downloading;
        btn_download.setProgress((int) current_progress);
    }

    /**
     * Swaps the static button for the progress view and the running wave.
     */
    private void ShowDownloadAnimator() {
        btn_download_normal.setVisibility(View.GONE);
        btn_download.setVisibility(View.VISIBLE);
        waveView.setVisibility(View.VISIBLE);
        waveView.startAnimator();
    }

    private void closeDownloadAnimator() {
        waveView.stopAnimator();
    }

    /**
     * Marks the track downloaded, so later clicks only show a toast, and shows the finished icon
     * again.
     */
    private void downloadFinish() {
        isDownload = true;
        downloadstatus = downloadStatus.downloadfinish;
        btn_download.setVisibility(View.GONE);
        btn_download.setProgress(0);
        waveView.setVisibility(View.GONE);
        btn_download_normal.setVisibility(View.VISIBLE);
        btn_download_normal.setBackgroundResource(R.mipmap.downalod_finish);
    }

    /**
     * Returns -1 for an empty list. While time is below duration, it scans the lines: before the
     * first line gives 0, from line i's start up to line i+1 gives i, and from the last line's start
     * on gives the last. For times 0, 5000 and 9000, a time of 6000 gives 1 and 9500 gives 2. A
     * time at or past the duration matches no branch and returns the index field left by the
     * previous call.
     */
    public int getLrcIndex(int time, long duration) {
        if (lrcList == null || lrcList.size() <= 0) {
            return -1;
        }
        if (time < duration) {
            if (lrcList != null) {
                for (int i = 0; i < lrcList.size(); i++) {
                    if (i < lrcList.size() - 1) {
                        if (time < lrcList.get(i).getLrcTime() && i == 0) {
                            index = i;
                        }
                        if (time >= lrcList.get(i).getLrcTime() && time < lrcList.get(i + 1).getLrcTime()) {
                            index = i;
                        }
                    }
                    if (i == lrcList.size() - 1 && time >= lrcList.get(i).getLrcTime()) {
                        index = i;
                    }

                }

            }
        }
        return index;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from onCreate and initWidget, then frees the shared Data and
        // cacheUtils state tied to this screen.
        super.onDestroy();
        unregistVolumeListenerReceiver();
        musicOption.removeCallback(this);
        musicOption.removeStatusCallback(this);
        mdata.unregisterDownloadStatusCallback(16);
        lrcSearchUtil.removeCallback(this);
        mdata.unregisterDownloadStatusCallback(16);
        mcacheUtils.freePlayPage();
        BitmapHelper.removeBitmapCallBack(this);
        mdata.free();
        mdata.removeNetMusicLrcLoadStateListener(this);
        // Drops the click listener reference once the screen is destroyed.
        musicControlListener = null;
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onChangeFocus() {

    }

    @Override
    public void onStopRtsp() {

    }

    @Override
    public void onSetFavoteSuccess() {
        // Routed through the handler so the favorite icon is changed on the UI thread.
        updateViewHandler.sendEmptyMessage(UPDATE_FAVORITE_STATE);
    }

    @Override
    public void onEQModeChanged() {
        // Refreshes the EQ icon from the value Utils now reports.
        UpdatePlayEQMode();
    }

    @Override
    public void onPlayModeChanged(int mode) {
        UpdatePlayMode();
    }

    /**
     * Both mode callbacks re-read the mode from Utils and ignore any argument.
     */
    @Override
    public void OnPlayModeChange() {
        UpdatePlayMode();
    }

    @Override
    public void OnCloudMusicStartRequest() {

    }

    @Override
    public void OnMusicLrcRequestComplete(String musicLrc) {
        // Parses the network lyrics into lrcList. The next progress tick shows the matching line.
        ShowLrc(musicLrc);
    }

    @Override
    public void OnCloudMusicURLComplete() {

    }

    @Override
    public void OnCloudMusicURLFail() {

    }

    @Override
    public void onPlayerStateChanged() {
        // Only the flag is stored here; the icon changes in the UPDATE_PLAYER_STATUS branch.
        isPlayer = musicPlayStatus.ispPlaying();
        updateViewHandler.sendEmptyMessage(UPDATE_PLAYER_STATUS);
    }

    /**
     * Called when the track changes. The list is cleared at once, the names come from
     * getPlayer_name and getSinger_name for network tracks and from getMusic_name and getArtist
     * for local ones, and then title and full refresh messages are posted in that order. A null or
     * other Music type changes only lrcList and music.
     */
    @Override
    public void onPlayerInfoChanged() {
        lrcList.clear();
        music = musicPlayStatus.getMusic();
        if (music != null && music instanceof NetMusic) {
            NetMusic netMusic = (NetMusic) musicPlayStatus.getMusic();
            current_music_name = netMusic.getPlayer_name();
            current_artist = netMusic.getSinger_name();
            bgurl = netMusic.getBigPicUrl();
            lrcLink = netMusic.getLrclink();
            updateViewHandler.sendEmptyMessage(UPDATE_TITLE_AND_ARTIST);
            updateViewHandler.sendEmptyMessage(UPDATE_MUSIC_INOFS);
        } else if (music != null && music instanceof LocalMusic) {
            LocalMusic localMusic = (LocalMusic) music;
            current_music_name = localMusic.getMusic_name();
            current_artist = localMusic.getArtist();
            updateViewHandler.sendEmptyMessage(UPDATE_TITLE_AND_ARTIST);
            updateViewHandler.sendEmptyMessage(UPDATE_MUSIC_INOFS);
        }

    }

    @Override
    public void onCoverChanged() {

    }

    @Override
    public void onPlayerProgressChanged() {
        // Position and duration are stored before posting, so the handler reads the pair from the
        // same tick.
        current_time = musicPlayStatus.getpTime();
        totle_time = (int) musicPlayStatus.getpDuration();
        updateViewHandler.sendEmptyMessage(UPDATE_CURRENT_TIME);
    }

    @Override
    public void onSourceChanged(int source) {
    }

    @Override
    public void onBassChanged(int bassLevel) {

    }

    @Override
    public void onTrebleChanged(int trebleLevel) {

    }

    @Override
    public void onDownloadFailure() {
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_FAILURE);
    }

    @Override
    public void onDownloadFinish() {
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_FINISH);
    }

    @Override
    public void onMusicDeleted() {

    }

    @Override
    public void onDownloadProgress(float progress, long downloadedSize) {
        // Stores the latest progress. The handler reads only the newest value when the message
        // runs.
        current_progress = progress;
        updateViewHandler.sendEmptyMessage(UPDATE_DOWNLOAD_PROGRESS);
    }

    @Override
    public void onSearchLRCResult(int errorCode, Bundle bundle) {

    }

    @Override
    public void searchLRCSuccess(String lrc) {
        // Parses lyrics found by LRCSearchUtil into lrcList.
        ShowLrc(lrc);
    }

    @Override
    public void searchLRCFault() {
        // The view is changed inside runOnUiThread, so the fallback text is set on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_lrc.setText(R.string.not_lrc);
            }
        });
    }

    @Override
    public void OnBitmapRequestSuccess(final Bitmap bitmap) {
        // The bitmap is kept in a field. The view work runs on the UI thread: ImageHepler.init and
        // blurBitMap(bitmap, 10) are called, then the bitmap is shown at 0.5 alpha.
        this.bitmap = bitmap;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    ImageHepler.init();
                    ImageHepler.blurBitMap(bitmap, 10);
                    play_bg.setAlpha(0.5f);
                    play_bg.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void OnBitmapRequestFailure() {

    }

    /**
     * Download states. A screen starts at notdownload; progress sets downloading, and the finish
     * and failure messages set the other two.
     */
    public enum downloadStatus {
        downloading,
        downloadfinish,
        downloadfailure,
        notdownload
    }

}
