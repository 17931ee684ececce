/*
 * Mirrors a nested response of new album releases. The outer object holds plaze_album_list, whose
 * RM holds album_list, whose list holds lists entries. Each entry has an album id, title, company,
 * song count, pictures, artist ids, price and flags, all as public strings. Every level is created
 * eagerly by field initialisers, so a fresh object never has null intermediate nodes and its list
 * starts empty. A release is read by plain field access, for example
 * info.plaze_album_list.RM.album_list.list.get(0).title.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class NewDVDPutawayInfo {
        /**
         * These are inner-class instances. plazealbumlist can create an rm in its initialiser only
         * because both share the same enclosing NewDVDPutawayInfo.
         */
        public plazealbumlist plaze_album_list = new plazealbumlist();
        /**
         * Kept as a string; nothing here reads or checks it.
         */
        public String error_code;
        public class plazealbumlist{
            public rm RM = new rm();
        }
        public class rm {
            public albumlist album_list = new albumlist();
        }
        public class albumlist {
            /**
             * Starts as an empty ArrayList, so callers can iterate it without a null check unless
             * the field is overwritten.
             */
            public ArrayList<lists> list = new ArrayList<lists>();

            @Override
            public String toString() {
                return "albumlist{" +
                        "list=" + list +
                        '}';
            }
        }
        public class lists {
            public String album_id;
            public String title;
            public String publishcompany;
            public String country;
            public String songs_total;
            public String pic_small;
            public String pic_big;
            public String pic_radio;
            public String artist_id;
            public String all_artist_id;
            public String author;
            public String publishtime;
            public String resource_type_ext;
            public String price;
            public String is_recommend_mis;
            public String is_first_publish;
            public String is_exclusive;

            @Override
            public String toString() {
                return "lists{" +
                        "album_id='" + album_id + '\'' +
                        ", title='" + title + '\'' +
                        ", publishcompany='" + publishcompany + '\'' +
                        ", country='" + country + '\'' +
                        ", songs_total='" + songs_total + '\'' +
                        ", pic_small='" + pic_small + '\'' +
                        ", pic_big='" + pic_big + '\'' +
                        ", pic_radio='" + pic_radio + '\'' +
                        ", artist_id='" + artist_id + '\'' +
                        ", all_artist_id='" + all_artist_id + '\'' +
                        ", author='" + author + '\'' +
                        ", publishtime='" + publishtime + '\'' +
                        ", resource_type_ext='" + resource_type_ext + '\'' +
                        ", price='" + price + '\'' +
                        ", is_recommend_mis='" + is_recommend_mis + '\'' +
                        ", is_first_publish='" + is_first_publish + '\'' +
                        ", is_exclusive='" + is_exclusive + '\'' +
                        '}';
            }
        }


    }
