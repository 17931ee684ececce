package com.cyratra.music.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class HotSingerBean implements Serializable {
    public ArtistList list;

    public ArtistList getList() {
        return list;
    }

    public void setList(ArtistList list) {
        this.list = list;
    }

    public static class ArtistList implements Serializable {
        public List<Artists> artists;

        public List<Artists> getArtists() {
            return artists;
        }

        public void setArtists(List<Artists> artists) {
            this.artists = artists;
        }

        public static class Artists implements Serializable {
            public int id;
            public String picUrl;
            public String name;
            public String img1v1Url;
            public String albumSize;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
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

            public String getAlbumSize() {
                return albumSize;
            }

            public void setAlbumSize(String albumSize) {
                this.albumSize = albumSize;
            }
        }
    }
}
