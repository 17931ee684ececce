/*
 * Receives now-playing updates for the main area: time, duration, current track, completion, play
 * states and volume fades. It matches IUpdateOtherAreaMusicInfo member for member, and adds two
 * flag readers.
 */
package com.cyratra.music.Interface;

import com.cyratra.music.bean.PlayMusic;

public interface IUpdateMainAreaMusicInfo {
    /**
     * lastFlag and readFlag exist only on the main-area interface, so code that handles both areas
     * cannot call them through the other-area type.
     */
    int lastFlag();
    int readFlag();

    void setTime(int time);

    void setDuration(int duration);
    void setMusic(PlayMusic music);
    void setPlayCompleted();
    void setMusicPlayState(String modeName, boolean isPlaying);
    void setDlnaPlayState(String modeName, boolean isPlaying);
    boolean getMusicState();
    boolean getDlnaState();
    void resumeVolume();
    void muteVolume();
    void volumeSlowlyIn();
    void volumeSlowlyInSyn();
    void volumeSlowlyOut();
}
