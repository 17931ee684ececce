package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class MusicBean implements Serializable {
    public String title;
    public String song_id;
    public String album_title;
    public String pic_bg;
    public boolean player_status;
    public String filelink;
    public String singer_name;
    public String sourceType;
    public String lrclink;
    public String pic_small;
    public String setLrclink;
    public String setFilelink;
    public String artist_id;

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

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public String getPic_bg() {
        return pic_bg;
    }

    public void setPic_bg(String pic_bg) {
        this.pic_bg = pic_bg;
    }

    public boolean getPlayer_status() {
        return player_status;
    }

    public void setPlayer_status(boolean player_status) {
        this.player_status = player_status;
    }

    public String getFilelink() {
        return filelink;
    }

    public void setFilelink(String filelink) {
        this.filelink = filelink;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getLrclink() {
        return lrclink;
    }

    public void setLrclink(String lrclink) {
        this.lrclink = lrclink;
    }

    public String getPic_small() {
        return pic_small;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public String getSetLrclink() {
        return setLrclink;
    }

    public void setSetLrclink(String setLrclink) {
        this.setLrclink = setLrclink;
    }

    public String getSetFilelink() {
        return setFilelink;
    }

    public void setSetFilelink(String setFilelink) {
        this.setFilelink = setFilelink;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }
}
