/*
 * Carries the parameters of one network audio playback request: the URL to play, the search
 * keyword, paging values (offset and limit), the track id and the number of tracks in the playing
 * list. Each field is set and read on its own through its accessor pair, with no validation, so a
 * fresh instance holds null strings and zero numbers.
 */
package com.cyratra.music.cloudmusic.bean;

/**
 * 网络音频封装类
 */

public class NetRadioParameter {

    /**
     * 播放路径
     */
    private String playUrl;
    /**
     * 搜索关键字
     */
    private String searchKey;
    /**
     * 播放偏移量
     */
    private int playOffset;
    /**
     * 播放个数
     */
    private int playLimit;
    /**
     * 播放的音频id
     */
    private long musicId;
    /**
     * 播放音频列表中音频的个数
     */
    private int musicCount;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getPlayOffset() {
        return playOffset;
    }

    public void setPlayOffset(int playOffset) {
        this.playOffset = playOffset;
    }

    public int getPlayLimit() {
        return playLimit;
    }

    public void setPlayLimit(int playLimit) {
        this.playLimit = playLimit;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }


    @Override
    public String toString() {
        // Prints every field in declaration order for logging; a null string shows as the text
        // null inside quotes.
        return "NetRadioParameter{" +
                "playUrl='" + playUrl + '\'' +
                ", searchKey='" + searchKey + '\'' +
                ", playOffset=" + playOffset +
                ", playLimit=" + playLimit +
                ", musicId=" + musicId +
                ", musicCount=" + musicCount +
                '}';
    }
}
