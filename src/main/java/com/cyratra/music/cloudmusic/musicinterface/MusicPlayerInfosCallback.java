package com.cyratra.music.cloudmusic.musicinterface;

import com.cyratra.music.cloudmusic.bean.MusicBean;

/** 当前播放歌曲信息变化 */
public interface MusicPlayerInfosCallback {
    void onMusicInfosChange(MusicBean music);
}
