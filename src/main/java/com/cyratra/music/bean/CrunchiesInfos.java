/*
 * Read-only shape for a ranking response: one billboards header and a list of songlists entries.
 * The header holds a name, update date, picture strings of several sizes and a type. All nested
 * fields are private with getters only, so the shown code offers no way to fill them other than
 * direct field writes such as reflection. Both nested types are inner classes, so building one by
 * hand needs an enclosing CrunchiesInfos instance.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class CrunchiesInfos {
    /**
     * Null until populated, so code calling billboard.getName() must check it first.
     */
    public billboards billboard;
    /**
     * Also null until populated rather than an empty list, so iterating it needs a null check.
     */
    public ArrayList<songlists> song_list;
    public class billboards {
        private String name;
        private String update_date;//更新时间
        private String pic_s444;
        private String pic_s260;
        private String pic_s210;
        private String pic_s640;
        private String billboard_type;

        public String getBillboard_type() {
            return billboard_type;
        }
        public String getName() {
            return name;
        }
        public String getUpdate_date() {
            return update_date;
        }
        public String getPic_s444() {
            return pic_s444;
        }
        public String getPic_s210() {
            return pic_s210;
        }
        public String getPic_s640() {
            return pic_s640;
        }
        public String getPic_s260() {
            return pic_s260;
        }
    }
    public class songlists {
        private String title;//歌曲名
        private String song_id;//歌曲id
        private String author;//歌手名称
        private String album_id;//专辑id
        private String album_title;//专辑名称
        private String pic_small;
        private String pic_big;
        private String lrclink;//歌词下载链接
        private String pic_link;
        private String versions;//版本
        private String area;
        private String country;
        private String publishtime;//发行时间
        private String languge;//语言类型

        /**
         * Returns the title field. getAlbum_ids and getAuthors below follow the same pattern of a
         * getter name that differs from its field.
         */
        public String getTitles() {
            return title;
        }
        public String getVersions() {
            return versions;
        }
        public String getCountry() {
            return country;
        }
        public String getLanguge() {
            return languge;
        }
        public String getArea() {
            return area;
        }
        public String getLrclink() {
            return lrclink;
        }
        public String getAlbum_title() {
            return album_title;
        }
        public String getPublishtime() {
            return publishtime;
        }
        public String getAlbum_ids() {
            return album_id;
        }
        public String getPic_big() {
            return pic_big;
        }
        public String getSong_id() {
            return song_id;
        }
        public String getAuthors() {
            return author;
        }
        public String getPic_small() {
            return pic_small;
        }
    }
}
