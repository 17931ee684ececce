package com.cyratra.search.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SearchInfoSummaryBean implements Serializable {
    public String artist;
    public String musicType;
    public String album_url;
    public String music_name;
    public String index;
    public String music_id;
    public String play;
    public String currentPlayState;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public String getAlbum_url() {
        return album_url;
    }

    public void setAlbum_url(String album_url) {
        this.album_url = album_url;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getCurrentPlayState() {
        return currentPlayState;
    }

    public void setCurrentPlayState(String currentPlayState) {
        this.currentPlayState = currentPlayState;
    }
}
