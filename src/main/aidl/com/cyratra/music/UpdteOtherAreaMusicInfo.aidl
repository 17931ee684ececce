// 副区播放进程回报播放状态 (UpdateOtherAreaMusicServer)
package com.cyratra.music;

import com.cyratra.music.bean.PlayMusic;

interface UpdteOtherAreaMusicInfo {
    void setMusic(in PlayMusic music);
    void setMusicPlayState(String pauseType, boolean isPlay);
    void setDlnaPlayState(String pauseType, boolean isPlay);
    void setTime(int time);
    void setDuration(int duration);
    void setPlayCompleted();
    boolean getMusicState();
    boolean getDlnaState();
    void volumeSlowlyIn();
    void volumeSlowlyInSyn();
    void muteVolume();
    void volumeSlowlyOut();
    void resumeVolume();
}
