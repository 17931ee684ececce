/*
 * Receives now-playing updates for the other area: time, duration, track, completion, music and
 * DLNA play states, mute, restore and the slow volume fades in and out.
 */
package com.cyratra.music.Interface;

import com.cyratra.music.bean.PlayMusic;

public interface IUpdateOtherAreaMusicInfo {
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
