/*
 * Read-only shape of a song listing: a private song_list of songlist entries. Each entry carries
 * song, album and artist ids, names, a lyric link, duration, popularity, dates, language and many
 * picture and avatar strings. Only getters exist at both levels, so the shown code never fills the
 * fields; they start null and must be written directly, as by reflection. The outer toString
 * embeds the list, whose own toString calls each entry's toString, giving the whole response as
 * one string for logging.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class NewMusicInfos {
    /**
     * Null until written. getSong_list returns it as is, so callers get null, not an empty list,
     * when nothing was filled.
     */
    private ArrayList<songlist> song_list;

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes this
     * object.
     */
    public ArrayList<songlist> getSong_list() {
        return song_list;
    }

    @Override
    public String toString() {
        // A null list prints as song_list=null; a filled one prints as the list's bracketed,
        // comma-separated entries.
        return "NewMusicInfos{" +
                "song_list=" + song_list +
                '}';
    }

    /**
     * Inner class, so each entry holds a reference to its NewMusicInfos and can only be built as
     * outer.new songlist().
     */
    public class songlist {
        /**
         * Each avatar_ and pic_ field is its own string with no fallback between them. A caller
         * that wants any picture must test several of them for null itself.
         */
        private String avatar_small;
        private String avatar_middle;
        private String info;
        /**
         * Kept as a string like every other field, so a numeric duration needs parsing by the
         * caller, which must handle null and non-numeric text.
         */
        private String file_duration;
        private String lrclink;
        private String group_id;
        private String song_id;
        private String avatar_mini;
        private String artist_id;
        private String ting_uid;
        /**
         * Also a string. Sorting entries by it as text gives lexical order, for example "9" after
         * "10", so parse it before comparing.
         */
        private String hot;
        private String avatar_big;
        private String avatar_s300;
        private String avatar_s180;
        private String publishtime;
        private String pic_radio;
        private String songwriting;
        private String author;
        private String si_proxycompany;
        private String country;
        private String avatar_s60;
        /**
         * Separate from song_id; nothing here relates the two, so callers choose which id to use.
         */
        private String main_song_id;
        private String style;
        private String pic_s1000;
        private String avatar_s130;
        private String album_id;
        private String album_title;
        private String area;
        private String pic_180;
        private String avatar_s500;
        private String pic_s130;
        private String updatetime;
        private String pic_small;
        private String pic_s500;
        private String title;
        private String mis_create_time;
        private String album_no;
        private String language;

        @Override
        public String toString() {
            // Prints all thirty-eight fields, each in single quotes, in a name-based order unlike
            // the declaration order; a null field prints as null.
            return "songlist{" +
                    "album_id='" + album_id + '\'' +
                    ", album_no='" + album_no + '\'' +
                    ", album_title='" + album_title + '\'' +
                    ", area='" + area + '\'' +
                    ", artist_id='" + artist_id + '\'' +
                    ", author='" + author + '\'' +
                    ", avatar_big='" + avatar_big + '\'' +
                    ", avatar_middle='" + avatar_middle + '\'' +
                    ", avatar_mini='" + avatar_mini + '\'' +
                    ", avatar_s130='" + avatar_s130 + '\'' +
                    ", avatar_s180='" + avatar_s180 + '\'' +
                    ", avatar_s300='" + avatar_s300 + '\'' +
                    ", avatar_s500='" + avatar_s500 + '\'' +
                    ", avatar_s60='" + avatar_s60 + '\'' +
                    ", avatar_small='" + avatar_small + '\'' +
                    ", country='" + country + '\'' +
                    ", file_duration='" + file_duration + '\'' +
                    ", group_id='" + group_id + '\'' +
                    ", hot='" + hot + '\'' +
                    ", info='" + info + '\'' +
                    ", language='" + language + '\'' +
                    ", lrclink='" + lrclink + '\'' +
                    ", main_song_id='" + main_song_id + '\'' +
                    ", mis_create_time='" + mis_create_time + '\'' +
                    ", pic_radio='" + pic_radio + '\'' +
                    ", pic_s1000='" + pic_s1000 + '\'' +
                    ", pic_s130='" + pic_s130 + '\'' +
                    ", pic_180='" + pic_180 + '\'' +
                    ", pic_s500='" + pic_s500 + '\'' +
                    ", pic_small='" + pic_small + '\'' +
                    ", publishtime='" + publishtime + '\'' +
                    ", si_proxycompany='" + si_proxycompany + '\'' +
                    ", song_id='" + song_id + '\'' +
                    ", songwriting='" + songwriting + '\'' +
                    ", style='" + style + '\'' +
                    ", ting_uid='" + ting_uid + '\'' +
                    ", title='" + title + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    '}';
        }

        /**
         * The getters follow the same name-based order as toString. Each returns its field
         * unchanged, so a null passes straight to the caller.
         */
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

        public String getArtist_id() {
            return artist_id;
        }

        public String getAuthor() {
            return author;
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

        public String getAvatar_s130() {
            return avatar_s130;
        }

        public String getAvatar_s180() {
            return avatar_s180;
        }

        public String getAvatar_s300() {
            return avatar_s300;
        }

        public String getAvatar_s500() {
            return avatar_s500;
        }

        public String getAvatar_s60() {
            return avatar_s60;
        }

        public String getAvatar_small() {
            return avatar_small;
        }

        public String getCountry() {
            return country;
        }

        public String getFile_duration() {
            return file_duration;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getHot() {
            return hot;
        }

        public String getInfo() {
            return info;
        }

        public String getLanguage() {
            return language;
        }

        public String getLrclink() {
            return lrclink;
        }

        public String getMain_song_id() {
            return main_song_id;
        }

        public String getMis_create_time() {
            return mis_create_time;
        }

        public String getPic_radio() {
            return pic_radio;
        }

        public String getPic_s1000() {
            return pic_s1000;
        }

        public String getPic_s130() {
            return pic_s130;
        }

        public String getPic_180() {
            return pic_180;
        }

        public String getPic_s500() {
            return pic_s500;
        }

        public String getPic_small() {
            return pic_small;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getSi_proxycompany() {
            return si_proxycompany;
        }

        /**
         * Same field name as in the other song beans of this package, so values can be compared
         * across them directly as strings.
         */
        public String getSong_id() {
            return song_id;
        }

        public String getSongwriting() {
            return songwriting;
        }

        public String getStyle() {
            return style;
        }

        public String getTing_uid() {
            return ting_uid;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Like publishtime and mis_create_time, this is a raw string; no format is assumed or
         * checked here.
         */
        public String getUpdatetime() {
            return updatetime;
        }
    }
}
