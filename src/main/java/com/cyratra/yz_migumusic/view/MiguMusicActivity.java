/*
 * Hosts the Migu online-music screen: a tab strip swaps catalogue fragments into one frame, a
 * search box swaps in a search fragment, and a bottom bar controls the shared PlayMusic player.
 * Player callbacks store the values they receive in fields and post message codes to a main-looper
 * Handler, which redraws the title, cover, play icon, progress bar and loading spinner. Each track
 * that starts playing is written to CyratraDB as a history row of type "1", and the history popup
 * reads those rows back. Three receivers follow volume changes, a close broadcast and the Home
 * key. Each resume checks the service end date and may offer a renewal dialog.
 */
package com.cyratra.yz_migumusic.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.BaseActivity;
import com.cyratra.music.activity.CloudMusicLrcActivity;
import com.cyratra.music.activity.MainActivity;
import com.cyratra.music.adapter.playerHistoryAdapter;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.db.CyratraDB;
import com.cyratra.music.popupdialog.PopupWindowList;
import com.cyratra.music.view.FocusedTextView;
import com.cyratra.util.FormatUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.utils.SystemPropertiesUtils;
import com.cyratra.yz_migumusic.Utils.FragmentFactory;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;
import com.cyratra.yz_migumusic.view.fragment.MiguBaseFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguListFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewDiscFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguRadioFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguSongListFragment;
import com.cyratra.yz_migumusic.view.fragment.SearchMiguMusicFragment;
import com.cyratra.yz_migumusic.view.renew.MiguRenewActivity;
import com.cyratra.yz_migumusic.view.renew.dialog.HintSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Registers itself with PlayMusic as an IPlayStateListener in init() and removes itself in
 * onDestroy(), so player callbacks only reach a live activity.
 */
public class MiguMusicActivity extends BaseActivity implements MiguPlayMusic.IPlayStateListener{
    public static final String ACTION_CLOSE_CLOUD_MAIN_ACTIVITY = "COM.CYRATRA.MUSIC_ACTION_CLOUD_MAIN_ACTIVITY_CLOSE";

    private static final String TAG = "MiguMusicActivity";
    private RadioGroup migutitle;
    /**
     * Assigned twice in init(); both times it holds the shared PlayMusic instance, which supplies
     * the current track, seeking, skipping and play-mode changes.
     */
    private PlayMusic miguPlayMusic;
    private ImageButton btn_back;
    private ImageButton btn_previous; //上一首
    private ImageButton btn_next;//下一首
    private ImageButton btn_player; //播放
    private ImageButton btn_player_mode;
    private ImageButton btn_player_list;
    private RelativeLayout singer_and_player_name;
    private ImageView singer_iv;
    private MusicInfo musicInfo;
    private Button btn_search;  //搜索
    private ImageButton memberRenewal;//会员续费
    private ProgressBar music_load;
    /**
     * Created the first time the history list is opened and reused after that; onDestroy()
     * dismisses it if it exists.
     */
    PopupWindowList popupWindowList;
    private FocusedTextView tv_payer_name;
    private FocusedTextView tv_singer_name;
    private TextView tv_current_time;//当前播放时间
    private TextView tv_totle_time;//总的播放时间
    private SeekBar current_voice;
    private SeekBar play_progress;
    private EditText search_input;
    /**
     * Holds the four play-mode labels in the order 0 sequence, 1 random, 2 repeat one, 3 loop; the
     * mode number is used directly as the index when toasting a mode change.
     */
    private String[] modeArray;
    private TextView tv_search_info;
    private ImageView search_icon;
    private RadioGroup group;
    //装fragment进行管理
    private ArrayList<Fragment> FragmentList;
    /**
     * Holds the fragment that refreshes on player events; the search button and
     * setCurrShowFragment() set it, and MSG_UPDATE_MUSIC_STATE and UpdateView() call its
     * updateUi().
     */
    private MiguBaseFragment currShowFragment;
    private MiguListFragment listFragment; //专区的fragment
    private MiguSongListFragment miguSongListFragment; //点歌的fragment
    private MiguNewMusicFragment newMusicFragment; //新歌的fragment
    private MiguNewDiscFragment newDiscFragment;//新碟的fragment
    private MiguRadioFragment radioFragment;//电台的fragment
    private FrameLayout frame_layout;//fragment的布局容器
    private LinearLayout mainLL;
    private RelativeLayout mainRL;
    private ImageView yz_logo;

    //-----------传递数据--------------
    private String player_Name;
    /**
     * Copies of the current track's fields, filled by UpdateView() or updataMusicControlView();
     * MSG_UPDATE_VIEW only writes the name fields to the views when they are non-empty.
     */
    private String singer_Name;
    private String player_Bg;
    private String lrcUrl;
    private String pic_readio;
    private String filelink;
    private String sing_id;
    /**
     * 接收音量变化的广播
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for both the volume-changed and mute-changed actions; a muted music stream
            // shows 0, otherwise the bar shows MusicOption's room volume on the 0–30 scale set in
            // init().
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            //判断是否为静音
            if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                current_voice.setProgress(0);
            } else {
                current_voice.setProgress( musicOption.getRoomVolume());
            }
        }
    };
    /**
     * 接收关闭界面的广播
     */
    private BroadcastReceiver voiceOptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any sender of ACTION_CLOSE_CLOUD_MAIN_ACTIVITY closes this screen; the receiver
            // stays registered from onCreate() to onDestroy().
            finish();
        }
    };

    //音量拖动

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b) {
                musicOption.setVolume(i);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * lastplaytime holds the play position from the previous time tick and is used to spot a
     * stalled player; duration holds the track length from the latest onUpdateTime().
     */
    private int lastplaytime = 0;
    private long duration = 0;
    /**
     * The bar runs from 0 to 100 as a percentage of duration. A user drag seeks PlayMusic at once,
     * and releasing the thumb sends the same target to MusicOption.
     */
    SeekBar.OnSeekBarChangeListener play_progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            Log.d(TAG, "onProgressChanged: i = "+ i+"   b = "+b);
            if(b){
                // The percentage becomes a position in long arithmetic: duration 240000 at
                // progress 25 gives 240000*25/100 = 60000.
                miguPlayMusic.seek(duration * i/100);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            musicOption.seek((int) (duration * play_progress.getProgress()) / 100);
        }
    };
    private CyratraDB db;
    private playerHistoryAdapter historyAdapter;
    private TextView player_list_count;
    /**
     * Starts at -1 until init() loads the saved mode under "paly_mode_value", which defaults to 3
     * when nothing is stored.
     */
    private int player_mode = -1;
    private SPUtil saveUtil;
    private int index;
    /**
     * 点歌的界面的模式数组
     */
    private static int[] playerMode = new int[]{0, 1, 2, 3};
    /**
     * Static, so the selected mode index is shared by every instance of this activity and outlives
     * it. The mode button cycles it through 0, 1, 2, 3 and back to 0.
     */
    private static int currtent_player_mode;
    private SystemPropertiesUtils spUtils;
    /**
     * 更新播放的状态
     */
    private static final int MSG_UPDATE_VIEW = 0x5;
    /**
     * 更新播放时间滚动条之类
     */
    private static final int MSG_UPDATE_MUSIC_TIME = 0x4;
    /**
     * 更新播放状态，图标，暂停还是播放
     */
    private static final int MSG_UPDATE_MUSIC_STATE = 0x6;


    /**
     * 收藏成功
     */
    private static final int MSG_FAVORITE_SUCCESS = 0x7;
    /**
     * 更新专辑图片
     */
    private static final int MSG_UPDATE_COVER = 0x8;
    /**
     * Used by the play/pause button, the volume bar, the seek release, the history adapter and the
     * restore of the play icon at startup.
     */
    public MusicOption musicOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migu_activity_layout);
        // When the Migu SDK reports it is not initialised and no device serial is stored,
        // MainActivity is opened with a toast telling the user to enter from there, and finish()
        // is requested.
        if(!MiguInitSDKUtils.getInstance(this).getMiguInitStatus() && TextUtils.isEmpty(MiguInitSDKUtils.getInstance(this).getYZ150S_SN())){
            startActivity(new Intent(this, MainActivity.class));
            UITools.showToast(this,"第一次需要在这个界面，点击咪咕音乐进入");
            Log.d(TAG, "onCreate: 即将关闭页面，进入播放器");
            finish();
        }
        // init() must run before migutitle.check(), because init() installs the tab listener;
        // checking the song-list tab afterwards fires that listener and loads the first fragment.
        FragmentList = new ArrayList<>();
        init();
        migutitle.check(R.id.migu_song_list);
        musicOption = MusicOption.getInstance(this);
        db = CyratraDB.getCyratraDB(this);
        registVolumeListenerReceiver();
        registerVoiceOptionReceiver();
        setvoiceseekbar();
        UpdatePlayerIcon();
    }
    @Override
    protected void onResume() {
        //设置专辑图片
        if ("YZ300_KARAOKE".equals("ZX300_CHINA") ||
                "YZ300_KARAOKE".equals("ZX300_ABROAD") ||
                "YZ300_KARAOKE".equals("ZX150_CHINA") ||
                "YZ300_KARAOKE".equals("ZX150_ABROAD")) {
            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage( R.drawable.zx_bg);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            if (musicInfo != null) {
                String picUrl = musicInfo.getPicUrl();
                bitmapUtils.display(singer_iv, picUrl);
                Log.d(TAG, "init: 专辑图片:" + musicInfo.getPicUrl());
            }
        } else if ("YZ300_KARAOKE".equals("YZ300_CHINA") ||
                "YZ300_KARAOKE".equals("YZ150_CHINA") ){
                BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
                bitmapUtils.configDefaultLoadingImage( R.drawable.zx_bg);
                bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
                bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
                singer_iv.setImageResource(R.drawable.runyo_bg);
                if (musicInfo != null) {
                    String picUrl = musicInfo.getPicUrl();
                    bitmapUtils.display(singer_iv, picUrl);
                    Log.d(TAG, "init2: 专辑图片:" + musicInfo.getPicUrl());
                }
        }
        // Registered on every resume and unregistered in onPause(), so Home presses are only heard
        // while the screen is in the foreground.
        registHomeReceiver();
        super.onResume();
        // The value is in pixels, because it is written straight into LayoutParams.height;
        // frame_layout is found at the end of init(), which runs before any resume.
        setFragmentHeight(425);
        //打开在线音乐界面时查询Migu 的服务时间
        queryMiguTime();
    }

    /**
     * Sets the play-button icon from MusicOption's state before any player callback arrives;
     * afterwards the handler sets the same icons from PlayMusic.isPlaying().
     */
    private void UpdatePlayerIcon() {
        if(musicOption.getState()){
            btn_player.setImageResource(R.drawable.btn_player_play_selector);
        }else{
            btn_player.setImageResource(R.drawable.btn_player_pasue_selector);
        }
    }


    /**
     * Reads the current track from PlayMusic so that title and singer show at once, binds every
     * view and click listener, then loads the saved play mode.
     */
    private void init() {
        miguPlayMusic = PlayMusic.getInstance();
        musicInfo = miguPlayMusic.getPlayingMusic();
        spUtils = SystemPropertiesUtils.getInstance(this);
        modeArray = new String[]{getString(R.string.play_mode_sequence), getString(R.string.play_mode_random),
                getString(R.string.play_mode_repeat_one), getString(R.string.play_mode_loop)};
        singer_and_player_name = (RelativeLayout) findViewById(R.id.singer_and_player_name);
        music_load = (ProgressBar) findViewById(R.id.music_load);
        group = (RadioGroup) findViewById(R.id.migu_title);
        migutitle = findViewById(R.id.migu_title);
        yz_logo = findViewById(R.id.yz_logo);
        btn_back = findViewById(R.id.btn_back);
        singer_iv = (ImageView) findViewById(R.id.singer_iv);
        btn_previous = (ImageButton) findViewById(R.id.btn_previous);
        btn_player = (ImageButton) findViewById(R.id.btn_player);
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_player_mode = (ImageButton) findViewById(R.id.btn_palyer_mode);
        btn_player_list = (ImageButton) findViewById(R.id.btn_player_list);
        tv_payer_name = (FocusedTextView) findViewById(R.id.tv_player_name);
        tv_singer_name = (FocusedTextView) findViewById(R.id.tv_singer_name);
        tv_current_time = (TextView) findViewById(R.id.tv_current_time);
        tv_totle_time = (TextView) findViewById(R.id.tv_total_time);
        current_voice = (SeekBar) findViewById(R.id.voice_seekbar);
        play_progress = (SeekBar) findViewById(R.id.play_progress);
        btn_search = (Button) findViewById(R.id.btn_search);
        memberRenewal = (ImageButton) findViewById(R.id.member_renewal);
        memberRenewal.setOnClickListener(listener);
        tv_search_info = findViewById(R.id.tv_search_info);
        search_icon = findViewById(R.id.search_icon);
        search_input = findViewById(R.id.search_input);
        search_input.addTextChangedListener(textWatcher);
        mainLL = (LinearLayout) findViewById(R.id.cloud_main_ll);
        mainRL = (RelativeLayout) findViewById(R.id.cloud_main_rl);
        play_progress.setMax(100);
        // The volume bar uses a 0–30 scale and the progress bar a 0–100 percentage; the
        // conversions in both seek-bar listeners depend on these maximums.
        current_voice.setMax(30);
        play_progress.setOnSeekBarChangeListener(play_progressListener);
        if (musicInfo != null) {
            tv_payer_name.setText(musicInfo.getMusicName());
            tv_singer_name.setText(musicInfo.getSingerName());
        }

        current_voice.setOnSeekBarChangeListener(seekBarChangeListener);
        btn_search.setOnClickListener(listener);
        singer_iv.setOnClickListener(listener);
        btn_previous.setOnClickListener(listener);
        btn_player.setOnClickListener(listener);
        singer_and_player_name.setOnClickListener(listener);
        btn_next.setOnClickListener(listener);
        btn_player_mode.setOnClickListener(listener);
        btn_player_list.setOnClickListener(listener);
        miguPlayMusic = PlayMusic.getInstance();
        // Pairs with unRegisterPlayEventListener in onDestroy(); from here on, player callbacks
        // drive the handler messages.
        miguPlayMusic.registerPlayEventListener(this);
        setRadioGroupListener();
        play_progress.setMax(100);
        saveUtil = SPUtil.getIntance(this);
        player_mode = saveUtil.getInt("paly_mode_value", 3);
        UptatePlayerMode(player_mode);
        // playerMode holds 0..3 at those same positions, so index equals the saved mode for values
        // 0–3 and is -1 for any other value.
        index = getnumberToArrayIndex(playerMode, player_mode);

        currtent_player_mode = index;
        frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
    }
    /**
     * The cast needs frame_layout's parent to be a LinearLayout; only the height changes, and the
     * other layout params are kept.
     */
    public void setFragmentHeight(int height){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frame_layout.getLayoutParams();
        layoutParams.height = height;
        frame_layout.setLayoutParams(layoutParams);
    }
    private void openSearchInfo() {
        search_icon.setVisibility(View.VISIBLE);
        tv_search_info.setVisibility(View.VISIBLE);
    }
    /**
     * Swaps the hint icon and text for the search button while text is present, and brings the
     * hint back when the box is empty or holds only spaces.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //当输入的时候
            closeSearchInfo();
            openSearchButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            //如果搜索框没有内容就显示
            if (TextUtils.isEmpty(search_input.getText().toString().trim())) {
                // The button is made INVISIBLE rather than GONE, so it keeps its place in the
                // layout while hidden.
                closeSearchButton();
                openSearchInfo();
                search_input.setCursorVisible(true);
            } else {
                openSearchButton();
                closeSearchInfo();
            }

        }
    };

    private void closeSearchInfo() {
        search_icon.setVisibility(View.GONE);
        tv_search_info.setVisibility(View.GONE);
    }

    public void openSearchButton() {
        btn_search.setVisibility(View.VISIBLE);
    }
    public void closeSearchButton() {
        btn_search.setVisibility(View.INVISIBLE);
    }

    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    /**
     * One listener serves every clickable control and branches on the view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.play_music_name:
                case R.id.singer_iv:
                    MusicInfo playingMusic = miguPlayMusic.getPlayingMusic();
                    if (playingMusic != null) {
                        Intent intent = new Intent();
                        intent.putExtra("playername", playingMusic.getMusicName());
                        intent.putExtra("singername", playingMusic.getSingerName());
                        intent.putExtra("player_bg", playingMusic.getPicUrl());
                        intent.putExtra("pic_radio", playingMusic.getPicUrl());
                        intent.putExtra("lrclink", playingMusic.getLrcUrl());
                        intent.putExtra("sing_id", playingMusic.getSingerId());
                        intent.putExtra("filelink", "filelink");
                        intent.putExtra("source", 5);
                        intent.setClass(MiguMusicActivity.this, CloudMusicLrcActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.member_renewal:
                    // Opens the renewal screen without extras; the dialog in queryMiguTime() opens
                    // the same screen with an "openPage" extra.
                    Intent intent = new Intent(MiguMusicActivity.this, MiguRenewActivity.class);
                    MiguMusicActivity.this.startActivity(intent);
                    break;
                case R.id.btn_search:
                    if (!TextUtils.isEmpty(search_input.getText().toString())) {
                        // A new search fragment is made for each search and added to the back
                        // stack, so Back returns to the previous tab; switching tabs clears that
                        // stack through showFragment().
                        SearchMiguMusicFragment fragment = (SearchMiguMusicFragment) FragmentFactory.createMiguFragment(112060);
                        fragment.setSearchKey(1, search_input.getText().toString());
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        currShowFragment = fragment;
                        transaction.replace(R.id.frame_layout,fragment);
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    break;
                case R.id.btn_previous:
                    // lastplaytime is reset so the first time tick of the new track is not
                    // compared with the old track's position when checking for a stall.
                    miguPlayMusic.preSong(true);
                    lastplaytime = 0;
                    break;
                case R.id.btn_player:
                    musicOption.pauseAndPlay();
                    // The 100 ms delay lets the toggle take effect before the handler reads
                    // isPlaying() to choose the icon.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_MUSIC_STATE,100);
                break;
                case R.id.btn_next:
                    miguPlayMusic.next(true);
                    lastplaytime = 0;
                    break;
                case R.id.btn_player_list:
                    ShowPlayerList();
                    break;
                case R.id.btn_palyer_mode:
                    // Moves the mode one step forward and wraps 3 back to 0. The new index then
                    // sets the icon, chooses the toast label, goes to the player and is saved
                    // under "paly_mode_value".
                    if (currtent_player_mode == 0) {
                         currtent_player_mode = 1;
                        UptatePlayerMode(currtent_player_mode);
                    } else if (currtent_player_mode == 1) {
                         currtent_player_mode = 2;
                        UptatePlayerMode(currtent_player_mode);
                    } else if (currtent_player_mode == 2) {
                         currtent_player_mode = 3;
                        UptatePlayerMode(currtent_player_mode);
                    } else if (currtent_player_mode == 3) {
                         currtent_player_mode = 0;
                        UptatePlayerMode(currtent_player_mode);
                    }
                    Utils.showToast(MiguMusicActivity.this,modeArray[currtent_player_mode]);
                    miguPlayMusic.setPlayMode(currtent_player_mode);
                    saveUtil.put("paly_mode_value", currtent_player_mode);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only updates the mode button's icon: 0 sequence, 1 random, 2 repeat one, 3 list loop; any
     * other index leaves the icon unchanged.
     */
    private void  UptatePlayerMode(int index){
        //设置改了点歌的播放模式
        LogUtil.logd(this,"TAG_zero","UptatePlayerMode的调用处:"+new Exception().getStackTrace()[1].getClassName()+"."+new Exception().getStackTrace()[1].getMethodName());
        // The log line above reads frame 1 of a new stack trace to record which method called this
        // one.
        switch (index) {
            case 0:
                btn_player_mode.setImageResource(R.mipmap.step_by_step_play);

                break;
            case 1:
                //设置播放器模式为随机播放
                btn_player_mode.setImageResource(R.mipmap.random_play);

                break;
            case 2:
                //设置为单曲循环播放
                btn_player_mode.setImageResource(R.mipmap.single_play);

                break;
            case 3:
                //设置为列表循环
                btn_player_mode.setImageResource(R.mipmap.loopp_layback);

                break;
            default:
                break;
        }


    }
    /**
     * Each tab builds its fragment through FragmentFactory the first time it is picked and keeps
     * it in a field, so returning to a tab reuses the same instance.
     */
    private void setRadioGroupListener() {
        migutitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Every branch passes null as the source fragment, so showFragment() takes its
                // plain replace path.
                switch (i){
                    case R.id.migu_song_list:
                        if(miguSongListFragment == null){
                            miguSongListFragment = (MiguSongListFragment) FragmentFactory.createMiguFragment(112010);
                        }
                        showFragment(null,miguSongListFragment);
                        break;
                    case R.id.migu_list:
                        if(listFragment == null){
                            listFragment = (MiguListFragment) FragmentFactory.createMiguFragment(112020);
                        }
                        showFragment(null,listFragment);
                        break;
                    case R.id.migu_new_music:
                        if(newMusicFragment == null){
                            newMusicFragment = (MiguNewMusicFragment) FragmentFactory.createMiguFragment(112030);
                        }
                        showFragment(null,newMusicFragment);
                        break;
                    case R.id.migu_new_dvds:
                        if(newDiscFragment == null){
                            newDiscFragment = (MiguNewDiscFragment) FragmentFactory.createMiguFragment(112040);
                        }
                        showFragment(null,newDiscFragment);
                        break;
                    case R.id.migu_radio:
                        if(radioFragment == null){
                            radioFragment = (MiguRadioFragment) FragmentFactory.createMiguFragment(112050);
                        }
                        showFragment(null,radioFragment);
                        break;
                }
            }
        });
    }

    /**
     * Sets the 0–30 range again before applying the current room volume, so the first value shown
     * is clamped to the same scale the listener uses.
     */
    public void setvoiceseekbar() {
        current_voice.setMax(30);
        current_voice.setProgress(musicOption.getRoomVolume());

    }

    /**
     * Listens for the platform's volume-changed and stream-mute-changed broadcasts; unregistered
     * in onDestroy().
     */
    private void registVolumeListenerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    /**
     * Registered in onCreate() and unregistered in onDestroy(), so the close broadcast works even
     * while the screen is paused.
     */
    private void registerVoiceOptionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLOSE_CLOUD_MAIN_ACTIVITY);
        registerReceiver(voiceOptionReceiver, filter);
    }

    private void unregisterVoiceOptionReceiver() {
        unregisterReceiver(voiceOptionReceiver);
    }


    private void unregistVolumeListenerReceiver() {
        unregisterReceiver(volumeReceiver);
    }

    //定位存储模式数组的位置
    private int getnumberToArrayIndex(int[] arr, int s) {
        // Linear search that returns the first position holding s, or -1 when no entry matches.
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == s) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getKeyCode();
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Null is ignored. A SearchMiguMusicFragment hides the tab strip; any other fragment shows it
     * again.
     */
    public void setCurrShowFragment(MiguBaseFragment currshowfragment){
        if(currshowfragment != null){
            currShowFragment = currshowfragment;
            if(currShowFragment instanceof SearchMiguMusicFragment){
                migutitle.setVisibility(View.GONE);
            }else{
                migutitle.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Only reacts to CLOSE_SYSTEM_DIALOGS broadcasts: the "homekey" reason finishes the activity,
     * while "recentapps" and a missing reason leave it open.
     */
    private class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
        static final String SYSTEM_REASON = "reason";
        static final String SYSTEM_HOME_KEY = "homekey";
        static final String SYSTEM_RECENT_APPS = "recentapps";


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logd(this, "HomeKeyReceiver action" + action);
            final String ACTION_CLOSE_SYSTEM_DIALOGS = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
            if (action.equals(ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Without this null check, a close-dialogs broadcast that carries no reason extra
                // would throw when its reason is compared.
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        //表示按了home键
                        Log.d("CloudMusicActivity", "按了Home键");
                        finish();
                    } else if (reason.equals(SYSTEM_RECENT_APPS)) {
                        //表示按了长按home键
                    }
                }
            }
        }
    }
    /**
     * Replaced with a new receiver on every resume; onPause() unregisters the one stored here.
     */
    private HomeKeyEventBroadCastReceiver homeKeyEventBroadCastReceiver;

    /**
     * 注册home监听
     */
    private void registHomeReceiver() {
        Log.d(MiguMusicActivity.class.getName(), "注册Home键广播");
        // A new instance is created on each call, and the field always points to the one
        // registered last, which is the one UnregisterHomeReceiver() removes.
        homeKeyEventBroadCastReceiver = new HomeKeyEventBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        String ACTION_CLOSE_SYSTEM_DIALOGS = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
        filter.addAction(ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyEventBroadCastReceiver, filter);
    }

    /**
     * 播放器状态变化，包括播放，暂停
     */
    @Override
    public void onPlaying() {
        // Posts the icon refresh and also updates the track info and history at once, so each play
        // start writes one history row.
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_STATE);
        UpdateView(miguPlayMusic.getPlayingMusic());

    }

    @Override
    public void onPlayError(String s, String s1) {
        // Errors, pauses, stops and resumes all share this one icon refresh; the error text is not
        // shown.
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_STATE);

    }

    @Override
    public void onPlayPause() {
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_STATE);

    }

    @Override
    public void onPlayChange() {

    }

    @Override
    public void onStopPlay() {
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_STATE);

    }

    @Override
    public void onPlayListEnd() {

    }

    @Override
    public void onResumePlay() {
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_STATE);

    }

    @Override
    public void onPlayModeCustom(int i) {

    }

    @Override
    public void onBufferChange(String s) {

    }
    private int time;
    //播放进度
    @Override
    public void onUpdateTime(int i, int i1) {
        // The values are stored in fields before posting, so the handler reads the latest pair.
        // The handler divides both by 1000 before formatting them as times.
        time = i;
        duration = i1;
        handler.sendEmptyMessage(MSG_UPDATE_MUSIC_TIME);
    }

    /**
     *其他消息接收器
     * @param s
     * @param s1
     */
    @Override
    public void onOtherMessage(String s, String s1) {

    }

    /**
     * Must only run after registHomeReceiver(); onResume() and onPause() keep that pairing.
     */
    private void UnregisterHomeReceiver() {
        Log.d(MiguMusicActivity.class.getName(), "反注册Home键广播");
        unregisterReceiver(homeKeyEventBroadCastReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume().
        UnregisterHomeReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(MiguMusicActivity.class.getName(), " onDestroy");
        // Releases everything set up in onCreate() and init(): both receivers and the player
        // listener. After that it dismisses the popup and sets the Utils flag and cancel call.
        unregistVolumeListenerReceiver();
        unregisterVoiceOptionReceiver();
        miguPlayMusic.unRegisterPlayEventListener(this);
        if(mAudioManager != null){
            mAudioManager = null;
        }
        if(popupWindowList != null){
            popupWindowList.MenuDismiss();
        }
        Utils.RECOMMEND_FRAGMENT_FIRST_OPENT =true;
        Utils.cancle();
    }
    /**
     * Opens the history popup under the list button. The rows come from history entries of type
     * "1", the same type UpdateView() writes, and the count is shown in brackets.
     */
    private void ShowPlayerList(){
        View view = View.inflate(this, R.layout.pupop_plyer_history_list, null);
         player_list_count =(TextView)view.findViewById(R.id.player_list_count);

        // The popup is created only once, but a new adapter is built from a fresh database read
        // every time the list opens.
        if(popupWindowList == null){
            popupWindowList = new PopupWindowList(this);
        }
        popupWindowList.MenuShow(btn_player_list);
        ArrayList<Music> historyList = db.getAllHistoryMusic("1");
        popupWindowList.setText("(" + historyList.size() + ")");
        historyAdapter = new playerHistoryAdapter(this, historyList, musicOption);
        popupWindowList.setAdapter(historyAdapter);
        historyAdapter.setOnItemDeleteListener(new playerHistoryAdapter.OnItemDeleteListener() {
            @Override
            public void OnItemDelete(View view, int position) {
                    // The database row is matched by name and file link, and the list entry is
                    // removed at the same position, so the adapter positions must stay in step
                    // with historyList.
                    db.deletehistoryMusic(historyList.get(position).getMusic_name(), historyList.get(position).getFilelink());
                    historyList.remove(position);
                    popupWindowList.setText("(" + historyList.size() + ")");
                    historyAdapter.setDate(historyList);
            }
        });
        historyAdapter.setOnItemLisener(new playerHistoryAdapter.onItemListener() {
            @Override
            public void onItemClicks(View view, int position) {
                // A tap plays the entry through MusicOption by its stored music id.
                Music music = historyList.get(position);
                musicOption.setCloudMusicHistoryPlayer(music.getMusic_id());
            }
        });

    }
    //更改控制界面
    public void updataMusicControlView(String player_name,String singer_name){
        // Shows a placeholder cover and the loading spinner until the next time tick, which hides
        // the spinner once the position moves.
        this.player_Name=player_name;
        this.singer_Name=singer_name;
        singer_iv.setImageResource(R.drawable.runyo_bg);
        music_load.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(MSG_UPDATE_VIEW);
    }
    /**
     * A null info does nothing. Otherwise it caches the track fields, saves a history row, posts
     * the view refresh and refreshes the shown fragment.
     */
    public void  UpdateView(MusicInfo info){
        if(info != null){
            this.musicInfo = info;
            player_Name=info.getMusicName();
            singer_Name=info.getSingerName();
            player_Bg=info.getPicUrl();
            pic_readio=info.getPicUrl();
            lrcUrl=info.getLrcUrl();
            filelink = "";
            sing_id=info.getMusicId();
            this.musicInfo = info;
            //更新数据库
            Music history = new Music();
            // The history row uses type "1", an empty file link, and the picture URL for both the
            // background and the radio picture.
            history.setMusic_name(info.getMusicName());
            history.setSinger_name(info.getSingerName());
            history.setFilelink("");
            history.setLrclink(info.getLrcUrl());
            history.setPic_bg(info.getPicUrl());
            history.setMusic_type("1");
            history.setPic_radio(info.getPicUrl());
            history.setMusic_id(info.getMusicId());
            // The refresh is posted before the fragment update below, so the title and cover are
            // redrawn in the handler's next turn.
            db.addhistoryMusic(history);
            handler.sendEmptyMessage(MSG_UPDATE_VIEW);
            //更新fragment界面部分
            if (currShowFragment != null) {
                currShowFragment.updateUi();
            }

        }
    }
    /**
     * Pops every back-stack entry first, so a search fragment left on the stack cannot come back
     * when the user presses Back after switching tabs.
     */
    private void showFragment(MiguBaseFragment from, MiguBaseFragment to) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //清空返回栈
        int count = manager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            manager.popBackStack();
        }
        // A null source replaces whatever the frame holds; otherwise the source is hidden and the
        // target is either added in its place or just shown if it is already added.
        if (from == null) {
            transaction.replace(R.id.frame_layout, to).commit();
        } else {
            if (!to.isAdded()) {
                try {
                    transaction.hide(from).replace(R.id.frame_layout, to).commit();
                } catch (IllegalStateException e) {
                    // If the replace throws IllegalStateException, a new transaction does the same
                    // replace, allowing state loss.
                    manager.beginTransaction().hide(from).replace(R.id.frame_layout, to).commitAllowingStateLoss();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }
    /**
     * Bound to the main looper, so player callbacks can post from any thread and all view changes
     * still run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case MSG_UPDATE_VIEW:
                    // An empty name leaves the old text in place instead of blanking the label.
                    if(!TextUtils.isEmpty(player_Name))
                    tv_payer_name.setText(player_Name);
                    if(!TextUtils.isEmpty(singer_Name))
                    tv_singer_name.setText(singer_Name);
                    // Resetting lastplaytime means a position that matches the old track's last
                    // position is not taken for a stall.
                    lastplaytime = 0;
                    //设置专辑图片
                    BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
                    bitmapUtils.configDefaultLoadingImage( R.drawable.zx_bg);
                    bitmapUtils.configDefaultLoadFailedImage(R.drawable.zx_bg);
                    bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
                    // The cover is loaded from musicInfo's picture URL, with zx_bg shown while it
                    // loads and if loading fails; RGB_565 uses half the memory of ARGB_8888.
                    if (musicInfo != null) {
                        bitmapUtils.display(singer_iv, musicInfo.getPicUrl());
                        Log.d(TAG, "handleMessage: 专辑图片:" +musicInfo.getPicUrl());
                    }

                    break;

                case MSG_UPDATE_MUSIC_STATE:
                        if(currShowFragment != null){
                            currShowFragment.updateUi();
                        }
                        // The icon follows PlayMusic.isPlaying() at the moment the message is
                        // handled, not the event that posted it.
                        if(miguPlayMusic.isPlaying()){
                             btn_player.setImageResource(R.drawable.btn_player_play_selector);
                        }else{
                             btn_player.setImageResource(R.drawable.btn_player_pasue_selector);
                        }
                        break;
                case MSG_UPDATE_MUSIC_TIME:
                    // Progress is not written while the user holds the thumb, so ticks do not move
                    // the bar out from under the finger. Example: time 60000 and duration 240000
                    // give (60000/240000)*100 = 25.
                    if(!play_progress.isPressed()){
                        play_progress.setProgress((int) (((float)time/duration)*100));
                    }
                    // Both values are divided by 1000 before formatting; duration is cast to int
                    // before the division.
                    tv_current_time.setText(FormatUtil.ShowTime(time/1000));
                    tv_totle_time.setText(FormatUtil.ShowTime((int)duration/1000));
                    // Two ticks with the same position while the player reports playing count as a
                    // stall and show the loading spinner; any change in position hides it.
                    if(lastplaytime == time && miguPlayMusic.isPlaying()){
                        music_load.setVisibility(View.VISIBLE);
                   }else{
                        music_load.setVisibility(View.GONE);
                   }
                    // Saved for the stall check on the next tick.
                    lastplaytime = time;
                    break;
            }
        }
    };
    private AudioManager mAudioManager;
    /**
     * 查询咪咕的到期时间
     */
    private void queryMiguTime(){
        // Runs on every resume; only onSuccess does any work, while failure, start and finish are
        // ignored.
        MusicRequest.getInstance().queryForSDK("YOUR_MIGU_APP_KEY", new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>() {
            @Override
            public void onSuccess(QueryForSDKResult queryForSDKResult) {
                if(queryForSDKResult != null) {
                    String startTime = queryForSDKResult.getStartTime();
                    Log.d(TAG, "获取到的Time:" + startTime);
                    String endTime = queryForSDKResult.getEndTime();
                    Log.d(TAG, "获取到结束的Time:" + endTime);
                    // Both dates must be non-empty, because substring(0, 8) below would throw on a
                    // shorter string.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date curDate = new Date();
                        String s = format.format(curDate);
                        // The first eight characters of the "yyyyMMddHHmmss" clock string and of
                        // the end time are parsed as integers; the end time must therefore start
                        // with eight digits.
                        int startTimeInt = Integer.parseInt(s.substring(0, 8));
                        int endTimeInt = Integer.parseInt(queryForSDKResult.getEndTime().substring(0, 8));
                        // The difference of the two digit strings is the measure used against the
                        // 10-day prompt.
                        int result = endTimeInt - startTimeInt;
                        Log.d(TAG, "onSuccess: startTime = " + startTimeInt + "  endTime = " + endTimeInt + "   结果 = " + result);
                        // Below 10, including zero and negative differences, the renewal dialog is
                        // shown.
                        if (result < 10) {
                            Log.d(TAG, "onSuccess: 咪咕快到期了");
                            //弹窗
                            new HintSelectDialog(MiguMusicActivity.this,new HintSelectDialog.HintSelectListener(){
                                @Override
                                public void onHintSelectConfirm() {
                                    //跳转到续费界面去
                                    Intent intent = new Intent(MiguMusicActivity.this,MiguRenewActivity.class);
                                    // The confirm button opens the renewal screen with this page
                                    // extra; cancel just closes the dialog.
                                    intent.putExtra("openPage",13);
                                    MiguMusicActivity.this.startActivity(intent);
                                }

                                @Override
                                public void onHintSelectCancel() {

                                }
                            }).showDialog("在线音乐提醒","您的在线音乐服务时间不到10天，是否进行续费");
                        }
                    }
                }
            }

            @Override
            public void onFailed(String s, String s1) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * 缩放Bitmap 适合屏幕尺寸
     */
    public static Bitmap FitTheScreenSizeImage(Bitmap bm) {

        // Width and height get separate scale factors, so any bitmap is stretched to exactly
        // 1024x600 without keeping its aspect ratio; a 512x300 bitmap gets factors 2.0 and 2.0.
        float scaleWidth = ((float) 1024) / bm.getWidth();
        float scaleHeight = ((float) 600) / bm.getHeight();
        // CreateMatrix
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap applies the matrix to the full source area, and filtering is turned on to
        // smooth the scaled pixels.
        Bitmap resizeBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return resizeBitmap;
    }

    /** BaseActivity sets this layout before onCreate below sets it again and binds its views. */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.migu_activity_layout;
    }

    @Override
    public void onCreates(Bundle savedInstanceState) {
    }
}
