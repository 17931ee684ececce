package com.cyratra.music.cloudmusic.musicinterface;

/** 列表中正在播放的位置与标题变化 */
public interface MusicListInfosChangeCallback {
    void OnMusicPlayIndexAndTitleChange(int index, String title);
}
