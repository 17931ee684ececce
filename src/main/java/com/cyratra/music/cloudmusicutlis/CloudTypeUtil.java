/*
 * Classifies a URL by substring into one of the TYPE_ constants, whose values match the literals
 * returned, or -1 for null or unmatched input.
 */
package com.cyratra.music.cloudmusicutlis;

import com.cyratra.util.LogUtil;

public class CloudTypeUtil {
	public final static int TYPE_RMD_LIST = 0;
	public final static int TYPE_NEW_DVD = 1;
	public final static int TYPE_ARTIST = 2;
	public final static int TYPE_RADIO = 3;

	/**
	 * @param url
	 * @return 0 表示 推荐歌单 ，1表示 专辑，2表示歌手，3 表示 电台推荐
	 */

	public static int getURLType(String url) {
		if (url == null) {
			return -1;
		}
		int type = -1;
		// Checks run in order and the first match wins; for example getAlbumMusicListUrl("5")
		// contains "/album/?id=" and yields 1, while getNewAlbumUrl output has "top_album/?area="
		// and yields -1.
		if (url.contains("http://music.163.com/api/playlist") || url.contains("3779629")) {
			type = 0;
		} else if (url.contains("/album/?id=")) {
			type = 1;
		} else if (url.contains("/artist/?id=")) {
			type = 2;
		} else if (url.contains("&radioKey=")) {
			type = 3;
		}
		LogUtil.logd("CloudTypeUtil", "type:" + type);
		return type;
	}

}
