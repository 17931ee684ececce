package com.cyratra.music.buddhism.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class BuddhismAllAlbumBean implements Serializable {
    public List<TBean> t;

    public List<TBean> getT() {
        return t;
    }

    public void setT(List<TBean> t) {
        this.t = t;
    }

    public static class TBean implements Serializable {
        public List<String> musics;
        public String name;
        public int id;
        public String img_url;
        public String album;

        public List<String> getMusics() {
            return musics;
        }

        public void setMusics(List<String> musics) {
            this.musics = musics;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }
    }
}
