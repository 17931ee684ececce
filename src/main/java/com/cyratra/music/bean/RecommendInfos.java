/*
 * Shape of a recommendation response. result is created eagerly and holds a list of listinfo
 * entries with ids, title, author, album, popularity, language, pictures and publish time, all as
 * public strings. Entries are read by direct field access such as info.result.list.get(0).title,
 * and toString on result prints the whole list.
 */
package com.cyratra.music.bean;

import java.util.ArrayList;

public class RecommendInfos {
    /**
     * Created with the object, and its list starts empty, so a fresh instance iterates over zero
     * entries instead of throwing.
     */
    public data result = new data();
    public class data{
        public ArrayList<listinfo> list = new ArrayList<listinfo>();

        @Override
        public String toString() {
            // Labels the output result, matching the name of the outer field that holds this
            // object.
            return "result{" +
                    "list=" + list +
                    '}';
        }
    }
    public class listinfo{
        public String album_id;
        public String album_title;
        public String author;
        public String hot;
        public String language;
        public String pic_big;
        public String pic_small;
        public String publishtime;
        public String song_id;
        public String ting_uid;
        public String title;
        public String toneid;

        @Override
        public String toString() {
            return "listinfo{" +
                    "album_id='" + album_id + '\'' +
                    ", album_title='" + album_title + '\'' +
                    ", author='" + author + '\'' +
                    ", hot='" + hot + '\'' +
                    ", language='" + language + '\'' +
                    ", pic_big='" + pic_big + '\'' +
                    ", pic_small='" + pic_small + '\'' +
                    ", publishtime='" + publishtime + '\'' +
                    ", song_id='" + song_id + '\'' +
                    ", ting_uid='" + ting_uid + '\'' +
                    ", title='" + title + '\'' +
                    ", toneid='" + toneid + '\'' +
                    '}';
        }
    }
}
