/*
 * Holds one song's details in two parts. songinfo carries text metadata such as album, author,
 * lyric link, picture addresses, song id and title. bitrate carries the audio file's bitrate,
 * duration, extension, link, size and file id. Both parts are public holders whose fields are read
 * through getters.
 */
package com.cyratra.music.bean.music;

public class MusicPlayerBean {

    /**
     * Public and not initialised, so either part is null until assigned and should be checked
     * before use.
     */
    public songinfos songinfo;
    public bitrates bitrate;

    /**
     * Non-static inner classes, so each instance is tied to an enclosing MusicPlayerBean. All
     * values are Strings, numeric ones included, and must be parsed before arithmetic.
     */
    public class songinfos {
        private String album_id;
        private String album_no;
        private String album_title;
        private String author;
        private String lrclink;
        private String pic_big;
        private String pic_premium;
        private String pic_radio;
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

        public String getAuthor() {
            return author;
        }

        public String getLrclink() {
            return lrclink;
        }

        public String getPic_big() {
            return pic_big;
        }

        public String getPic_premium() {
            return pic_premium;
        }

        public String getPic_radio() {
            return pic_radio;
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
    }

    public class bitrates {
        private String file_bitrate;
        private String file_duration;
        private String file_extension;
        /**
         * There are two extension fields. Only file_extenssion has a getter and a setter, so
         * file_extension can only be reached from inside the class or by reflection.
         */
        private String file_extenssion;
        private String file_link;
        private String file_size;
        private String song_file_id;

        public String getFile_bitrate() {
            return file_bitrate;
        }

        public String getFile_duration() {
            return file_duration;
        }

        public String getFile_extenssion() {
            return file_extenssion;
        }

        public String getFile_link() {
            return file_link;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getSong_file_id() {
            return song_file_id;
        }

        public void setFile_extenssion(String file_extenssion) {
            this.file_extenssion = file_extenssion;
        }
    }



}
