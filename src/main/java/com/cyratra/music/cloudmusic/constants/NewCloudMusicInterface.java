/*
 * Builds request URLs for an online music service: artist lists filtered by area, sex and initial
 * letter, a hot artist list, and one artist's song list. Callers mostly go through getSingerList,
 * which checks which of the three text filters are non-empty, turns area and sex keys into numeric
 * codes with getIntArea and getIntSex, and hands off to one builder per combination. Every builder
 * joins its arguments into the query string as given, with no encoding, and the class keeps no
 * state, so all methods are static.
 */
package com.cyratra.music.cloudmusic.constants;

import android.text.TextUtils;

/**
 * 获取歌手列表接口
 */

public class NewCloudMusicInterface {

    /**
     * 性别 男
     */
    public static final String SEX_MAN_STR = "sex_man";
    /**
     * 性别 女
     */
    public static final String SEX_GIRL_STR = "sex_girl";
    /**
     * 性别 组合
     */
    public static final String SEX_GROUP_STR = "sex_group";
    /**
     * 性别 其他
     */
    public static final String SEX_OTHER_STR = "sex_other";

    /**
     * 性别 男
     */
    public static final int SEX_MAN = 1;
    /**
     * 性别 女
     */
    public static final int SEX_GIRL = 2;
    /**
     * 性别 组合
     */
    public static final int SEX_GROUP = 3;
    /**
     * 性别 其他
     */
    public static final int SEX_OTHER = 0;

    /**
     * 地区 内地
     */
    public static final String AREA_CHINA_STR = "area_china";
    /**
     * 地区 欧美
     */
    public static final String AREA_EUROPE_AND_AMERICA_STR = "area_europe_and_america";
    /**
     * 地区 其他
     */
    public static final String AREA_OTHER_STR = "area_other";
    /**
     * 地区 韩国
     */
    public static final String AREA_KOREA_STR = "area_korea_str";
    /**
     * 地区 日本
     */
    public static final String AREA_JAPAN_STR = "area_japan";


    /**
     * 地区 内地
     */
    public static final int AREA_CHINA = 6;
    /**
     * 地区 欧美
     */
    public static final int AREA_EUROPE_AND_AMERICA = 3;
    /**
     * 地区 其他
     */
    public static final int AREA_OTHER = 5;
    /**
     * 地区 韩国
     */
    public static final int AREA_KOREA = 7;
    /**
     * 地区 日本
     */
    public static final int AREA_JAPAN = 60;

    /**
     * 按地区和性别获取歌手列表
     *
     * @param offset 偏移量
     * @param limit  获取的数量
     * @param area   地区
     * @param sex    性别
     * @return 歌手列表路径
     */
    public static String getSongerList(int offset, int limit, int area, int sex) {
        // Always sends order=1 and both area and sex; for example offset 20, limit 10, area 6, sex
        // 1 gives ...&offset=20&limit=10&order=1&area=6&sex=1.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limit + "&order=1&area=" + area + "&sex=" + sex;
        return path;
    }

    /**
     * 自动识别各种歌手列表
     *
     * @param offset 偏移量
     * @param limit  获取的数量
     * @return
     */
    public static String getSingerList(int offset, int limit, String area_str, String sex_str, String indexStr) {

        // TextUtils.isEmpty treats null and an empty string alike, so either counts as not
        // specified; with no filter at all the plain hot list URL is used.
        if (TextUtils.isEmpty(area_str) && TextUtils.isEmpty(sex_str) && TextUtils.isEmpty(indexStr)) {//没有指定任何
            return getHotSingerList(offset, limit);
        } else if (!TextUtils.isEmpty(area_str) && !TextUtils.isEmpty(sex_str) && !TextUtils.isEmpty(indexStr)) {//全部都指定了
            // Only the all-filters case goes through the five-argument getSongerList, which also
            // adds order=1; the partial-filter builders send no order parameter.
            return getSongerList(offset, limit, getIntArea(area_str), getIntSex(sex_str), indexStr);
        } else if (TextUtils.isEmpty(area_str) && !TextUtils.isEmpty(sex_str) && !TextUtils.isEmpty(indexStr)) {//指定了性别和首字母
            return getSexAndIndexSingerList(offset, limit, getIntSex(sex_str), indexStr);
        } else if (!TextUtils.isEmpty(area_str) && !TextUtils.isEmpty(sex_str) && TextUtils.isEmpty(indexStr)) {//指定了地区和性别
            // Example: area_str area_china, sex_str sex_girl and a null indexStr reach this branch
            // and become area 6 and sex 2. With offset 0 and limit 20 this yields
            // ...&offset=0&limit=20&sex=2&area=6.
            return getAreaAndSexSingerList(offset, limit, getIntArea(area_str), getIntSex(sex_str));
        } else if (!TextUtils.isEmpty(area_str) && !TextUtils.isEmpty(indexStr) && TextUtils.isEmpty(sex_str)) {//指定了地区和首字母
            return getAreaAndIndexSingerList(offset, limit, getIntArea(area_str), indexStr);
        } else if (!TextUtils.isEmpty(area_str) && TextUtils.isEmpty(sex_str) && TextUtils.isEmpty(indexStr)) {//只指定了地区
            return getAreaSingerList(offset, limit, getIntArea(area_str));
        } else if (TextUtils.isEmpty(area_str) && !TextUtils.isEmpty(sex_str) && TextUtils.isEmpty(indexStr)) {//只指定了性别
            return getSexSingerList(offset, limit, getIntSex(sex_str));
        } else if (TextUtils.isEmpty(area_str) && TextUtils.isEmpty(sex_str) && !TextUtils.isEmpty(indexStr)) {//只指定了首字母
            return getIndexSingerList(offset, limit, indexStr);
        }
        return "";
    }

    /**
     * 根据首字母 获取歌手列表
     *
     * @param offset   偏移量
     * @param limit    获取的数量
     * @param indexStr 首字母
     * @return
     */
    private static String getIndexSingerList(int offset, int limit, String indexStr) {
        // indexStr is appended raw as the abc parameter, so it must already be valid inside a
        // query string.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limit + "&abc=" + indexStr;
        return path;
    }

    /**
     * 根据地区获取歌手列表
     *
     * @param offset 偏移量
     * @param limit  获取的数量
     * @param area   地区
     * @return
     */
    private static String getAreaSingerList(int offset, int limit, int area) {
        // Sends paging plus the numeric area code only; an unrecognised area string arrives here
        // as -1 from getIntArea.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limit + "&area=" + area;
        return path;
    }


    /**
     * 根据性别获取歌手列表
     *
     * @param offset 偏移量
     * @param limit  获取的数量
     * @param sex    性别
     * @return
     */
    private static String getSexSingerList(int offset, int limit, int sex) {
        // Sends paging plus the numeric sex code, with no area or letter filter.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limit + "&sex=" + sex;
        return path;
    }

    /**
     * 根据性别和首字母 获取歌手列表
     *
     * @param offset   偏移量
     * @param limit    获取的数量
     * @param sex      性别
     * @param indexStr 首字母
     * @return
     */
    private static String getSexAndIndexSingerList(int offset, int limit, int sex, String indexStr) {
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limit + "&sex=" + sex + "&abc=" + indexStr;
        return path;
    }

    /**
     * 根据地区和性别 获取歌手列表
     *
     * @param offset 偏移量
     * @param limit  获取的数量
     * @param area   地区
     * @param sex    性别
     * @return
     */
    private static String getAreaAndSexSingerList(int offset, int limit, int area, int sex) {
        // Puts sex before area in the query, the reverse of getSongerList; the order of parameters
        // does not change which values are sent.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limit + "&sex=" + sex + "&area=" + area;
        return path;
    }

    /**
     * 根据地区和 首字母 获取歌手列表
     *
     * @param offset   偏移量
     * @param limit    获取的数量
     * @param area     地区
     * @param indexStr 首字母
     * @return
     */
    public static String getAreaAndIndexSingerList(int offset, int limit, int area, String indexStr) {
        // Public, unlike the other partial builders, so it can be called directly with a numeric
        // area code.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limit + "&area=" + area + "&abc=" + indexStr;
        return path;

    }

    private static int getIntArea(String area_str) {
        // Matches the exact constant text. Switching on a null String throws NullPointerException,
        // which getSingerList avoids by calling this only for non-empty input.
        switch (area_str) {
            case AREA_CHINA_STR:
                return AREA_CHINA;
            case AREA_EUROPE_AND_AMERICA_STR:
                return AREA_EUROPE_AND_AMERICA;
            case AREA_JAPAN_STR:
                return AREA_JAPAN;
            // The Korean key text ends in _str, unlike the other area keys, so callers must pass
            // AREA_KOREA_STR itself rather than a value built by the same pattern.
            case AREA_KOREA_STR:
                return AREA_KOREA;
            case AREA_OTHER_STR:
                return AREA_OTHER;

        }
        // Any other text yields -1, which is then sent as area=-1.
        return -1;
    }

    private static int getIntSex(String sexStr) {
        // Same null rule as getIntArea. There is no case for SEX_OTHER_STR because every unmatched
        // key, including it, falls through to SEX_OTHER.
        switch (sexStr) {
            case SEX_MAN_STR:
                return SEX_MAN;
            case SEX_GIRL_STR:
                return SEX_GIRL;
            case SEX_GROUP_STR:
                return SEX_GROUP;
        }
        // An unknown sex key thus becomes sex=0 rather than an error value, unlike an unknown
        // area.
        return SEX_OTHER;
    }


    /**
     * 热门歌手列表
     *
     * @param offset        偏移量
     * @param limits        显示个数
     * @return 歌手列表路径
     */
    public static String getHotSingerList(int offset, int limits) {
        // Sends only paging parameters, with no order, area, sex or letter filter.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limits;

        return path;

    }

    /**
     * 全部歌手列表
     *
     * @param offset 偏移量
     * @param limits 显示个数
     * @param area   地区
     * @param sex    性别
     * @return
     */
    public static String getSongerList(int offset, int limits, int area, int sex, String indexStr) {
        // Overload of the four-argument getSongerList that adds the abc letter filter;
        // getSingerList uses it when all three filters are given.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=6.0.0.3&channel=1426d&operator=-1&method=baidu.ting.artist.getList&format=json&offset=" + offset + "&limit=" + limits + "&order=1&area=" + area + "&sex=" + sex + "&abc=" + indexStr;
        return path;
    }


    /**
     * 歌手的所有歌曲列表
     *
     * @param offset 偏移量
     * @param limits 显示个数
     * @param ting_id 歌手id
     * @param artistid 艺名id
     * @return
     */
    public static String getSingerMusicList(int offset, int limits, String ting_id, String artistid) {
        // Requests one artist's songs sorted with order=2. The artist is identified by both
        // ting_id and artistid, each inserted unencoded, and paging is sent as offset and limits.
        String path = "http://tingapi.ting.baidu.com/v1/restserver/ting?" +
                "from=android&" +
                "version=5.9.9.6&" +
                "channel=1426d&" +
                "operator=-1&" +
                "method=baidu.ting.artist.getSongList&" +
                "format=json&" +
                "order=2&" +
                "tinguid=" + ting_id + "&" +
                "artistid=" + artistid + "&" +
                "offset=" + offset + "&" +
                "limits=" + limits + "";
        return path;
    }

    /** 网易云音乐歌手列表（按首字母） */
    public static String getNetSingerUrl(String cat, int limit, int offset, String initial) {
        return com.cyratra.music.cloudmusicutlis.Constants.getNetSingerUrl(cat, limit, offset, initial);
    }

    public static String getNetSingerNotIndexUrl(String cat, int limit, int offset) {
        return com.cyratra.music.cloudmusicutlis.Constants.getNetSingerNotIndexUrl(cat, limit, offset);
    }

    public static String getNetSingerMusicListUrl(String id) {
        return com.cyratra.music.cloudmusicutlis.Constants.getNetSingerMusicListUrl(id);
    }
}
