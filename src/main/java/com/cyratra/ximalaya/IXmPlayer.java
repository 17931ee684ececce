/*
 * Transport of the Ting player (TingPlayerControl): play a track list from an index, play/pause,
 * next/previous, seek, play mode, and the position, duration and playing state.
 */
package com.cyratra.ximalaya;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public interface IXmPlayer {
    void playTrackList(List<Track> list, int index);

    void play();

    void pause();

    void pauseAndPlay();

    void next();

    void pre();

    void seek(int time);

    void setPlayMode(int index);

    long getTime();

    long getDuration();

    boolean isPlaying();
}
