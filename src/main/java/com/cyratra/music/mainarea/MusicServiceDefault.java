/*
 * Plays local files and network streams through a BDCloudMediaPlayer owned by this Android
 * service, with every playback command run on one background HandlerThread. Callers obtain the
 * service through MusicServiceBinder, call the do* methods, and each method queues a message code
 * that MusicHandler dispatches to a private method acting on the player. Playback state is shared
 * with the rest of the program through the MusicPlayStatusDefault singleton, whose dlna flag or
 * music flag is chosen by the NetMusic source. A MusicStateThread polls duration and position into
 * that singleton. The static mPlayerStatus field gates which commands are accepted.
 */
package com.cyratra.music.mainarea;

import android.app.Service;
import android.content.Intent;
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
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.utils.LogUtil;

import java.io.IOException;
import java.security.InvalidParameterException;

@Deprecated
public class MusicServiceDefault extends Service implements IMusicService , IMediaPlayer.OnErrorListener
        , IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener

        , IMediaPlayer.OnBufferingUpdateListener
{
    private static final int TIME_SPACE = 200;
    /**
     * Message codes queued by the do* methods and dispatched one-to-one by
     * MusicHandler.handleMessage.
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
     * Player lifecycle tracked in mPlayerStatus: play sets IDLE then PREPARING, onPrepared moves
     * to PREPARED, onCompletion to COMPLETED, and onError back to IDLE.
     */
    public static final int PLAYER_STATUS_IDLE = 1;
    public static final int PLAYER_STATUS_INITIALIZED = 2;
    public static final int PLAYER_STATUS_PREPARING = 3;
    public static final int PLAYER_STATUS_PREPARED = 4;
    public static final int PLAYER_STATUS_COMPLETED = 5;

    /**
     * Written to the system property "audio.stream.type" at the start of both play paths.
     */
    private static final String DEFAULT_CHANNEL="3";
    /**
     * Static, so the value is shared by every instance of the service and survives the service
     * being destroyed.
     */
    public static  int mPlayerStatus  = PLAYER_STATUS_IDLE;
    /**
     * Singleton that receives play flags, duration, position and completion events; filled in
     * onCreate before any handler message can run.
     */
    private MusicPlayStatusDefault musicPlayStatusDefault= null;
    private static final String TAG = MusicServiceDefault.class.getName();
    private HandlerThread handlerThread;




    //music play
    private BDCloudMediaPlayer mediaPlayer = null;

    /**
     * Passed to BDCloudMediaPlayer.setAK in createPlayer before the player is configured.
     */
    private String ak = "YOUR_BAIDU_CLOUD_AK";

    private int mDecodeMode = 0;
    /**
     * Timestamp in milliseconds used by checkStateThread to decide whether to restart the poller;
     * the poller also refreshes it on every loop.
     */
    private long mLastTickCount = 0;
    private MusicStateThread mStateThread = null;

    /**
     * Written by doSeek on the caller's thread and read later by seek on the handler thread.
     */
    private int seekPos;
    /**
     * When false, start returns without starting playback or touching any flags.
     */
    public boolean VIDEO_STATE = true;


    //参数
    private Music music = null;

    /**
     * Each bind returns a fresh binder, but every binder hands back this same service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new MusicServiceBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        changePlayerState(PLAYER_STATUS_IDLE);

        // The player must exist before checkStateThread, because checkStateThread does nothing
        // while mediaPlayer is null.
        initMediaPlayer();
        checkStateThread();
        try {
            handlerThread = new HandlerThread("musicHandlerThread");
            handlerThread.start();
            // All do* methods post to this handler, so they can only be called after onCreate has
            // completed.
            handler = new MusicHandler(handlerThread.getLooper());
        } catch (InvalidParameterException  i){
            i.printStackTrace();
        }


    }



    /**
     * Creates the player only once and registers this service for completion, prepared, error and
     * buffering callbacks.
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
     * setAK is static, so the key applies to the player class rather than to this one instance.
     */
    public BDCloudMediaPlayer createPlayer() {
        BDCloudMediaPlayer player = new BDCloudMediaPlayer(this);

        BDCloudMediaPlayer.setAK(ak);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLogEnabled(mLogEnabled);
        player.setDecodeMode(mDecodeMode);

        return player;
    }

    /**
     * Gives bound clients direct access to the service object, so they call the do* methods on it.
     */
    class MusicServiceBinder extends Binder{
        public MusicServiceDefault getService(){
            return MusicServiceDefault.this;
        }
    }

    /**
     * Field initializers run at construction, so this is already false when createPlayer reads it
     * from onCreate.
     */
    private boolean mLogEnabled  = false;

    /**
     * Stores the track, discards every pending command so only this play runs next, then queues
     * MSG_WHAT_PLAY.
     */
    @Override
    public void doPlay(LocalMusic music) {
        this.music = music;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PLAY);
    }

    @Override
    public void doPlayNetMusic(NetMusic music) {
        this.music = music;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);
    }

    /**
     * Unlike the other commands this keeps pending messages, so earlier queued commands still run
     * before the resume.
     */
    @Override
    public void doResume() {
        handler.sendEmptyMessage(MSG_WHAT_RESUME);
    }

    @Override
    public void doPause() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PAUSE);

    }

    @Override
    public void doPauseAndResume() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_PAUSE_AND_RESUME);
    }

    @Override
    public void doStart() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_START);
    }

    @Override
    public void doStop() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_STOP);
    }

    /**
     * The position is saved before queueing; if doSeek is called twice quickly, the first message
     * is removed and only the latest position is used.
     */
    @Override
    public void doSeek(int msec) {
        seekPos = msec;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_SEEK);
    }

    /**
     * The shared status loses its music right away, before the queued reset runs on the handler
     * thread.
     */
    @Override
    public void doReset() {
        musicPlayStatusDefault.setMusic(null);
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_WHAT_RESET);
    }

    /**
     * Starting the poller is limited by the three-second check, and the time-update pause is
     * cleared whether or not a new poller started.
     */
    @Override
    public void doStartLRC() {
        checkStateThread();
        if (mStateThread != null) {
            mStateThread.setStopTimeUpdate(false);
        }
    }

    @Override
    public void doStopLRC() {
        checkStateThread();
    }

    /**
     * Only stops position pushes; the poller keeps sleeping and reading the player.
     */
    @Override
    public void doStopUpdateTime() {
        if (mStateThread != null) {
            LogUtil.logd(this, TAG, "设置暂停更新时间：");
            mStateThread.setStopTimeUpdate(true);
        }
    }

    @Override
    public void doStartUpdateTime() {
        if (mStateThread != null) {
            LogUtil.logd(this, TAG, "设置开始更新时间：");
            mStateThread.setStopTimeUpdate(false);
        }
    }


    /**
     * Runs when a track ends: marks COMPLETED, clears both the music flag and the dlna flag, and
     * reports completion.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogUtil.logd(this, TAG, "播放完成");

        changePlayerState(PLAYER_STATUS_COMPLETED);
        musicPlayStatusDefault.setMusicPlayState(false);
        musicPlayStatusDefault.setDlnaPlayState(false);
        musicPlayStatusDefault.setPlayCompleted();
    }

    /**
     * Resets the player to IDLE, clears both play flags and reports completion; returning true
     * tells the player the error was handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        LogUtil.logd(this, TAG, "播放错误:(" + i + ":" + i1 + ")");

        changePlayerState(PLAYER_STATUS_IDLE);
        iMediaPlayer.reset();
        musicPlayStatusDefault.setMusicPlayState(false);
        musicPlayStatusDefault.setDlnaPlayState(false);
        musicPlayStatusDefault.setPlayCompleted();
        return true;
    }

    /**
     * Prepare can be triggered by play, playNetMusic or stop, and in each case playback starts as
     * soon as the player is ready.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        LogUtil.logd(this, TAG, "播放器准备完成");
        // Ignores a prepared callback that arrives after a reset or error has moved the status
        // away from PREPARING.
        if (mPlayerStatus == PLAYER_STATUS_PREPARING) {


            changePlayerState(PLAYER_STATUS_PREPARED);
            iMediaPlayer.start();

            // A NetMusic whose source is "dlna" sets the dlna flag; every other track sets the
            // music flag.
            if (music != null && music instanceof NetMusic) {
                String source = ((NetMusic) music).getSource();
                if (source.equals("dlna")) {
                    musicPlayStatusDefault.setDlnaPlayState(true);
                } else {
                    musicPlayStatusDefault.setMusicPlayState(true);
                }

            } else {
                musicPlayStatusDefault.setMusicPlayState(true);
            }
        }

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }


    //  播放信息
    private int getPosition() {
        // Reports the real position only when PREPARED; in any other state the duration is
        // returned, so after completion a 180000 ms track reports position 180000.
        if (mediaPlayer != null) {
            if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
                return (int) mediaPlayer.getCurrentPosition();
            } else {
                return getDuration();
            }
        }
        return 0;
    }

    // 获取音频的总时长
    private int getDuration() {
        // Any exception from the player is printed and the result falls back to 0.
        int duration = 0;
        try {
            if (mediaPlayer != null) {
                duration = (int) mediaPlayer.getDuration();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
       return duration;

    }

    /**
     * Stops the poller first, clears the matching play flag, then stops, resets and releases the
     * player with 200 ms sleeps between steps, blocking the calling thread for about 600 ms.
     */
    private void release() {
        if (mStateThread != null) {
            mStateThread.setStop(true);
        }
        if (mediaPlayer != null) {
            if (music != null && music instanceof NetMusic) {
                String source = ((NetMusic) music).getSource();
                if (source.equals("dlna")) {
                    musicPlayStatusDefault.setDlnaPlayState(false);
                } else {
                    musicPlayStatusDefault.setMusicPlayState(false);
                }
            } else {
                musicPlayStatusDefault.setMusicPlayState(false);
            }
            SystemClock.sleep(200);
            mediaPlayer.stop();
            SystemClock.sleep(200);
            mediaPlayer.reset();
            SystemClock.sleep(200);
            mediaPlayer.release();
            // Nulling the player makes the later guards in getPosition, getDuration and the
            // command methods skip it.
            mediaPlayer = null;
        }

        // Drops any commands still queued so none of them run after teardown.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void changePlayerState(int state){
        mPlayerStatus = state;

    }

    /**
     * Runs on the handler thread; returns early unless the current track is a LocalMusic.
     */
    private void play () {


        if(!(music instanceof LocalMusic)){
            return;
        }

        try {
          /*
          设置音频的通道
           */
            SystemProperties.set("audio.stream.type", DEFAULT_CHANNEL);



            LocalMusic local = (LocalMusic) music;
            if(mediaPlayer==null){
                return;
            }
            // Status goes to IDLE before stop and reset, so a late onPrepared from an earlier
            // track is ignored.
            changePlayerState(PLAYER_STATUS_IDLE);

            mediaPlayer.stop();
            Log.e("test","stop");
            mediaPlayer.reset();

            // An IOException here leaves the status IDLE with no prepare in flight and reports
            // completion.
            mediaPlayer.setDataSource(local.getPath());

            Log.d(TAG,"local path :"+ local.getPath());
            // Status must be PREPARING before prepareAsync, because onPrepared only starts
            // playback in that state.
            changePlayerState(PLAYER_STATUS_PREPARING);
            mediaPlayer.prepareAsync();
            // Holds the handler thread for 300 ms, delaying the next queued command by that
            // amount.
            SystemClock.sleep(300);

        } catch (IOException e) {
            e.printStackTrace();
            musicPlayStatusDefault.setMusicPlayState(false);
            musicPlayStatusDefault.setPlayCompleted();
        }

    }

    /**
     * Network counterpart of play; returns early unless the current track is a NetMusic.
     */
    private void playNetMusic () {


        if(!(music instanceof NetMusic)){
            return;
        }

        try {
          /*
          设置音频的通道
           */
            SystemProperties.set("audio.stream.type", DEFAULT_CHANNEL);



            NetMusic netMusic = (NetMusic) music;
            if(mediaPlayer==null){
                return;
            }
            changePlayerState(PLAYER_STATUS_IDLE);
            mediaPlayer.reset();
            String fileLink = netMusic.getFilelink();
            // An empty link leaves the status IDLE with the player reset and nothing prepared, so
            // no playback or completion event follows.
            if (!TextUtils.isEmpty(fileLink)) {
                mediaPlayer.setDataSource(fileLink);
                changePlayerState(PLAYER_STATUS_PREPARING);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
           // On any failure the player is reset, the matching play flag is cleared and completion
           // is reported, so listeners can move on to the next item.
           mediaPlayer.reset();
            if (music != null && music instanceof NetMusic) {
                String source = ((NetMusic) music).getSource();
                if (source.equals("dlna")) {
                    musicPlayStatusDefault.setDlnaPlayState(false);
                } else {
                    musicPlayStatusDefault.setMusicPlayState(false);
                }
            } else {
                musicPlayStatusDefault.setMusicPlayState(false);
            }
            musicPlayStatusDefault.setPlayCompleted();
            e.printStackTrace();
        }

    }

    /**
     * Pauses only a PREPARED player that is actually playing, clearing the matching flag before
     * the pause call.
     */
    private void pause(){

        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED && mediaPlayer.isPlaying()) {

            if (music != null && music instanceof NetMusic) {
                String source = ((NetMusic) music).getSource();
                if (source.equals("dlna")) {
                    musicPlayStatusDefault.setDlnaPlayState(false);
                } else {
                    musicPlayStatusDefault.setMusicPlayState(false);
                }
            } else {
                musicPlayStatusDefault.setMusicPlayState(false);
            }

            mediaPlayer.pause();
        }

    }

    /**
     * Starts only a PREPARED player that is not already playing, setting the matching flag first.
     */
    private void resume(){
        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
            if (mediaPlayer.isPlaying()) {
                return;
            }

            if (music != null && music instanceof NetMusic) {
                String source = ((NetMusic) music).getSource();
                if (source.equals("dlna")) {
                    musicPlayStatusDefault.setDlnaPlayState(true);
                } else {
                    musicPlayStatusDefault.setMusicPlayState(true);
                }

            } else {
                musicPlayStatusDefault.setMusicPlayState(true);
            }

            mediaPlayer.start();
        }
    }

    /**
     * Toggles playback; unlike pause and resume it also accepts COMPLETED, so a finished track
     * restarts from the player and the status returns to PREPARED.
     */
    private void pauseAndResume() {
        if (mediaPlayer != null) {
            if (mPlayerStatus == PLAYER_STATUS_PREPARED || mPlayerStatus == PLAYER_STATUS_COMPLETED) {
                if (mediaPlayer.isPlaying()) {
                    if (music != null && music instanceof NetMusic) {
                        String source = ((NetMusic) music).getSource();
                        if (source.equals("dlna")) {
                            musicPlayStatusDefault.setDlnaPlayState(false);
                        } else {
                            musicPlayStatusDefault.setMusicPlayState(false);
                        }
                    } else {
                        musicPlayStatusDefault.setMusicPlayState(false);
                    }

                    mediaPlayer.pause();
                } else {

                    if (music != null && music instanceof NetMusic) {
                        String source = ((NetMusic) music).getSource();
                        if (source.equals("dlna")) {
                            musicPlayStatusDefault.setDlnaPlayState(true);
                        } else {
                            musicPlayStatusDefault.setMusicPlayState(true);
                        }
                    } else {
                        musicPlayStatusDefault.setMusicPlayState(true);
                    }

                    changePlayerState(PLAYER_STATUS_PREPARED);
                    mediaPlayer.start();
                }
            }
        }

    }
    /**
     * Starts a PREPARED player; any exception is printed and the flags may already be set.
     */
    private void start(){
        try {

            if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
                if (!VIDEO_STATE) {
                    return;
                }
                if (music != null && music instanceof NetMusic) {
                    String source = ((NetMusic) music).getSource();
                    if (source.equals("dlna")) {
                        musicPlayStatusDefault.setDlnaPlayState(true);
                    } else {
                        musicPlayStatusDefault.setMusicPlayState(true);
                    }
                } else {
                    musicPlayStatusDefault.setMusicPlayState(true);
                }

                mediaPlayer.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops and then prepares the same source again; because the status becomes PREPARING,
     * onPrepared starts playback once preparing finishes.
     */
    private void stop(){

        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
            if (music != null && music instanceof NetMusic) {
                String source = ((NetMusic) music).getSource();
                if (source.equals("dlna")) {
                    musicPlayStatusDefault.setDlnaPlayState(false);
                } else {
                    musicPlayStatusDefault.setMusicPlayState(false);
                }
            } else {
                musicPlayStatusDefault.setMusicPlayState(false);
            }


            mediaPlayer.stop();
            changePlayerState(PLAYER_STATUS_PREPARING);
            mediaPlayer.prepareAsync();
        }

    }
    /**
     * Stops and resets only a PREPARED player, leaving it IDLE with no source, so a new play is
     * needed afterwards.
     */
    private void reset(){
        if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
            if (music != null && music instanceof NetMusic) {
                String source = ((NetMusic) music).getSource();
                if (source.equals("dlna")) {
                    musicPlayStatusDefault.setDlnaPlayState(false);
                } else {
                    musicPlayStatusDefault.setMusicPlayState(false);
                }
            } else {
                musicPlayStatusDefault.setMusicPlayState(false);
            }
            mediaPlayer.stop();
            changePlayerState(PLAYER_STATUS_IDLE);
            mediaPlayer.reset();
        }
    }
    /**
     * Seeks to seekPos and then starts the player, so a seek on a paused PREPARED player also
     * resumes it.
     */
    private void seek(){
        if (mediaPlayer != null) {
            if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
                if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
                    mediaPlayer.seekTo(seekPos);
                    mediaPlayer.start();

                    if (music != null && music instanceof NetMusic) {
                        String source = ((NetMusic) music).getSource();
                        if (source.equals("dlna")) {
                            musicPlayStatusDefault.setDlnaPlayState(true);
                        } else {
                            musicPlayStatusDefault.setMusicPlayState(true);
                        }
                    } else {
                        musicPlayStatusDefault.setMusicPlayState(true);
                    }
                }

            }
        }
    }

    /**
     * Replaces the poller only when no stamp has been written for more than 3000 ms, for example
     * last stamp 10000 and now 13500.
     */
    private void checkStateThread() {
        if (mediaPlayer != null) {
            mediaPlayer.getAudioSessionId();
            long currentTime = System.currentTimeMillis();
            // restart the state thread at most once every 3 seconds
            if (currentTime - mLastTickCount > 3000) {
                mLastTickCount = currentTime;
                // The old poller is told to stop and is not joined, so it can still finish one
                // more loop.
                if (mStateThread != null) {
                    mStateThread.setStop(true);
                    mStateThread = null;
                }
                mStateThread = new MusicStateThread();
                mStateThread.start();
            }
        }
    }



    /**
     * Background poller that copies duration and position from the player into the shared status
     * until setStop(true).
     */
    private class MusicStateThread extends Thread {
        private volatile boolean stop = false;
        private boolean stopTime = false;
        int playing = 3;

        public MusicStateThread() {

        }

        public void setPlaying(int playing) {
            this.playing = playing;
        }

        public void setStop(boolean stop) {
            this.stop = stop;
        }

        /**
         * When true, the loop keeps running but stops writing duration and time.
         */
        public void setStopTimeUpdate(boolean stopTime) {
            this.stopTime = stopTime;
        }

        /**
         * Polls every 500 ms while either play flag is set and every 5000 ms otherwise, writing
         * mLastTickCount each time.
         */
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            while (!stop) {
                if (musicPlayStatusDefault.getMusicPlayState() || musicPlayStatusDefault.getDlnaPlayState()) {
                    SystemClock.sleep(500);
                } else {
                    SystemClock.sleep(5000);
                }
                // Refreshing the stamp here keeps checkStateThread from replacing a poller that is
                // still running; an idle 5000 ms sleep can let the stamp age past 3000 ms.
                mLastTickCount = System.currentTimeMillis();


                int duration = getDuration();
                int position = getPosition();


                // Duration and position are read above even when updates are paused; they are only
                // written when updates are enabled and the player exists.
                if (!stopTime && mediaPlayer != null) {
                    LogUtil.logd(this, TAG, "更新时间：" + stopTime);
                    musicPlayStatusDefault.setDuration(duration);
                    musicPlayStatusDefault.setTime(position);
                }
            }
        }
    }

    /**
     * Created in onCreate on the HandlerThread's looper; every do* method dereferences it.
     */
    private MusicHandler handler = null;


    /**
     * Runs each command in order on the background looper, so player calls never overlap with one
     * another.
     */
    public class MusicHandler extends Handler {


        public MusicHandler(){
            super();
        }

        public MusicHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            LogUtil.logd(MusicServiceDefault.this, TAG, "MusicHandler.what:" + msg.what);

            // Codes not listed here are logged and otherwise ignored.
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
    }

    /**
     * Quits the HandlerThread and waits for its running command to finish, then tears down the
     * player and the poller and clears queued commands.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handlerThread != null) {
            handlerThread.quit();
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        release();
    }

}
