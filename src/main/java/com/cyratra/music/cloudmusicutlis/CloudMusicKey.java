/*
 * Holds the string keys for a song's fields; code reading entries sees the values, so Song_id
 * appears as sing_id.
 */
package com.cyratra.music.cloudmusicutlis;

/**
 * 网络音乐 key值
 */
public class CloudMusicKey {

	// 歌单间
	public static final String SingerName = "singer_name";
	public static final String MusicName = "music_name";
	public static final String FileLink = "filelink";
	public static final String LrcLink = "lrclink";
	public static final String BigPicurl = "big_pic_url";
	public static final String Song_id = "sing_id";
	public static final String Album = "album";

	public static final String source = "source";
}
