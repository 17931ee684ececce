package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class AlbumBean implements Serializable {
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        public java.util.List<AlbumsBean> albums;

        public java.util.List<AlbumsBean> getAlbums() {
            return albums;
        }

        public static class AlbumsBean implements Serializable {
            public String name;
            public ArtistBean artist;
            public String publishTime;
            public String picUrl;
            public int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ArtistBean getArtist() {
                return artist;
            }

            public void setArtist(ArtistBean artist) {
                this.artist = artist;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public static class ArtistBean implements Serializable {
                public String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
