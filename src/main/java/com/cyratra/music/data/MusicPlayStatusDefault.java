/*
 * Tracks, as one shared instance, whether each audio source is playing (music, aux, Bluetooth,
 * xmly, DLNA and AirPlay), along with the current Music, cover, progress and duration. It passes
 * every change on to registered listeners, SystemUI broadcasts, the remote API and the voice
 * service. Each play-state setter stores its own flag first and then calls operationMute, which
 * checks the combined getPlayState to decide whether to queue a mute or unmute on mHandler. On a
 * stop, the SystemUI status broadcast and listener callback fire only when every other source is
 * also stopped, so the indicator stays on while any source plays. setMusic pauses competing
 * players, saves the track and queues PLAY_INFO_CHANGE, so listeners and the voice side learn of
 * the new track on the handler's thread.
 */
package com.cyratra.music.data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.api.RemoteMusicUpdateInfoImp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.PlayMusicInfo;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.utils.Singleton;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.remote.RemoteUpdateStatusImp;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.streamPlayer.PlayStreamRadio;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.FocusManager;
import com.cyratra.volume.VolumeOperationImp;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放状态
 * 包括：
 * 音乐的播放状态
 * Aux的播放状态
 * 蓝牙的播放状态
 * 喜马拉雅播放状态
 * Dlna播放状态
 * AirPlay播放状态
 * 音乐的播放进度
 * 音乐的时长
 * 音乐的封面
 * 音乐的播放信息
 */

public class MusicPlayStatusDefault {

    /**
     * Message codes for mHandler. PAUSE_MUTE (0) cancels the pause mute, SET_MUTE sets it when
     * nothing plays, PLAY_INFO_CHANGE announces a new track, and SET_VOICE_END_MUTE sets the voice
     * mute when nothing plays.
     */
    private static final int SET_VOICE_END_MUTE = 1;
    private static final int SET_MUTE = 2;
    private static final int PAUSE_MUTE = 0;
    private static final int PLAY_INFO_CHANGE = 3;

    /**
     * Created eagerly in the static initializer, so the constructor and the mHandler field
     * initializer run on whichever thread first loads this class.
     */
    private static final MusicPlayStatusDefault mInstance = new MusicPlayStatusDefault();
    private Music music;
    private Bitmap cover;

    /**
     * Static flag meaning the next stop came from a voice command. operationMute reads it to skip
     * the pause mute once and then clears it; the VOICE_END status also clears it.
     */
    private static boolean isVoiceOperation = false;

    private static final String TAG = MusicPlayStatusDefault.class.getName();

    /**
     * Filled through setPlayStateListener, which rejects null and duplicates. Some setters call
     * these listeners on mHandler's thread and others call them directly on the caller's thread.
     */
    private List<playStateChangeListener> playStateCallBack = new ArrayList<>();

    /**
     * One flag per source. getPlayState ORs all six, and each setter checks the other five before
     * announcing a stop.
     */
    private boolean musicIsPlay = false;
    private boolean auxIsPlay = false;
    private boolean btIsPlay = false;
    private boolean xmlyIsPlay = false;
    private boolean dlnaIsPlay = false;
    private boolean airPlayIsPlay = false;
    private boolean otherIsPlay = false;
    private EventLog eventLog = null;

    //系统UI新添加的播放信息
    public static final String PLAYER_INFO_CHANGED_ACTION = "com.android.SystemUI.PLAYER_INFO_CHANGED";
    //系统UI中新增的播放状态
    public static final String PLAYER_STATUS_CHANGED_ACTION = "com.android.SystemUI.PLAYER_INFO_STATUS_CHANGED";

    /**
     * Extra keys for the SystemUI broadcasts; VALUES carries the boolean play state.
     */
    public static final String MUSIC_NAME_KEY = "musicName";
    public static final String ARTIST_NAME_KEY = "artistName";
    public static final String IMAGE_COVER_KEY = "imageCover";
    public static final String VALUES = "value";

    /**
     * Given a create() that builds a new PlayMusicInfo; sendMessageToApi obtains the object
     * through get() and fills it before sending it to the remote API.
     */
    private Singleton<PlayMusicInfo> defalut;

    /**
     * 播放进度
     */
    private int mTime = 0;

    /**
     * 播放时长
     */
    private long mDuration = 0;

    /**
     * 上一次播放的时间
     */
    private int lastTime = 0;
    /**
     * Mute controller for area 1; operationMute and mHandler set and cancel the pause mute through
     * it.
     */
    private MuteControl muteControl = null;

    /**
     * Dui语音控制
     */
    private IDUIVoiceControl duiVoiceControl;

    /**
     * Callback set the setters below notify; OnPlayStateChanged receives the type of the source
     * whose state changed.
     */
    public interface playStateChangeListener {
        /**
         * 播放状态发生改变
         * @param changeType 改变的播放类型
         */
        void OnPlayStateChanged(PlayStateChnageType changeType);

        void OnCoverChanged();
        void OnPlayInfoChange();
        void OnPlayProgressChange();
        void OnPlayCompleted();
    }
    private FocusManager focusManager;

    private RemoteUpdateStatusImp remoteUpdateStatusImp = null;

    /**
     * Looks up the mute, event log, voice control and focus singletons once, so every later call
     * reuses the same objects.
     */
    private MusicPlayStatusDefault() {

        muteControl = MuteControl.getInstance();
        eventLog = EventLog.getDefault();


        duiVoiceControl = VoiceControlAIDL.getInstance(MusicApplication.getInstance());

        defalut = new Singleton<PlayMusicInfo>() {
            @Override
            protected PlayMusicInfo create() {
                PlayMusicInfo playMusicInfo = new PlayMusicInfo();
                return playMusicInfo;
            }
        };

        focusManager = FocusManager.getInstance(MusicApplication.getInstance());
    }

    public static MusicPlayStatusDefault getInstance() {
        return mInstance;
    }

    /**
     * Ignores null and listeners already registered, so registering the same listener twice still
     * gives one callback per event.
     */
    public void setPlayStateListener(playStateChangeListener listen) {
        if (listen != null) {
            if (!playStateCallBack.contains(listen)) {
                playStateCallBack.add(listen);
            }
        }
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged.
     */
    public void removePlayStateLisener(playStateChangeListener listen) {
        if (listen != null) {
            playStateCallBack.remove(listen);
        }
    }

    /**
     * Builds a snapshot for the remote API from the current Music, the area 1 volume and max
     * volume, the EQ mode, the play mode and the source flag. Returns without sending when there
     * is no current Music.
     */
    public void sendMessageToApi() {
        PlayMusicInfo playMusicInfo = defalut.get();

        if (playMusicInfo == null || getMusic() == null)
            return;

        playMusicInfo.setArtist(getMusic().getArtist());
        playMusicInfo.setMusicName(getMusic().getMusic_name());
        playMusicInfo.setPlayPath("");
        playMusicInfo.setMusicId(getMusic().getMusic_id());
        playMusicInfo.setAlbumName("");
        playMusicInfo.setMaxVolume(VolumeOperationImp.getInstance().getArea1MaxVolume());
        playMusicInfo.setEQMode(MusicOptionDefault.getInstance(MusicApplication.getInstance()).getEQMode());
        playMusicInfo.setPlayMode(MusicOptionDefault.getInstance(MusicApplication.getInstance()).getPlayMode());
        playMusicInfo.setCurrentVolume(VolumeOperationImp.getInstance().getArea1Volume());
        playMusicInfo.setMusicSource(MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag());
        // isPlay is 1 when any of the six sources plays, not only music.
        playMusicInfo.setIsPlay(getPlayState() ? 1 : 0);

        Music music = getMusic();
        NetMusic netMusic = null;
        if (music instanceof NetMusic) {
            netMusic = (NetMusic) music;
        }
        // A NetMusic gets its lyric URL added; any other Music gets an empty image URL and an
        // empty lyric URL instead.
        if (netMusic != null) {
            //在线音乐，添加该歌曲的歌词地址
            playMusicInfo.setLrcLink(netMusic.getLrcUrl());
        } else {
            playMusicInfo.setImageUrl("");
            playMusicInfo.setLrcLink("");
        }

        // Sent synchronously on the caller's thread, unlike the listener updates that setMusic
        // queues.
        RemoteMusicUpdateInfoImp.getInstance(MusicApplication.getInstance()).onPlayInfoChange(playMusicInfo);


    }

    /**
     * Broadcasts name, artist and cover URL to SystemUI; a null Music sends nothing.
     */
    private void sendSystemUIPlayInfo(Music music) {
        if (music != null) {
            Intent intent = new Intent(PLAYER_INFO_CHANGED_ACTION);
            intent.putExtra(MUSIC_NAME_KEY, music.getMusic_name());
            intent.putExtra(ARTIST_NAME_KEY, music.getArtist());
            intent.putExtra(IMAGE_COVER_KEY, music.getCoverUrl());
            MusicApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * Sends the combined play indicator to SystemUI; every caller sends false only when all
     * sources have stopped.
     */
    private void sendSystemUIPlayStatusChanged(boolean isPlay) {
        Intent intent = new Intent(PLAYER_STATUS_CHANGED_ACTION);
        intent.putExtra(VALUES, isPlay);
        MusicApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Null is ignored and the previous track stays current.
     */
    public void setMusic(Music tempmusic) {
        if (tempmusic == null) {
            return;
        }
        music = tempmusic;


        //如果音乐想要播放，则让流媒体暂停
        if (music.getMusic_type() != 9) {
            if (PlayStreamRadio.getInstance().isPlaying()) {
                PlayStreamRadio.getInstance().pause();
            }
        }
        if (music.getMusic_type() != 7) {
            if (PlayMusic.getInstance().isPlaying()) {
                PlayMusic.getInstance().pause();
            }
        }
        if (music.getMusic_type() != 0 &&
                music.getMusic_type() != 1 &&
                music.getMusic_type() != 2 &&
                music.getMusic_type() != 3 &&
                music.getMusic_type() != 4) {

            if (getMusicPlayState()) {
                MusicOptionDefault.getInstance(MusicApplication.getInstance()).mediaPlayerPause();
            }
        }
        // Stack frame 1 is the immediate caller, logged to show who changed the track.
        LogUtil.logd(TAG, "setMusic 设置的音乐为:" + tempmusic.toString() + "     调用地点为:" + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        //如果是其他来源的，则不保存
        int flag = MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag();
        // Tracks set while the source flag is 5, 3, 4 or 16 are not stored, so
        // SAVE_CURR_PLAY_MUSIC keeps the last track from any other source.
        if (flag == 5 || flag == 3 || flag == 4 || flag == 16) {
            //什么也不干
        } else {
            /**
             * 保存当前音乐
             */
            SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());
            spUtil.put("SAVE_CURR_PLAY_MUSIC", new Gson().toJson(this.music));
        }

        // Listener and voice updates for the new track run later on mHandler's thread and read the
        // music field at that time; the API push and the SystemUI broadcast below run immediately.
        mHandler.sendEmptyMessage(PLAY_INFO_CHANGE);

        sendMessageToApi();

        sendSystemUIPlayInfo(tempmusic);
    }

    public Music getMusic() {
        return music;
    }

    /**
     * 修改播放状态
     * @param pauseType 操作类型，"switch" 时暂停不设置静音
     * @param isPlay  播放 true
     */
    public void setMusicPlayState(String pauseType, boolean isPlay) {
        LogUtil.logd(this, TAG, "播放状态更新：" + isPlay +
                "   调用地方 = " + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        // Must be stored before operationMute, which reads getPlayState. Example: if music stops
        // while Bluetooth plays, getPlayState stays true, so no pause mute is queued and
        // isVoiceOperation is cleared.
        musicIsPlay = isPlay;

        operationMute(pauseType, isPlay);


        // A stop is announced to SystemUI, the listeners and the voice side only when no other
        // source plays. With Bluetooth still playing, only logs are written and no PLAY_SUSPEND is
        // published, whereas the other source setters publish it on every stop.
        if (!musicIsPlay) {
            Log.d(TAG, "setMusicPlayState: getBtPlayState() = " + getBtPlayState() +
                    "   getAuxPlayState()" + getAuxPlayState() +
                    "   getXmlyPlayState() = " + getXmlyPlayState() +
                    "   getDlnaPlayState() = " + getDlnaPlayState() +
                    "   getAirPlayState() = " + getAirPlayState());
            if (!getBtPlayState() && !getAuxPlayState()
                    && !getXmlyPlayState() && !getDlnaPlayState() && !getAirPlayState()) {
                sendSystemUIPlayStatusChanged(isPlay);

                // Listeners run on mHandler's thread, after any mute messages operationMute has
                // just queued.
                mHandler.post(() -> {
                    for (playStateChangeListener listener : playStateCallBack) {
                        listener.OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
                    }
                });

                // 通知语音端暂停
                duiVoiceControl.publishMsg("PLAY_SUSPEND", 0);
            } else {
                eventLog.d(TAG, "setMusicPlayState不更新播放图标,蓝牙的播放状态：" + getBtPlayState() + "---Aux播放状态：" + getAuxPlayState() +
                        "---喜马拉雅播放状态：" + getXmlyPlayState() + "---DLNA的播放状态：" + getDlnaPlayState()+
                "---AirPlay的播放状态："+getAirPlayState());

                LogUtil.logd(this, TAG, "不更新播放图标,蓝牙的播放状态：" +
                        getBtPlayState()
                        + "-------Aux播放状态：" + getAuxPlayState() +
                        "--------喜马拉雅播放状态：" + getXmlyPlayState() +
                        "---------------DLNA的播放状态：" + getDlnaPlayState()+
                        "-------------AirPlay的播放状态："+getAirPlayState());
            }
        } else {
            // A start is always announced: focus is requested, SystemUI receives true, listeners
            // are notified on mHandler's thread and PLAY_CONTINUE is published.
            LogUtil.logd(this, TAG, "音乐播放musicIsPlay：" + musicIsPlay);

            //如果音乐播放，则请求音频焦点
            focusManager.requestFocus();

            sendSystemUIPlayStatusChanged(isPlay);
            mHandler.post(() -> {
                for (playStateChangeListener listener : playStateCallBack) {
                    listener.OnPlayStateChanged(PlayStateChnageType.MUSIC_PLAY_STATE_CHANGED);
                }
            });
            duiVoiceControl.publishMsg("PLAY_CONTINUE", 0);
        }
    }

    /**
     * Set before a voice-triggered stop so that operationMute skips the pause mute for that one
     * stop.
     */
    public void setVoiceOperation(boolean voice) {
        isVoiceOperation = voice;
    }

    /**
     * 处理语音状态
     *
     * @param voiceStatus 语音状态
     */
    public void handleVoiceStatus(String voiceStatus) {
        // A null or empty status is ignored, and strings not listed in the switch have no effect.
        if (!TextUtils.isEmpty(voiceStatus)) {
            switch (voiceStatus) {
                case "VOICE_END": {

                    // Only when the source flag is 3: writes the current area 1 volume back
                    // through setArea1Volume and, if aux is playing, calls volumeAuxVoiceSlowlyIn.
                    if (MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag() == 3) {

                        VolumeOperationImp.getInstance().setArea1Volume(VolumeOperationImp.getInstance().getArea1Volume());
                        if (getAuxPlayState()) {
                            VolumeOperationImp.getInstance().volumeAuxVoiceSlowlyIn();
                        }

                    }

                    // Ends the voice-operation window whatever the source flag is.
                    isVoiceOperation = false;
                    break;
                }
                case "VOICE_SPEAK_END": {
                    break;
                }
                case "VOICE_SPEAK_BEGIN": {

                    // With flag 3, calls audioSwitch for area 1 with 2. Independently, any current
                    // mute is cancelled using the voice-mute operation type.
                    if (MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag() == 3) {
                        PT2314Option.getInstance().audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 2);
                    }
                    if (muteControl.isMute()) {
                        muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOICE_MUTE);
                    }

                }

            }
        }
    }

    public boolean getVoiceOperation() {
        return isVoiceOperation;
    }

    public boolean getMusicPlayState() {
        return musicIsPlay;
    }

    /**
     * 修改aux播放状态
     *
     * @param isPlay 播放 true
     */
    public void setAuxPlayState(boolean isPlay) {
        // Same pattern as setMusicPlayState, but it always passes "system", so an aux stop can
        // queue the pause mute. Listeners are called directly on the caller's thread.
        auxIsPlay = isPlay;
        operationMute("system", isPlay);
        // PLAY_SUSPEND is published on every aux stop, even when another source keeps the
        // indicator on.
        if (!auxIsPlay) {

            LogUtil.logd(TAG, "蓝牙的状态:" + getBtPlayState());

            if (!getBtPlayState() && !getMusicPlayState() && !getAirPlayState() && !getDlnaPlayState()
                    && !getXmlyPlayState()) {
                sendSystemUIPlayStatusChanged(isPlay);

                for (playStateChangeListener listener : playStateCallBack) {
                    listener.OnPlayStateChanged(PlayStateChnageType.AUX_PLAY_STATE_CHANGED);
                }
            } else {
                eventLog.d(TAG, "setAuxPlayState不更新播放图标,蓝牙的播放状态：" + getBtPlayState() + "---音乐播放状态:" + getMusicPlayState() +
                        "---喜马拉雅播放状态：" + getXmlyPlayState() + "---DLNA的播放状态：" + getDlnaPlayState()+
                "---AirPlay的播放状态："+getAirPlayState());
            }

            // 通知语音端暂停
            duiVoiceControl.publishMsg("PLAY_SUSPEND", 0);
        } else {

            //如果音乐播放，则请求音频焦点
            focusManager.requestFocus();


            // Starting aux always requests focus, broadcasts true, notifies listeners
            // synchronously and publishes PLAY_CONTINUE.
            sendSystemUIPlayStatusChanged(isPlay);
            for (playStateChangeListener listener : playStateCallBack) {
                listener.OnPlayStateChanged(PlayStateChnageType.AUX_PLAY_STATE_CHANGED);
            }
            duiVoiceControl.publishMsg("PLAY_CONTINUE", 0);
        }
    }

    /**
     * 操作静音
     *
     * @param pauseType 操作类型
     * @param isPlay    播放 true
     */
    private void operationMute(String pauseType, boolean isPlay) {
        // Stack frame 1 is the setter that called in, logged to trace which source caused the mute
        // decision.
        Log.d(TAG, "operationMute ：" + isPlay + "调用者：" + new Exception().getStackTrace()[1].getClassName() + "."
                + new Exception().getStackTrace()[1].getMethodName());
        // On play, an existing area 1 mute is lifted through PAUSE_MUTE only when it is a boot-up
        // or pause mute; normal and voice mutes are left in place. Nothing happens when area 1 is
        // not muted.
        if (isPlay) {

            if (muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1)) {
                if (muteControl.isBootUpMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1)) {
                    Log.d(TAG, "如果是开机静音,则取消静音");
                    eventLog.d(TAG, "如果是开机静音,则取消静音");
                    // Removing before sending collapses repeated requests into a single pending
                    // unmute.
                    mHandler.removeMessages(PAUSE_MUTE);
                    mHandler.sendEmptyMessage(PAUSE_MUTE);
                } else if (muteControl.isPauseMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1)) {
                    Log.d(TAG, "如果是暂停播放静音,则取消静音");
                    eventLog.d(TAG, "如果是暂停播放静音,则取消静音");
                    mHandler.removeMessages(PAUSE_MUTE);
                    mHandler.sendEmptyMessage(PAUSE_MUTE);
                    LogUtil.logd(this, TAG, "暂停静音");

                } else if (muteControl.isNormalMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1)) {
                    LogUtil.logd(this, TAG, "人为的设备静音不取消静音");
                    eventLog.d(TAG, "人为的设备静音不取消静音");
                } else if (muteControl.isVoiceMute()) {
                    eventLog.d(TAG, "人为的设备静音不取消静音");
                    LogUtil.logd(this, TAG, "人为的设备静音不取消静音");
                }
            }
        } else {

            Log.d(TAG, "播放状态：" + getPlayState() + "isVoiceOperation:" + isVoiceOperation);
            eventLog.d(TAG, "播放状态：" + getPlayState() + "---isVoiceOperation:" + isVoiceOperation);
            //在播放状态停之前先判断是不是语音的操作
            if (!getPlayState()) {
                if (!isVoiceOperation) {
                    Log.d(TAG, "播放状态：" + getPlayState() + "isVoiceOperation===1:" + isVoiceOperation);
                    eventLog.d(TAG, "播放状态：" + getPlayState() + "isVoiceOperation===1:" + isVoiceOperation);
                    if (!pauseType.equals("switch")) {
                        // Any pending SET_MUTE is replaced rather than duplicated. The handler
                        // checks getPlayState again, so a play that starts before the message runs
                        // prevents the mute.
                        mHandler.removeMessages(SET_MUTE);
                        mHandler.sendEmptyMessage(SET_MUTE);
                    }
                } else {
                    eventLog.d(TAG, "播放状态：" + getPlayState() + "isVoiceOperation===2:" + isVoiceOperation);
                    Log.d(TAG, "播放状态：" + getPlayState() + "isVoiceOperation===2:" + isVoiceOperation);
                    isVoiceOperation = false;
                }
            } else {

                eventLog.d(TAG, "播放状态：" + getPlayState() + "isVoiceOperation===2:" + isVoiceOperation);
                Log.d(TAG, "播放状态：" + getPlayState() + "isVoiceOperation===3:" + isVoiceOperation);
                // Another source still plays, so no mute is queued; the voice flag is cleared
                // anyway.
                isVoiceOperation = false;
            }

        }
    }

    public boolean getAuxPlayState() {
        return auxIsPlay;
    }

    /**
     * 修改蓝牙的播放状态
     *
     * @param isPlay 播放 true;
     */
    public void setBtPlayState(boolean isPlay) {
        // Unlike the other setters, a repeated value returns early, so duplicate Bluetooth reports
        // cause no mute work, broadcasts or callbacks.
        LogUtil.logd(TAG, "蓝牙设置的状态为:" + isPlay + "   调用地点为:" + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        if (btIsPlay == isPlay) {
            return;
        }
        btIsPlay = isPlay;
        // Runs after the flag update, so getPlayState already reflects the new Bluetooth state.
        operationMute("system", isPlay);
        if (!btIsPlay) {
            if (!getAuxPlayState() && !getXmlyPlayState() && !getDlnaPlayState() &&
                    !getMusicPlayState() && !getAirPlayState()) {
                sendSystemUIPlayStatusChanged(isPlay);
                for (playStateChangeListener listener : playStateCallBack) {
                    listener.OnPlayStateChanged(PlayStateChnageType.BT_PLAY_STATE_CHANGED);
                }
            } else {
                eventLog.d(TAG, "setBtPlayState不更新播放图标：AUX的播放状态：" + getAuxPlayState() + "---喜马拉雅的播放状态：" +
                        getXmlyPlayState() + "---Dlna的播放状态：" + getDlnaPlayState() + "---音乐播放状态：" + getMusicPlayState());
            }

            // 通知语音端暂停
            duiVoiceControl.publishMsg("PLAY_SUSPEND", 0);
        } else {
            // Starting Bluetooth does not request audio focus; listeners are called on the
            // caller's thread.
            sendSystemUIPlayStatusChanged(isPlay);
            for (playStateChangeListener listener : playStateCallBack) {
                listener.OnPlayStateChanged(PlayStateChnageType.BT_PLAY_STATE_CHANGED);
            }
            duiVoiceControl.publishMsg("PLAY_CONTINUE", 0);
        }
    }

    public boolean getBtPlayState() {
        return btIsPlay;
    }

    public void setXmlyPlayState(boolean isPlay) {
        LogUtil.logd(this, TAG, "喜马拉雅播放状态：" + isPlay);
        // Same flow as aux: the pause type is "system", listeners are called synchronously,
        // PLAY_SUSPEND is published on every stop, and no focus is requested on start.
        xmlyIsPlay = isPlay;
        operationMute("system", isPlay);
        LogUtil.logd(this, TAG, "喜马拉雅：" + isPlay);
        if (!xmlyIsPlay) {

            if (!getMusicPlayState() && !getBtPlayState() && !getAuxPlayState() && !
                    getDlnaPlayState() && !getAirPlayState()) {
                sendSystemUIPlayStatusChanged(isPlay);

                for (playStateChangeListener listener : playStateCallBack) {
                    listener.OnPlayStateChanged(PlayStateChnageType.XMLY_PLAY_STATE_CHANGED);
                }
            } else {
                eventLog.d(TAG, "setXmlyPlayState不更新播放图标：音乐播放状态：" + getMusicPlayState() + "---蓝牙播放状态：" +
                        getBtPlayState() + "---AUX播放状态：" + getAuxPlayState() + "---Dlna的播放状态：" +
                        getDlnaPlayState()+
                        "---AirPlay状态："+getAirPlayState());
            }

            // 通知语音端暂停
            duiVoiceControl.publishMsg("PLAY_SUSPEND", 0);
        } else {
            sendSystemUIPlayStatusChanged(isPlay);

            for (playStateChangeListener listener : playStateCallBack) {
                listener.OnPlayStateChanged(PlayStateChnageType.XMLY_PLAY_STATE_CHANGED);
            }
            duiVoiceControl.publishMsg("PLAY_CONTINUE", 0);
        }
    }

    public boolean getXmlyPlayState() {
        return xmlyIsPlay;
    }

    public void setDlnaPlayState(String pauseType, boolean isPlay) {
        // Takes pauseType from the caller, as setMusicPlayState does, so a "switch" stop avoids
        // the pause mute. Listeners run on mHandler's thread.
        dlnaIsPlay = isPlay;
        operationMute(pauseType, isPlay);
        if (!dlnaIsPlay) {
            if (!getMusicPlayState() && !getAuxPlayState() && !getAirPlayState()
                    && !getXmlyPlayState() && !getBtPlayState()) {
                sendSystemUIPlayStatusChanged(isPlay);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (playStateChangeListener listener : playStateCallBack) {
                            listener.OnPlayStateChanged(PlayStateChnageType.DLNA_PLAY_STATE_CHANED);
                        }
                    }
                });
            } else {
                eventLog.d(TAG, "setDlnaPlayState不更新播放图标：音乐的播放状态：" + getMusicPlayState() + "---Aux播放状态："
                        + getAuxPlayState() + "AirPlay播放状态：" + getAirPlayState() +
                        "---喜马拉雅播放状态：" + getXmlyPlayState() + "---蓝牙播放状态：" + getBtPlayState());
            }

            duiVoiceControl.publishMsg("PLAY_SUSPEND", 0);
        } else {

            //如果音乐播放，则请求音频焦点
            focusManager.requestFocus();

            sendSystemUIPlayStatusChanged(isPlay);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (playStateChangeListener listener : playStateCallBack) {
                        listener.OnPlayStateChanged(PlayStateChnageType.DLNA_PLAY_STATE_CHANED);
                    }
                }
            });
            duiVoiceControl.publishMsg("PLAY_CONTINUE", 0);
        }
    }

    public boolean getDlnaPlayState() {
        return dlnaIsPlay;
    }

    public void setAirPlayIsPlay(boolean play) {
        // Same flow as aux: "system" pause type, synchronous listeners, focus requested on start
        // and PLAY_SUSPEND on every stop.
        airPlayIsPlay = play;
        operationMute("system", play);
        if (!airPlayIsPlay) {
            if (!getMusicPlayState() && !getXmlyPlayState() && !getBtPlayState() &&
                    !getAuxPlayState() && !getDlnaPlayState()) {
                sendSystemUIPlayStatusChanged(play);
                for (playStateChangeListener listener : playStateCallBack) {
                    listener.OnPlayStateChanged(PlayStateChnageType.AIRPLAY_PLAY_STATE_CHANGED);
                }
            } else {
                eventLog.d(TAG, "setAirPlayIsPlay不更新播放图标：音乐播放状态:" + getMusicPlayState()
                        + "---喜马拉雅播放状态：" + getXmlyPlayState() + "---蓝牙播放状态：" + getBtPlayState() +
                        "---Aux播放状态：" + getAuxPlayState() + "---Dlna播放状态：" + getDlnaPlayState());
            }
            duiVoiceControl.publishMsg("PLAY_SUSPEND", 0);
        } else {

            //如果音乐播放，则请求音频焦点
            focusManager.requestFocus();

            sendSystemUIPlayStatusChanged(play);

            for (playStateChangeListener listener : playStateCallBack) {
                listener.OnPlayStateChanged(PlayStateChnageType.AIRPLAY_PLAY_STATE_CHANGED);
            }

            duiVoiceControl.publishMsg("PLAY_CONTINUE", 0);
        }

    }

    public boolean getAirPlayState() {
        return airPlayIsPlay;
    }

    /**
     * 获取所有的播放状态
     *
     * @return boolean
     */
    /**
     * 其他app是否在播放
     */
    public void setOtherIsPlay(boolean isPlay) {
        otherIsPlay = isPlay;
    }

    public boolean getPlayState() {
        // True when any of the six sources plays. It drives isPlay in sendMessageToApi, the mute
        // decisions and the recheck in SET_MUTE and SET_VOICE_END_MUTE.
        return musicIsPlay || auxIsPlay || btIsPlay || xmlyIsPlay || dlnaIsPlay || airPlayIsPlay;
    }


    /**
     * Bound to the looper of the thread that ran the field initializer, which is the thread that
     * first loaded this class. All queued mute changes, posted callbacks and PLAY_INFO_CHANGE run
     * there in order.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sets the voice mute only if nothing is playing when the message is handled.
                case SET_VOICE_END_MUTE: {
                    if (!getPlayState()) {
                        muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOICE_MUTE);
                    }
                    break;
                }
                case PAUSE_MUTE:
                    // Cancels only the pause-type mute of area 1; boot-up, normal and voice mutes
                    // are not touched here.
                    muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                    LogUtil.logd(this, TAG, "handler中的取消静音");
                    break;
                case SET_MUTE:
                    //没有任何播放时才设置暂停静音
                    if (!getPlayState()) {
                        // Checked at handling time, so a source that starts between queueing and
                        // handling keeps area 1 unmuted.
                        muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                    }

                    break;
                // Reads the current music field, which may have changed again since setMusic
                // queued this message. Listeners are notified first, then the voice side.
                case PLAY_INFO_CHANGE:
                    for (playStateChangeListener listener : playStateCallBack) {
                        Log.d(TAG, "run: setMusic 设置的音乐为:22");
                        listener.OnPlayInfoChange();
                    }
                    if (music instanceof NetMusic) {
                        NetMusic netMusic = (NetMusic) music;
                        // A NetMusic of type 10 sends nothing to the voice side; any other
                        // NetMusic sends its file link, big picture and source.
                        if (netMusic.getMusic_type() != 10) {
                            duiVoiceControl.publishMusicMsg("PLAY_DUI_SONG",
                                    netMusic.getFilelink(), netMusic.getBigPicUrl(),
                                    music.getMusic_name(), music.getDuration(),
                                    music.getAlbum(),
                                    music.getArtist(), netMusic.getSource());
                        }
                    } else {
                        // Tracks that are not NetMusic send an empty link and picture and the
                        // fixed source "local".
                        duiVoiceControl.publishMusicMsg("PLAY_DUI_SONG",
                                "", "",
                                music.getMusic_name(), music.getDuration(),
                                music.getAlbum(),
                                music.getArtist(), "local");
                    }

                    break;
            }
        }
    };


    /**
     * 设置播放进度
     *
     * @param time 播放进度
     */
    public void setTime(int time) {
        // lastTime keeps the progress value from before this update.
        lastTime = mTime;
        mTime = time;
        // Sends the stored duration, so setDuration must run first for a new track or the remote
        // receives the old duration.
        RemoteMusicUpdateInfoImp.getInstance(MusicApplication.getInstance()).onPlayTimeUpdate(mTime, mDuration);
        // Listeners are notified on mHandler's thread, after the remote update has already been
        // sent.
        mHandler.post(() -> {
            for (playStateChangeListener listener : playStateCallBack) {
                listener.OnPlayProgressChange();
            }
        });


    }

    public int getTime() {
        return mTime;
    }

    public void setPlayCompleted() {
        // Completion callbacks are posted to mHandler, so they run after any message already
        // queued there, such as a pending PLAY_INFO_CHANGE.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (playStateChangeListener listener : playStateCallBack) {
                    listener.OnPlayCompleted();
                }
            }
        });
    }

    public void setDuration(int duration) {
        // Stored as a long but only ever set from an int, so the cast in getDuration loses
        // nothing.
        mDuration = duration;
    }

    public int getDuration() {
        return (int) mDuration;
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is stored and announced too, so getCover may return null. Listeners are
        // called on the caller's thread.
        cover = bitmap;
        Log.d(TAG, "setBitmap: cover是否为null = " + (cover == null));
        for (playStateChangeListener listener : playStateCallBack) {
            listener.OnCoverChanged();
        }
    }

    public Bitmap getCover() {
        return cover;
    }

}
