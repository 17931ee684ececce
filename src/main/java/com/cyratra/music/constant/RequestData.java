/*
 * Integer codes 0 to 4 naming request kinds; codes 3 and 4 differ only in whether playback
 * follows.
 */
package com.cyratra.music.constant;

public class RequestData {

    public static final int REQUEST_LIST = 0;//音乐列表
    public static final int REQUEST_LIST_MUSIC = 1;//请求列表歌曲播放的地址
    public static final int REQUEST_RADIO = 2;//广播地址

    public static final int REQUEST_NEW_MUSIC = 3;//刷新数据，然后播放
    public static final int REQUEST_NEW_DISH = 4;//刷新数据，不播音乐
}
