/*
 * Collects the fixed values the music screens share: integer ids for pages and fragments, category
 * and chart strings, a letter index table, and static helpers that build request addresses by
 * plain concatenation or String.format. The ids fall into separate numeric blocks: 0 to 11, 20 to
 * 31, 101 to 115, 200, 400 to 406, 1000, and 112010 to 112050. No two of the ids shown here share
 * a value.
 */
package com.cyratra.music.cloudmusic.constants;

public class Constants {

    public final static String TAG = "cyratraTAG";

    /**
     * These values are not consecutive. 2 and 3 are unused, and the singer music list page, 6, is
     * declared out of order further down.
     */
    public static final int NET_MUSIC_RADIO_PAGE = 0;
    public static final int NET_MUSIC_CLASSIFICATION_PAGE = 1;
    public static final int NET_MUSIC_LIST_PAGE = 4;
    public static final int NET_MUSIC_SINGER_PAGE = 5;
    public static final int NET_MUSIC_LIST_MUSIC_PAGE = 7;
    public static final int NET_MUSIC_LIST_MUSICList_PAGE = 8;
    public static final int NET_MUSIC_NEW_MUSIC_LIST_PAGE = 9;
    public static final int NET_MUSIC_NEW_ALBUM_PAGE = 10;
    public static final int NET_MUSIC_SINGER_MUSIC_LIST_PAGE = 6;
    public static final int NET_MUSIC_NEW_ALBUM_MUSIC_LIST_PAGE = 11;

    public static final int NET_MUSIC_TYPE_LIST = 1000;


    public static final String MUSIC_TYPE = "T榜-全球原创音乐现金榜";
    public static final String MUSIC_TYPE_1 = "百度音乐U榜";
    public static final String MUSIC_TYPE_2 = "千千音乐U榜";


    public static final int SEARCH_RESULT_FRAGMENT = 400;
    public static final int SEARCH_DETAIL_SINGER_FRAGMENT = 401;
    public static final int SEARCH_DETAIL_ALBUM_FRAGMENT = 402;
    public static final int SEARCH_SINGLE_FRAGMENT = 403;
    public static final int SEARCH_SINGER_FRAGMENT = 404;
    public static final int SEARCH_ALBUM_FRAGMENT = 405;
    public static final int SEARCH_RADIO_FRAGMENT = 406;


    public static final int SETTING_SHOW_SCENE_MUSIC_FRAGMENT = 21;
    public static final int SCENE_MAIN_FRAGMENT = 101;
    public static final int SHOW_SCENE_MUSIC_FRAGMENT = 102;
    public static final int SELECT_CLOUD_CLASSIFY_FRAGMENT = 103;

    public static final int SETTING_XMLY_TRACKS_FRAGMENR = 20;
    public static final int XMLY_TRACKS_FRAGMENR = 110;
    public static final int XMLY_SHOW_CLASSIFY_FRAGMENT = 109;
    public static final int XMLY_RADIO_FRAGMEN = 108;


    /**
     * These ids sit at 20 to 31 and pair by name with the NET_MUSIC_ pages in reverse order. For
     * example, the radio page, 0, pairs with 31, and the new album music list page, 11, pairs with
     * 22.
     */
    public static final int SETTING_NET_MUSIC_NEW_ALBUM_MUSIC_LIST_PAGE = 22;
    public static final int SETTING_NET_MUSIC_NEW_ALBUM_PAGE = 23;
    public static final int SETTING_NET_MUSIC_NEW_MUSIC_LIST_PAGE = 24;
    public static final int SETTING_NET_MUSIC_LIST_MUSICList_PAGE = 25;
    public static final int SETTING_NET_MUSIC_LIST_MUSIC_PAGE = 26;
    public static final int SETTING_NET_MUSIC_SINGER_MUSIC_LIST_PAGE = 27;
    public static final int SETTING_NET_MUSIC_SINGER_PAGE = 28;
    public static final int SETTING_NET_MUSIC_LIST_PAGE = 29;
    public static final int SETTING_NET_MUSIC_CLASSIFICATION_PAGE = 30;
    public static final int SETTING_NET_MUSIC_RADIO_PAGE = 31;


    public static final int FAVORITE_MUSIC_FRAGMENT = 107;
    public static final int LOCAL_MUSIC_FRAGMENT = 105;
    public static final int TF_MUSIC_FRAGMENT = 106;
    public static final int BT_FRAGMENT = 111;
    public static final int AUX_FRAGMENT = 112;

    public static final int ADD_MUSIC_TO_SCENE_FRAGMENT = 104;

    public final static String NEW_MUSIC_LIST_NAME = "云音乐新歌榜";


    /**
     * Not final, so any code can reassign it. It ends with method=, and the caller appends the
     * method name to complete the request.
     */
    public static String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?format=json&calback=&from=android&method=";
    /**
     * Also reassignable. The page offset 0 and page size 10 are fixed in the query, and the
     * channel name is appended after the trailing channelname=.
     */
    public static String radiopath = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&version=2.1.0&method=baidu.ting.radio.getChannelSong&format=json&pn=0&rn=10&channelname=";


    /**
     * Builds the lyric address by appending the song id to a fixed query.
     */
    public static String getLrcLink(int songId) {
        return "http://music.provider.example/search/?token=YOUR_LYRIC_TOKEN&id=" + songId;
    }


    /**
     * 28 entries: a leading label at index 0, A to Z at 1 to 26, and # at 27. A letter c therefore
     * sits at c minus 'A' plus 1, so C is at 3.
     */
    public static final String[] ArrayIndexs = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Ids come in pairs, where the list id ends in 0 and its music-list counterpart adds 1, as
     * with 112020 and 112021. 112030 and 112050 have no counterpart.
     */
    public static final int CREATE_MIGU_SONG_LIST = 112010;
    public static final int CREATE_MIGU_SONG_MUSIC_LIST = 112011;

    public static final int CREATE_MIGU_LIST = 112020;
    public static final int CREATE_MIGU_LIST_MUSIC = 112021;

    public static final int CREATE_MIGU_NEW_MUSIC = 112030;

    public static final int CREATE_MIGU_NEW_DISC = 112040;
    public static final int CREATE_MIGU_NEW_DISC_MUSIC = 112041;

    public static final int CREATE_MIGU_RADIO = 112050;

    public static final String RADIO_TYPE_RECOMMEND = "tuijian";
    public static final String RADIO_TYPE_LANGUAGE = "yuzhong";
    public static final String RADIO_TYPE_MOOD = "xinqing";
    public static final String RADIO_TYPE_MANNER = "fengge";
    public static final String RADIO_TYPE_TIME = "shiguang";


    public static final int NET_CHILD_MAIN = 113;


    public static final int XMLY_SEARCH_ALBUM_LIST_PAGE = 200;

    public static final int NET_EASE_RADIO_MAIN_PAGE = 114;
    public static final int NET_EASE_RADIO_PAGE = 115;


    /**
     * Values are concatenated as given, with no encoding in this method. getSearchUrl("x", 20, 10)
     * yields limit=10, then offset=20, type=1 and s=x, so limit comes first in the string even
     * though it is the last parameter.
     */
    public static String getSearchUrl(String name, int offset, int limit) {
        return "http://music.provider.example/search/?token=YOUR_SEARCH_TOKEN&limit=" + limit
                + "&offset=" + offset + "&type=1&s=" + name;
    }

    /**
     * Builds the same query as getSearchUrl, but the caller chooses the type. searchAlbumUrl and
     * searhcSinger build this same form with the type fixed at 10 and 100.
     */
    public static String getMusicListUrl(String name, int offset, int limit, int type) {
        return "http://music.provider.example/search/?token=YOUR_SEARCH_TOKEN&limit=" + limit
                + "&offset=" + offset + "&type=" + type + "&s=" + name;
    }

    public static String getPlayList(int playId) {
        return "http://music.163.com/api/playlist/detail?id=" + playId + "&updateTime=-1";
    }

    public static String getPlayListBySearchAlbum(int playId) {
        return "http://api.provider.example/cloud/discover/neteasev3/album/?id=" + playId;
    }

    public static String searchAlbumUrl(String name, int offset, int limit) {
        return "http://music.provider.example/search/?token=YOUR_SEARCH_TOKEN&limit=" + limit
                + "&offset=" + offset + "&type=10&s=" + name;
    }


    public static String searhcSinger(String name, int offset, int limit) {
        return "http://music.provider.example/search/?token=YOUR_SEARCH_TOKEN&limit=" + limit
                + "&offset=" + offset + "&type=100&s=" + name;
    }

    /**
     * Takes a long id, unlike the int ids of the other builders.
     */
    public static String getSingerMusicById(long artistId) {
        return "http://api.provider.example/cloud/discover/neteasev3/artist/?id=" + artistId;
    }


    /**
     * Uses the same endpoint and id parameter as getLrcLink; only the fixed query prefix differs.
     */
    public static String getPlayLink(int songId) {
        return "http://music.provider.example/search/?token=YOUR_PLAY_TOKEN&id=" + songId;
    }


    public static String getNewRadioAllClassifyUrl() {
        return "http://api.provider.example/cloud/discover/neteasev3/dj_catelist/";
    }


    public static String getRadioUrl(int id) {
        return String.format("http://api.provider.example/cloud/discover/neteasev3/dj_recommend_type/?id=%d", id);
    }

    /**
     * Arguments are taken as id, limit, offset and written in that order, so getRadioProgramUrl(5,
     * 30, 60) yields id=5&limit=30&offset=60.
     */
    public static String getRadioProgramUrl(int id, int limit, int offset) {
        return String.format("http://api.provider.example/cloud/discover/neteasev3/dj_program/?id=%d&limit=%d&offset=%d", id, limit, offset);
    }

    public static String getPlayList(String playId) {
        return "http://music.163.com/api/playlist/detail?id=" + playId + "&updateTime=-1";
    }
}
