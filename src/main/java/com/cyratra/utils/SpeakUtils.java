/*
 * Plays the welcome tone (res/raw/welcome) over the music. speakLocal pauses the music player and
 * starts the shared MediaPlayer, made from the tone when the singleton is built. If music had been
 * playing, it also unmutes area 1 and schedules the music to resume 12 seconds later through the
 * main-thread handler.
 */
package com.cyratra.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;

public class SpeakUtils {

    private static MediaPlayer mediaPlayer;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    /**
     * Whether music was playing at the latest speakLocal call; only then is a resume scheduled.
     */
    private boolean isPlayMusic = false;

    private static SpeakUtils speakUtils = null;

    private static final int PLAY_COMPLETE = 1;

    /**
     * Bound to the main looper, so the delayed resume runs on the main thread whichever thread
     * called speakLocal.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAY_COMPLETE) {
                musicOptionDefault.start();
            }
        }
    };



    private SpeakUtils(Context mContext){
        musicOptionDefault = MusicOptionDefault.getInstance(mContext);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        // 欢迎音
        mediaPlayer = MediaPlayer.create(mContext, R.raw.welcome);
    }

    public static SpeakUtils getInstance(Context mContext){
        if (speakUtils == null){
            synchronized (SpeakUtils.class){
                if (speakUtils == null){
                    speakUtils = new SpeakUtils(mContext);
                }
            }
        }

        return speakUtils;
    }

    public synchronized void speakLocal() {
        isPlayMusic = musicPlayStatusDefault.getMusicPlayState();
        musicOptionDefault.pause();
        mediaPlayer.start();
        if (isPlayMusic) {
            //播放时间为12秒
            MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
            // Music resumes through PLAY_COMPLETE after a fixed 12000 ms. When music was not
            // playing, no message is sent and the player stays paused.
            handler.sendEmptyMessageDelayed(PLAY_COMPLETE, 12000);
        }
    }

}
