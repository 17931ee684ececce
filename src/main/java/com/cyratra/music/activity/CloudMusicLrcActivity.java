/*
 * Shows the lyrics and playback controls for a cloud-played song, taking its name, singer, images,
 * lyric link and source from the starting Intent. It registers with MusicOption,
 * NetSceneMusicManager and Utils, so playback ticks, state changes and song switches arrive as
 * callbacks. onDestroy removes those registrations again. Lyric text always reaches the screen
 * through ShowLrcHandler, coming from CoverList.lrcCache, a background download, or the manager's
 * onLrcLoadSuccess callback, and is parsed there into lrcList. Each time tick is posted to
 * handler, which moves the progress bar, the time labels and the lyric line picked by lrcIndex.
 */
package com.cyratra.music.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyratra.music.Interface.CloudMusicInterface;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.adapter.playerHistoryAdapter;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.LrcContent;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusicutlis.LrcProcess;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.db.CyratraDB;
import com.cyratra.music.popupdialog.PopupWindowList;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.music.view.FocusedTextView;
import com.cyratra.music.view.LrcView;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.utils.SystemPropertiesUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudMusicLrcActivity extends BaseActivity implements MusicOption.MusicOptionCallback,
        CloudMusicInterface, NetSceneMusicManager.onTypeMusicLrcStateListener, MusicOption.onTypeMusicInfoListener {

    /**
     * What codes for handler; MSG_UPDATE_VIEW is accepted by handler but its case does nothing.
     */
    private static final int MSG_UPDATE_MUSIC_TIME = 4;
    private static final int MSG_UPDATE_VIEW = 5;
    private static final int MSG_UPDATE_MUSIC_STATE = 6;
    /**
     * Broadcast action that voiceOptionReceiver listens for; any sender of this action closes this
     * screen.
     */
    public static final String ACTION_CLOSE_CLOUD_PLAY_ACTIVITY = "COM.CYRATRA.MUSIC_ACTION_CLOUD_PLAY_ACTIVITY_CLOSE";
    // 当前机型版本
    private static final String CURRENT_MODEL_VERSION = "YZ300_KARAOKE";

    private TextView tv_currtent_time;// 当前播放的时间
    private TextView tv_total_time; // 歌曲总时间
    private SeekBar mSeekBar_player; // 播放进度条
    private SeekBar mSeekBar_volume; // 声音进度条
    private ImageButton btn_enshrine; // 收藏
    private ImageButton btn_download; // 下载
    private ImageButton btn_previous; // 上一首
    private ImageButton btn_player; // 暂停/播放
    private ImageButton btn_back; // 返回
    private ImageButton btn_next; // 下一首
    private ImageButton btn_player_mode; // 播放模式
    private ImageButton btn_history_list;
    private LinearLayout linearLayout;
    private TextView tv_lrc_loading;
    private ImageView mImageView; // 歌手照片
    private ImageView ImageView_back_bg; //歌词界面的背景
    private ImageView mImageView_bg; //底部的背景
    private TextView player_list_count;

    /** 歌词处理 */
    private LrcProcess lrcProcess;
    /** 歌词显示控件 */
    private LrcView mlrcView;
    /**
     * Track length in milliseconds from the latest onMusicTimeUpdate; it stays 0 until the first
     * tick arrives.
     */
    private long duration = 0;
    /**
     * Current play position in milliseconds, written by onMusicTimeUpdate and read later on the
     * main thread when handler runs.
     */
    private int time;
    /**
     * Position seen on the previous tick, compared with time to spot a stalled player. Reset to 0
     * on previous/next so the new track starts a fresh comparison.
     */
    private int lastplaytime = 0;
    private playerHistoryAdapter historyAdapter;

    private AudioManager mAudioManager;

    private String Lrclink;
    private String Lrc_str;
    /**
     * Stored play mode read in init, used as an index into mode and modeArray (0 to 3).
     */
    private int player_mode = -1;// 0：列表顺序 1：随机播放 2：单曲循环 3：列表循环
    private CyratraDB db;
    private SPUtil saveUtil;
    private NetSceneMusicManager netSceneMusicManager = null;
    private SystemPropertiesUtils spUtils;
    /**
     * Static, so the current mode index is shared by every instance of this activity and survives
     * between openings within the process.
     */
    private static int currtent_player_mode = 0;

    /**
     * Lookup table for getnumberToArrayIndex; because it holds 0..3 in order, a value's index
     * equals the value itself.
     */
    private static int mode[] = new int[]{0, 1, 2, 3};

    /**
     * Toast texts indexed by mode: sequence, random, repeat one, loop, in the same 0..3 order as
     * UptatePlayerMode.
     */
    private String modeArray[];
    PopupWindowList popupWindowList;
    private ListView mpopupWindwosList;

    /**
     * Shared by two uses: init stores the play-mode index here, and lrcIndex later overwrites it
     * with the highlighted lyric line. Until lrcIndex finds a match, the old value is what
     * lrcIndex returns.
     */
    private int index;
    private ProgressBar music_load;
    private FocusedTextView mtv_music_name;
    private FocusedTextView mtv_singer_name;
    private TextView tv_music_name;
    private TextView tv_singer_name;
    private String player_name = null;
    private String singer_name = null;
    private String player_bg = null;
    private String pic_radio = null;
    private String source = "";
    private String filelink;
    private String sing_id;

    /**
     * Parsed lyric lines with their start times, which lrcIndex scans; it is replaced each time
     * ShowLrcHandler parses new text.
     */
    private List<LrcContent> lrcList = new ArrayList<LrcContent>();

    public MusicOption musicOption;

    /**
     * Order matters: the Intent extras must be read before init, because init writes player_name
     * and singer_name into the views and loads player_bg and pic_radio. The lyric fetch must come
     * after init, because its result touches mlrcView and tv_lrc_loading. A source of "baidu"
     * downloads from the link directly, "net" asks NetSceneMusicManager, and any other value
     * starts no lyric load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_music_lrc);
        Utils.setCloudMusicLrcInterface(this);

        Intent intent = getIntent();
        player_name = intent.getStringExtra("playername");
        singer_name = intent.getStringExtra("singername");
        player_bg = intent.getStringExtra("player_bg");
        pic_radio = intent.getStringExtra("pic_radio");
        Lrclink = intent.getStringExtra("lrclink");
        filelink = intent.getStringExtra("filelink");
        sing_id = intent.getStringExtra("sing_id");
        source = intent.getStringExtra("source");

        spUtils = SystemPropertiesUtils.getInstance(this);
        musicOption = MusicOption.getInstance(this);
        netSceneMusicManager = NetSceneMusicManager.getInstace();
        netSceneMusicManager.addTypeMusicListStateListener(this);
        musicOption.addTypeMusicInfoCallBack(this);
        musicOption.addCallback(this);
        init();
        if ("baidu".equals(source)) {
            downloadurl(Lrclink);
        } else if ("net".equals(source)) {
            downaloadTypeMusicListLrc(Lrclink);
        }
        registVolumeListenerReceiver();
        registerVoiceOptionReceiver();
        UpdatePlayerIcon();
        setvoiceseekbar();
        UpdateFavoriteImg(player_name);

    }

    /**
     * Marks the play page as open on MusicOption and writes a system property flag; onPause clears
     * both, so they stay true only while this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        musicOption.setIsOpenPlayPage(true);
        spUtils.setBoolean("sys.music_is_runing", true);
    }

    /**
     * musicOption.getState() true selects the play selector drawable, false the pause one;
     * handler's MSG_UPDATE_MUSIC_STATE case uses the same mapping.
     */
    private void UpdatePlayerIcon(){
        if (musicOption.getState()) {
            btn_player.setImageResource(R.drawable.btn_player_play_selector);
        } else {
            btn_player.setImageResource(R.drawable.btn_player_pasue_selector);
        }
    }

    /**
     * Both actions feed volumeReceiver, so system volume or mute changes made outside this screen
     * reach the volume bar. onDestroy unregisters it through unregistVolumeListenerReceiver.
     */
    private void registVolumeListenerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
        this.registerReceiver(volumeReceiver, intentFilter);
    }
    /**
     * Registered in onCreate and unregistered in onDestroy, so the close action works for the
     * whole life of the activity, even while it is paused.
     */
    private void registerVoiceOptionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLOSE_CLOUD_PLAY_ACTIVITY);
        this.registerReceiver(voiceOptionReceiver, intentFilter);
    }
    private void unRegisterVoiceOptionReceiver() {
        this.unregisterReceiver(voiceOptionReceiver);
    }

    /**
     * 设置音量进度条
     */
    public void setvoiceseekbar() {
        // The bar's range follows the music stream maximum, but its position comes from
        // MusicOption's room volume. The two only line up if getRoomVolume uses the same scale.
        int streamMaxVolume;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mSeekBar_volume.setMax(streamMaxVolume);
        mSeekBar_volume.setProgress(musicOption.getRoomVolume());
    }

    /**
     * 界面初始化
     */
    private void init(){

        // Fills modeArray before UptatePlayerMode and the click listener index it. It also finds
        // every view, so it must run before any method that touches them.
        db = CyratraDB.getCyratraDB(this);
        modeArray = new String[]{
                getString(R.string.play_mode_sequence), getString(R.string.play_mode_random),
                getString(R.string.play_mode_repeat_one), getString(R.string.play_mode_loop)
        };
        mlrcView = (LrcView) findViewById(R.id.lrc_view);
        mImageView = (ImageView) findViewById(R.id.singer_iv);
        ImageView_back_bg = (ImageView)findViewById(R.id.iv_bg);
        mImageView_bg = (ImageView)findViewById(R.id.iv_radio);
        music_load = (ProgressBar) findViewById(R.id.music_load);
        linearLayout = (LinearLayout) findViewById(R.id.ll);
        mtv_music_name = (FocusedTextView) findViewById(R.id.tv_player_name);
        mtv_singer_name = (FocusedTextView) findViewById(R.id.tv_singer_name);
        tv_lrc_loading = (TextView) findViewById(R.id.tv_lrc_load);
        tv_music_name = (TextView) findViewById(R.id.tv_music_name_lrc);
        tv_singer_name = (TextView) findViewById(R.id.tv_singer_name_lrc);
        tv_currtent_time = (TextView) findViewById(R.id.tv_current_time);
        tv_total_time = (TextView) findViewById(R.id.tv_total_time);
        btn_enshrine = (ImageButton) findViewById(R.id.btn_enshrine);
        btn_download = (ImageButton) findViewById(R.id.btn_download);
        btn_previous = (ImageButton) findViewById(R.id.btn_previous);
        btn_player = (ImageButton) findViewById(R.id.btn_player);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_player_mode = (ImageButton) findViewById(R.id.btn_palyer_mode);
        btn_history_list = (ImageButton) findViewById(R.id.btn_player_list);
        mSeekBar_player = (SeekBar) findViewById(R.id.play_progress);
        mSeekBar_player.setOnSeekBarChangeListener(play_progressListener);
        mSeekBar_volume = (SeekBar) findViewById(R.id.voice_seekbar);
        mtv_music_name.setText(player_name);
        mtv_singer_name.setText(singer_name);
        tv_music_name.setText(player_name);
        tv_singer_name.setText(singer_name);

        BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
        // CURRENT_MODEL_VERSION is a constant that matches none of the four names, so the first
        // branch (yz_bg and player_lrc_* placeholders) is the one that runs. Each branch loads the
        // singer photo from player_bg, and both background views from pic_radio.
        if (!"ZX300_CHINA".equals(CURRENT_MODEL_VERSION) && !"ZX300_ABROAD".equals(CURRENT_MODEL_VERSION)
                && !"ZX150_CHINA".equals(CURRENT_MODEL_VERSION) && !"ZX150_ABROAD".equals(CURRENT_MODEL_VERSION)) {
            // 加载的时候显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.yz_bg);
            // 如果加载出错显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.yz_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(mImageView, player_bg);

            BitmapUtils bitmapUtilsLrcBg = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtilsLrcBg.configDefaultLoadingImage(R.drawable.player_lrc_bg);
            // 如果加载出错显示的图片
            bitmapUtilsLrcBg.configDefaultLoadFailedImage(R.drawable.player_lrc_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtilsLrcBg.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtilsLrcBg.display(ImageView_back_bg, pic_radio);

            BitmapUtils bitmapUtils2 = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils2.configDefaultLoadingImage(R.drawable.player_lrc_mini);
            // 如果加载出错显示的图片
            bitmapUtils2.configDefaultLoadFailedImage(R.drawable.player_lrc_mini);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils2.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils2.display(mImageView_bg, pic_radio);

            linearLayout.setAlpha(0.9f);
        } else {
            bitmapUtils.configDefaultLoadingImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(mImageView, player_bg);

            BitmapUtils bitmapUtilsLrcBg = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtilsLrcBg.configDefaultLoadingImage(R.drawable.zx_player_lrc_bg);
            // 如果加载出错显示的图片
            bitmapUtilsLrcBg.configDefaultLoadFailedImage(R.drawable.zx_player_lrc_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtilsLrcBg.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtilsLrcBg.display(ImageView_back_bg, pic_radio);

            BitmapUtils bitmapUtils2 = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils2.configDefaultLoadingImage(R.drawable.zx_player_lrc_mini);
            // 如果加载出错显示的图片
            bitmapUtils2.configDefaultLoadFailedImage(R.drawable.zx_player_lrc_mini);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils2.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils2.display(mImageView_bg, pic_radio);

            linearLayout.setAlpha(0.9f);
        }

        mSeekBar_volume.setOnSeekBarChangeListener(volumeListener);
        saveUtil = SPUtil.getIntance(this);
        // 默认为列表循环
        player_mode = saveUtil.getInt("paly_mode_value", 3);
        // Defaults to 3 when nothing is stored. The index found by getnumberToArrayIndex becomes
        // currtent_player_mode; a stored value outside 0..3 gives -1, which matches no branch of
        // the mode button's click handler.
        UptatePlayerMode(player_mode);
        index = getnumberToArrayIndex(mode, player_mode);
        currtent_player_mode = index;

        btn_enshrine.setOnClickListener(listener);
        btn_back.setOnClickListener(listener);
        btn_download.setOnClickListener(listener);
        btn_previous.setOnClickListener(listener);
        btn_player.setOnClickListener(listener);
        btn_next.setOnClickListener(listener);
        btn_player_mode.setOnClickListener(listener);
        btn_history_list.setOnClickListener(listener);
    }

    /**
     * Only sets the mode button icon. Values outside 0..3 leave the current icon in place, and
     * persisting the choice is left to the caller.
     */
    private void UptatePlayerMode(int mode) {
        switch (mode) {

            case 0:
                btn_player_mode.setImageResource(R.drawable.step_by_step_play);
                break;
            case 1:
                btn_player_mode.setImageResource(R.drawable.random_play);
                break;
            case 2:
                btn_player_mode.setImageResource(R.drawable.single_play);
                break;
            case 3:
                btn_player_mode.setImageResource(R.drawable.loopp_layback);
                break;

            default:
                break;
        }
    }

    /**
     * Linear search returning the first position holding number, or -1 when absent. For example,
     * number 2 in {0,1,2,3} gives 2.
     */
    private int getnumberToArrayIndex(int[] array, int number) {
        for (int i = 0; i < array.length; i++) {
            int temp = array[i];
            if (temp == number) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取网络歌词，异步执行
     */
    private void downaloadTypeMusicListLrc(String url) {
        // The result arrives later through onLrcLoadSuccess or onLrcLoadFailure. player_name is
        // passed along with the URL.
        netSceneMusicManager.getTypeMusicLrc(player_name, url);
    }

    /**
     * Cached text is reused only when it does not start with "http", so a cached value that is
     * still a link goes through the download path instead. The cache key is player_name, so songs
     * with the same name share one entry.
     */
    private void downloadurl(String url) {
        if (CoverList.lrcCache.get(player_name) != null && !CoverList.lrcCache.get(player_name).startsWith("http")) {
            Message msg = ShowLrcHandler.obtainMessage();
            msg.obj = CoverList.lrcCache.get(player_name);
            ShowLrcHandler.sendMessage(msg);
        } else {
            // Downloading runs on a plain thread so the network call stays off the main thread.
            // The result is handed to ShowLrcHandler, and the views are only touched on the main
            // thread.
            new Thread() {
                @Override
                public void run() {
                    // A null or empty link means there is nothing to fetch: the failure text is
                    // shown and the lyric view hidden, with the view changes moved onto the UI
                    // thread.
                    if ((url == null) || (url.equals(""))) {
                        // 界面只能在主线程中更新
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_lrc_loading != null) {
                                    tv_lrc_loading.setVisibility(View.VISIBLE);
                                    tv_lrc_loading.setText(R.string.lrcloadingfaile);
                                }
                                if (mlrcView != null) {
                                    mlrcView.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {

                        // The downloaded text is also kept in the Lrc_str field. A null result is
                        // still posted, and the handler shows the failure text for it.
                        Lrc_str = Utils.DownloadLrc(url);
                        Message msg = ShowLrcHandler.obtainMessage();
                        msg.obj = Lrc_str;
                        ShowLrcHandler.sendMessage(msg);
                    }
                }

            }.start();
        }
    }

    /**
     * Created with no Looper while the activity is being constructed, so it runs on the main
     * thread and may update views from any sender.
     */
    private Handler ShowLrcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String LrcStr = (String) msg.obj;
            // Non-null text is cached under player_name before parsing. Text that parses to no
            // lines is still cached, so later calls for the same name reuse it without
            // downloading.
            if (LrcStr != null) {
                CoverList.lrcCache.put(player_name, LrcStr);
                Log.d("TAG", "歌词信息为：" + LrcStr);
                lrcProcess = new LrcProcess();
                lrcProcess.readNetworkLrc(LrcStr);
                // 获取歌词集合
                lrcList = lrcProcess.getLrcList();

                // The lyric view is shown with the alpha_z animation only when parsing yields at
                // least one timed line; otherwise the format-error message replaces it.
                if (lrcList != null && lrcList.size() > 0) {
                    mlrcView.setmLrcList(lrcList);
                    Animation animation = AnimationUtils.loadAnimation(CloudMusicLrcActivity.this, R.anim.alpha_z);
                    mlrcView.setAnimation(animation);
                    tv_lrc_loading.setVisibility(View.GONE);
                    mlrcView.setVisibility(View.VISIBLE);
                    tv_lrc_loading.setVisibility(View.GONE);
                } else {
                    tv_lrc_loading.setVisibility(View.VISIBLE);
                    tv_lrc_loading.setText(R.string.lrc_format_error);
                }
            } else {
                tv_lrc_loading.setVisibility(View.VISIBLE);
                // A null result is a failed download: the failure text is shown.
                tv_lrc_loading.setText(R.string.lrcloadingfaile);

            }
        }
    };

    /**
     * One listener for all control buttons, dispatched by view id; previous, play/pause, next and
     * download are delegated to MusicOption.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_palyer_mode:
                    // Cycles 0→1→2→3→0 and toasts the new mode's text. For example, from 3 (loop)
                    // one click gives 0 (sequence). A value of -1 matches no branch and is saved
                    // unchanged.
                    if (currtent_player_mode == 0) {
                        currtent_player_mode = 1;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicLrcActivity.this, modeArray[currtent_player_mode]);
                    } else if (currtent_player_mode == 1) {
                        currtent_player_mode = 2;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicLrcActivity.this, modeArray[currtent_player_mode]);
                    } else if (currtent_player_mode == 2) {
                        currtent_player_mode = 3;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicLrcActivity.this, modeArray[currtent_player_mode]);
                    } else if (currtent_player_mode == 3) {
                        currtent_player_mode = 0;
                        UptatePlayerMode(currtent_player_mode);
                        Utils.showToast(CloudMusicLrcActivity.this, modeArray[currtent_player_mode]);
                    }
                    // The saved value is read back in init on the next opening, and
                    // currtent_player_mode also keeps it for this process.
                    saveUtil.put("paly_mode_value", currtent_player_mode);
                    break;
                case R.id.btn_back:
                    finish();

                    break;
                case R.id.btn_player_list:
                    ShowPlayerList();
                    break;
                case R.id.btn_previous:
                    // Resetting lastplaytime means a first tick at position 0 on the new track
                    // counts as stalled while playing, so the loading spinner shows until time
                    // advances.
                    musicOption.pre();
                    lastplaytime = 0;
                    break;
                case R.id.btn_player:
                    musicOption.pauseAndPlay();
                    break;
                case R.id.btn_next:
                    musicOption.next();
                    lastplaytime = 0;
                    break;
                case R.id.btn_enshrine:
                    // The favourite call is chosen by the screen's own source first, then by the
                    // global CoverList.source. onSetFavoteSuccess later refreshes the icon.
                    if ("baidu".equals(source)) {
                        musicOption.setMusicFavorite();
                    } else {
                        if("baidu".equals(CoverList.source)){
                            musicOption.setMusicFavorite();
                        }else{
                            musicOption.setTypeFavorite();
                        }
                    }
                    break;
                case R.id.btn_download:
                    // Passes the current source string so MusicOption can pick how to fetch the
                    // file; source is updated when a type-music track replaces the current one.
                    musicOption.startDownLoadMusic(source);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 音量条滑动监听器
     */
    android.widget.SeekBar.OnSeekBarChangeListener volumeListener = new android.widget.SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user are forwarded, so the setProgress calls from volumeReceiver,
            // volumeChange and the key handler do not send the volume back to MusicOption.
            if (fromUser) {
                musicOption.setRoomVolume(progress);
            }

        }
    };

    /**
     * 接收系统音量改变广播
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        // Muting forces the bar to 0 without changing the room volume. Unmuting restores the bar
        // from getRoomVolume.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mAudioManager == null){
                mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            }
            if (mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)){
                mSeekBar_volume.setProgress(0);
            }else{
                mSeekBar_volume.setProgress(musicOption.getRoomVolume());
            }
        }
    };

    /**
     * Any broadcast with ACTION_CLOSE_CLOUD_PLAY_ACTIVITY finishes this screen; the intent's
     * contents are ignored.
     */
    private BroadcastReceiver voiceOptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * 播放时间走动条滑动监听器
     */
    android.widget.SeekBar.OnSeekBarChangeListener play_progressListener = new android.widget.SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Treats progress as a percentage of duration. For example, duration 200000 ms at
            // progress 50 gives 10000000, then /100 = 100000 ms. The int cast is applied to the
            // product before the division.
            musicOption.seek((int) (duration * mSeekBar_player.getProgress()) / 100);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };

    /**
     * 歌词滚动
     */
    public int lrcIndex(int time, long length) {
        // Returns -1 once time reaches length. Otherwise it returns the line whose start is at or
        // before time and the next line's start after it. Example: lines at 1000, 5000, 9000 ms
        // give 0 for time 500, 1 for times 5000 and 6000 and 2 for time 10000.
        if (time < length) {
            if (lrcList != null) {
                for (int i = 0; i < lrcList.size(); i++) {
                    if (i < lrcList.size() - 1) {
                        if (time < lrcList.get(i).getLrcTime() && i == 0) {
                            index = i;
                        }
                        if (time >= lrcList.get(i).getLrcTime()
                                && time < lrcList.get(i + 1).getLrcTime()) {
                            index = i;
                        }
                    }
                    if (i == lrcList.size() - 1 && time >= lrcList.get(i).getLrcTime()) {
                        index = i;
                    }
                }
            }
            return index;
        }
        return -1;
    }

    /**
     * Runs on the main thread, and every state-driven view update goes through it.
     * MSG_UPDATE_MUSIC_TIME reads the time and duration fields as they are when the message is
     * handled, not when it was sent.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_MUSIC_TIME:
                    // The progress bar is left alone while the user holds it, so a drag is not
                    // overwritten by ticks. Position is a percentage: time 30000 ms of 120000 ms
                    // gives 25.
                    if (!mSeekBar_player.isPressed()) {
                        mSeekBar_player.setProgress((int) (((float) time / duration) * 100));
                    }

                    tv_currtent_time.setText(FormatUtil.ShowTime(time / 1000));
                    tv_total_time.setText(FormatUtil.ShowTime((int) duration / 1000));
                    int index = lrcIndex(time, duration);
                    mlrcView.setIndex(index);
                    mlrcView.invalidate();

                    // If two ticks report the same position while MusicOption says it is playing,
                    // playback is taken as stalled and the spinner is shown; any movement or a
                    // paused state hides it.
                    if (lastplaytime == time && musicOption.getState()) {
                        music_load.setVisibility(View.VISIBLE);
                    } else {
                        music_load.setVisibility(View.GONE);
                    }
                    lastplaytime = time;
                    break;
                case MSG_UPDATE_VIEW:
                    break;
                case MSG_UPDATE_MUSIC_STATE:
                    if (musicOption.getState()) {
                        btn_player.setImageResource(R.drawable.btn_player_play_selector);
                    } else {
                        btn_player.setImageResource(R.drawable.btn_player_pasue_selector);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Re-checks the favourite state by name after MusicOption reports a successful toggle, so the
     * icon follows the stored state rather than the click.
     */
    @Override
    public void onSetFavoteSuccess() {
        UpdateFavoriteImg(player_name);
    }

    /**
     * Called when a new cloud track's info is ready; UpdateView refreshes the labels and images
     * and reloads lyrics from the new link.
     */
    @Override
    public void onCloudMusicInfosFinish(NetMusic info) {
        UpdateView(info);
    }

    /**
     * Rebuilt from the database on every open, so the list and count reflect the current history
     * rows. A new adapter is attached each time, while the popup itself is created once and
     * reused.
     */
    private void ShowPlayerList() {

        View contentView = View.inflate(CloudMusicLrcActivity.this, R.layout.pupop_plyer_history_list, null);
        player_list_count = (TextView) contentView.findViewById(R.id.player_list_count);
        if (popupWindowList == null) {
            popupWindowList = new PopupWindowList(CloudMusicLrcActivity.this);
        }
        popupWindowList.MenuShow(btn_history_list);
        // Each row's delete and click handlers use positions in this same list, so removals must
        // keep the list and the adapter in step.
        final ArrayList<Music> historyList = db.getAllHistoryMusic("1");
        popupWindowList.setText("(" + historyList.size() + ")");
        historyAdapter = new playerHistoryAdapter(this, historyList, musicOption);
        popupWindowList.setAdapter(historyAdapter);
        historyAdapter.setOnItemDeleteListener(new playerHistoryAdapter.OnItemDeleteListener() {
            @Override
            public void OnItemDelete(View view, int position) {
                Log.d("TAG", "点击位置：" + position);
                // The row is deleted from the database by name and file link, then from the
                // in-memory list, and the adapter is given the shortened list to redraw.
                db.deletehistoryMusic(historyList.get(position).getMusic_name(),
                        historyList.get(position).getFilelink());
                historyList.remove(position);
                player_list_count.setText("(" + historyList.size() + ")");
                historyAdapter.setDate(historyList);
            }
        });
        historyAdapter.setOnItemLisener(new playerHistoryAdapter.onItemListener() {
            @Override
            public void onItemClicks(View view, int position) {
                Music Cast = historyList.get(position);
                // Playback of a history item is requested by its music id; the screen updates
                // later through MusicOption's callbacks.
                musicOption.setCloudMusicHistoryPlayer(Cast.getMusic_id());
            }
        });


    }

    /**
     * Called through OnMusicListClickListener when another song is picked from a list. It resets
     * name fields, the favourite icon and the photo placeholder, and shows the spinner until ticks
     * show playback moving.
     */
    public void updataMusicControlView(String PlayerName, String SingerName) {

        player_name = PlayerName;
        singer_name = SingerName;
        UpdateFavoriteImg(player_name);
        if (!"ZX300_CHINA".equals(CURRENT_MODEL_VERSION) && !"ZX300_ABROAD".equals(CURRENT_MODEL_VERSION)) {
            // 加载的时候显示的图片
            mImageView.setImageResource(R.drawable.zx_bg);
        } else {
            // 加载的时候显示的图片
            mImageView.setImageResource(R.drawable.yz_bg);
        }
        music_load.setVisibility(View.VISIBLE);
        // handler's MSG_UPDATE_VIEW case takes no action, so this message changes nothing on
        // screen.
        handler.sendEmptyMessage(MSG_UPDATE_VIEW);
    }

    /**
     * Copies every field of the new track so later lyric loads, cache keys and favourite checks
     * use it. The lyric view is hidden and the loading text shown until ShowLrcHandler has parsed
     * the new lyrics.
     */
    private void UpdateView(NetMusic info) {

        tv_singer_name.setText(info.getSinger_name());
        tv_music_name.setText(info.getPlayer_name());
        mtv_music_name.setText(info.getPlayer_name());
        mtv_singer_name.setText(info.getSinger_name());
        player_name = info.getPlayer_name();
        singer_name = info.getSinger_name();
        Lrclink = info.getLrcUrl();
        sing_id = info.getSing_id();
        filelink = info.getFilelink();
        pic_radio = info.getPic_radio();
        player_bg = info.getPlayer_Bg();
        tv_lrc_loading.setVisibility(View.VISIBLE);
        mlrcView.setVisibility(View.GONE);
        // This overload fetches lyrics through downloadurl, so the cache and failure rules for the
        // direct link apply.
        downloadurl(info.getLrcUrl());
        if (!"ZX300_CHINA".equals(CURRENT_MODEL_VERSION) && !"ZX300_ABROAD".equals(CURRENT_MODEL_VERSION)) {

            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.yz_bg);
            // 如果加载出错显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.yz_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(mImageView, info.getPlayer_Bg());

            BitmapUtils bitmapUtilsLrcBg = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtilsLrcBg.configDefaultLoadingImage(R.drawable.player_lrc_bg);
            // 如果加载出错显示的图片
            bitmapUtilsLrcBg.configDefaultLoadFailedImage(R.drawable.player_lrc_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtilsLrcBg.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtilsLrcBg.display(ImageView_back_bg, info.getPic_radio());

            BitmapUtils bitmapUtils2 = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils2.configDefaultLoadingImage(R.drawable.player_lrc_mini);
            // 如果加载出错显示的图片
            bitmapUtils2.configDefaultLoadFailedImage(R.drawable.player_lrc_mini);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils2.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils2.display(mImageView_bg, info.getPic_radio());
            UpdateFavoriteImg(player_name);
        } else {

            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.zx_bg);
            // 如果加载出错显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(mImageView, info.getPlayer_Bg());

            BitmapUtils bitmapUtilsLrcBg = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtilsLrcBg.configDefaultLoadingImage(R.drawable.zx_player_lrc_bg);
            // 如果加载出错显示的图片
            bitmapUtilsLrcBg.configDefaultLoadFailedImage(R.drawable.zx_player_lrc_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtilsLrcBg.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtilsLrcBg.display(ImageView_back_bg, info.getPic_radio());

            BitmapUtils bitmapUtils2 = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils2.configDefaultLoadingImage(R.drawable.zx_player_lrc_mini);
            // 如果加载出错显示的图片
            bitmapUtils2.configDefaultLoadFailedImage(R.drawable.zx_player_lrc_mini);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils2.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils2.display(mImageView_bg, info.getPic_radio());

            UpdateFavoriteImg(player_name);

        }
    }

    /**
     * Same refresh for tracks from NetSceneMusicManager. It also takes the track's source, and
     * uses the big picture URL for the photo and both backgrounds.
     */
    private void UpdateView(com.cyratra.music.bean.music.NetMusic info) {

        tv_singer_name.setText(info.getSinger_name());
        tv_music_name.setText(info.getPlayer_name());
        mtv_music_name.setText(info.getPlayer_name());
        mtv_singer_name.setText(info.getSinger_name());
        player_name = info.getPlayer_name();
        singer_name = info.getSinger_name();
        Lrclink = info.getLrcUrl();
        filelink = info.getFilelink();
        pic_radio = info.getBigPicUrl();
        player_bg = info.getBigPicUrl();
        tv_lrc_loading.setVisibility(View.VISIBLE);
        source = info.getSource();
        mlrcView.setVisibility(View.GONE);
        // Lyrics for this kind of track are requested from NetSceneMusicManager, with the result
        // arriving in onLrcLoadSuccess or onLrcLoadFailure; the link comes from getLrclink, while
        // Lrclink above is set from getLrcUrl.
        downaloadTypeMusicListLrc(info.getLrclink());
        if (!"ZX300_CHINA".equals(CURRENT_MODEL_VERSION) && !"ZX300_ABROAD".equals(CURRENT_MODEL_VERSION)) {

            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.yz_bg);
            // 如果加载出错显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.yz_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(mImageView, info.getBigPicUrl());

            BitmapUtils bitmapUtilsLrcBg = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtilsLrcBg.configDefaultLoadingImage(R.drawable.player_lrc_bg);
            // 如果加载出错显示的图片
            bitmapUtilsLrcBg.configDefaultLoadFailedImage(R.drawable.player_lrc_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtilsLrcBg.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtilsLrcBg.display(ImageView_back_bg, info.getBigPicUrl());

            BitmapUtils bitmapUtils2 = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils2.configDefaultLoadingImage(R.drawable.player_lrc_mini);
            // 如果加载出错显示的图片
            bitmapUtils2.configDefaultLoadFailedImage(R.drawable.player_lrc_mini);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils2.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils2.display(mImageView_bg, info.getBigPicUrl());
            UpdateFavoriteImg(player_name);
        } else {

            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.zx_bg);
            // 如果加载出错显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(mImageView, info.getBigPicUrl());

            BitmapUtils bitmapUtilsLrcBg = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtilsLrcBg.configDefaultLoadingImage(R.drawable.zx_player_lrc_bg);
            // 如果加载出错显示的图片
            bitmapUtilsLrcBg.configDefaultLoadFailedImage(R.drawable.zx_player_lrc_bg);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtilsLrcBg.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtilsLrcBg.display(ImageView_back_bg, info.getBigPicUrl());

            BitmapUtils bitmapUtils2 = MusicApplication.getInstance().getBitmapUtils();
            // 加载的时候显示的图片
            bitmapUtils2.configDefaultLoadingImage(R.drawable.zx_player_lrc_mini);
            // 如果加载出错显示的图片
            bitmapUtils2.configDefaultLoadFailedImage(R.drawable.zx_player_lrc_mini);
            // 设置图片质量  分别是ALPHA_8、RGB_565、ARGB_4444、ARGB_8888 四种
            bitmapUtils2.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils2.display(mImageView_bg, info.getBigPicUrl());

            UpdateFavoriteImg(player_name);
        }

    }

    /**
     * Favourite state is looked up by song name only, so two songs with the same name share one
     * icon state.
     */
    private void UpdateFavoriteImg(String player_name) {
        if (musicOption.verificationNetMusicFavorite(player_name)) {
            btn_enshrine.setImageResource(R.drawable.enshrine_click);
        } else {
            btn_enshrine.setImageResource(R.drawable.enshrine_normal);
        }
    }

    /**
     * Volume keys change MusicOption's room volume by one step and move the bar to match.
     * Returning true keeps the system from applying its own volume change; other keys fall through
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int volume;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                volume = musicOption.getRoomVolume();
                // The value is stepped and passed on as is, with no limit check here, and the bar
                // is set to the same number.
                musicOption.setRoomVolume(++volume);
                mSeekBar_volume.setProgress(volume);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volume = musicOption.getRoomVolume();
                musicOption.setRoomVolume(--volume);
                mSeekBar_volume.setProgress(volume);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * May be called off the main thread, so the icon update is posted to handler rather than done
     * here.
     */
    @Override
    public void onMusicStateChanged() {
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_STATE);
    }

    @Override
    public void onChangeFocus() {
    }

    @Override
    public void onStopRtsp() {
    }

    /**
     * Stores the values first, then posts a message, so the view update happens on the main
     * thread. If several ticks queue up, each message shows the latest stored values.
     */
    @Override
    public void onMusicTimeUpdate(int time, long duration) {
        this.time = time;
        this.duration = duration;
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_TIME);
    }

    @Override
    public void onMusicDeleted() {
    }

    /**
     * Moves the bar only; because fromUser is false for this call, volumeListener does not send
     * the value back to MusicOption.
     */
    @Override
    public void volumeChange(int curVolume) {
        mSeekBar_volume.setProgress(curVolume);
    }

    @Override
    public void onEQModeChanged() {
    }

    @Override
    public void onMusicListRefreshStart() {

    }

    @Override
    public void onMusicListRefreshFinish() {

    }

    @Override
    public void onMusicInfoUpdate(int arg0, String arg1, String arg2, String arg3, long arg4) {
    }

    /**
     * Paired with registVolumeListenerReceiver in onCreate and called only from onDestroy.
     */
    private void unregistVolumeListenerReceiver() {
        this.unregisterReceiver(volumeReceiver);
    }

    /**
     * Clears the open-page flag and the system property set in onResume, so other components see
     * the screen as closed while it is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        musicOption.setIsOpenPlayPage(false);
        spUtils.setBoolean("sys.music_is_runing", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes every registration made in onCreate: both receivers, the MusicOption callbacks and
     * the manager listener. Utils.canclelrc is then called, so no lyric callbacks are left to
     * reach this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregistVolumeListenerReceiver();
        if (mAudioManager != null) {
            mAudioManager = null;
        }
        unRegisterVoiceOptionReceiver();
        musicOption.removeCallback(this);
        netSceneMusicManager.removeTypeMusicListStateListener(this);
        musicOption.removeTypeMusicInfoCallBack(this);

        musicOption.setIsOpenPlayPage(false);
        // Clears the open-page flag again, covering a destroy that happens without the usual
        // onPause first.
        Utils.canclelrc();

    }

    @Override
    public void onBassChanged(int bass) {

    }

    @Override
    public void onTrebleChanged(int treble) {

    }

    /**
     * A song picked from a list updates the names, favourite icon and placeholder photo before its
     * full info arrives.
     */
    @Override
    public void OnMusicListClickListener(String playername, String singername) {
        updataMusicControlView(playername, singername);
    }

    /**
     * Routed through ShowLrcHandler so manager results get the same cache, parse and failure
     * handling as direct downloads, and run on the main thread.
     */
    @Override
    public void onLrcLoadSuccess(String lrc) {
        Message msg = ShowLrcHandler.obtainMessage();
        msg.obj = lrc;
        ShowLrcHandler.sendMessage(msg);
    }

    /**
     * Shows the failure message and hides the lyric view; the null checks cover a call that
     * arrives before init has found the views.
     */
    @Override
    public void onLrcLoadFailure() {
        if (tv_lrc_loading != null) {
            tv_lrc_loading.setVisibility(View.VISIBLE);
            tv_lrc_loading.setText(R.string.lrcloadingfaile);
        }
        if (mlrcView != null) {
            mlrcView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchLRCResult(int resultCode, Bundle result) {

    }

    /**
     * Tracks switched by NetSceneMusicManager are shown through the type-music overload of
     * UpdateView, which also updates source for download and favourite calls.
     */
    @Override
    public void onTypeMusicRefreshFinish(com.cyratra.music.bean.music.NetMusic info) {
        UpdateView(info);
    }
}
