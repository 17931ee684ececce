/*
 * Tags each request that NetMusicData passes to get, so the kind of result expected, such as info,
 * list, play link or radio post, travels with it.
 */
package com.cyratra.music.cloudmusic.data;

/*
数据请求类型枚举,用于区分普通的请求和进行下载数据的请求*/

public enum RequestType {
    REQUEST_TYPE_GET_MUSIC_INFO,  //普通网络音乐信息
    REQUEST_TYPE_GET_MUSIC_LIST,  //推荐的歌曲列表、音乐列表信息
    REQUEST_TYPE_GET_PLAY_MUSIC,//播放歌曲
    REQUEST_TYPE_GET_MUSIC_LRC,//获取歌词
    REQUEST_TYPE_GET_NORMAL, //默认值
    REQUEST_TYPE_GET_MUSIC_LIST_BY_SEARCH,//搜索后返回的歌曲列表
    REQUEST_TYPE_GET_MUSIC_INFO_BY_SEARCH,//搜索后返回的歌曲信息
    REQUEST_TYPE_POST_MUSIC_RADIO_MUSIC,//提交电台歌曲列表
}
