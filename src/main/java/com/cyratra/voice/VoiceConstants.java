package com.cyratra.voice;

/**
 * 语音控制的一些值
 */
public class VoiceConstants {
    /**语音播放歌名的标识*/
    public static final String MUSIC_NAME_KEY = "music_name";
    /**语音播放歌手的标识*/
    public static final String ARTIST_KEY = "artist";
    /**语音命令:随机播放歌曲*/
    public static final String RANDOM_KEY = "random_key";
    /**语音命令:搜索喜马拉雅电台*/
    public static final String RADIO_NAME = "radio_name";
}
