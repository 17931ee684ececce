/*
 * Holds the playback state of area 2 across four audio sources (local music, Bluetooth, AUX and
 * DLNA) and notifies registered listeners of changes. Each source setter first stores its flag and
 * then adjusts area 2's mute through MuteControl. When a source stops while another is still
 * playing, it skips the state-change notification. Music, DLNA, track info, progress and
 * completion notifications are posted to the main looper, but Bluetooth, AUX and cover
 * notifications run on the caller's thread. getPlayState is the OR of all four flags, and it
 * decides whether stopping one source may mute the area.
 */
package com.cyratra.music.data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cyratra.music.bean.Music;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayStatusOther {
    private static final MusicPlayStatusOther muiscPlayStatusOther = new MusicPlayStatusOther();
    private static final String TAG = MusicPlayStatusOther.class.getName();

    private Bitmap cover;
    private MuteControl muteControl = null;
    private boolean musicIsPlay = false;
    private boolean auxIsPlay = false;
    private boolean btIsPlay = false;
    private boolean dlnaIsPlay = false;
    /**
     * 是否是同步播放,默认为false
     */
    private boolean isSynPause = false;
    private EventLog eventLog = null;

    public static MusicPlayStatusOther getInstance() {
        return muiscPlayStatusOther;
    }

    private MusicPlayStatusOther() {
        muteControl = MuteControl.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        eventLog = EventLog.getDefault();
    }

    /**
     * Its null initializer runs before the constructor body, so the main-looper Handler assigned
     * in the constructor is the value that stays.
     */
    private Handler mHandler = null;
    /**
     * Plain ArrayList that is iterated both inside posted main-thread tasks and directly on
     * callers' threads.
     */
    private List<playStateChangeListener> playStateCallBack = new ArrayList<>();
    private Music mMusic = null;
    private int mTime = 0;
    private long mDuration = 0L;

    public interface playStateChangeListener {
        void OnPlayStateChanged(PlayStateChnageType playState);

        void OnPlayInfoChange();

        void OnCoverChanged();

        void OnPlayCompleted();

        void OnPlayProgressChange();

    }


    /**
     * Null listeners and listeners already in the list are ignored, so each one is called once per
     * event.
     */
    public void setPlayStateListener(playStateChangeListener playStateChnageListener) {
        if (playStateChnageListener != null) {
            if (!playStateCallBack.contains(playStateChnageListener)) {
                playStateCallBack.add(playStateChnageListener);
            }
        }
    }

    public void removePlayStateListener(playStateChangeListener playStateChnageListener) {
        if (playStateChnageListener != null) {
            playStateCallBack.remove(playStateChnageListener);
        }
    }

    /**
     * 房间2操作静音状态
     */
    private void operationMute(String mark, boolean isPlay) {
        Log.d(TAG, "房间2操作静音状态的播放值：" + isPlay);
        eventLog.d(TAG, "房间2操作静音状态的播放值：" + isPlay);
        Log.d(TAG, "房间2的静音状态：" + muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA2));
        eventLog.d(TAG, "房间2的静音状态：" + muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA2));
        // Starting playback unmutes only a boot-up or pause mute, and both are cancelled with the
        // pause-mute operation type.
        if (isPlay) {
            if (muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA2)) {
                if (muteControl.isBootUpMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2)) {
                    //开机静音
                    muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                } else if (muteControl.isPauseMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2)) {
                    //暂停静音
                    muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                } else if (muteControl.isNormalMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2)) {
                    // A mute set by the user survives playback starting.
                    LogUtil.logd(this, TAG, "人为的设备静音不取消静音");
                    eventLog.d(TAG, "人为的设置静音不取消静音");
                }
            }
        } else {
            //暂停
            LogUtil.logd(this, TAG, "同步播放不会设置静音:" + isSynPause);
            eventLog.d(TAG, "同步播放不会设置静音:" + isSynPause);
            // The flag set by isSynPause suppresses muting for every stop until it is set back to
            // false.
            if (isSynPause) {
                //是同步播放，不会设置静音
                LogUtil.logd(this, TAG, "同步播放不会设置静音");
                eventLog.d(TAG, "同步播放不会设置静音");
            }else {//不是同步播放
                // Sees the flag the caller has just stored, e.g. Bluetooth stopping while AUX
                // still plays keeps getPlayState true, so no mute is applied.
                if (!getPlayState()) {
                    // A "switch" stop never mutes; mark must be non-null on this path or equals
                    // throws.
                    if (!(mark.equals("switch"))) {
                        muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                    }

                }
            }

        }
    }

    /**
     * 设置是不是同步播放暂停
     */
    public void isSynPause(boolean isSynPause) {
        LogUtil.logd(this,TAG,"设置是不是同步播放暂停："+isSynPause);
        eventLog.d(TAG,"设置是不是同步播放暂停："+isSynPause);
        // Not reset anywhere else here, so it applies to every later stop until changed.
        this.isSynPause = isSynPause;
    }

    public void setMusic(Music music) {
        // The track is stored at once, but listeners hear about it later on the main thread, so
        // they read it through getMusic.
        mMusic = music;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
                    playStateChangeNotify.OnPlayInfoChange();
                }
            }
        });

    }

    public Music getMusic() {
        return mMusic;
    }

    //////////////////音乐播放状态管理////////////////
    public void setMusicPlayState(String mark, final boolean isPlay) {
        // Stored before operationMute so the mute decision already counts this stop.
        musicIsPlay = isPlay;
        operationMute(mark, musicIsPlay);
        //停播的情况，分两种停播，一个暂停，一个是音频焦点被占用
        if (!isPlay) {
            // Stopping local music while Bluetooth, AUX or DLNA plays leaves the play icon alone;
            // the mute step above has already run.
            if (getBtPlayState() || getAuxPlayState() || getDlnaPlayState()) {
                eventLog.d(TAG, "setMusicPlayState不更新播放图标：蓝牙播放状态：" + getBtPlayState() + "---Aux播放状态：" + getAuxPlayState() + "---Dlna的播放状态：" + getDlnaPlayState());
                return;
            }
        }
        mHandler.post(() -> {
            for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
                playStateChangeNotify.OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
            }
        });
    }

    public boolean getMusicPlayState() {
        return musicIsPlay;
    }

    //////////////////蓝牙播放状态管理///////////////
    public void setBtPlayState(boolean isPlay) {
        btIsPlay = isPlay;
        // Always passes "system", so a Bluetooth stop never gets the "switch" exemption from
        // muting.
        operationMute("system", btIsPlay);
        if (!btIsPlay) {
            if (getAuxPlayState() || getDlnaPlayState() || getMusicPlayState()) {
                eventLog.d(TAG, "setBtPlayState不更新播放图标：AUX播放状态：" + getAuxPlayState() + "---DLNA播放状态:" + getDlnaPlayState() + "---音乐播放状态：" + getMusicPlayState());
                return;
            }
        }
        // Runs synchronously on the caller's thread, unlike the posted music and DLNA
        // notifications.
        for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
            playStateChangeNotify.OnPlayStateChanged(PlayStateChnageType.BT_PLAY_STATE_CHANGED);
        }
    }

    public boolean getBtPlayState() {
        return btIsPlay;
    }


    ////////////////Aux播放状态管理///////////////
    public void setAuxIsPlay(boolean isPlay) {
        auxIsPlay = isPlay;
        // Same flow as Bluetooth: store, mute with "system", skip notifying if another source
        // still plays.
        operationMute("system", auxIsPlay);
        if (!isPlay) {
            //停播的情况
            if (getBtPlayState() || getDlnaPlayState() || getMusicPlayState()) {
                eventLog.d(TAG, "setAuxIsPlay不更新播放图标：蓝牙播放状态：" + getBtPlayState() + "---Dlna播放状态：" + getDlnaPlayState() + "---音乐播放状态：" + getMusicPlayState());
                return;
            }
        }
        for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
            playStateChangeNotify.OnPlayStateChanged(PlayStateChnageType.AUX_PLAY_STATE_CHANGED);
        }
    }

    public boolean getAuxPlayState() {
        return auxIsPlay;
    }

    /**
     * 设置Dlna的播放状态
     */
    //////////////////DLNA的播放状态///////////////
    public void setDlnaPlayState(String mark, final boolean isPlay) {
        dlnaIsPlay = isPlay;
        // The caller's mark decides the "switch" exemption, as with local music.
        operationMute(mark, dlnaIsPlay);
        if (!isPlay) {
            //停播的情况
            if (getBtPlayState() || getAuxPlayState() || getMusicPlayState()) {//音频焦点被占用的情况
                eventLog.d(TAG, "setDlnaPlayState不更新播放图标：蓝牙播放状态：" + getBtPlayState() + "---aux播放状态：" + getAuxPlayState() + "---音乐播放状态：" + getMusicPlayState());
                return;
            }
        }
        // Posted to the main looper, so listeners run after this method returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
                    playStateChangeNotify.OnPlayStateChanged(PlayStateChnageType.DLNA_PLAY_STATE_CHANED);
                }
            }
        });

    }

    /**
     * 获取到DLNA的播放状态
     */
    public boolean getDlnaPlayState() {
        return dlnaIsPlay;
    }

    public void setPlayCompleted() {
        // Listeners are told only that the track ended; no state is stored here.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
                    playStateChangeNotify.OnPlayCompleted();
                }
            }
        });
    }

    public void setDuration(int duration) {
        // An int widened to long, so getDuration's cast back to int returns the same value.
        mDuration = duration;
    }

    public void setTime(int time) {
        mTime = time;
        // Posts one main-thread task per call, so frequent progress updates each queue a separate
        // notification.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
                    playStateChangeNotify.OnPlayProgressChange();
                }
            }
        });

    }


    public int getTime() {
        return mTime;
    }

    public int getDuration() {
        return (int) mDuration;
    }

    public void setBitmap(Bitmap bitmap) {
        cover = bitmap;
        // Cover listeners are called synchronously on the caller's thread, which may not be the
        // main thread.
        for (playStateChangeListener playStateChangeNotify : playStateCallBack) {
            playStateChangeNotify.OnCoverChanged();
        }
    }

    public Bitmap getCover() {
        return cover;
    }

    public boolean getPlayState() {
        // True while any of the four sources is playing; operationMute uses it to avoid muting a
        // source that is still audible.
        return musicIsPlay || auxIsPlay || btIsPlay || dlnaIsPlay;
    }
}
