package com.cyratra.music.cloudmusic.musicinterface;

/** 播放模式变化 */
public interface MusicPlayerModeChangeCallback {
    void OnPlayModeChange();
}
