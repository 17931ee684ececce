/*
 * Plays audio for a second output area through a BDCloudMediaPlayer and is driven by clients that
 * bind to it. Each binder call stores its input (track, seek position, pause type), usually drops
 * pending commands, and posts a message to a MusicHandler on its own HandlerThread, so player
 * operations run one at a time away from binder threads. The handler methods and the player
 * callbacks move the shared static mPlayerStatus through idle, initialized, preparing, prepared
 * and completed, and most commands act only when it is prepared. Every change is reported to the
 * UpdateOtherAreaMusicUtils singleton, which also fades volume, while a MusicStateThread polls
 * position and duration into it.
 */
package com.cyratra.music.otherarea;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.cyratra.music.IMuiscServerOtherInterface;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.utils.LogUtil;

import java.security.InvalidParameterException;

/**
 * Registers itself as the player's error, prepared, completion and buffering listener, so all
 * player callbacks arrive on this instance.
 */
public class MusicServerOtherAidl extends Service implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener {
    private static final String TAG = MusicServerOtherAidl.class.getName();
    private UpdateOtherAreaMusicUtils updateOtherAreaMusicUtils = null;
    /**
     * media player
     */
    private BDCloudMediaPlayer mediaPlayer = null;
    /**
     * Static, so every instance shares it. PLAYER_STATUS_IDLE is a compile-time constant, so this
     * starts at 1 even though the constant is declared below.
     */
    public static int mPlayerStatus = MusicServerOtherAidl.PLAYER_STATUS_IDLE;// 初始状态为空闲状态
    public static final int PLAYER_STATUS_IDLE = 1;
    public static final int PLAYER_STATUS_INITIALIZED = 2;
    public static final int PLAYER_STATUS_PREPARING = 3;
    public static final int PLAYER_STATUS_PREPARED = 4;
    public static final int PLAYER_STATUS_COMPLETED = 5;
    /**
     * Passed to the static BDCloudMediaPlayer.setAK every time createPlayer runs.
     */
    private String ak = "YOUR_BAIDU_CLOUD_AK"; //在百度云控制台申请的AK
    private int mDecodeMode = 0;
    private boolean mLogEnabled = false;
    /**
     * Parsed to an int for setAudioStreamType. Also written as a string to the "audio.stream.type"
     * system property before each play, and swapped back to RESET_DEFAULT_CHANNEL after prepare or
     * error.
     */
    private static final String OTHER_CHANNEL = "11";

    private static final String RESET_DEFAULT_CHANNEL = "0";

    /**
     * Milliseconds the handler thread sleeps after pause, stop or reset before volume is restored;
     * later queued commands wait behind it.
     */
    private static final int TIME_SPACE = 200;
    private HandlerThread handlerThread;
    /**
     * Written on a binder thread and read later by seek() on the handler thread. If several seeks
     * arrive before it runs, only the last position is used.
     */
    private int seekPos;

    @Override
    public void onCreate() {
        super.onCreate();
        // The player must exist before checkStateThread runs, because checkStateThread returns at
        // once while mediaPlayer is null. In the other order no polling thread would start until
        // doStartLRC or doStopLRC is called.
        updateOtherAreaMusicUtils = UpdateOtherAreaMusicUtils.getInstance();
        initMediaPlayer();
        checkStateThread();
        try {
            handlerThread = new HandlerThread("musicHandlerThread");
            handlerThread.start();
            // The binder methods post through this handler, so it must be assigned before any
            // client calls in.
            handler = new MusicHandler(handlerThread.getLooper());
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        if (mStateThread != null) {
            mStateThread.setStop(true);
            mStateThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        changePlayerState(PLAYER_STATUS_IDLE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Creates the player only once, so repeated calls keep the same instance and its listeners.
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

    /**
     * @return BDCloudMediaPlayer
     */
    public BDCloudMediaPlayer createPlayer() {
        // Builds a new instance on every call. The AK is set on the class, not the instance, so it
        // applies to all players.
        BDCloudMediaPlayer bdCloudMediaPlayer = new BDCloudMediaPlayer(this);
        // 设置 AK
        BDCloudMediaPlayer.setAK(ak);
        // 设置播放模式
        bdCloudMediaPlayer.setAudioStreamType(Integer.parseInt(OTHER_CHANNEL));
        // 打开 log 开关
        bdCloudMediaPlayer.setLogEnabled(mLogEnabled);
        // 选择解码器：硬解  软解
        bdCloudMediaPlayer.setDecodeMode(mDecodeMode);

        return bdCloudMediaPlayer;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new Stub is returned per bind, but every stub shares this service's fields, handler
        // and player.
        return new IMuiscServerOtherInterface.Stub() {
            @Override
            public void doPlay(PlayMusic music) throws RemoteException {
                MusicServerOtherAidl.this.music = music;
                // Dropping every pending message means a new play request replaces any queued
                // pause, seek or resume. The music field is set first, so the handler always reads
                // the latest track.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(MSG_WHAT_PLAY);
            }

            @Override
            public void doPlayNetMusic(PlayMusic music) throws RemoteException {
                MusicServerOtherAidl.this.music = music;
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);
            }

            @Override
            public void doResume() throws RemoteException {
                // Unlike the other commands this keeps the queue, so the resume runs after
                // whatever is already pending.
                handler.sendEmptyMessage(MSG_WHAT_RESUME);
            }

            @Override
            public void doPause(String pauseType) throws RemoteException {
                handler.removeCallbacksAndMessages(null);
                Message msg = handler.obtainMessage(MSG_WHAT_PAUSE);
                // The pause type travels in msg.obj and is passed on as the first argument of the
                // play-state update, where most paths use "system".
                msg.obj = pauseType;
                handler.sendMessage(msg);
            }

            @Override
            public void doPauseAndResume() throws RemoteException {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(MSG_WHAT_PAUSE_AND_RESUME);
            }

            @Override
            public void doStart() throws RemoteException {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(MSG_WHAT_START);
            }

            @Override
            public void doStop() throws RemoteException {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(MSG_WHAT_STOP);
            }

            @Override
            public void doSeek(int position) throws RemoteException {
                seekPos = position;
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(MSG_WHAT_SEEK);
            }

            @Override
            public void doReset(String pauseType) throws RemoteException {
                // Clears the music in the utils at once on the binder thread, before the queued
                // reset runs and even if that reset is later skipped because the player is not
                // prepared.
                updateOtherAreaMusicUtils.setMusic(null);
                handler.removeCallbacksAndMessages(null);
                Message msg = handler.obtainMessage(MSG_WHAT_RESET);
                msg.obj = pauseType;
                handler.sendMessage(msg);
            }

            @Override
            public void doStartUpdateTime() throws RemoteException {
            }

            @Override
            public void doStopUpdateTime() throws RemoteException {

            }

            @Override
            public void doStartLRC() throws RemoteException {
                // Replaces the polling thread if it has not ticked for more than 3 seconds, then
                // turns time updates on.
                checkStateThread();
                if (mStateThread != null) {
                    mStateThread.setStopTimeUpdate(false);
                }
            }

            @Override
            public void doStopLRC() throws RemoteException {
                // Only checks the polling thread; it does not turn time updates off.
                checkStateThread();
            }

        };
    }


    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    /**
     * The single writer of the status. It is called from the handler thread and from player
     * callbacks without locking.
     */
    private void changePlayerState(int state) {
        mPlayerStatus = state;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // COMPLETED is accepted only by pauseAndResume; pause, resume, start, stop, reset and seek
        // all ignore the player until a new prepare finishes or pauseAndResume starts it again.
        LogUtil.logd(this, TAG, "播放完成");
        changePlayerState(PLAYER_STATUS_COMPLETED);
        updateOtherAreaMusicUtils.setMusicPlayState("system", false);
        updateOtherAreaMusicUtils.setPlayCompleted();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        LogUtil.logd(this, TAG, "播放错误:(" + what + ":" + extra + ")");
        changePlayerState(PLAYER_STATUS_IDLE);
        iMediaPlayer.reset();
        updateOtherAreaMusicUtils.setMusicPlayState("system", false);
        updateOtherAreaMusicUtils.setPlayCompleted();
        SystemProperties.set("audio.stream.type", RESET_DEFAULT_CHANNEL);
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogUtil.logd(this, TAG, "播放器准备完成");

        // play and playNetMusic set PREPARING just before prepareAsync; stop sets INITIALIZED. If
        // an error has since reset the status to idle, this callback does nothing.
        if (mPlayerStatus == PLAYER_STATUS_PREPARING) {
            changePlayerState(PLAYER_STATUS_PREPARED);
            // Type 3 with source "dlna" reports through the DLNA state and everything else through
            // the music state. The same split recurs in every method below.
            if (music != null && music.getMusic_Type() == 3) {
                if (music.getMusic_Source().equals("dlna")) {
                    updateOtherAreaMusicUtils.setDlnaPlayState("system", true);
                } else {
                    updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                }
            } else {
                updateOtherAreaMusicUtils.setMusicPlayState("system", true);
            }
            // Mute, start, rewind to 0, then fade in. A stopped track is only marked prepared
            // below, without starting.
            updateOtherAreaMusicUtils.muteVolume();
            iMediaPlayer.start();
            iMediaPlayer.seekTo(0);
            updateOtherAreaMusicUtils.volumeSlowlyInSyn();
            SystemProperties.set("audio.stream.type", RESET_DEFAULT_CHANNEL);
        } else if (mPlayerStatus == PLAYER_STATUS_INITIALIZED) {
            changePlayerState(PLAYER_STATUS_PREPARED);
        }
    }

    private MusicHandler handler = null;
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
     * Runs on the HandlerThread's looper, so the player methods it calls never overlap.
     */
    public class MusicHandler extends Handler {

        /**
         * With no looper given, Handler binds to the looper of the constructing thread.
         */
        public MusicHandler() {

        }

        public MusicHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.logd(this, TAG, "MusicHandler.what:" + msg.what);
            switch (msg.what) {
                case MSG_WHAT_PLAY:
                    play();
                    break;
                case MSG_WHAT_PLAY_NET:
                    playNetMusic();
                    break;
                case MSG_WHAT_PAUSE:
                    String pauseType = (String) msg.obj;
                    pause(pauseType);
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
                    String resetPauseType = (String) msg.obj;
                    reset(resetPauseType);
                    break;
                case MSG_WHAT_SEEK:
                    seek();
                    break;
                default:
                    break;
            }
        }
    }

    private PlayMusic music = null;

    /**
     * Accepts music types 0 and 2 only; other types are logged and ignored. It stops and resets
     * the player before setting the new file link, and the status goes idle, then preparing. The
     * 300 ms sleep holds the handler thread after prepareAsync. On an exception the player is
     * reset and the area is reported stopped and completed.
     */
    private void play() {
        if (music.getMusic_Type() == 0 || music.getMusic_Type() == 2) {

        } else {
            LogUtil.logd(this, TAG, "歌曲类型不对：" + music.getMusic_Type());
            return;
        }
        try {
            SystemProperties.set("audio.stream.type", OTHER_CHANNEL);
            if (mediaPlayer == null) {
                return;
            }
            changePlayerState(PLAYER_STATUS_IDLE);
            mediaPlayer.stop();
            Log.e("test", "stop");
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getFileLink());
            Log.d(TAG, "local path :" + music.getFileLink());
            changePlayerState(PLAYER_STATUS_PREPARING);
            // prepare async
            mediaPlayer.prepareAsync();
            SystemClock.sleep(300);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.reset();
            updateOtherAreaMusicUtils.setMusicPlayState("system", false);
            updateOtherAreaMusicUtils.setPlayCompleted();
        }
    }

    /**
     * Accepts music type 3 only. An empty file link leaves the status idle with the player reset.
     * On an exception the player is reset and the area is reported stopped and completed.
     */
    private void playNetMusic() {
        if (music.getMusic_Type() == 3) {

        } else {
            return;
        }
        try {
            SystemProperties.set("audio.stream.type", OTHER_CHANNEL);
            if (mediaPlayer == null) {
                return;
            }
            changePlayerState(PLAYER_STATUS_IDLE);
            mediaPlayer.reset();
            String fileLink = music.getFileLink();
            if (!TextUtils.isEmpty(fileLink)) {
                mediaPlayer.setDataSource(fileLink);
                changePlayerState(PLAYER_STATUS_PREPARING);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            mediaPlayer.reset();
            if (music != null && music.getMusic_Type() == 3) {
                if (music.getMusic_Source().equals("dlna")) {
                    updateOtherAreaMusicUtils.setDlnaPlayState("system", false);

                } else {
                    updateOtherAreaMusicUtils.setMusicPlayState("system", false);
                }
            } else {
                updateOtherAreaMusicUtils.setMusicPlayState("system", false);
            }
            updateOtherAreaMusicUtils.setPlayCompleted();
            e.printStackTrace();
        }
    }

    /**
     * Acts only when prepared and actually playing. Volume fades out before the pause and is
     * restored after the 200 ms sleep, so the next start begins from the restored level.
     */
    private void pause(String pauseType) {
        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED && mediaPlayer.isPlaying()) {
            if (music != null && music.getMusic_Type() == 3) {
                if (music.getMusic_Source().equals("dlna")) {
                    updateOtherAreaMusicUtils.setDlnaPlayState(pauseType, false);
                } else {
                    updateOtherAreaMusicUtils.setMusicPlayState(pauseType, false);
                }
            } else {
                updateOtherAreaMusicUtils.setMusicPlayState(pauseType, false);
            }
            updateOtherAreaMusicUtils.volumeSlowlyOut();
            mediaPlayer.pause();
            SystemClock.sleep(TIME_SPACE);
            updateOtherAreaMusicUtils.resumeVolume();
        }
    }

    /**
     * Does nothing if the player is already playing. Otherwise it mutes, starts and fades in, so
     * playback begins silent.
     */
    private void resume() {
        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
            if (mediaPlayer.isPlaying()) {
                return;
            }
            if (music != null && music.getMusic_Type() == 3) {
                if (music.getMusic_Source().equals("dlna")) {
                    updateOtherAreaMusicUtils.setDlnaPlayState("system", true);
                } else {
                    updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                }
            } else {
                updateOtherAreaMusicUtils.setMusicPlayState("system", true);
            }
            updateOtherAreaMusicUtils.muteVolume();
            mediaPlayer.start();
            updateOtherAreaMusicUtils.volumeSlowlyIn();
        }
    }

    /**
     * Toggles by isPlaying: a playing track fades out and pauses, and a paused or completed one
     * mutes, starts and fades in. It is the only command that also accepts COMPLETED.
     */
    private void pauseAndResume() {
        if (mediaPlayer != null) {
            if (mPlayerStatus == PLAYER_STATUS_PREPARED || mPlayerStatus == PLAYER_STATUS_COMPLETED) {
                if (mediaPlayer.isPlaying()) {
                    if (music != null && music.getMusic_Type() == 3) {
                        if (music.getMusic_Source().equals("dlna")) {
                            updateOtherAreaMusicUtils.setDlnaPlayState("system", false);
                        } else {
                            updateOtherAreaMusicUtils.setMusicPlayState("system", false);
                        }
                    } else {
                        updateOtherAreaMusicUtils.setMusicPlayState("system", false);
                    }
                    updateOtherAreaMusicUtils.volumeSlowlyOut();
                    mediaPlayer.pause();
                    SystemClock.sleep(TIME_SPACE);
                    updateOtherAreaMusicUtils.resumeVolume();
                } else {
                    if (music != null && music.getMusic_Type() == 3) {
                        if (music.getMusic_Source().equals("dlna")) {
                            updateOtherAreaMusicUtils.setDlnaPlayState("system", true);
                        } else {
                            updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                        }
                    } else {
                        updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                    }
                    updateOtherAreaMusicUtils.muteVolume();
                    mediaPlayer.start();
                    changePlayerState(PLAYER_STATUS_PREPARED);
                    updateOtherAreaMusicUtils.volumeSlowlyIn();
                }
            }
        }

    }

    /**
     * Public and true by default. start() returns early when it is false, and this class never
     * assigns it.
     */
    public boolean VIDEO_STATE = true;

    /**
     * Same sequence as resume, but without the isPlaying check, and exceptions are caught and
     * printed.
     */
    private void start() {
        try {
            if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
                if (!VIDEO_STATE) {
                    return;
                }
                if (music != null && music.getMusic_Type() == 3) {
                    if (music.getMusic_Source().equals("dlna")) {
                        updateOtherAreaMusicUtils.setDlnaPlayState("system", true);
                    } else {
                        updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                    }
                } else {
                    updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                }
                updateOtherAreaMusicUtils.muteVolume();
                mediaPlayer.start();
                updateOtherAreaMusicUtils.volumeSlowlyIn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, then prepares the same source again with the status set to initialized. onPrepared
     * then marks it prepared without starting, so a later start plays it from the beginning.
     */
    private void stop() {
        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
            if (music != null && music.getMusic_Type() == 3) {
                if (music.getMusic_Source().equals("dlna")) {
                    updateOtherAreaMusicUtils.setDlnaPlayState("system", false);
                } else {
                    updateOtherAreaMusicUtils.setMusicPlayState("system", false);
                }
            } else {
                updateOtherAreaMusicUtils.setMusicPlayState("system", false);
            }
            updateOtherAreaMusicUtils.volumeSlowlyOut();
            mediaPlayer.stop();
            changePlayerState(PLAYER_STATUS_INITIALIZED);
            mediaPlayer.prepareAsync();
            SystemClock.sleep(TIME_SPACE);
            updateOtherAreaMusicUtils.resumeVolume();
        }
    }

    /**
     * Leaves the player idle with no data source, so only a new play or playNetMusic can sound
     * again. It is ignored unless the player is prepared.
     */
    private void reset(String pauseType) {
        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
            if (music != null && music.getMusic_Type() == 3) {
                if (music.getMusic_Source().equals("dlna")) {
                    updateOtherAreaMusicUtils.setDlnaPlayState(pauseType, false);
                } else {
                    updateOtherAreaMusicUtils.setMusicPlayState(pauseType, false);
                }
            } else {
                updateOtherAreaMusicUtils.setMusicPlayState(pauseType, false);
            }
            updateOtherAreaMusicUtils.volumeSlowlyOut();
            mediaPlayer.stop();
            changePlayerState(PLAYER_STATUS_IDLE);
            mediaPlayer.reset();
            SystemClock.sleep(TIME_SPACE);
            updateOtherAreaMusicUtils.resumeVolume();
        }
    }

    /**
     * Acts only when prepared. It seeks, then starts, so a paused track resumes at the new
     * position with no volume fade.
     */
    private void seek() {
        if (mediaPlayer != null) {
            if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
                if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
                    mediaPlayer.seekTo(seekPos);
                    mediaPlayer.start();
                    if (music != null && music.getMusic_Type() == 3) {
                        if (music.getMusic_Source().equals("dlna")) {
                            updateOtherAreaMusicUtils.setDlnaPlayState("system", true);
                        } else {
                            updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                        }
                    } else {
                        updateOtherAreaMusicUtils.setMusicPlayState("system", true);
                    }
                }
            }
        }
    }

    /**
     * Reads the live position only when prepared. Otherwise it returns the duration, so after
     * completion (status 5) the reported time equals the track length.
     */
    private int getPosition() {
        int position = 0;
        if (mediaPlayer != null) {
            if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
                position = (int) mediaPlayer.getCurrentPosition();
            } else {
                position = getDuration();
            }
        }
        return position;
    }

    /**
     * Casts the player's long duration to int. It returns 0 when there is no player or the call
     * throws.
     */
    private int getDuration() {
        int duration = 0;
        try {
            if (mediaPlayer != null) {
                duration = (int) mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return duration;
    }

    /**
     * mLastTickCount acts as a heartbeat. The polling thread stamps it on every pass, and
     * checkStateThread compares against it.
     */
    private MusicStateThread mStateThread = null;
    private long mLastTickCount = 0;

    /**
     * Polls the player in the background and pushes duration and position to the utils. It runs
     * until setStop(true) is called.
     */
    private class MusicStateThread extends Thread {
        private boolean stop = false;
        private boolean stopTime = false;
        int playing = 3;

        public MusicStateThread() {
        }

        public void setPlaying(int play) {
            playing = play;
        }

        public void setStop(boolean stop) {
            this.stop = stop;
        }

        public void setStopTimeUpdate(boolean stop) {
            this.stopTime = stop;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Polls every 500 ms while the utils report music or DLNA playing, and every 5000 ms
            // otherwise. The stop flag is only seen after the current sleep ends.
            while (!stop) {
                if (updateOtherAreaMusicUtils.getMusicState() || updateOtherAreaMusicUtils.getDlnaState()) {
                    SystemClock.sleep(500);
                } else {//睡眠5000毫秒
                    SystemClock.sleep(5000);
                }
                // Stamped after each sleep, so while idle the gap between ticks can exceed the
                // 3000 ms limit in checkStateThread.
                mLastTickCount = System.currentTimeMillis();

                int duration = getDuration();
                int time = getPosition();
                if (!stopTime) {
                    if (mediaPlayer != null) {
                        LogUtil.logd(this, TAG, "更新时间：" + stopTime);
                        // Skips the update when either value is 0, for example before a track is
                        // prepared.
                        if (time != 0 && duration != 0) {
                            updateOtherAreaMusicUtils.setDuration(duration);
                            updateOtherAreaMusicUtils.setTime(time);
                        }
                    }
                }
            }
        }
    }

    /**
     * Restarts the polling thread only if it has not ticked for more than 3 seconds.
     * mLastTickCount starts at 0, so the first call always starts one. Example: last tick at 10000
     * ms and a call at 14000 ms gives a gap of 4000, which is above 3000, so the old thread is
     * told to stop and a new one starts. A call at 12000 ms keeps the current thread.
     */
    private void checkStateThread() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.getAudioSessionId();
        long lNowTick = System.currentTimeMillis();

        if (lNowTick - mLastTickCount > 3000) {

            mLastTickCount = lNowTick;
            if (mStateThread != null) {
                // The old thread is not joined; it exits after its current sleep, so two threads
                // can briefly run together.
                mStateThread.setStop(true);
                mStateThread = null;
            }

            mStateThread = new MusicStateThread();
            mStateThread.start();
        }
    }

}
