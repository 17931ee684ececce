/*
 * Plays local and network tracks through a single BDCloudMediaPlayer for in-process callers that
 * bind to this service. The public do* methods store their argument in a field, usually clear
 * queued work, and post a message code to a MusicHandler on a dedicated HandlerThread. Every
 * player command except the player callbacks and release() therefore runs in order on that thread.
 * mPlayerStatus follows the player lifecycle and decides which handler actions may touch the
 * player, and onPrepared starts playback once an asynchronous prepare finishes. A MusicStateThread
 * polls position and duration and broadcasts a JSON player state every 0.5–1 s; checkStateThread
 * recreates it when its tick goes stale.
 */
package com.cyratra.music;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.cyratra.music.Interface.IMusicService;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.Utils.PlayLogUtils;
import com.cyratra.music.config.Config;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.VolumeHelper;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.module.sntron.PT2314Option;
import com.cyratra.music.ting.struct.TingPhoneUtil;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.AlbumUtil;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SerializableUtil;
import com.cyratra.utils.sendMessageUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * Registers itself in initMediaPlayer as the player's error, buffering, prepared and completion
 * listener, so those callbacks land on this instance.
 */
public class MusicService extends Service implements IMusicService, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {
    /**
     * Shared status singleton: it receives the playing flag, time, duration, cover and current
     * track, and it is told through playCompleted when a track ends or fails.
     */
    MusicPlayStatus musicPlayStatus;
    /**
     * Shared option singleton. Its flag chooses where getPosition and getDuration read from, and
     * onCreate also registers it as playNetMusicException.
     */
    MusicOption music_option;
    PT2314Option ptOption;

    // 音频焦点对象
    private AudioManager mAudioManager;
    // 自定义音频焦点监听者
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // 失去焦点时是否已经暂停播放
        boolean mPausedByTransientLossOfFocus = false;

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {

                // 获得音频焦点全部
                case AudioManager.AUDIOFOCUS_GAIN:
                    // This message is sent on every gain, before deciding whether to resume.
                    Utils.sendMsg(Utils.CMD_CLOSE_KGMUSIC);
                    // Resumes only if the player is idle, this listener did the pausing, and flag
                    // equals readFlag(). On device 3 that is enough; on other devices flag must
                    // also still equal lastFlag from the moment of the pause.
                    if (mediaPlayer.isPlaying() == false
                            && mPausedByTransientLossOfFocus == true && music_option.flag == music_option.readFlag()) {
                        if (Config.config.device == 3) {
                            doResume();
                        } else {
                            if (music_option.flag == lastFlag) {
                                doResume();
                            }
                        }
                    }
                    mPausedByTransientLossOfFocus = false;
                    break;
                // Ducking is handled the same as a transient loss: playback is fully paused rather
                // than lowered.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtil.logd(this, "musicService  短暂失去焦点");
                    if (mediaPlayer.isPlaying()) {
                        mPausedByTransientLossOfFocus = true;
                        // The flag at pause time is remembered so the gain branch can compare
                        // against it.
                        lastFlag = music_option.flag;
                        doPause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtil.logd(this, "musicService  失去焦点");
                    mPausedByTransientLossOfFocus = false;
                    // Pauses even when nothing is playing. The handler's pause() ignores the
                    // request unless the player is PREPARED and playing.
                    doPause();
                    break;
            }
        }
    };
    // 上一次播放的标志
    private int lastFlag;

    /**
     * Message codes dispatched by MusicHandler.handleMessage; each value must stay distinct.
     */
    public static final int MSG_WHAT_PLAY = 0;
    public static final int MSG_WHAT_PLAY_NET = 1;
    public static final int MSG_WHAT_PAUSE = 2;
    public static final int MSG_WHAT_RESUME = 3;
    public static final int MSG_WHAT_PAUSE_AND_RESUME = 4;
    public static final int MSG_WHAT_START = 5;
    public static final int MSG_WHAT_STOP = 6;
    public static final int MSG_WHAT_RESET = 7;
    public static final int MSG_WHAT_SEEK = 8;

    /**
     * Sent through Utils.sendMsg whenever playback starts (PLAY) or stops or pauses (STOP).
     */
    public static final String PLAY = "YZ_PLAY_STATE_0";
    public static final String STOP = "YZ_PLAY_STATE_1";

    /**
     * Lifecycle values held in mPlayerStatus; handler actions compare against PREPARED and
     * COMPLETED.
     */
    public static final int PLAYER_STATUS_IDLE = 1;
    public static final int PLAYER_STATUS_INITIALIZED = 2;
    public static final int PLAYER_STATUS_PREPARING = 3;
    public static final int PLAYER_STATUS_PREPARED = 4;
    public static final int PLAYER_STATUS_COMPLETED = 5;

    /**
     * Updated from the "notice to suppend" broadcast. While it is false, start() returns without
     * playing; resume, toggle and seek do not check it.
     */
    public boolean VIDEO_STATE = true;
    /**
     * Track set on the caller thread by doPlay/doPlayNetMusic and read on the handler thread.
     * onPrepared copies it into musicPlayStatus.
     */
    Music music;
    VolumeHelper bootModule;

    /**
     * Static and shared by the handler thread, the player callbacks and the state thread. It
     * changes only through changePlayerState.
     */
    public static int mPlayerStatus = PLAYER_STATUS_IDLE;

    /**
     * Implemented by MusicOption, which onCreate registers; it is called when playNetMusic throws
     * while setting up a stream.
     */
    public interface onPlayNetMusicException {
        void onPlayError();
    }

    onPlayNetMusicException playNetMusicException = null;

    private static boolean isSend;

    private MusicStateThread mStateThread = null;
    /**
     * Wall-clock time of the state thread's last loop, also reset by checkStateThread. A gap above
     * 3000 ms counts as a stalled thread; the initial 0 makes the first check always start one.
     */
    private long mLastTickCount = 0;

    private BDCloudMediaPlayer mediaPlayer = null;

    /**
     * Passed to BDCloudMediaPlayer.setAK in createPlayer before the player is configured.
     */
    private String ak = "YOUR_BAIDU_CLOUD_AK";

    private PlayLogUtils playLogUtils = null;
    private sendMessageUtils messageUtils = null;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returns a fresh binder on every bind. getService hands out this instance, so bound
        // callers call the do* methods directly in the same process.
        return new MusicServiceBinder();
    }

    class MusicServiceBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Singletons are obtained first because initMediaPlayer and checkStateThread use
        // music_option. checkStateThread also needs the player to exist, so the order matters.
        messageUtils = sendMessageUtils.getInstance();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        musicPlayStatus = MusicPlayStatus.getInstance();
        music_option = MusicOption.getInstance(this);
        bootModule = VolumeHelper.getInstance(this);
        playLogUtils = PlayLogUtils.getInstance();
        ptOption = PT2314Option.getPT2314Option(getApplicationContext());

        // MusicOption is the only play-error listener wired here.
        playNetMusicException = music_option;
        initMediaPlayer();
        registReceiver();
        // This starts the first state thread. The handler is created after it; every do* method
        // dereferences handler, so none may run before onCreate finishes.
        checkStateThread();
        try {
            handlerThread = new HandlerThread("musicHandlerThread");
            handlerThread.start();
            handler = new MusicHandler(handlerThread.getLooper());
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }


    // 定时刷新播放进度，并广播当前播放状态
    private class MusicStateThread extends Thread {

        /**
         * Read at the top of each loop, so a stopped thread finishes its current sleep and
         * broadcast before it exits.
         */
        private volatile boolean stop = false;
        /**
         * When true, the loop keeps broadcasting but stops writing time and duration into
         * musicPlayStatus; doStartLRC clears it.
         */
        private boolean stopTime = false;

        public MusicStateThread() {
        }

        int playing = 3;

        public void setPlaying(int _playing) {
            playing = _playing;
        }

        public void setStop(boolean stop) {
            this.stop = stop;
        }

        public void setStopTimeUpdate(boolean stopTime) {
            this.stopTime = stopTime;
        }

        @SuppressLint("NewApi")
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Polls every 500 ms while music_option reports playing, otherwise every 1000 ms.
            // Either interval stays well under the 3000 ms stall limit.
            while (!stop) {
                if (music_option.getPlayState()) {
                    SystemClock.sleep(500);
                } else {
                    SystemClock.sleep(1000);
                }
                // The tick is stamped before any work, so checkStateThread sees the thread as
                // alive even if the rest of the loop throws.
                mLastTickCount = System.currentTimeMillis();
                int duration = getDuration();
                int time = getPosition();

                LogUtil.logd(this, "music progress time=" + time + "duration=" + duration);

                // Time and duration are not pushed into musicPlayStatus when flag is 12, when the
                // player is gone, or when time updates are stopped.
                if (!stopTime && mediaPlayer != null && music_option.flag != 12) {
                    musicPlayStatus.setpDuration(duration);
                    musicPlayStatus.setpTime(time);
                }

                try {
                    SerializableUtil.PlayerState pStateStruct = new SerializableUtil.PlayerState();
                    AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // Max volume comes from a system property (default 30) and mute from the
                    // stream state. sendPlayState takes them from getStreamMaxVolume and
                    // MuteOption instead.
                    int maxVolume = SystemProperties.getInt("persist.yz.maxvol", 30);
                    boolean isMute = mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                    int mutePlayerState = 0;
                    if (isMute)
                        mutePlayerState = 1;
                    Music music = musicPlayStatus.getMusic();
                    if (music != null) {
                        int type = music.getMusic_type();
                        // Music types 0–2 are treated as LocalMusic and types 3 and 7 as NetMusic
                        // with full details. Type 10 fills only name, artist and image; any other
                        // type leaves the track fields at their defaults.
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                                pStateStruct.musicid = ((LocalMusic) music).getMusic_id();
                                pStateStruct.name = ((LocalMusic) music).getMusic_name();
                                pStateStruct.artist = ((LocalMusic) music).getArtist();
                                pStateStruct.path = ((LocalMusic) music).getPath();
                                break;
                            case 3:
                            case 7:
                                pStateStruct.musicid = ((NetMusic) music).getMusic_id();
                                pStateStruct.name = ((NetMusic) music).getMusic_name();
                                pStateStruct.artist = ((NetMusic) music).getArtist();

                                pStateStruct.path = ((NetMusic) music).getFilelink();
                                pStateStruct.otherMusicId = ((NetMusic) music).getOtheraMusicId();
                                pStateStruct.imageUrl = ((NetMusic) music).getBigPicUrl();
                                pStateStruct.LrcUrl = ((NetMusic) music).getLrcUrl();
                                break;
                            case 10:
                                NetMusic cloudMusic = (NetMusic) music;
                                pStateStruct.name = cloudMusic.getMusic_name();
                                pStateStruct.artist = cloudMusic.getArtist();
                                pStateStruct.imageUrl = cloudMusic.getBigPicUrl();
                                break;
                            default:
                                break;
                        }
                    }
                    pStateStruct.ex_FlagLocal = music_option.flag;
                    pStateStruct.ex_EQMode = music_option.getEQMode();
                    pStateStruct.ex_PlayMode = music_option.getPlayMode();
                    pStateStruct.ex_VolumeMax = maxVolume;
                    pStateStruct.ex_VolumeCur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    pStateStruct.ex_Mute = mutePlayerState;
                    int execPla = 0;
                    // Reports playing as 1 if either the shared status flag or the player itself
                    // says it is playing.
                    if (musicPlayStatus.ispPlaying() || mediaPlayer.isPlaying()) {
                        pStateStruct.playing = 1;
                    } else {
                        pStateStruct.playing = execPla;
                    }
                    pStateStruct.time = time;
                    pStateStruct.duration = duration;
                    String status = SerializableUtil.MakeJson_For_PlayerState(pStateStruct);
                    // An empty JSON string means there is nothing to send this tick.
                    if (!status.equals("")) {
                        Intent intentSendRemote = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
                        intentSendRemote.putExtra("TYPE", 3);
                        intentSendRemote.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
                        byte[] data = null;
                        try {
                            data = status.getBytes("UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Skips the broadcast for this tick only; the loop goes straight back
                            // to its sleep.
                            continue;
                        }
                        intentSendRemote.putExtra("SUB_PLAYER_STATE", data);
                        sendBroadcast(intentSendRemote);
                        // When flag is 7, the TingPhoneUtil state and info are refreshed as well
                        // on every broadcast.
                        if (music_option.flag == 7) {
                            TingPhoneUtil tingPhoneUtil = TingPhoneUtil.getInstance();
                            tingPhoneUtil.updatePlayState();
                            tingPhoneUtil.updateTingInfo();
                        }
                        LogUtil.logd(this, "播放状态信息 =" + status);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

    }

    private static int sendCount = 0;


    private static final int TIME_SPACE = 200; // ms ,发送时间间隔

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Order: stop the polling loop, give up focus, unregister the receiver, quit the handler thread
     * and wait for its current command, then stop, reset and release the player with 200 ms pauses
     * between steps. Finally, queued handler messages are dropped.
     */
    private void release() {
        if (mStateThread != null) {
            mStateThread.setStop(true);
        }
        mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        // 取消注册广播接收者
        if (mAUXReceiver != null)
            unregisterReceiver(mAUXReceiver);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handlerThread.quit();
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null != mediaPlayer) {
            // Playback is marked stopped and STOP is sent before the player is torn down.
            musicPlayStatus.setpPlaying(false);
            Utils.sendMsg(STOP);
            SystemClock.sleep(200);
            mediaPlayer.stop();
            SystemClock.sleep(200);
            mediaPlayer.reset();
            SystemClock.sleep(200);
            mediaPlayer.release();
            // After this, every handler action, player-based getPosition/getDuration and
            // checkStateThread skip the player because it is null.
            mediaPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * COMPLETED lets pauseAndResume restart the finished track. musicPlayStatus.playCompleted is
     * told after the stopped state is published.
     */
    public void onCompletion(IMediaPlayer mp) {
        // 当播放完成一首音频后回调该方法
        LogUtil.logd(this, "播放完成");
        playLogUtils.addPlayLog("播放完成", Config.isAddPlayNetMusicLog);
        changePlayerState(PLAYER_STATUS_COMPLETED);
        musicPlayStatus.setpPlaying(false);
        messageUtils.onPlayStateChange(false);
        musicPlayStatus.playCompleted();
    }

    /**
     * Ends in the same state as a completion, but with status IDLE and the player reset;
     * playCompleted is called so the log records a move to the next track. Returns true to mark
     * the error as handled.
     */
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // 播放异常 回调方法
        LogUtil.logd(this, "播放错误:(" + what + ":" + extra + ")");
        playLogUtils.addPlayLog("播放错误:错误码：" + what + "; extra:" + extra, Config.isAddPlayNetMusicLog);
        changePlayerState(PLAYER_STATUS_IDLE);
        mp.reset();
        musicPlayStatus.setpPlaying(false);
        messageUtils.onPlayStateChange(false);
        Utils.sendMsg(STOP);
        musicPlayStatus.playCompleted();
        playLogUtils.addPlayLog("播放错误:回调播放完成往下一曲播", Config.isAddPlayNetMusicLog);
        return true;
    }

    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    /**
     * Starts playback only if status is still PREPARING; after a stop (INITIALIZED) it only marks
     * the player PREPARED. A reset or a new play sets IDLE first, so a late callback for an
     * abandoned prepare does nothing.
     */
    public void onPrepared(IMediaPlayer mp) {
        LogUtil.logd(this, "播放器准备完成");
        // 播放准备阶段完成后回调该方法，在该方法中播放音频

        if (mPlayerStatus == PLAYER_STATUS_PREPARING) {
            LogUtil.logd(this, "播放器准备完成");
            changePlayerState(PLAYER_STATUS_PREPARED);
            // Mutes, starts from position 0, then fades in with the blocking variant. The track is
            // recorded in musicPlayStatus only here, so the status always names a track that
            // actually prepared.
            bootModule.muteVol();
            mp.start();
            mp.seekTo(0);
            bootModule.volSlowInSync();
            musicPlayStatus.setpPlaying(true);
            messageUtils.onPlayStateChange(true);
            Utils.sendMsg(PLAY);
            musicPlayStatus.setMusic(music);
        } else if (mPlayerStatus == PLAYER_STATUS_INITIALIZED) {
            changePlayerState(PLAYER_STATUS_PREPARED);
        }
    }

    private HandlerThread handlerThread;
    private MusicHandler handler;

    /**
     * Drops every queued command so only the newest play request runs. Any command already
     * executing on the handler thread still finishes first.
     */
    public void doPlay(LocalMusic music) {

        this.music = music;
        bootModule.cancelVolChanged();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PLAY);

    }

    public void doPlayNetMusic(NetMusic music) {

        this.music = music;
        bootModule.cancelVolChanged();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);
        Log.i("test", " handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);");
    }

    /**
     * Unlike the other commands, it keeps the queue, so earlier pending messages still run before
     * the resume.
     */
    public void doResume() {
        bootModule.cancelVolChanged();
        handler.sendEmptyMessage(MSG_WHAT_RESUME);
    }

    public void doPause() {
        bootModule.cancelVolChanged();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PAUSE);
    }


    public void doPauseAndResume() {
        bootModule.cancelVolChanged();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PAUSE_AND_RESUME);
    }

    public void doStart() {
        bootModule.cancelVolChanged();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_START);
    }

    public void doStop() {
        bootModule.cancelVolChanged();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_STOP);
    }

    /**
     * Clears the shared track right away on the caller's thread; the player reset itself happens
     * later on the handler thread.
     */
    public void doReset() {
        bootModule.cancelVolChanged();
        musicPlayStatus.setMusic(null);
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_RESET);
    }

    /**
     * Written on the caller's thread and read by seek() on the handler thread, in milliseconds as
     * passed to seekTo.
     */
    private int seekPos;

    public void doSeek(int seekPos) {
        this.seekPos = seekPos;
        bootModule.cancelVolChanged();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_SEEK);
    }

    /**
     * Makes sure the polling thread is alive and turns its time updates back on. doStopLRC only
     * does the liveness check.
     */
    public void doStartLRC() {
        checkStateThread();
        if (mStateThread != null)
            mStateThread.setStopTimeUpdate(false);
    }

    public void doStopLRC() {
        checkStateThread();
    }

    public void doStartUpdateTime() {
        if (mStateThread != null)
            mStateThread.setStopTimeUpdate(false);
    }

    public void doStopUpdateTime() {
        if (mStateThread != null)
            mStateThread.setStopTimeUpdate(true);
    }

    class MusicHandler extends Handler {

        public MusicHandler() {
        }

        public MusicHandler(Looper looper) {
            super(looper);
        }

        /**
         * checkStateThread runs before every command, which restarts a stalled polling thread and
         * refreshes the audio session id in music_option.
         */
        @Override
        public void handleMessage(Message msgtemp) {
            super.handleMessage(msgtemp);
            Log.i("test", "musicService== hadler" + msgtemp.what);
            checkStateThread();
            switch (msgtemp.what) {
                case MSG_WHAT_PLAY:
                    play();
                    break;
                case MSG_WHAT_PLAY_NET:
                    playNetMusic();
                    break;
                case MSG_WHAT_PAUSE_AND_RESUME:
                    pauseAndResume();
                    break;
                case MSG_WHAT_RESUME:
                    resume();
                    break;
                case MSG_WHAT_PAUSE:
                    pause();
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
         * 播放本地歌曲,重新设置播放源,
         */
        private void play() {
            // Ignores the request unless the stored track is local; network tracks go through
            // playNetMusic.
            if (!(music instanceof LocalMusic)) {
                return;
            }
            try {

                LocalMusic localMusic = (LocalMusic) music;
                // Requests transient and then full gain with the same listener; the playback
                // actions further down repeat this pair.
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

                // Blocks the handler thread, polling every 100 ms with no time limit, until the
                // PT2314 option reports ready. All later commands wait behind it.
                while (!ptOption.isPrepared()) {
                    SystemClock.sleep(100);
                }
                if (mediaPlayer == null)
                    return;
                // IDLE is set before stop/reset, so an onPrepared from the previous track is
                // ignored.
                changePlayerState(PLAYER_STATUS_IDLE);
                mediaPlayer.stop();
                Log.e("test", "stop");
                mediaPlayer.reset();
                mediaPlayer.setDataSource(localMusic.getPath());
                Log.e("test", "setpath");
                // PREPARING must be set before prepareAsync, or onPrepared will not start
                // playback.
                changePlayerState(PLAYER_STATUS_PREPARING);
                mediaPlayer.prepareAsync();
                // The cover is scanned while the player prepares. The 300 ms sleep then holds the
                // handler thread before the next command.
                Bitmap b = AlbumUtil.scanAlbumImage(localMusic.getPath());
                musicPlayStatus.setCover(b);
                SystemClock.sleep(300);
                Log.i("test", "播放prepare ok");
                Log.i("test", "线程名字play=" + "执行完成");
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.reset();
                musicPlayStatus.setpPlaying(false);
                messageUtils.onPlayStateChange(false);
                Utils.sendMsg(STOP);
                musicPlayStatus.playCompleted();
            }

        }

        /**
         * 播放网络歌曲,重新设置播放源
         */
        private void playNetMusic() {
            // Ignores the request unless the stored track is a NetMusic.
            if (!(music instanceof NetMusic)) {
                return;
            }

            try {
                NetMusic netMusic = (NetMusic) music;

                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

                while (!ptOption.isPrepared()) {
                    SystemClock.sleep(100);
                }
                playLogUtils.addPlayLog("play:" + netMusic.getPlayer_name(), Config.isAddPlayNetMusicLog);
                if (mediaPlayer == null) {
                    playLogUtils.addPlayLog("mediaPlayer is null", Config.isAddPlayNetMusicLog);
                    return;
                }
                changePlayerState(PLAYER_STATUS_IDLE);
                String path = null;
                path = netMusic.getFilelink();
                // With an empty link the attempt is only logged. Status stays IDLE and no
                // completion is reported, so nothing advances to another track.
                if (!TextUtils.isEmpty(path)) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    changePlayerState(PLAYER_STATUS_PREPARING);
                    mediaPlayer.prepareAsync();

                } else {
                    playLogUtils.addPlayLog("play:" + netMusic.getPlayer_name() + "当前播放链接为空", Config.isAddPlayNetMusicLog);
                }
            } catch (Exception e) {
                playLogUtils.addPlayLog("播放异常", Config.isAddPlayNetMusicLog);
                mediaPlayer.reset();
                if (playNetMusicException != null)
                    playNetMusicException.onPlayError();
                e.printStackTrace();
                musicPlayStatus.setpPlaying(false);
                messageUtils.onPlayStateChange(false);
                Utils.sendMsg(STOP);
                musicPlayStatus.playCompleted();
            }

        }

        /**
         * 恢复播放状态 如果是正在播放则不予处理
         */
        private void resume() {
            // Resumes only a PREPARED player that is not already playing. COMPLETED or IDLE
            // players are left alone.
            if (mediaPlayer == null) {
                return;
            }
            if (mPlayerStatus != PLAYER_STATUS_PREPARED) {
                return;
            }
            if (mediaPlayer.isPlaying())
                return;

            mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            while (!ptOption.isPrepared()) {
                SystemClock.sleep(100);
            }

            musicPlayStatus.setpPlaying(true);
            messageUtils.onPlayStateChange(true);
            Utils.sendMsg(PLAY);
            // Starts muted and fades in with volSlowIn, whereas onPrepared uses volSlowInSync.
            bootModule.muteVol();
            mediaPlayer.start();
            bootModule.volSlowIn();
        }

        /**
         * 暂停播放 如果是暂停状态则不予处理
         */
        private void pause() {
            // Pauses only a PREPARED player that is playing. It fades out before pausing and calls
            // resumeVol afterwards.
            if (mediaPlayer != null) {
                if (mPlayerStatus == PLAYER_STATUS_PREPARED
                        && mediaPlayer.isPlaying()) {
                    musicPlayStatus.setpPlaying(false);
                    messageUtils.onPlayStateChange(false);
                    Utils.sendMsg(STOP);
                    bootModule.volSlowOut();
                    mediaPlayer.pause();
                    bootModule.resumeVol();
                }
            }
        }

        /**
         * Toggles playback and also accepts COMPLETED, so toggling after a track ends starts it
         * again. sendPlayState pushes the new state at once instead of waiting for the next poll.
         */
        private void pauseAndResume() {
            if (mediaPlayer != null) {
                if (mPlayerStatus == PLAYER_STATUS_PREPARED || mPlayerStatus == PLAYER_STATUS_COMPLETED) {
                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                    if (mediaPlayer.isPlaying()) {
                        musicPlayStatus.setpPlaying(false);
                        messageUtils.onPlayStateChange(false);
                        sendPlayState(0);
                        Utils.sendMsg(STOP);
                        bootModule.volSlowOut();
                        mediaPlayer.pause();
                        bootModule.resumeVol();
                        Log.i("test", "暂停");
                    } else {
                        Log.i("test", "播放");
                        while (!ptOption.isPrepared()) {
                            SystemClock.sleep(100);
                        }
                        musicPlayStatus.setpPlaying(true);
                        messageUtils.onPlayStateChange(true);
                        sendPlayState(1);
                        Utils.sendMsg(PLAY);
                        bootModule.muteVol();
                        mediaPlayer.start();
                        bootModule.volSlowIn();
                    }
                }
            }
        }

        /**
         * 跳转至指定时间位置
         */
        private void seek() {
            // Needs a PREPARED player. After seeking to seekPos it always starts playback, even if
            // the player was paused.
            if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED
                    && mPlayerStatus == PLAYER_STATUS_PREPARED) {
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

                while (!ptOption.isPrepared()) {
                    SystemClock.sleep(100);
                }

                mediaPlayer.seekTo(seekPos);
                mediaPlayer.start();

                musicPlayStatus.setpPlaying(true);
                messageUtils.onPlayStateChange(true);
                Utils.sendMsg(PLAY);
            }
        }

        /**
         * 播放/恢复播放
         */
        private void start() {
            // Starts a PREPARED player unless VIDEO_STATE is false; exceptions are caught and only
            // printed.
            try {
                if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
                    if (!VIDEO_STATE)
                        return;

                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);

                    while (!ptOption.isPrepared()) {
                        SystemClock.sleep(100);
                    }

                    musicPlayStatus.setpPlaying(true);
                    messageUtils.onPlayStateChange(true);
                    Utils.sendMsg(PLAY);
                    bootModule.muteVol();
                    mediaPlayer.start();
                    bootModule.volSlowIn();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * 停止播放
         */
        private void stop() {
            // Stops a PREPARED player and immediately re-prepares the same source with status
            // INITIALIZED. When that finishes, onPrepared marks it PREPARED without playing.
            if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
                musicPlayStatus.setpPlaying(false);
                messageUtils.onPlayStateChange(false);
                Utils.sendMsg(STOP);
                bootModule.volSlowOut();
                mediaPlayer.stop();
                bootModule.resumeVol();
                changePlayerState(PLAYER_STATUS_INITIALIZED);
                mediaPlayer.prepareAsync();
            }
        }

        /**
         * Fades out, stops and resets a PREPARED player to IDLE. A new doPlay or doPlayNetMusic is
         * needed before anything can play again.
         */
        private void reset() {
            if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                musicPlayStatus.setpPlaying(false);
                messageUtils.onPlayStateChange(false);
                Utils.sendMsg(STOP);
                bootModule.volSlowOut();
                mediaPlayer.stop();
                changePlayerState(PLAYER_STATUS_IDLE);
                mediaPlayer.reset();
                bootModule.resumeVol();
            }
        }
    }

    /**
     * "notice to suppend" records the video_state extra (default true) into VIDEO_STATE and then
     * pauses. The aux1 extra is read but not stored.
     */
    private BroadcastReceiver mAUXReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.intent.volume.aux1".equals(action)) {
                intent.getBooleanExtra("isAux", true);
            } else if ("notice to suppend".equals(action)) {
                VIDEO_STATE = intent.getBooleanExtra("video_state", true);
                doPause();
            }
        }
    };

    private boolean mbShowCacheInfo = true;

    private int mDecodeMode = 0;
    private boolean mLogEnabled = false;

    /**
     * setAK is static and is applied before the new player's logging and decode mode are set.
     */
    public BDCloudMediaPlayer createPlayer() {
        BDCloudMediaPlayer player = new BDCloudMediaPlayer(this);
        BDCloudMediaPlayer.setAK(ak);
        player.setLogEnabled(mLogEnabled);
        player.setDecodeMode(mDecodeMode);
        return player;
    }

    /**
     * Creates the player only once and routes all four callbacks to this service.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    private void registReceiver() {
        IntentFilter auxFilter = new IntentFilter();
        auxFilter.addAction("action.intent.volume.aux1");
        auxFilter.addAction("notice to suppend");
        registerReceiver(mAUXReceiver, auxFilter);

    }

    /**
     * Each call pushes the current audio session id to music_option. For example, a last tick at
     * 10000 ms and a current time of 13500 ms gives a 3500 ms gap, so the old thread is flagged to
     * stop and a new one starts. The tick reset keeps a second call right after from starting
     * another.
     */
    private void checkStateThread() {
        if (mediaPlayer != null) {
            int sessionId = mediaPlayer.getAudioSessionId();
            music_option.setAudioSessoinId(sessionId);
            long curTick = System.currentTimeMillis();
            // 状态线程超过3秒未刷新时重新创建
            if (curTick - mLastTickCount > 3000) {
                mLastTickCount = curTick;
                if (mStateThread != null) {
                    mStateThread.setStop(true);
                    mStateThread = null;
                }
                mStateThread = new MusicStateThread();
                mStateThread.start();
            }
        }
    }

    private void changePlayerState(int status) {
        mPlayerStatus = status;
    }

    /**
     * Source depends on the flag: 19 reads PlayMusic, 7 reads TingPlayStatus, anything else reads
     * the player. When the player is not PREPARED it returns the duration, so after completion a
     * 180000 ms track reports time 180000.
     */
    private int getPosition() {
        int timeValue = 0;
        if (music_option.getFlg() == 19) {
            timeValue = (int) PlayMusic.getInstance().getCurPlayingTime();
        } else if (music_option.getFlg() == 7) {
            timeValue = TingPlayStatus.getInstance().getProgress();
        } else {
            if (mediaPlayer != null) {
                if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
                    timeValue = (int) mediaPlayer.getCurrentPosition();
                } else {
                    timeValue = getDuration();
                }
            }
        }
        return timeValue;
    }

    /**
     * Uses the same source selection as getPosition. Any exception is printed and 0 is returned.
     */
    private int getDuration() {
        int duration = 0;
        try {
            if (music_option.getFlg() == 19) {
                duration = (int) PlayMusic.getInstance().getDuration();
            } else if (music_option.getFlg() == 7) {
                duration = TingPlayStatus.getInstance().getDuration();
            } else {
                if (mediaPlayer != null) {
                    duration = (int) mediaPlayer.getDuration();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return duration;
    }
	/**
	 * Builds and broadcasts a single state update with the given playing value (0 or 1), without
	 * waiting for the polling thread. Max volume comes from the stream's real maximum, mute from
	 * MuteOption, and it has no case for music type 10.
	 */
	private void sendPlayState(int flag){
		SerializableUtil.PlayerState playerState = new SerializableUtil.PlayerState();
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        boolean isMute = MuteOption.getInstance().getMuteState();
        int mutePlayerState = 0;
        if (isMute)
            mutePlayerState = 1;
        int pDuration = getDuration();
        int pTime = getPosition();
        Music music = musicPlayStatus.getMusic();
        if (music != null) {
            switch (music.getMusic_type()) {
                case 0:
                case 1:
                case 2:
                    LocalMusic localMusic = (LocalMusic) music;
                    playerState.musicid = localMusic.getMusic_id();
                    playerState.name = localMusic.getMusic_name();
                    playerState.artist = localMusic.getArtist();
                    playerState.path = localMusic.getPath();
                    break;
                case 3:
                case 7:
                    NetMusic netMusic = (NetMusic) music;
                    playerState.musicid = netMusic.getMusic_id();
                    playerState.name = netMusic.getMusic_name();
                    playerState.artist = netMusic.getArtist();
                    playerState.path = netMusic.getFilelink();
                    playerState.otherMusicId = netMusic.getOtheraMusicId();
                    playerState.imageUrl = netMusic.getBigPicUrl();
                    playerState.LrcUrl = netMusic.getLrcUrl();
                    break;
                default:
                    break;
            }
        }
        playerState.ex_FlagLocal = music_option.flag;
        playerState.ex_EQMode = music_option.getEQMode();
        playerState.ex_PlayMode = music_option.getPlayMode();
        playerState.ex_VolumeMax = maxVolume;
        playerState.ex_VolumeCur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        playerState.ex_Mute = mutePlayerState;
        playerState.playing = flag;
        playerState.time = pTime;
        playerState.duration = pDuration;

        String playerStateJson = SerializableUtil.MakeJson_For_PlayerState(playerState);
        if (!playerStateJson.equals("")) {
            Intent intentSendRemote = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
            intentSendRemote.putExtra("TYPE", 3);
            intentSendRemote.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
            byte[] data = null;
            try {
                data = playerStateJson.getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            intentSendRemote.putExtra("SUB_PLAYER_STATE", data);
            sendBroadcast(intentSendRemote);
            if (music_option.flag == 7) {
                TingPhoneUtil tingPhoneUtil = TingPhoneUtil.getInstance();
                tingPhoneUtil.updatePlayState();
                tingPhoneUtil.updateTingInfo();
            }
            LogUtil.logd(this, "播放状态信息 =" + playerStateJson);
        }
	}


}
