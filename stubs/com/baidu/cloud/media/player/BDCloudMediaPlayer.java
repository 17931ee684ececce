/*
 * Stand-in for the Baidu cloud media player SDK (com.baidu.cloud.media.player.BDCloudMediaPlayer), over
 * android.media.MediaPlayer: the same calls and listener events, played by the platform player. The access key
 * and the decode mode are kept but change nothing (the platform player decodes by itself).
 */
package com.baidu.cloud.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class BDCloudMediaPlayer implements IMediaPlayer {
    public static final int DECODE_AUTO = 0;
    public static final int DECODE_SW = 1;
    private static final String TAG = "BDCloudMediaPlayer";
    private static String accessKey;

    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private int decodeMode = DECODE_AUTO;
    private boolean logEnabled;

    public BDCloudMediaPlayer(Context context) {
        this.context = context;
    }

    public static void setAK(String ak) {
        accessKey = ak;
    }

    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (logEnabled) {
            Log.d(TAG, "setDataSource " + path);
        }
        player.setDataSource(path);
    }

    public void prepareAsync() throws IllegalStateException {
        player.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        player.start();
    }

    public void pause() throws IllegalStateException {
        player.pause();
    }

    public void stop() throws IllegalStateException {
        player.stop();
    }

    @Override
    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        player.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}
