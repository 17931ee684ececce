package com.cyratra.music.cloudmusic.musicinterface;

/** 正在播放的条目变化 */
public interface onPlayIndexChangedListener {
    void onPlayIndexChanged(int index);
}
