package com.cyratra.search.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SearchSingerBean implements Serializable {
    public String singerName;
    public MusicType musicType;
    public String imageUrl;

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public MusicType getMusicType() {
        return musicType;
    }

    public void setMusicType(MusicType musicType) {
        this.musicType = musicType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
