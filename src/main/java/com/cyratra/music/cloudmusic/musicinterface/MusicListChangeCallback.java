package com.cyratra.music.cloudmusic.musicinterface;

import com.cyratra.music.bean.Music;

import java.util.List;

/** 播放列表长度变化 */
public interface MusicListChangeCallback {
    void OnMusicListSizeChange(List<Music> list);
}
