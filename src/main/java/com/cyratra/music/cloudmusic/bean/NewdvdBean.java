/*
 * Holds one album-list response as nested objects: the albums are reached through
 * plaze_album_list.RM.album_list.list, and each entry is a lists object whose fields are all kept
 * as strings, including counts, prices and yes/no flags. The nested classes are inner (non-static)
 * classes, so each instance needs an enclosing NewdvdBean instance.
 */
package com.cyratra.music.cloudmusic.bean;

import java.util.ArrayList;

public class NewdvdBean {
    public plazealbumlist plaze_album_list;
    public String error_code;

    public class plazealbumlist {
        /**
         * Created eagerly, unlike the other references, which stay null until assigned; readers
         * still check it for null before going further down.
         */
        public rm RM = new rm();
    }

    public class rm {
        public albumlist album_list;

    }

    public class albumlist {
        public ArrayList<lists> list;

        @Override
        public String toString() {
            return "albumlist{" +
                    "list=" + list +
                    '}';
        }
    }

    public class lists {
        public String album_id, publishcompany, country, songs_total, pic_small, pic_big, pic_radio, artist_id, all_artist_id,
                author,publishtime,resource_type_ext,price,is_recommend_mis,is_first_publish,is_exclusive;
        public String title;

        @Override
        public String toString() {
            // The title field is printed under the label fileName, so log output shows fileName
            // where the field is title.
            return "lists{" +
                    "album_id='" + album_id + '\'' +
                    ", fileName='" + title + '\'' +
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
