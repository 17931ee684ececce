/*
 * Holds a list of artist records, each a set of text attributes such as name, area, avatar
 * addresses and album and song totals, readable only through getters.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class SingerInfos {
    /**
     * Public and never initialised here, so it is null until something assigns it; check it before
     * iterating.
     */
    public ArrayList<infos> artist;

    /**
     * Not static, so each infos instance needs an enclosing SingerInfos. With no setters, its
     * private fields can only be filled from inside the class or by reflection.
     */
    public class infos {
        /**
         * Totals are kept as Strings, so they must be parsed before any arithmetic.
         */
        private String albums_total;
        private String area;
        private String artist_id;
        private String avatar_big;
        private String avatar_middle;
        private String avatar_mini;
        private String avatar_small;
        private String country;
        private String firstchar;
        private String gender;
        private String name;
        private String songs_total;
        private String ting_uid;

        public String getAlbums_total() {
            return albums_total;
        }

        public String getArea() {
            return area;
        }

        public String getArtist_id() {
            return artist_id;
        }

        public String getAvatar_big() {
            return avatar_big;
        }

        public String getAvatar_middle() {
            return avatar_middle;
        }

        public String getAvatar_mini() {
            return avatar_mini;
        }

        public String getAvatar_small() {
            return avatar_small;
        }

        public String getCountry() {
            return country;
        }

        public String getFirstchar() {
            return firstchar;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getSongs_total() {
            return songs_total;
        }

        public String getTing_uid() {
            return ting_uid;
        }
    }


}
