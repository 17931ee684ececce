/*
 * Wraps a read-only list of song records, each carrying album, author, language, lyric link,
 * picture addresses, song id and title as text fields.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class SingerMusicInfos {
    /**
     * There is no setter and no initialiser, so getSonglist returns null until the field is filled
     * from inside the class or by reflection.
     */
    private ArrayList<singlists> songlist;

    public ArrayList<singlists> getSonglist() {
        return songlist;
    }

    /**
     * Non-static inner class, so instances belong to an enclosing SingerMusicInfos. Every field is
     * a String, song_id and hot included, and callers must parse these to use them as numbers.
     */
    public class singlists {
        private String album_id;
        private String album_no;
        private String album_title;
        private String area;
        private String author;
        private String country;
        private String hot;
        private String language;
        private String lrclink;
        private String pic_big;
        private String pic_small;
        private String song_id;
        private String title;

        public String getAlbum_id() {
            return album_id;
        }

        public String getAlbum_no() {
            return album_no;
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

        public String getLanguage() {
            return language;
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

        public String getSong_id() {
            return song_id;
        }

        public String getTitle() {
            return title;
        }

        public String getHot() {
            return hot;
        }
    }
}
