/*
 * Same nested release structure as NewDVDPutawayInfo: outer object, plaze_album_list, RM,
 * album_list and a list of lists entries. Each level is created eagerly, so a new object has no
 * null intermediate nodes. Here the lists entries also add a getter for every public field. A
 * caller can use either the getter or a direct field read, and both return the same value.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class NewDVDPutawayInfo1 {
        /**
         * Built at construction. Replacing it with null would make the chain
         * plaze_album_list.RM.album_list.list throw on access.
         */
        public plazealbumlist plaze_album_list = new plazealbumlist();
        public String error_code;
        public class plazealbumlist{
            /**
             * Created through the enclosing NewDVDPutawayInfo1, as inner classes require, which is
             * why rm can be instantiated inside plazealbumlist.
             */
            public rm RM = new rm();
        }
        public class rm {
            public albumlist album_list = new albumlist();
        }
        public class albumlist {
            /**
             * Empty on creation, so size() returns 0 and a loop over it does nothing until entries
             * are added.
             */
            public ArrayList<lists> list = new ArrayList<lists>();

            @Override
            public String toString() {
                return "albumlist{" +
                        "list=" + list +
                        '}';
            }
        }

    /**
     * Declared at the outer class level like the other nested types, so its instances also need an
     * enclosing NewDVDPutawayInfo1. Every field is a public string, songs_total and price
     * included, so numeric use requires parsing by the caller.
     */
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

        public String getAlbum_id() {
            return album_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishcompany() {
            return publishcompany;
        }

        public String getCountry() {
            return country;
        }

        public String getSongs_total() {
            return songs_total;
        }

        public String getPic_small() {
            return pic_small;
        }

        public String getPic_big() {
            return pic_big;
        }

        public String getPic_radio() {
            return pic_radio;
        }

        public String getArtist_id() {
            return artist_id;
        }

        public String getAll_artist_id() {
            return all_artist_id;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getResource_type_ext() {
            return resource_type_ext;
        }

        public String getPrice() {
            return price;
        }

        public String getIs_recommend_mis() {
            return is_recommend_mis;
        }

        public String getIs_first_publish() {
            return is_first_publish;
        }

        public String getIs_exclusive() {
            return is_exclusive;
        }

        @Override
        public String toString() {
            // Quotes each of the seventeen fields in declaration order; a null field prints as
            // null.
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
