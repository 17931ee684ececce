/*
 * Holds singer category codes, chart and radio identifiers, and builders that concatenate query
 * parameters into API URLs. Singer codes pair a region digit with 001, 002 or 003 for male, female
 * or group, so 1002 and 7002 share the same kind in different regions. Builders insert parameters
 * as given with no URL encoding, so callers must pass values already valid in a query string.
 */
package com.cyratra.music.cloudmusicutlis;

/**
 * 常量
 */
public class Constants {

	/**
	 * tag
	 **/

	public static final String TAG = "yanzhuan";
	/** 欧美男歌手 */
	public final static String EA_MAN_SINGER = "2001";
	/** 欧美女歌手 */
	public final static String EA_GIRL_SINGER = "2002";
	/** 欧美乐队 */
	public final static String EA_GROUP_SINGER = "2003";

	/** 华语男歌手 */
	public final static String CHINA_MAN_SINGER = "1001";
	/** 华语女歌手 */
	public final static String CHINA_GIRL_SINGER = "1002";
	/** 华语乐队 */
	public final static String CHINA_GROUP_SINGER = "1003";

	/** 韩国男歌手 */
	public final static String KOREA_MAN_SINGER = "7001";
	/** 韩国女歌手 */
	public final static String KOREA_GIRL_SINGER = "7002";
	/** 韩国组合 */
	public final static String KOREA_GROUP_SINGER = "7003";

	/** 日本男歌手 */
	public final static String JAPAN_MAN_SINGER = "6001";
	/** 日本女歌手 */
	public final static String JAPAN_GIRL_SINGER = "6002";
	/** 日本组合 */
	public final static String JAPAN_GROUP_SINGER = "6003";

	/** 其他男歌手 */
	public final static String OTHER_MAN_SINGER = "4001";
	/** 其他女歌手 */
	public final static String OTHER_GIRL_SINGER = "4002";
	/** 其他组合 */
	public final static String OTHER_GROUP_SINGER = "4003";

	/**
	 * Ends at "method=" so the caller appends the API method name; being a mutable static, any
	 * assignment changes the base for every later caller.
	 */
	public static String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?format=json&calback=&from=webapp_music&method=";
	/**
	 * Fixes the page at pn=0 with rn=10 and ends at "channelname=", so only the channel name is
	 * appended.
	 */
	public static String radiopath = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&version=2.1.0&method=baidu.ting.radio.getChannelSong&format=json&pn=0&rn=10&channelname=";

	/**
	 * 华语流行音乐榜单
	 **/
	public static final String MUSIC_TYPE_1 = "百度音乐U榜";

	/**
	 * 个人推荐
	 **/
	public static final String MUSIC_TYPE_2 = "千千音乐U榜";

	/**
	 * 全球原创音乐现金榜
	 **/
	public static final String MUSIC_TYPE = "T榜-全球原创音乐现金榜";

	/**
	 * 华语
	 **/
	public static final String NEW_ALBUM_AREA_ZH = "ZH";
	/**
	 * 全部
	 **/
	public static final String NEW_ALBUM_AREA_ALL = "ALL";
	/**
	 * 欧美
	 **/
	public static final String NEW_ALBUM_AREA_EA = "EA";
	/**
	 * 韩国
	 **/
	public static final String NEW_ALBUM_AREA_KR = "KR";
	/**
	 * 日本
	 **/
	public static final String NEW_ALBUM_AREA_JP = "JP";

	// ======================================================
	// 网络音乐类别
	// ======================================================

	/**
	 * 新歌速递
	 **/
	public static final int TYPE_NEW_MUSIC = 1;
	/**
	 * 热歌版
	 **/
	public static final int TYPE_HOT_MUSIC = 2;
	/**
	 * KTV热歌版
	 **/
	public static final int TYPE_KTVHOT_MUSIC = 6;
	/**
	 * Trivia新歌版
	 **/
	public static final int TYPE_Trivia_MUSIC = 7;
	/**
	 * 公告榜
	 **/
	public static final int TYPE_BILBOARD_MUSIC = 8;
	/**
	 * 网络歌曲
	 **/
	public static final int TYPE_NETWORK_MUSIC = 25;
	/**
	 * 歌手榜
	 **/
	public static final int TYPE_SPRITE_MUSIC = 9;
	/**
	 * 摇滚榜
	 **/
	public static final int TPPE_ROCK_MUSIC = 11;

	/** 流行经典榜 */
	public static final int TYPE_FASHION_MUSIC = 16;

	/** HITO中文榜 */
	public static final int TYPE_HITO_CHINESE_MUSIC = 18;
	/**
	 * 中国好声音
	 **/
	public static final int TYPE_VOICECHINA_MUSIC = 31;

	/**
	 * 爵士榜
	 **/
	public static final int TYPE_JAZZ_MUSIC = 12;

	/**
	 * 影视金曲榜
	 **/
	public static final int TYPE_MOVIE_MUSIC = 14;

	/** 华语金曲榜 */
	public static final int TYPE_CHINESESONGS_MUSIC = 20;
	/** 欧美金曲榜 */
	public static final int TYPE_EA_MUSIC = 21;

	/** 经典怀旧 */
	public static final int TYPE_ClassicOldies_MUSIC = 22;
	/**
	 * 情歌对唱精选集
	 **/
	public static final int TYPE_LOVE_DUET_MUSIC = 23;

	/** 小清新 */
	public static final String RADIO_TYPE_RECOMMEND = "tuijian";
	/** 听她 */
	public static final String RADIO_TYPE_LANGUAGE = "yuzhong";
	/** 听情绪 */
	public static final String RADIO_TYPE_MOOD = "xinqing";
	/** 听时光 */
	public static final String RADIO_TYPE_TIME = "shiguang";
	/** 听风格 */
	public static final String RADIO_TYPE_MANNER = "fengge";

	/** 第三方接口上的type */

	public final static int CLOUD_MUSIC_CLASSify = 17;

	/** 网易云网歌手动态加载字母 */
	public final static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", };

	/** 网易云音乐 */
	public static String getNetSingerUrl(String cat, int limit, int offset, String initial) {
		// For example getNetSingerUrl("1001", 30, 0, "A") yields
		// ".../artist_list/?cat=1001&limit=30&offset=0&initial=A"; a null initial is appended as
		// the text "null", so use getNetSingerNotIndexUrl to drop the filter.
		return "http://api.musiccloud.example/cloud/discover/neteasev3/artist_list/?cat=" + cat + "&limit=" + limit + "&offset=" + offset + "&initial=" + initial;
	}

	public static String getNetSingerNotIndexUrl(String cat, int limit, int offset) {
		return "http://api.musiccloud.example/cloud/discover/neteasev3/artist_list/?cat=" + cat + "&limit=" + limit + "&offset=" + offset;
	}

	public static String getNetSingerMusicListUrl(String id) {
		// Contains "/artist/?id=", which CloudTypeUtil.getURLType maps to 2.
		return "http://api.musiccloud.example/cloud/discover/neteasev3/artist/?id=" + id;
	}

	public static String getPlayList(String id) {
		// Contains the playlist prefix that getURLType maps to 0; updateTime=-1 is always sent.
		return ("http://music.163.com/api/playlist/detail?id=" + id + "&updateTime=-1");
	}

	public static String getNewAlbumUrl(String area, int limit, int offset) {

		// Takes one of the NEW_ALBUM_AREA_ codes; lacking "/album/?id=", this URL gets -1 from
		// getURLType.
		return "http://api.musiccloud.example/cloud/discover/neteasev3/top_album/?area=" + area + "&limit=" + limit + "&offset=" + offset;
	}

	public static String getAlbumMusicListUrl(String id) {
		// Contains "/album/?id=", which getURLType maps to 1.
		return "http://api.musiccloud.example/cloud/discover/neteasev3/album/?id=" + id;
	}

	public static String getHotSingerUrl() {
		return "http://api.musiccloud.example/cloud/discover/neteasev3/artist_hot/";
	}

	/**
	 * Both this and getHotSingerUrl return fixed endpoints with no parameters.
	 */
	public static String getListURL() {

		return "http://api.musiccloud.example/cloud/discover/neteasev3/top_list/";
	}

}
