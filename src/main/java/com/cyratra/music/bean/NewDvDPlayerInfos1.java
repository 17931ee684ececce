/*
 * Same songlist shape as NewDvDPlayerInfos with the fields in a different order: a list of
 * songinfos entries whose thirteen string fields are read through getters only.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class NewDvDPlayerInfos1 {
    /**
     * Left null by default rather than set to an empty list, so a missing value reaches the caller
     * as null.
     */
    public ArrayList<songinfos> songlist;
    /**
     * Inner class, so a hand-made entry needs outer.new songinfos(). With no setters, every field
     * stays null unless written directly.
     */
    public class songinfos{
        private String title;
        private String album_title;
        private String pic_small;
        private String pic_big;
        private String lrclink;
        private String song_id;
        private String publishtime;
        private String author;
        private String area;
        private String country;
        private String languge;
        private String versions;
        private String album_id;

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
