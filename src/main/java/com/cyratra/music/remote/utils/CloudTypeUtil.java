/*
 * Maps a playlist URL to one of the four TYPE_ constants by testing fixed query-string substrings
 * in order, returning -1 for a null URL or when nothing matches.
 */
package com.cyratra.music.remote.utils;

import com.cyratra.utils.LogUtil;

public class CloudTypeUtil {
	
	public static final int TYPE_RMD_LIST = 0;
	public static final int TYPE_NEW_DVD = 1;
	public static final int TYPE_ARTIST = 2;	
	public static final int TYPE_RADIO = 3;
			 
	public static  int getURLType(String play_list_url) {
		int type=-1;
		if(play_list_url==null){
			return type;
		}
		// The first matching branch wins, so a URL that also contains "&radioKey=" is still
		// reported as TYPE_RMD_LIST; the bare number matches anywhere in the string.
		if(play_list_url.contains("&method=baidu.ting.plaza.getNewSongs")||play_list_url.contains("&method=baidu.ting.billboard.billList")||play_list_url.contains("3779629")){//推荐歌单
			type=TYPE_RMD_LIST;
		}else if(play_list_url.contains("&method=baidu.ting.album.getAlbumInfo")){//最新碟片
			type=TYPE_NEW_DVD;
		}else if(play_list_url.contains("&method=baidu.ting.artist.getSongList")){//歌手
			type=TYPE_ARTIST;
		}else if(play_list_url.contains("&method=baidu.ting.radio.getChannelSong")||play_list_url.contains("&radioKey=")){//电台
			type=TYPE_RADIO;
		}
		LogUtil.logd(TAG, "type:" + type);
		return type;
	}
	private final static String TAG = "CloudTypeUtil";
}
