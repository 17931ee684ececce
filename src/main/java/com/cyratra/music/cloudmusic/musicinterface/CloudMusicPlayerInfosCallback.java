package com.cyratra.music.cloudmusic.musicinterface;

import com.cyratra.music.bean.NetMusic;

/** 云音乐播放地址请求结果 */
public interface CloudMusicPlayerInfosCallback {
    void OnCloudMusicURLComplete(NetMusic music);

    void OnCloudMusicURLFail(MusicRequestFailState state);
}
