// 主区播放进程回报播放状态 (UpdateMainAreaMusicServer)
package com.cyratra.music;

import com.cyratra.music.bean.PlayMusic;

interface UpdateMainAreaMusicInfo {
    void volumeSlowlyIn();
    void volumeSlowlyInSyn();
    void muteVolume();
    void volumeSlowlyOut();
    void resumeVolume();
    void setMusic(in PlayMusic music);
    void setMusicPlayState(String pauseType, boolean state);
    void setDlnaPlayState(String pauseType, boolean state);
    boolean getMusicState();
    boolean getDlnaState();
    void setTime(int time);
    void setDuration(int duration);
    void setPlayCompleted();
    int readFlag();
    int lastFlag();
}
