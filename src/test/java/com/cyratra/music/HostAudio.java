package com.cyratra.music;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * The device's audio mixer for every run (robolectric.properties names it): the device's ROM gives
 * the music stream 0..100 steps (the app writes persist.yz.maxVolume=100 and keeps its volumes in
 * that range) where Robolectric's default has 15; the setting cyratra.audio.music.max changes it.
 * The other streams keep Robolectric's behaviour.
 */
@Implements(AudioManager.class)
public class HostAudio extends ShadowAudioManager {
    private final int musicMax = Integer.getInteger("cyratra.audio.music.max", 100);
    private int music = 0;

    @Implementation
    @Override
    protected int getStreamMaxVolume(int streamType) {
        return streamType == AudioManager.STREAM_MUSIC ? musicMax : super.getStreamMaxVolume(streamType);
    }

    @Implementation
    @Override
    protected int getStreamVolume(int streamType) {
        return streamType == AudioManager.STREAM_MUSIC ? music : super.getStreamVolume(streamType);
    }

    @Implementation
    @Override
    protected void setStreamVolume(int streamType, int index, int flags) {
        if (streamType == AudioManager.STREAM_MUSIC) {
            music = Math.max(0, Math.min(index, musicMax));
        } else {
            super.setStreamVolume(streamType, index, flags);
        }
    }

    @Implementation
    @Override
    protected void adjustStreamVolume(int streamType, int direction, int flags) {
        if (streamType == AudioManager.STREAM_MUSIC
                && (direction == AudioManager.ADJUST_RAISE || direction == AudioManager.ADJUST_LOWER)) {
            setStreamVolume(streamType, music + direction, flags);
        } else {
            super.adjustStreamVolume(streamType, direction, flags);
        }
    }
}
