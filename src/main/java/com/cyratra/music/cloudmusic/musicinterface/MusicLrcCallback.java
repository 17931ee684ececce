package com.cyratra.music.cloudmusic.musicinterface;

/** 歌词请求完成（失败时为空字符串） */
public interface MusicLrcCallback {
    void OnMusicLrcRequestComplete(String lrc);
}
