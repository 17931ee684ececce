package com.cyratra.music.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SingerBean implements Serializable {
    public List<Artists> artists;

    public List<Artists> getArtists() {
        return artists;
    }

    public void setArtists(List<Artists> artists) {
        this.artists = artists;
    }

    public static class Artists implements Serializable {
        public int id;
        public String picId_str;
        public String name;
        public String img1v1Url;
        public String musicSize;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicId_str() {
            return picId_str;
        }

        public void setPicId_str(String picId_str) {
            this.picId_str = picId_str;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg1v1Url() {
            return img1v1Url;
        }

        public void setImg1v1Url(String img1v1Url) {
            this.img1v1Url = img1v1Url;
        }

        public String getMusicSize() {
            return musicSize;
        }

        public void setMusicSize(String musicSize) {
            this.musicSize = musicSize;
        }
    }
}
