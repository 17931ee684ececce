/*
 * Models a recommendation response as nested holders: result wraps a list of song records, and
 * every record field is a string, including ids and hot counts.
 */
package com.cyratra.music.cloudmusic.bean;

import java.util.ArrayList;

public class RecommendBean {

	/**
	 * Created eagerly, so result is never null on a fresh instance; only its list can be.
	 */
	public data result = new data();

	/**
	 * Inner (non-static) class, so each instance is tied to an enclosing RecommendBean, and
	 * listinfo below works the same way.
	 */
	public class data {
		public ArrayList<listinfo> list;

		@Override
		public String toString() {
			return "result{" + "list=" + list + '}';
		}
	}

	public class listinfo {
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
			// The title field is printed under the label fileName.
			return "listinfo{" + "album_id='" + album_id + '\''
					+ ", album_title='" + album_title + '\'' + ", author='"
					+ author + '\'' + ", hot='" + hot + '\'' + ", language='"
					+ language + '\'' + ", pic_big='" + pic_big + '\''
					+ ", pic_small='" + pic_small + '\'' + ", publishtime='"
					+ publishtime + '\'' + ", song_id='" + song_id + '\''
					+ ", ting_uid='" + ting_uid + '\'' + ", fileName='" + title
					+ '\'' + ", toneid='" + toneid + '\'' + '}';
		}
	}

}
