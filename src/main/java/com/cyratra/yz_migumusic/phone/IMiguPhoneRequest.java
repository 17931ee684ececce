package com.cyratra.yz_migumusic.phone;

import java.util.List;

/**
 * 网络请求接口
 */
public interface IMiguPhoneRequest {

    /**
     * 获取咪咕最新歌曲
     * type  song
     */
    void requestMiguNewSongInfo();

    /**
     * 获取咪咕最新专辑
     * type album
     */
    void requestMiguNewAlbumInfo();

    /**
     * 获取咪咕电台
     * type radio
     */
    void requestMiguRadio();

    /**
     * 获取咪咕排行榜
     */
    void requestMiguRankInfo();

    /**
     * @param radioId 电台id
     * 请求咪咕电台节目
     * type  programme
     */
    void requestMiguRadioInfo(String radioId);

    /**
     * @param s 搜索关键字
     * 搜索咪咕音乐
     */
    void requestMiguSearchMusic(String s);

    /**
     * 获取歌单信息
     * @param ids 歌单id列表
     */
    void requestMiguSheetInfo(List<String> ids);

    /**
     * @param songId 歌曲id
     * 获取专辑歌单内的歌曲信息
     */
    void requestMiguSheetMusicInfo(String songId);

    /**
     * 获取具有热度标志匹配的歌单信息
     * type album
     *
     */
    void requestMiguAlbumInfo();

    /**
     * 根据歌单热度标示获取歌单列表
     * type album
     */
    void requestMiguMusicListInfo(List<String> hots);

    /**
     * @param albumId 根据热度标志相应的关键词来获取专辑歌单内的歌曲信息
     * type  album
     *
     */
    void requestMiguAlbumMusicByAlbumId(String albumId);

    /**
     * 根据专辑热度标示相应的关键词来获取歌单列表
     */
    void requestMiguByAlbumId(List<String> keyWorks);

    /**
     * 获取歌单内的歌曲信息
     * type sheet
     */
    String GET_MIGU_SHEET_MUSIC_INFO = "GET_MIGU_SHEET_MUSIC_INFO";

    /**
     * 获取咪咕最新歌曲
     * type  song
     */
    String GET_MIGU_NEW_SONG_INFO = "GET_MIGU_NEW_SONG_INFO";

    /**
     * 获取咪咕歌单列表
     * type sheet
     */
    String GET_MIGU_SHEET_INFO = "GET_MIGU_SHEET_INFO";

    /**
     * 根据专辑热度标示获取专辑信息
     * type album
     */
    String GET_MIGU_ALBUM_INFO ="GET_MIGU_ALBUM_INFO" ;

    /**
     * 根据专辑热度标示相应的关键词来获取歌单列表
     * type album
     */
    String GET_MIGU_BY_ALBUM_ID ="GET_MIGU_BY_ALBUM_ID" ;

    /**
     * 根据热度标志相应的关键词来获取专辑歌单内的歌曲信息
     * type  album
     *
     */
    String GET_MIGU_ALBUM_MUSIC_BY_ALBUM_ID ="GET_MIGU_ALBUM_MUSIC_BY_ALBUM_ID" ;

    /**
     * 根据歌单热度标示获取歌单列表
     * type album
     *
     */
    String GET_MIGU_MUSIC_LIST_INFO ="GET_MIGU_MUSIC_LIST_INFO" ;

    /**
     * 获取咪咕最新专辑
     * type album
     */
    String GET_MIGU_NEW_ALBUM_INFO = "GET_MIGU_NEW_ALBUM_INFO";

    /**
     * 获取咪咕电台
     * type radio
     */
    String GET_MIGU_RADIO = "GET_MIGU_RADIO";

    /**
     * 获取咪咕电台节目
     * type programme
     */
    String GET_MIGU_RADIO_INFO = "GET_MIGU_RADIO_INFO";

    /**
     * 获取咪咕排行榜
     */
    String GET_MIGU_RANK_INFO = "GET_MIGU_RANK_INFO";

    /**
     * 搜索咪咕音乐
     *
     */
    String GET_MIGU_SEARCH_MUSIC = "GET_MIGU_SEARCH_MUSIC";

    /**
     * 请求类型
     */
    String TYPE = "TYPE";

    /**
     * 数据
     */
    String DATA = "DATA";

    /**
     * 搜索类型-歌曲
     */
    String SEARCH_TYPE_SONG = "SEARCH_TYPE_SONG";

    /**
     * 搜索类型-歌手
     */
    String SEARCH_TYPE_SINGER = "SEARCH_TYPE_SINGER";


}
