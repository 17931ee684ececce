package com.cyratra.music.CloudMsuicData.SendDataBean;

import java.io.Serializable;

/**
 * 发给手机端的云音乐数据（转成 JSON 发送）
 */
public class TCPSearchMusic implements Serializable {
    public String lrclink;
    public String artist;
    public String bigPicUrl;
    public int listId;
    public int music_id;
    public String music_name;
    public int music_type;
    public String player_name;
    public String singer_name;
    public int song_id;
    public String small_pic_url;

    public String getLrclink() {
        return lrclink;
    }

    public void setLrclink(String lrclink) {
        this.lrclink = lrclink;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public int getMusic_type() {
        return music_type;
    }

    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public int getSong_id() {
        return song_id;
    }

    public void setSong_id(int song_id) {
        this.song_id = song_id;
    }

    public String getSmall_pic_url() {
        return small_pic_url;
    }

    public void setSmall_pic_url(String small_pic_url) {
        this.small_pic_url = small_pic_url;
    }

    public TCPSearchMusic() {
    }

    public TCPSearchMusic(String lrclink, String artist, String bigPicUrl, int listId, int music_id, String music_name, int music_type, String player_name, String singer_name, int song_id, String small_pic_url) {
        this.lrclink = lrclink;
        this.artist = artist;
        this.bigPicUrl = bigPicUrl;
        this.listId = listId;
        this.music_id = music_id;
        this.music_name = music_name;
        this.music_type = music_type;
        this.player_name = player_name;
        this.singer_name = singer_name;
        this.song_id = song_id;
        this.small_pic_url = small_pic_url;
    }
}
