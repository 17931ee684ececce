package com.cyratra.music.cloudmusic.musicinterface;

/** 播放结束 */
public interface MusicPlayState {
    void OnPlayFinish(int position);
}
