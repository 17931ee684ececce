/*
 * Mutable holder for one search result, pairing a Music object with a name string, a MusicType and
 * an album_url string, each read and written through a plain getter and setter with no checks.
 */
package com.cyratra.search.bean;

import com.cyratra.music.bean.Music;

public class SearchSummaryBean {
    private Music music;
    private String music_Name;
    /**
     * Null until set; ConvertUtils compares it with == when filtering.
     */
    private MusicType musicType;
    private String album_url;

    public String getAlbum_url() {
        return album_url;
    }

    public void setAlbum_url(String album_url) {
        this.album_url = album_url;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public String getMusic_Name() {
        return music_Name;
    }

    public void setMusic_Name(String music_Name) {
        this.music_Name = music_Name;
    }

    public MusicType getMusicType() {
        return musicType;
    }

    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }
}
