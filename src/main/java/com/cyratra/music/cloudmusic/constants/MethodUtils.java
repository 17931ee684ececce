/*
 * Builds request strings for the music service in two forms. The earlier methods return only a
 * method name with &-joined parameters, meant to be appended to a base URL ending in "method=",
 * such as Constants.path. From getRecommendAlbum onward, the methods return complete URLs that
 * need no base. Mixing the two forms produces a broken address.
 */
package com.cyratra.music.cloudmusic.constants;

public class MethodUtils {

	/**
	 * 获得miba榜单的歌曲列表
	 */
	public static String getBillboard(int billType, int size) {
		// Same query as getMusicListMethod but with offset fixed at 0, so it always reads the
		// first page.
		return "baidu.ting.billboard.billList" + "&type=" + billType + "&size=" + size + "&offset=0";
	}

	/**
	 * 得到请求搜索建议的方法
	 */
	public static String getSearchMehtod(String query) {
		return "baidu.ting.search.catalogSug" + "&query=" + query;
	}


	public static String getMusicListMethod(int type, int size, int offset) {
		// Here the offset comes from the caller, so passing 0, then size, then 2×size pages
		// through the list.
		return "baidu.ting.billboard.billList" + "&type=" + type + "&size=" + size + "&offset=" + offset;
	}


	public static String getPlayerMusicMethod(int songid) {
		return "baidu.ting.song.play" + "&songid=" + songid;
	}

	/**
	 * Takes the song id as a String, unlike the int-based builders, and sends it under songid.
	 */
	public static String getPlaerMusicLrcMethod(String lrcstr) {
		return "baidu.ting.song.lry" + "&songid=" + lrcstr;
	}

	public static String getRecommandSongListMethod(int songid, int num) {
		return "baidu.ting.song.getRecommandSongList" + "&song_id=" + songid + "&num=" + num;
	}

	public static String getDownloadMethod(int songid) {
		// bit and _t are fixed; only songid varies.
		return "baidu.ting.song.downWeb"+ "&songid=" + songid+ "&bit=24&_t=1393123213";
	}

	public static String getSongerInfoMehtod(int tinguid) {
		return "baidu.ting.artist.getInfo"+"&tinguid=" + tinguid;
	}

	public static String getgetSongListMehtod(int tinguid, int limits) {
		// use_cluster=1 and order=2 are fixed; tinguid and limits come from the caller.
		return "baidu.ting.artist.getSongList"+"&tinguid=" + tinguid+"&limits=" + limits+"&use_cluster=1&order=2";
	}

	public static String getRecommendAlbum(int limit,int offset) {
		return "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&version=2.1.0&method=baidu.ting.plaza.getRecommendAlbum&format=json&offset="+offset+"&limit="+limit;
	}

	public static String getAlbumInfo(String album_id) {
		return "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=5.6.5.0&method=baidu.ting.album.getAlbumInfo&format=json&album_id="+album_id;
	}

	public static String getNewApiRadioPlayListUrl(String id) {
		return "http://fm.taihe.com/dev/api/?tn=playlist&id=" +id+"&hashcode=YOUR_HASHCODE&_=1570675750624";
	}

	public static String getNewMusicListMethod(int limit) {
		return "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&version=2.1.0&method=baidu.ting.plaza.getNewSongs&format=json&limit="+limit;
	}

	public static String getNewCrunchiesMusiclistURL(String type) {
		// Always requests offset 0 and size 100, with the fields list joined by encoded commas;
		// only type varies.
		return "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=5.9.9.6&channel=1426d&operator=-1&method=baidu.ting.billboard.billList&format=json&type="+type+"&offset=0&size=100&fields=song_id%2Ctitle%2Cauthor%2Calbum_title%2Cpic_big%2Cpic_small%2Chavehigh%2Call_rate%2Ccharge%2Chas_mv_mobile%2Clearn%2Csong_source%2Ckorean_bb_song";
	}

	public static String getNetMusicRadioPlayListUrl(String kid, int limit, int offset) {
		return "http://api.vendor-pay.example/cloud/discover/neteasev3/playlist/?id=" +kid+"&limit=" +limit+"&offset=" +offset;
	}

	public static String getNewApiMusicRadioPlayUrl() {
		return "http://fm.taihe.com/data/music/songlink";
	}

	public static String getNewApiMusicRadioSonginfo() {
		return "http://fm.taihe.com/data/music/songinfo ";
	}

	public static String getNewCrunchiesURL() {
		return "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=5.9.9.6&channel=1426d&operator=-1&method=baidu.ting.billboard.billCategory&format=json&kflag=2";
	}

	public static String getRadioListMethod(){
		// Despite the Method suffix, this returns a full URL, not a fragment to append to
		// Constants.path.
		return "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&version=2.1.0&method=baidu.ting.radio.getCategoryList&format=json";
	}

	public static String getSingerList() {
		// Offset 0 and limit 100 are fixed, so at most the first 100 entries can come back.
		return "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&version=2.1.0&method=baidu.ting.artist.get72HotArtist&format=json&offset=0&limit=100";
	}

	/** 按关键字获取歌单电台列表 */
	public static String getNetMusicRadioUrl(String searchKey, int limit, int offset) {
		return com.cyratra.music.cloudmusicutlis.MethodUtils.getNetMusicRadioUrl(searchKey, limit, offset);
	}

	/** 新碟上架（地区代码见 NEW_ALBUM_AREA_） */
	public static String getNewAlbumUrl(String area, int limit, int offset) {
		return com.cyratra.music.cloudmusicutlis.Constants.getNewAlbumUrl(area, limit, offset);
	}

	/** 专辑的歌曲列表 */
	public static String getAlbumMusicListUrl(String id) {
		return "http://api.provider.example/cloud/discover/neteasev3/album/?id=" + id;
	}

	/** 歌单的歌曲列表 */
	public static String getPlayList(int playId) {
		return Constants.getPlayList(playId);
	}
}
