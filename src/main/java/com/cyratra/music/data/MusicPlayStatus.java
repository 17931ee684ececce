/*
 * Keeps the app's single playback state: the current Music, cover bitmap, progress and duration,
 * separate playing flags for the player, AUX and Bluetooth sources, and per-source state flags.
 * Setters store the value and then call every registered PlayStateChangeListener with the matching
 * callback. Play-related setters also push a play or stop message through Utils.sendMsg. isPlay
 * combines the three playing flags, and volumeSystemProperties forwards a volume value through the
 * same message channel.
 */
package com.cyratra.music.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.cyratra.music.bean.Music;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐音源，播放状态， 维护音频系统属性
 */
public class MusicPlayStatus {
    private static final String TAG = MusicPlayStatus.class.getName();
    public Bitmap cover;
    public static final String SYS_AUDIO_VOLUME = "sys.audio.volume";
    public static final String SYS_AUDIO_PLAY = "sys.audio.play";
    private Music music;
    private boolean pPlaying;
    private boolean auxIsPlaying = false;
    private boolean btIsPlaying = false;
    private int pTime = 0;
    private long pDuration = 0;

    private boolean pAuxState = false;
    private boolean pBtState = false;
    private boolean pFMState = false;

    /**
     * Holds listeners strongly and in registration order until removePlayStateListener is called.
     * The list is iterated directly, so a callback that adds or removes a listener during
     * notification makes the iterator throw ConcurrentModificationException.
     */
    private List<PlayStateChangeListener> callBack = new ArrayList<>();

    boolean playState = false;

    /**
     * volatile lets the double-checked creation in getInstance hand a fully constructed object to
     * other threads.
     */
    private static volatile MusicPlayStatus instance; //单例

    private MusicPlayStatus() {
    }

    public static MusicPlayStatus getInstance() {
        if (instance == null) {
            synchronized (MusicPlayStatus.class) {
                if (instance == null) {
                    instance = new MusicPlayStatus();
                }
            }
        }
        return instance;
    }

    //添加音源播放状态变化监听
    public void setPlayStateListener(PlayStateChangeListener playStateChangeListener) {
        // contains uses equals, so a listener already present is not added again. Null is ignored.
        if (playStateChangeListener != null && !callBack.contains(playStateChangeListener)) {
            callBack.add(playStateChangeListener);
        }
    }

    public void removePlayStateListener(PlayStateChangeListener playStateChangeListener) {
        if (playStateChangeListener != null && callBack.contains(playStateChangeListener)) {
            callBack.remove(playStateChangeListener);
        }
    }

    public Bitmap getCover() {
        return cover;
    }

    public void setCover(Bitmap cover) {
        this.cover = cover;

        for (PlayStateChangeListener playStateChangeListener : callBack) {
            playStateChangeListener.onCoverChanged();
        }
    }


    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
        // The log guards against a null music or name. setMusic(null) is accepted and still
        // notifies onPlayerInfoChanged.
        Log.d("MusicPlayStatus", "setMusic 更新音源状态 = " + (music == null || music.getMusic_name() == null ? "name为空" : music.getMusic_name()));
        for (PlayStateChangeListener playStateChangeListener : callBack) {
            playStateChangeListener.onPlayerInfoChanged();
        }
    }


    public boolean ispPlaying() {
        return pPlaying;
    }

    public void setpPlaying(boolean pPlaying) {
        // The play or stop message is sent after the field changes and before listeners run. Each
        // of these setters sends the combined isPlay state, so setAuxIsPlaying(false) while
        // pPlaying is true still sends MUSIC_PLAY.
        this.pPlaying = pPlaying;
        playStateSystemProperties(isPlay());
        for (PlayStateChangeListener playStateChangeListener : callBack) {
            playStateChangeListener.onPlayerStateChanged();
        }
    }

    public boolean isPlay() {
        // True when any one of the player, AUX or Bluetooth playing flags is set. The pAuxState,
        // pBtState and pFMState flags are not considered.
        return pPlaying||auxIsPlaying||btIsPlaying;
    }

    public boolean isAuxIsPlaying() {
        return auxIsPlaying;
    }

    public void setAuxIsPlaying(boolean auxIsPlaying) {
        this.auxIsPlaying = auxIsPlaying;
        playStateSystemProperties(isPlay());
        for (PlayStateChangeListener playStateChangeListener : callBack) {
            playStateChangeListener.onPlayerStateChanged();
        }
    }


    public boolean isBtIsPlaying() {
        return btIsPlaying;
    }


    /**
     * Sends the play or stop message and stores the flag but calls no listener. A change here
     * shows up only through isBtIsPlaying or isPlay.
     */
    public void setBtIsPlaying(boolean bTIsPlaying) {
        this.btIsPlaying = bTIsPlaying;
        playStateSystemProperties(isPlay());
    }

    public int getpTime() {
        return pTime;
    }

    public void setpTime(int pTime) {
        this.pTime = pTime;
        for (PlayStateChangeListener playStateChangeListener : callBack) {
            playStateChangeListener.onPlayerProgressChanged();
        }
    }

    public long getpDuration() {
        return pDuration;
    }

    /**
     * Stored without a callback, so listeners see it only when they read it after some other event
     * such as onPlayerProgressChanged.
     */
    public void setpDuration(long pDuration) {
        this.pDuration = pDuration;
    }


    public boolean ispAuxState() {
        return pAuxState;
    }

    /**
     * The pAux and pBt state flags also drive the play or stop message, while setpFMState only
     * stores its flag.
     */
    public void setpAuxState(boolean pAuxState) {
        playStateSystemProperties(pAuxState);
        this.pAuxState = pAuxState;
    }

    public boolean ispBtState() {
        return pBtState;
    }

    public void setpBtState(boolean pBtState) {
        playStateSystemProperties(pBtState);
        this.pBtState = pBtState;
    }


    public boolean ispFMState() {
        return pFMState;
    }

    public void setpFMState(boolean pFMState) {
        this.pFMState = pFMState;
    }

    /**
     * Changes no stored state; it only fans out onPlayerCompleted.
     */
    public void playCompleted() {
        for (PlayStateChangeListener playStateChangeListener : callBack) {
            playStateChangeListener.onPlayerCompleted();
        }
    }


    //维护音频系统属性
    public void volumeSystemProperties(int val) {
        // The value is appended as decimal text to Utils.VALUE_, so a volume of 30 is sent as
        // VALUE_ followed by 30.
        Utils.sendMsg(Utils.VALUE_ + val);
        LogUtil.logd(this, "TAG_zero_volume", "当前的音量为:" + val);
    }

    public void playStateSystemProperties(boolean isPlay) {

        LogUtil.logd("VoiceBroadcastActionDispose", "TAG_zero_volume", "当前的播放状态为:" + isPlay);
        if (isPlay) {
            Utils.sendMsg(Utils.MUSIC_PLAY);
        } else {
            Utils.sendMsg(Utils.MUSIC_STOP);
        }

    }

    //音源状态变化监听
    public interface PlayStateChangeListener {
        void onCoverChanged();

        void onPlayerInfoChanged();

        void onPlayerStateChanged();

        void onPlayerProgressChanged();

        void onPlayerCompleted();
    }
}
