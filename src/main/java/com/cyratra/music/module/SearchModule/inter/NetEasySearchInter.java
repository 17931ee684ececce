/*
 * Constants shared by the search code: three request URLs and the JSON key names used to read
 * song, album, artist, playback-data and lyric fields from the responses.
 */
package com.cyratra.music.module.SearchModule.inter;

/**
 * 基础参数
 */
public interface NetEasySearchInter {

    /**
     * The query ends with "s=", so the URL-encoded keyword is appended directly to this string.
     */
    String SEARCH_URL="http://music.search.example/search/?token=SEARCH_TOKEN&limit=30&offset=0&type=1&s=";//搜索地址 limit 30 最大结果数
                            // offset 0 偏移数量
                                //type 1 单曲
                                //s 关键词

    String FILE_URL="http://music.search.example/search/?token=FILE_TOKEN&id=";//歌曲地址
    /**
     * Like the file URL, it ends with "id=", so a song id from TAG_TITLE_ID is appended to form
     * the request.
     */
    String LRC_URL="http://music.search.example/search/?token=LRC_TOKEN&id=";//歌词地址

    String TAG_RESULT="result";//搜索结果
    String TAG_SONGS="songs";//歌曲集合

    /**
     * The values "name" and "id" repeat across song, album and artist keys, so which field they
     * read depends on the JSON object they are looked up in: the song itself, "al" or "ar".
     */
    String TAG_TITLE="name";//歌名
    String TAG_TITLE_ID="id";//歌曲id

    String TAG_ALBUM="al";//专辑
    String TAG_ALBUM_NAME="name";//专辑名
    String TAG_ALBUM_ID="id";//专辑id
    String TAG_ALBUM_COVER_URL="picUrl";//专辑封面地址

    String TAG_ARTIST="ar";//歌手
    String TAG_ARTIST_NAME="name"; //歌手名称
    String TAG_ARTIST_ID="id";//歌手id

    String TAG_DURATION="dt";//歌曲时长


    String TAG_DATA="data";
    String TAG_DATA_TYPE="type";
    String TAG_DATA_URL="url";
    String TAG_DATA_GAIN="gain";

    String TAG_LRC="lrc";//歌词


    String TAG_LRC_VIEW="lyric";//歌词
    String TAG_LRC_VERSION="version";

    /**软件版本号**/
    String version = "SNT@MusicSearch-v20160801";

    String revision = "20160801-initial version\r\n"+//软件版本信息
      "";

}
