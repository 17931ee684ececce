package com.cyratra.music.CloudMsuicData.SendDataBean;

import java.io.Serializable;

/**
 * 发给手机端的云音乐数据（转成 JSON 发送）
 */
public class SendNewdvdBean implements Serializable {
    public String album_id;
    public String all_artist_id;
    public String artist_id;
    public String author;
    public String country;
    public String pic_big;
    public String publishcompany;
    public String publishtime;
    public String title;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAll_artist_id() {
        return all_artist_id;
    }

    public void setAll_artist_id(String all_artist_id) {
        this.all_artist_id = all_artist_id;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPic_big() {
        return pic_big;
    }

    public void setPic_big(String pic_big) {
        this.pic_big = pic_big;
    }

    public String getPublishcompany() {
        return publishcompany;
    }

    public void setPublishcompany(String publishcompany) {
        this.publishcompany = publishcompany;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SendNewdvdBean() {
    }

    public SendNewdvdBean(String album_id, String all_artist_id, String artist_id, String author, String country, String pic_big, String publishcompany, String publishtime, String title) {
        this.album_id = album_id;
        this.all_artist_id = all_artist_id;
        this.artist_id = artist_id;
        this.author = author;
        this.country = country;
        this.pic_big = pic_big;
        this.publishcompany = publishcompany;
        this.publishtime = publishtime;
        this.title = title;
    }
}
