package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SingerBean implements Serializable {
    public List<ArtistsBean> artists;
    public List<ArtistBean> artist;

    public List<ArtistsBean> getArtists() {
        return artists;
    }

    public void setArtists(List<ArtistsBean> artists) {
        this.artists = artists;
    }

    public List<ArtistBean> getArtist() {
        return artist;
    }

    public void setArtist(List<ArtistBean> artist) {
        this.artist = artist;
    }

    public static class Artists implements Serializable {
        public String name;
        public int id;
        public String avatar_big;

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

        public String getAvatar_big() {
            return avatar_big;
        }

        public void setAvatar_big(String avatar_big) {
            this.avatar_big = avatar_big;
        }
    }

    public static class ArtistsBean extends Artists {
    }

    public static class ArtistBean implements Serializable {
        public String name;
        public String avatar_big;
        public String ting_uid;
        public String artist_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar_big() {
            return avatar_big;
        }

        public void setAvatar_big(String avatar_big) {
            this.avatar_big = avatar_big;
        }

        public String getTing_uid() {
            return ting_uid;
        }

        public void setTing_uid(String ting_uid) {
            this.ting_uid = ting_uid;
        }

        public String getArtist_id() {
            return artist_id;
        }

        public void setArtist_id(String artist_id) {
            this.artist_id = artist_id;
        }
    }
}
