/*
 * Plays local audio files and network streams through one BDCloudMediaPlayer, running every
 * command on a background HandlerThread. Each public do* method stores the request's fields,
 * clears pending messages (except doResume) and posts a message code. MusicHandler then runs the
 * matching routine, which sets room mutes through RoomStatu, waits while pt2314 reports mute,
 * requests audio focus and drives the player. The static mPlayerStatus moves from IDLE to
 * PREPARING to PREPARED; onPrepared starts playback only when the state is PREPARING, and resume,
 * pause, seek, start and stop act only in PREPARED. A MusicStateThread publishes position and a
 * JSON player state every 500 ms, and checkStateThread replaces it when its tick is more than 3 s
 * old.
 */
package com.cyratra.music.channel;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.cyratra.config.Config;
import com.cyratra.knob.utils.Utils;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.IMusicService;
import com.cyratra.music.R;
import com.cyratra.music.bean.CoverList;
import com.cyratra.util.AlbumUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SerializableUtil;
import com.cyratra.util.UITools;
import com.cyratra.util.YZRemoteUtil;
import com.cyratra.utils.MuteOption_MUTE1;
import com.cyratra.ximalaya.TingActivity;
import com.cyratra.ximalaya.option.XMLYQueryOption;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;

import java.io.File;
import java.security.InvalidParameterException;

/**
 * The service is registered as every listener of its single player, so completion, error, info and
 * prepare callbacks all arrive in this class and update the shared mPlayerStatus.
 */
public class MusicService extends Service implements IMusicService, IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener {
    // ----------------------------------------------------------------------------------
    // mPlayerStatus 播放器当前的状态
    public static final int PLAYER_STATUS_IDLE = 1; // idle
    public static final int PLAYER_STATUS_INITIALIZED = 2; // initilized
    public static final int PLAYER_STATUS_PREPARING = 3; // preparing
    public static final int PLAYER_STATUS_PREPARED = 4; // prepared
    /**
     * Static, so it is shared by every instance. It is written by the player callbacks and by the
     * handler thread, and read by the status thread through getPosition.
     */
    public static int mPlayerStatus = PLAYER_STATUS_IDLE;
    private static final int TIME_SPACE = 200;
    // ----------------------------------------------------------------------------------
    private AudioManager mAudioManager;


    //----------------------------------------------------------------------

    public boolean VIDEO_STATE = true;
    /**
     * path, name and artist hold the most recent request and are read later on the handler thread,
     * so a second request posted before the first message runs replaces these values.
     */
    private String path = "";
    private String name = "";
    private String artist = "";
    private RoomStatu roomStatu;
    private Pt2314Channel1Utils pt2314;// 播放时，用于查询是否为静音状态
    private int id;
    /**
     * Source flag recorded when focus is lost transiently while playing; on A33 the focus-gain
     * branch resumes only if the current flag still equals it.
     */
    private int lastFlag;
    private long duration;
    private MusicHandler handler;
    private HandlerThread handlerThread;
    /**
     * At most one status thread is kept; checkStateThread stops the old thread before it starts a
     * new one.
     */
    private MusicStateThread mStateThread = null;
    MusicOption music_option;
    private MuteOption_MUTE1 mute1;
    private SystemPropertiesUtils spUtils;
    /**
     * Written by the status thread on every pass it does not skip, and by checkStateThread when it
     * starts a thread; a gap of more than 3000 ms marks the thread as stalled.
     */
    private long mLastTickCount = 0;

    private static XMLYRemoteUpdateOption remoteUtil;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but getService on any of them returns this same service
        // instance.
        return new MusicServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        remoteUtil = XMLYRemoteUpdateOption.getInstance();
        music_option = MusicOption.getInstance(this);
        // initMediaPlayer must run before checkStateThread, which reads the player's audio session
        // id and would fail on a null player.
        initMediaPlayer();
        registReceiver();
        checkStateThread();
        roomStatu = RoomStatu.getInstance(this);
        // The handler runs on its own looper, so the sleeps and mute-wait loops in the routines
        // block that thread and not the main thread.
        try {
            handlerThread = new HandlerThread("musicHandlerThread");
            handlerThread.start();
            handler = new MusicHandler(handlerThread.getLooper());
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
        pt2314 = Pt2314Channel1Utils.getInstance(this);
        mute1 = MuteOption_MUTE1.getInstance();
        spUtils = SystemPropertiesUtils.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mStateThread != null) {
            // The flag is polled by the status thread, which exits once its current 500 ms sleep
            // ends.
            mStateThread.setStop(true);
        }

        if (mAUXReceiver != null) {
            unregisterReceiver(mAUXReceiver);
        }
        try {
            // 释放播放器的占有
            if (mediaPlayer != null) {
                music_option.playStatus.updatePlayState(false);
                Thread.sleep(200);
                mediaPlayer.stop();
                Thread.sleep(200);
                mediaPlayer.reset();
                Thread.sleep(200);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (handler != null) {
            // Drops queued commands and pending 200 ms play retries so that they do not run
            // against a released player.
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }

    // 播放器实例
    private BDCloudMediaPlayer mediaPlayer = null;

    /**
     * The player is created only once per service; all five listeners point back at this service.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    /**
     * Passed to the static BDCloudMediaPlayer.setAK, so the key is applied class-wide each time a
     * player is created.
     */
    private String ak = "YOUR_BAIDU_CLOUD_AK";

    private boolean mbShowCacheInfo = true;
    /**
     * Passed unchanged to setDecodeMode in createPlayer.
     */
    private int mDecodeMode = 0;// 解码模式

    private boolean mLogEnabled = false;

    public BDCloudMediaPlayer createPlayer() {
        BDCloudMediaPlayer _mediaPlayer = new BDCloudMediaPlayer(this);
        BDCloudMediaPlayer.setAK(ak);
        _mediaPlayer.setLogEnabled(mLogEnabled);
        _mediaPlayer.setDecodeMode(mDecodeMode);

        return _mediaPlayer;
    }

    /**
     * 注册广播
     */
    private void registReceiver() {
        // Only the single custom action "notice to suppend" is registered.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("notice to suppend");
        registerReceiver(mAUXReceiver, mIntentFilter);
    }

    // 收到暂停通知时记录视频状态并暂停播放
    private BroadcastReceiver mAUXReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("notice to suppend".equals(intent.getAction())) {
                VIDEO_STATE = intent.getBooleanExtra("video_state", true);
                // Only pauses; mPlayerStatus stays PREPARED, so a later start or resume can
                // continue the same track.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        }
    };

    /**
     * Runs on every handler message and publishes the audio session id each time. The thread is
     * restarted only if the last tick is older than 3000 ms. The first call always starts it,
     * because mLastTickCount is 0. If the current room is 2, the loop skips before writing the
     * tick, so after 3 s the next command replaces the thread.
     */
    private synchronized void checkStateThread() {
        int sessionID = mediaPlayer.getAudioSessionId();
        music_option.setAudioSessoinId(sessionID);

        long now = System.currentTimeMillis();

        if (now - mLastTickCount > 3000) {
            mLastTickCount = now;

            if (mStateThread != null) {
                mStateThread.setStop(true);
                mStateThread = null;
            }

            mStateThread = new MusicStateThread();
            mStateThread.start();
        }
    }


    /**
     * 获取当前的播放进度
     *
     * @return
     */
    private int getPosition() {
        // Only PREPARED gives the live position; in any other state the track duration is
        // returned. After onCompletion sets IDLE, for example, the reported time equals the
        // duration, so progress shows as finished.
        if (mediaPlayer != null) {
            switch (mPlayerStatus) {
                case PLAYER_STATUS_PREPARED:
                    return (int) mediaPlayer.getCurrentPosition();
                default:
                    return (int) getDuration(); // 返回当前为正在播放歌曲的duration长度
            }
        }
        return 0;
    }

    /**
     * Returns 0 when there is no player; otherwise it narrows the player's long duration to int.
     */
    public int getDuration() {
        if (mediaPlayer != null) {
            return (int) mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * -----------------------------以下为MediaPlayer相关的一些事件监听---------------------------------------
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        LogUtil.logd(this, "播放完成");
        LogUtil.logd(this, "播放歌曲跟踪1", "播放完成,当前的音源为:" + music_option.getFlg());
        // 1设置播放器状态为 idle, 2:更新 播放状态.
        changePlayerState(PLAYER_STATUS_IDLE);
        music_option.playStatus.updatePlayState(false);
        // Broadcast with no extras, so receivers learn only that the current track ended.
        Intent playCompletion = new Intent("ACTION.MUSIC.COMPLETION");
        sendBroadcast(playCompletion);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // 一旦播放错误，重置播放器状态并重置播放器
        try {
            LogUtil.logd(this, "播放歌曲跟踪1", "播放错误:(" + what + ":" + extra + ")");
            changePlayerState(PLAYER_STATUS_IDLE);
            mp.reset();
        } catch (Exception e) {
        }
        return true;
    }

    // 缓冲更新进度。
    // 进度 0-100
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    // 播放器准备完成的时候直接播放
    @Override
    public void onPrepared(IMediaPlayer mp) {
        try {
            // Any prepareAsync that left the state at PREPARING ends here with start(); the one
            // stop() issues leaves INITIALIZED and is only marked prepared; a prepare that
            // completes after the state was changed away is ignored.
            if (mPlayerStatus == PLAYER_STATUS_PREPARING) {
                LogUtil.logd(this, "播放器准备完成");
                LogUtil.logd(this, "播放歌曲跟踪1", "播放器准备完成");

                changePlayerState(PLAYER_STATUS_PREPARED);
                mp.start();
                // play() sets this property to "3" before preparing, and it is set to "0" once
                // playback has started.
                SystemProperties.set("audio.stream.type", "0");
            } else if (mPlayerStatus == PLAYER_STATUS_INITIALIZED) {
                changePlayerState(PLAYER_STATUS_PREPARED);
            }
        } catch (Exception e) {
        }
    }

    // 播放器发出的InfoLog信息
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        LogUtil.logd(this, "onInfo:" + what);
        // By the log text, 701 marks the start of buffering and 702 its end; nothing besides
        // logging happens, and false is returned.
        switch (what) {
            case 701:
                LogUtil.logd(this, "播放器开始缓存!" + what);
                break;
            case 702:
                LogUtil.logd(this, "播放器缓存完成!");
                break;
        }
        return false;
    }

    // 播放器播放状态改变
    private void changePlayerState(int state) {
        // The only writer of the static state; it does no validation and no locking.
        MusicService.mPlayerStatus = state;
    }

    /**
     * 播放指定路径
     */

    // play command 本地

    @Override
    public void doPlay(int id, String path, String name, String artist, long duration) {
        // Fields are stored before posting because play() reads them on the handler thread;
        // clearing the queue first drops earlier commands and any delayed play retry, so the
        // latest request wins.
        this.id = id;
        this.path = path;
        this.name = name;
        this.artist = artist;
        this.duration = duration;
        Log.i("test", "doPlay");
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PLAY);
        Log.i("test", " handler.sendEmptyMessage(MSG_WHAT_PLAY);");
    }

    @Override
    public void doPlayNetMusic(String net_path, String name, String artist) {
        // Only the path and the labels change; id and duration keep the values of the last local
        // play.
        path = net_path;
        this.name = name;
        this.artist = artist;

        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);
        Log.i("test", " handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);");
    }

    @Override
    public void doResume() {
        // Unlike the other commands, this one does not clear the queue, so a resume runs after any
        // pending commands, for example one posted by the focus listener.
        handler.sendEmptyMessage(MSG_WHAT_RESUME);
        LogUtil.logd(this, "test", "doResume");
    }

    @Override
    public void doPause() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PAUSE);
        LogUtil.logd(this, "test", "doPause");
    }

    @Override
    public void doPauseAndResume() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PAUSE_AND_RESUME);
        LogUtil.logd(this, "test", "doPauseAndResume");
    }

    @Override
    public void doStart() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_START);
        LogUtil.logd(this, "test", "doStart");
    }

    @Override
    public void doStop() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_STOP);
        LogUtil.logd(this, "test", "doStop");
    }

    @Override
    public void doReset() {
        // The metadata is cleared before posting, so reset() reports empty values and a later
        // play() of this empty path fails the file check and shows the toast.
        id = 0;
        path = "";
        name = "";
        artist = "";
        duration = 0;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_RESET);
        LogUtil.logd(this, "test", "doReset");
    }

    /**
     * Written on the caller's thread and read by seek() on the handler thread.
     */
    private int seekPos;

    @Override
    public void doSeek(int pos) {
        seekPos = pos;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_SEEK);
        LogUtil.logd(this, "test", "doSeek");
    }

    @Override
    public synchronized void doStartLRC() {
        // Makes sure a status thread exists, then lets it push position updates again.
        checkStateThread();
        if (mStateThread != null) {
            mStateThread.setStopTimeUpdate(false);
        }
    }

    @Override
    public void doStopLRC() {
        // Only revives the status thread; it does not change whether time updates are pushed.
        checkStateThread();
    }

    @Override
    public void doSwitchTing() {
        //播放有声时
        if (Config.config.isA33()){
            Intent ll = new Intent(MusicService.this, TingActivity.class);
            ll.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ll);
           XMLYQueryOption.getInstance().queryCate(null);
        } else {
            Intent ll = new Intent(MusicService.this, TingActivity.class);
            ll.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(ll);
            XMLYQueryOption.getInstance().queryCate(null);
        }
    }

    /**
     * Handler 消息类型
     */
    public static final int MSG_WHAT_PLAY = 0x00;
    public static final int MSG_WHAT_PLAY_NET = 0x01;
    public static final int MSG_WHAT_PAUSE = 0x02;
    public static final int MSG_WHAT_RESUME = 0x03;
    public static final int MSG_WHAT_PAUSE_AND_RESUME = 0x04;
    public static final int MSG_WHAT_START = 0x05;
    public static final int MSG_WHAT_STOP = 0x06;
    public static final int MSG_WHAT_RESET = 0x07;
    public static final int MSG_WHAT_SEEK = 0x08;

    /**
     * 播放网络音乐， nullPlayCount用来限制地址为空时跳到下一首的次数；
     */
    private int nullPlayCount = 0;

    class MusicHandler extends Handler {

        public MusicHandler() {
            super();
        }

        public MusicHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Before dispatch, each message first refreshes the session id and revives a stalled
            // status thread.
            super.handleMessage(msg);
            Log.i("test", "musicService== hadler" + msg.what);
            checkStateThread();// 检测音乐播放器的状态。
            switch (msg.what) {
                case MSG_WHAT_PLAY:
                    play();
                    break;
                case MSG_WHAT_PLAY_NET:
                    playNetMusic();
                    break;
                case MSG_WHAT_PAUSE:
                    pause();
                    break;
                case MSG_WHAT_RESUME:
                    resume();
                    break;
                case MSG_WHAT_PAUSE_AND_RESUME:
                    pauseAndResume();
                    break;
                case MSG_WHAT_START:
                    start();
                    break;
                case MSG_WHAT_STOP:
                    stop();
                    break;
                case MSG_WHAT_RESET:
                    reset();
                    break;
                case MSG_WHAT_SEEK:
                    seek();
                    break;
            }
        }

        /**
         * 播放本地音乐
         */
        private void play() {
            // An empty or missing path stops here with a toast; no player state or room mute
            // changes.
            if (!new File(path).exists()) {
                Toast.makeText(MusicService.this,
                        getResources().getString(R.string.music_no), 1000)
                        .show();
                return;
            }
            music_option.restoreAndroid(1);
            // Rooms are unmuted both before and after the channel switch, so both rooms end up
            // unmuted whichever branch the switch took.
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".play");
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(false, getClass().getName() + ".play");
            }
            try {
                AirplayModule.getInstance(MusicService.this).stopAirPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.logd(this, "当前的房间一的通道为：" + roomStatu.getRoom1Channel());
            // Channel switching happens only when room 1 is not already on channel 3. In sync
            // mode, channel 4 closes Bluetooth and channel 1 closes AUX. Otherwise Bluetooth is
            // closed only when room 2 is not also on channel 4, and pt2314 is switched.
            if (roomStatu.getRoom1Channel() != 3) {
                if (roomStatu.getIsSyn()) {
                    if (roomStatu.getRoom1Channel() == 4) {// 当前输入源为扩展蓝牙，需要切换到云蓝牙
                        music_option.closeBt();
                    } else if (roomStatu.getRoom1Channel() == 1) {
                        music_option.closeAux();
                    }
                    roomStatu.setIsSyn(true);
                } else {
                    if (roomStatu.getRoom1Channel() == 4 && roomStatu.getRoom2Channel() != 4) {// 当前输入源为扩展蓝牙，需要切换到云蓝牙
                        music_option.closeBt();
                    }
                    pt2314.audioSwtich(3, 2);
                }
            }
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".play");
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(false, getClass().getName() + ".play");
            }
            // getIsPlayMusic acts as a busy flag: it is cleared while a play runs. If another play
            // holds it, the message is reposted after 200 ms until the flag is free.
            if (roomStatu.getIsPlayMusic()) {// 没有其他播放操作在进行时才执行下面操作
                roomStatu.setIsPlayMusic(false);
                Log.i("test", "播放路径=" + path);
                Log.i("播放歌曲跟踪1", "播放路径=" + path + ",id:" + id + ",name:" + name + ",artist:" + artist);
                music_option.playStatus.updateInfo(id, path, name, artist, duration);
                try {
                    // Blocks the handler thread, polling every 2 s while pt2314 reports mute, so
                    // every later command waits behind it.
                    while (pt2314.getMuteFlag()) { // 当音量静音的时候就进入循环,volume,发现两个声道都被静音，外部状态切换后需要注意回复
                        try {
                            Log.e("test", "静音状态");
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mediaPlayer == null)
                        return;
                    // The state is set to IDLE before stopping, so a late onPrepared from the
                    // previous source cannot start it; then reset clears the old source before
                    // setDataSource.
                    changePlayerState(PLAYER_STATUS_IDLE);
                    mediaPlayer.stop();
                    LogUtil.logd(this, "TAG_zero", "当前MusicService1  play方法播放线程为:" + Thread.currentThread().getName());
                    SystemProperties.set("audio.stream.type", "3");
                    Log.e("test", "stop");
                    mediaPlayer.reset();
                    Log.e("test", "reset");
                    mediaPlayer.setDataSource(path);
                    Log.e("test", "setpath");
                    // PREPARING must be set before prepareAsync so that onPrepared starts
                    // playback; reversing the order could miss a fast prepare.
                    changePlayerState(PLAYER_STATUS_PREPARING);
                    Log.d("test", "获取到的prop：" + SystemProperties.get("audio.stream.type"));
                    Log.d("播放歌曲跟踪1", "获取到的prop：" + SystemProperties.get("audio.stream.type"));
                    mediaPlayer.prepareAsync();// 这里采用异步的方式
                    // Playing is reported 100 ms after the prepare request, whether or not
                    // onPrepared has fired yet.
                    Thread.sleep(100);
                    Log.i("test", "播放prepare ok");
                    music_option.playStatus.updatePlayState(true);
                    // The album image is scanned from the local file path and stored in CoverList
                    // together with that path.
                    CoverList.setCover(AlbumUtil.scanAlbumImage(path));
                    CoverList.path = path;
                    music_option.playStatus.updateInfo(id, path, name, artist, duration);
                    Log.i("test", "线程名字play=执行完成");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                roomStatu.setIsPlayMusic(true);
            } else {
                handler.sendEmptyMessageDelayed(MSG_WHAT_PLAY, 200);
            }
        }

        /**
         * 播放网络音乐
         */
        private void playNetMusic() {
            // A null path skips to the next track through music_option.next() without touching the
            // player; an empty string is not caught here.
            if (path == null && nullPlayCount <= 20) {
                nullPlayCount++;
                UITools.showToast(MusicService.this, "由于版权问题，暂不能播放，正在播放下一首");
                music_option.next();
                return;
            }
            music_option.restoreAndroid(1);
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".playNetMusic");
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(false, getClass().getName() + ".playNetMusic");
            }
            try {
                AirplayModule.getInstance(MusicService.this).stopAirPlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (roomStatu.getIsPlayMusic()) {
                roomStatu.setIsPlayMusic(false);
                Log.i("test", "播放地址=" + path);
                try {
                    music_option.playStatus.updateInfo(path, name, artist);
                    // Transient focus is requested first and then full focus, both with the same
                    // listener, whose gain branch may post a resume.
                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN); // 请求焦点
                    while (pt2314.getMuteFlag()) { // 当音量静音的时候就进入循环,volume,发现两个声道都被静音，外部状态切换后需要注意回复
                        Thread.sleep(100L);
                    }
                    if (mediaPlayer == null) {
                        return;
                    }
                    changePlayerState(PLAYER_STATUS_IDLE);
                    mediaPlayer.stop();
                    LogUtil.logd(this, "TAG_zero", "当前MusicService1  playNetMusic方法播放线程为:" + Thread.currentThread().getName());
                    // Writes the same property as play(), but through SystemPropertiesUtils
                    // instead of SystemProperties.
                    spUtils.setString("audio.stream.type", "3");
                    mediaPlayer.reset();
                    Log.i("test", " playNetMusic 1");
                    mediaPlayer.setDataSource(path);
                    Log.i("test", "playNetMusic 2");
                    changePlayerState(PLAYER_STATUS_PREPARING);
                    mediaPlayer.prepareAsync();// 这里采用异步的方式
                    music_option.playStatus.updatePlayState(true);
                    Log.i("test", "playNetMusic 5");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike play(), the channel switch here comes after the prepare request and has
                // no Bluetooth or AUX handling.
                if (roomStatu.getRoom1Channel() != 3) {
                    pt2314.audioSwtich(3, 2);
                }
                roomStatu.setIsPlayMusic(true);
            } else {
                handler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_NET, 200);
            }
        }

        /**
         * 暂停后，再恢复播放
         */
        private void resume() {
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".resume");
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(false, getClass().getName() + ".resume");
            }
            // Acts only on a prepared player that is not playing; after an error or completion the
            // state is IDLE, so nothing happens.
            if ((mediaPlayer != null) && (mPlayerStatus == PLAYER_STATUS_PREPARED)) {
                if (mediaPlayer.isPlaying())
                    return;
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN); // 请求焦点
                while (pt2314.getMuteFlag()) { // 等待静音解除
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mediaPlayer.start();
                music_option.playStatus.updatePlayState(true);
                music_option.playStatus.updateInfo(path, name, artist);
            }
        }

        /**
         * 暂停播放
         */
        private void pause() {
            // Room 1 is muted only when it is on channel 3, while a synced room 2 is always muted.
            if (roomStatu.getRoom1Channel() == 3) {
                roomStatu.setRoom1IsMute(true, getClass().getName() + ".pause");
            }
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(true, getClass().getName() + ".pause");
            }
            try {
                if ((mediaPlayer != null) && (mPlayerStatus == PLAYER_STATUS_PREPARED) && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // Under flag 12 the player pauses, but play state stays reported as playing.
                    if (music_option.getFlg() != 12)
                        music_option.playStatus.updatePlayState(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Toggles on the player's isPlaying: pause and mute when playing, otherwise unmute, wait
         * for pt2314 and start.
         */
        private void pauseAndResume() {
            if ((mediaPlayer != null) && (mPlayerStatus == PLAYER_STATUS_PREPARED)) {
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN); // 请求焦点
                if (mediaPlayer.isPlaying()) {// 当前是播放状态
                    roomStatu.setRoom1IsMute(true, getClass().getName() + ".pauseAndResume");
                    if (roomStatu.getIsSyn()) {
                        roomStatu.setRoom2IsMute(true, getClass().getName() + ".pauseAndResume");
                    }
                    mediaPlayer.pause();
                    music_option.playStatus.updatePlayState(false);
                    Log.i("test", "暂停");
                } else {// 当前是暂停状态
                    Log.i("test", "播放");
                    // Flag 16 is swapped back to the last flag before resuming.
                    if (music_option.getFlg() == 16) {
                        music_option.setFlg(music_option.getLastFlg(), getClass().getName() + ".pauseAndResume");
                    }
                    roomStatu.setRoom1IsMute(false, getClass().getName() + ".pauseAndResume");
                    if (roomStatu.getIsSyn()) {
                        roomStatu.setRoom2IsMute(false, getClass().getName() + ".pauseAndResume");
                    }
                    music_option.restoreAndroid(1);

                    while (pt2314.getMuteFlag()) {// 等待静音解除
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    mediaPlayer.start();
                    music_option.playStatus.updatePlayState(true);
                    music_option.playStatus.updateInfo(path, name, artist);
                }
            }
        }

        /**
         * seekTo is followed by start, so seeking a paused track also resumes it; room 2 is not
         * unmuted here even in sync mode.
         */
        private void seek() {
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".pauseAndResume");
            if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN); // 请求焦点
                while (pt2314.getMuteFlag()) { // 等待静音解除
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mediaPlayer.seekTo(seekPos);
                mediaPlayer.start();
                music_option.playStatus.updatePlayState(true);
                music_option.playStatus.updateInfo(path, name, artist);
            }
        }

        /**
         * Room unmuting and restoreAndroid run even when the player is not prepared or VIDEO_STATE
         * blocks the start.
         */
        private void start() {
            music_option.restoreAndroid(1);
            roomStatu.setRoom1IsMute(false, getClass().getName() + ".pauseAndResume");
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(false, getClass().getName() + ".start");
            }
            try {
                if ((mediaPlayer != null) && (mPlayerStatus == PLAYER_STATUS_PREPARED)) {
                    if (!VIDEO_STATE) { // video is play or pause, return when
                        // play
                        return;
                    }
                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN); // 请求焦点
                    while (pt2314.getMuteFlag()) { // 当音量静音的时候就进入循环,volume,发现两个声道都被静音，外部状态切换后需要注意回复
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    mediaPlayer.start();
                    music_option.playStatus.updatePlayState(true);
                    music_option.playStatus.updateInfo(path, name, artist);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 停止播放
         */
        private void stop() {
            roomStatu.setRoom1IsMute(true, getClass().getName() + ".pauseAndResume");
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(true, getClass().getName() + ".stop");
            }
            if ((mediaPlayer != null) && (mPlayerStatus == PLAYER_STATUS_PREPARED)) {
                mediaPlayer.stop();
                music_option.playStatus.updatePlayState(false);
                try {
                    changePlayerState(PLAYER_STATUS_INITIALIZED);
                    mediaPlayer.prepareAsync();// 这里采用异步的方式
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 重置播放器
         */
        private void reset() {
            roomStatu.setRoom1IsMute(true, getClass().getName() + ".pauseAndResume");
            if (roomStatu.getIsSyn()) {
                roomStatu.setRoom2IsMute(true, getClass().getName() + ".reset");
            }
            if (mediaPlayer != null) {
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN); // 请求焦点
                changePlayerState(PLAYER_STATUS_IDLE);
                mediaPlayer.stop();
                mediaPlayer.reset();
                music_option.playStatus.updatePlayState(false);
                music_option.playStatus.updateInfo(path, name, artist);
            }
        }
    }

    /**
     * Lets a local client in the same process reach this service instance directly.
     */
    class MusicServiceBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * The listener never pauses on loss by itself; it only records transient losses so that a
     * later gain can post doResume. Every gain also sends CMD_CLOSE_KGMUSIC.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        boolean mPausedByTransientLossOfFocus = false;

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtil.logd(this, "musicService" + "  短暂失去焦点");
                    if (mediaPlayer.isPlaying()) {
                        mPausedByTransientLossOfFocus = true;
                        lastFlag = music_option.getFlg();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    Utils.sendMsg(Utils.CMD_CLOSE_KGMUSIC);
                    // A resume needs three things: playback is not running, the last loss was
                    // transient and the current flag equals getLastFlg(); on A33 the flag must
                    // also match the one saved at loss time.
                    if (!mediaPlayer.isPlaying() && mPausedByTransientLossOfFocus && music_option.getFlg() == music_option.getLastFlg()) {
                        if (!Config.config.isA33()) {
                            doResume();
                        } else {
                            if (music_option.getFlg() == lastFlag) {
                                doResume();
                            }
                        }
                    }
                    mPausedByTransientLossOfFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtil.logd(this, "musicService" + "  失去焦点");
                    mPausedByTransientLossOfFocus = false;
                    break;
            }
        }
    };


    //----------------------------------------------------------------------------------
    private class MusicStateThread extends Thread {
        /**
         * The stop flag is read at the top of each loop, so a stopped thread finishes its current
         * pass first.
         */
        private volatile boolean stop = false;
        private boolean stopTime = false;

        public MusicStateThread() {
            super();
        }

        public void setStop(boolean _stop) {
            stop = _stop;
        }

        public void setStopTimeUpdate(boolean _stop) {
            stopTime = _stop;
        }

        /**
         * Runs at background priority; the maximum music volume is read once and reused for every
         * state report.
         */
        @SuppressLint("NewApi")
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            SerializableUtil.PlayerState playerState = new SerializableUtil.PlayerState();
            String jsonRet = "";
            int ex_VolumeMax = -1;

            AudioManager audioMgr = (AudioManager) getSystemService(AUDIO_SERVICE);
            ex_VolumeMax = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            while (!stop) {
                SystemClock.sleep(500);


                // Only rooms 0 and 1 are processed; other rooms skip the pass without updating
                // mLastTickCount, which lets checkStateThread replace the thread.
                if (roomStatu.getCurrRoom() != 0) {
                    if (roomStatu.getCurrRoom() != 1) {
                        continue;
                    }

                }
                mLastTickCount = System.currentTimeMillis();
                int time = getPosition();
                int duration = getDuration();
                // Time is pushed only while updates are enabled, a player exists and the flag is
                // not 12.
                if (!stopTime) {
                    if (mediaPlayer != null) {
                        if (music_option.getFlg() != 12) {
                            music_option.playStatus.updateTime(time, duration);
                        }
                    }
                }

                try {
                    // The same PlayerState object is refilled on each pass; the remote update and
                    // the source-7 sync run only when the JSON is non-empty, and any exception
                    // ends only that pass.
                    initPlayerState(playerState, audioMgr, ex_VolumeMax, time, duration);
                    jsonRet = SerializableUtil.MakeJson_For_PlayerState(playerState);// 更新播放状态
                    if (!TextUtils.isEmpty(jsonRet)) {
                        YZRemoteUtil.updatePlayerState(MusicService.this, jsonRet);
                        updateTingState();
                        LogUtil.logd(this, "播放状态信息 =" + jsonRet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Fills the shared state object: name falls back to CoverList.music_name, artist falls
         * back to "未知", and room is 0 in sync mode. playing is 1 whenever music_option reports a
         * playing state; otherwise it follows isPlaying.
         */
        private void initPlayerState(SerializableUtil.PlayerState playerState, AudioManager audioMgr, int ex_VolumeMax, int time, int duration) {
            boolean currMuteStatus = audioMgr.isStreamMute(AudioManager.STREAM_MUSIC);
            int ex_Mute = currMuteStatus ? 1 : 0;
            playerState.musicid = music_option.playStatus.getMusicid();
            playerState.name = music_option.playStatus.getName() != null ? music_option.playStatus.getName() : CoverList.music_name;
            playerState.alumid = music_option.playStatus.getAlumid();
            playerState.artist = music_option.playStatus.getArtist() != null ? music_option.playStatus.getArtist() : "未知";
            playerState.path = music_option.playStatus.getPath();
            playerState.ex_FlagLocal = music_option.getFlg();
            playerState.ex_EQMode = music_option.getEQMode();
            playerState.ex_PlayMode = music_option.getPlayMode();
            playerState.ex_VolumeMax = ex_VolumeMax;
            playerState.ex_VolumeCur = music_option.getRoom1Volume();
            playerState.ex_Mute = ex_Mute;
            playerState.playing = music_option.getState() == false ? (!mediaPlayer.isPlaying() ? 0 : 1) : 1;
            playerState.time = time;
            playerState.duration = duration;
            if (roomStatu.getIsSyn()) {
                playerState.room = 0;
            } else {
                playerState.room = RoomStatu.getInstance(getApplicationContext()).getCurrRoom();
            }
            playerState.room1Name = roomStatu.getRoom1Name();
            playerState.room2Name = roomStatu.getRoom2Name();
        }

        /**
         * Only under flag 7 are the play/pause state and the track fields from remoteUtil.ps
         * forwarded through remoteUtil.
         */
        private void updateTingState() {
            if (music_option.getFlg() == 7) {
                remoteUtil.startSendPlayOrPause(remoteUtil.ps.playing);
                remoteUtil.updateXmlyPlayState(remoteUtil.ps.musicid, remoteUtil.ps.artist, remoteUtil.ps.name);
            }
        }
    }

}
