/*
 * Wraps the system AudioManager for the music stream so callers can set, step and read the volume
 * and check mute. One instance is built eagerly when the class is first used, taking its context
 * from MusicApplication.getInstance(). Every method fetches the AudioManager again if the field is
 * null before using it.
 */
package com.cyratra.settingsUtils;

import android.content.Context;
import android.media.AudioManager;

import com.cyratra.music.MusicApplication;

/**
 * 音量调节工具类
 */
public class VolumeUtils {

    private static final VolumeUtils ourInstance = new VolumeUtils();
    private static final String TAG = VolumeUtils.class.getName();
    private Context mContext;

    private AudioManager mAudioManager;

    public static VolumeUtils getInstance() {
        return ourInstance;
    }

    private VolumeUtils() {
        this.mContext = MusicApplication.getInstance();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Values outside 0 to 30 are ignored without error. The upper bound is fixed rather than taken
     * from getMaxVolume, and flag 0 changes the volume without showing UI.
     */
    public void setVolume(int volume) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (volume >= 0 && volume <= 30) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * 调节音量为减一
     */
    public void volumeReduce() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // Steps the music stream down by one index instead of setting a value;
        // FLAG_REMOVE_SOUND_AND_VIBRATE asks for no feedback sound or vibration.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    /**
     * 调节音量为加一
     */
    public void volumeAdd() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // This is the mirror of volumeReduce: one index up, with the same flag.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    public int getVolume() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Reports the system mute state of the music stream, separately from the index that getVolume
     * returns.
     */
    public boolean getMuteState() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }
}
