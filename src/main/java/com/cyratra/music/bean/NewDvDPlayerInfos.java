/*
 * Holds a songlist of songinfos entries. Each entry has a title, album, picture and lyric links,
 * publish time, author, area, country, language, versions and album id, exposed through getters
 * only.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class NewDvDPlayerInfos {
    /**
     * Not initialised, so it stays null until assigned; callers must check it before iterating.
     */
    public ArrayList<songinfos> songlist;
    /**
     * Inner class with private fields and no setters, so the shown code can fill it only by direct
     * field writes, and creating one requires an enclosing NewDvDPlayerInfos.
     */
    public class songinfos{
        private String title;//歌名
        private String album_title;//专辑标题
        private String pic_big;
        private String lrclink;
        private String song_id;
        private String publishtime;
        private String pic_small;
        private String author;//作者
        private String area;//地区
        private String country;//国家
        private String languge;//语言
        private String versions;//版本
        private String album_id;//专辑id

        public String getAlbum_id() {
            return album_id;
        }

        public String getAlbum_title() {
            return album_title;
        }

        public String getArea() {
            return area;
        }

        public String getAuthor() {
            return author;
        }

        public String getCountry() {
            return country;
        }

        public String getLanguge() {
            return languge;
        }

        public String getLrclink() {
            return lrclink;
        }

        public String getPic_big() {
            return pic_big;
        }

        public String getPic_small() {
            return pic_small;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getSong_id() {
            return song_id;
        }

        public String getTitle() {
            return title;
        }

        public String getVersions() {
            return versions;
        }




    }
}
