package com.cyratra.music.cloudmusic.musicinterface;

/** 网络歌词搜索状态 */
public interface MusicLrcSearchStatusCallback {
    void onMusicLrcSearchComplete();

    void onMusicLrcSearchSuccess(String lrc);

    void onMusicLrcSearchFailure();
}
