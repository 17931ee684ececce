package com.cyratra.search.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SearchInfoSummaryBean implements Serializable {
    public String artist;
    public MusicType musicType;
    public String album_url;
    public String music_name;
    public int index;
    public int music_id;
    public boolean play;
    public boolean currentPlayState;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public MusicType getMusicType() {
        return musicType;
    }

    public void setMusicType(MusicType musicType) {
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public boolean getPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean getCurrentPlayState() {
        return currentPlayState;
    }

    public void setCurrentPlayState(boolean currentPlayState) {
        this.currentPlayState = currentPlayState;
    }
}
