/*
 * Builds request URLs by string concatenation: a search URL from keyword, limit and offset, and
 * lyric and play URLs from a numeric id.
 */
package com.cyratra.music.typemusic.data;

public class Constants {
	public static String getSearchUrl(String keyword,int offset,int limit)
	{
		// Offset is the second argument but is appended last: getSearchUrl(k, 20, 10) ends with
		// limit=10 and offset=20.
		return "http://api.music.example/cloud/discover/neteasev3/search/?keyword="+keyword
				+"&type=1"+"&limit="+limit+"&offset="+offset;
	}

	//获取歌词链接
	public static  String getLrcLink(int id)
	{
		return "http://api.music.example/search2/?token=YOUR_LRC_TOKEN"+"&id="+id;
	}

	//获取播放链接
	public static  String getPlayLink(int id){
		return "http://api.music.example/search2/?token=YOUR_PLAY_TOKEN"+"&id="+id;
	}

}
