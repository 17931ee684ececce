package com.cyratra.music.cloudmusic.musicinterface;

/** 网络慢 */
public interface NetWorkStateListener {
    void onNetWorkIsSlow();
}
