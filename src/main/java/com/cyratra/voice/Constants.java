/*
 * String keys shared by the voice code: the Bundle keys read by VoiceControl.searchXMLY, the
 * action and extra name of the no-result broadcast, and the flags that XMLSearchManager.onSuccess
 * switches on.
 */
package com.cyratra.voice;

/***
 * 常量类
 */
public class Constants {
    /**Bundle参数的值*/
    public static final String XML_NAME_KEY = "xml_name_key";
    public static final String XML_ARTIST_KEY = "xml_artist_key";
    public static final String XML_ALBUM_KEY = "xml_album_key";
    public static final String XML_TYPE_KEY = "xml_type_key";
    public static final String XML_KEYWORD_KEY = "xml_keyword_key";
    public static final String XML_TAG_KEY = "xml_tag_key";
    /**没有搜索到内容广播*/
    public static final String VOICE_SEARCH_NOT_DATA = "COM.CYRATRA.MUSIC_NOT_SEARCH_DATA";
    /**通知播放的内容*/
    public static final String NOT_DATA_MESSAGE = "not_data_message";
    /**
     * These four flags and TRACK/RADIO are used as switch cases in XMLSearchManager.onSuccess, so
     * they must stay compile-time String constants.
     */
    public static final String CATE_FLAG = "cate";
    public static final String TAG_FLAG = "tag";
    public static final String ALBUM_FLAG = "album";
    public static final String TRACK = "track";
    public static final String RADIO = "radio";
}
