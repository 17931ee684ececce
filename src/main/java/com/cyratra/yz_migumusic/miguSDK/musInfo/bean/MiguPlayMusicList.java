/*
 * Mutable holder for the playing track's position and a String naming the current sheet. The
 * accessors copy values in and out without any checks.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.bean;

/**
 * 存储当前播放的歌单，可以选择逐个播放歌单内的歌，这个没什么用的就是
 */
public class MiguPlayMusicList {
    //当前播放音乐在歌单中的位置
    private int playMusicIndex;

    //当前播放歌单的序号
    private String musicList;

    public int getPlayMusicIndex() {
        return playMusicIndex;
    }

    public void setPlayMusicIndex(int playMusicIndex) {
        this.playMusicIndex = playMusicIndex;
    }

    public String getMusicList() {
        return musicList;
    }

    public void setMusicList(String musicList) {
        this.musicList = musicList;
    }
}
