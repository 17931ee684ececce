/*
 * Mutable record for one song entry. It carries song, album and sing ids, a title, a background
 * picture string, and a name, singer, album and index string. Each getter hands back what its
 * setter stored, with no checking or conversion, and every field starts null.
 */
package com.cyratra.music.bean;

public class CloudMusicListInfos {
    private String title;
    private String song_id;
    private String album_id;
    private String pic_bg;
    private String sing_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getPic_bg() {
        return pic_bg;
    }

    public void setPic_bg(String pic_bg) {
        this.pic_bg = pic_bg;
    }

    public String getSing_id() {
        return sing_id;
    }

    public void setSing_id(String sing_id) {
        this.sing_id = sing_id;
    }

    /**
     * MusuicIndexs and MusicName are public, so other code can write them directly without the
     * setters. The setters do nothing beyond that assignment, so the result is the same either
     * way.
     */
    private String Album;
    public String MusuicIndexs;
    public String MusicName;
    private String SingerName;
    public String getMusuicIndexs() {
        return MusuicIndexs;
    }
    public void setMusuicIndexs(String musuicIndexs) {
        MusuicIndexs = musuicIndexs;
    }
    public String getMusicName() {
        return MusicName;
    }
    public void setMusicName(String musicName) {
        MusicName = musicName;
    }
    public String getSingerName() {
        return SingerName;
    }
    public void setSingerName(String singerName) {
        SingerName = singerName;
    }
    public String getAlbum() {
        return Album;
    }
    public void setAlbum(String album) {
        Album = album;
    }
}
