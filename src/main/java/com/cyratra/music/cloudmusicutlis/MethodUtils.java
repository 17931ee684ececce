package com.cyratra.music.cloudmusicutlis;

/** 云音乐接口地址（见 com.cyratra.music.cloudmusic.constants.MethodUtils），另有歌单电台搜索 */
public class MethodUtils extends com.cyratra.music.cloudmusic.constants.MethodUtils {

	/** 按关键字获取歌单电台列表 */
	public static String getNetMusicRadioUrl(String searchKey, int limit, int offset) {
		return "http://api.vendor-pay.example/cloud/discover/neteasev3/playlists/?cat=" + searchKey + "&limit=" + limit + "&offset=" + offset;
	}
}
