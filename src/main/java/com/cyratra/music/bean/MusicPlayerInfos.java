/*
 * Shape of a song playback response with two inner parts. bitrates holds a file link, size,
 * duration, bitrate and extension. songinfos holds a title, author, album data, a lyric link and
 * picture strings. Apart from one extension setter, the fields are private with getters only, so
 * the shown code fills them only through direct field writes. The toString methods nest: the outer
 * one concatenates bitrate and songinfo, which call their own toString, producing one line for
 * logging.
 */
package com.cyratra.music.bean;

public class MusicPlayerInfos {
    /**
     * Null until filled; the outer toString then prints bitrate=null rather than failing, because
     * string concatenation accepts null.
     */
    public bitrates bitrate;
    public songinfos songinfo;
    /**
     * Non-static inner class, so a hand-built instance needs an enclosing MusicPlayerInfos, as in
     * outer.new bitrates().
     */
    public class bitrates{
        private String song_file_id;
        private String file_duration;
        private String file_size;
        private String file_bitrate;
        /**
         * All values, sizes and durations included, are kept as strings, so callers must parse
         * them when they need numbers.
         */
        private String file_link;
        private String file_extenssion;
        private String file_extension;
        public String getFile_bitrate() {
            return file_bitrate;
        }
        public String getFile_link() {
            return file_link;
        }
        public String getFile_extenssion() {
            return file_extenssion;
        }
        public String getFile_duration() {
            return file_duration;
        }
        public String getFile_size() {
            return file_size;
        }
        public String getSong_file_id() {
            return song_file_id;
        }
        /**
         * The only setter in this file; it lets a caller replace the extension after the object
         * has been filled.
         */
        public void setFile_extenssion(String file_extenssion) {
            this.file_extenssion = file_extenssion;
        }

        @Override
        public String toString() {
            // Prints six of the fields, each wrapped in single quotes; a null field shows as null
            // inside the quotes.
            return "bitrates{" +
                    "file_bitrate='" + file_bitrate + '\'' +
                    ", file_duration='" + file_duration + '\'' +
                    ", file_extenssion='" + file_extenssion + '\'' +
                    ", file_link='" + file_link + '\'' +
                    ", file_size='" + file_size + '\'' +
                    ", song_file_id='" + song_file_id + '\'' +
                    '}';
        }
    }
    @Override
    public String toString() {
        return "MusicPlayerInfos{" +
                "bitrate=" + bitrate +
                ", songinfo=" + songinfo +
                '}';
    }
    /**
     * Also an inner class; every field starts null and only getters are offered.
     */
    public class songinfos{
        private String album_title;
        private String pic_premium;
        private String pic_big;
        private String lrclink;
        private String song_id;
        private String pic_small;
        private String album_no;
        private String title;
        private String album_id;
        private String author;
        private String pic_radio;
        public String getAuthor() {
            return author;
        }
        public String getTitle() {
            return title;
        }
        public String getAlbum_title() {
            return album_title;
        }
        public String getLrclink() {
            return lrclink;
        }
        public String getPic_radio() {
            return pic_radio;
        }
        public String getPic_big() {
            return pic_big;
        }
        public String getPic_premium() {
            return pic_premium;
        }
        public String getAlbum_id() {
            return album_id;
        }
        public String getAlbum_no() {
            return album_no;
        }
        public String getSong_id() {
            return song_id;
        }
        public String getPic_small() {
            return pic_small;
        }

        @Override
        public String toString() {
            return "songinfos{" +
                    "album_id='" + album_id + '\'' +
                    ", album_no='" + album_no + '\'' +
                    ", album_title='" + album_title + '\'' +
                    ", author='" + author + '\'' +
                    ", lrclink='" + lrclink + '\'' +
                    ", pic_big='" + pic_big + '\'' +
                    ", pic_premium='" + pic_premium + '\'' +
                    ", pic_radio='" + pic_radio + '\'' +
                    ", pic_small='" + pic_small + '\'' +
                    ", song_id='" + song_id + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
