/*
 * Takes the play/pause state changes of the old in-process music service (music.MusicService) and
 * keeps the latest one; the message destination of the original is not known, so it is only kept
 * and logged.
 */
package com.cyratra.utils;

import android.util.Log;

public class sendMessageUtils {
    private static final String TAG = sendMessageUtils.class.getName();
    private static final sendMessageUtils instance = new sendMessageUtils();

    private boolean isPlay = false;

    private sendMessageUtils() {
    }

    public static sendMessageUtils getInstance() {
        return instance;
    }

    public synchronized void onPlayStateChange(boolean isPlay) {
        this.isPlay = isPlay;
        Log.d(TAG, "播放状态：" + isPlay);
    }
}
