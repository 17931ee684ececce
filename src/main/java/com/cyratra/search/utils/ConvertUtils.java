/*
 * Converts music-source codes between the voice platform's numbering and the music library's, and
 * maps history codes to a SearchType. Results pass through static fields, so a MusicType that no
 * branch handles returns whatever the previous conversion stored.
 */
package com.cyratra.search.utils;

import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchType;

/**
 * 类描述：用于将智能语音平台的musictype和音乐库里面的musictype相互转换
 */

public class ConvertUtils {
    /**
     * Shared by both overloads and starts at -1. For example, converting 4 stores 3, and a later
     * call with 7 stores and returns -1.
     */
    private static int musictype;
    private static SearchType mSearchType;

    static {
        musictype = -1;
        mSearchType = SearchType.UNKNOWN;
    }

    //远程语音的sourceType转换为音乐库的MusicType
    public static int RemoteSourceType2MusicType(int musicType) {
        if (musicType == 4) {
            //网络音乐
            musictype = 3;
        } else if (musicType == 0) {
            //本地音乐
            musictype = 0;
        } else if (musicType == 1) {
            //TF音乐
            musictype = 2;
        } else {
            musictype = -1;
        }

        return musictype;
    }

    //音乐库的音乐类型转换为远程语音的musictype
    public static int RemoteSourceType2MusicType(MusicType musicType) {
        if (musicType == MusicType.MUSIC_TYPE_IS_LOCAL) {
            musictype = 0;
        } else if (musicType == MusicType.MUSIC_TYPE_IS_NET) {
            musictype = 4;
        } else if (musicType == MusicType.MUSIC_TYPE_IS_TF) {
            musictype = 2;
        }

        return musictype;
    }

    /**
     * Maps 0 to music, 2 to singer, 3 to album and 4 to radio. Code 1 and any other code map to
     * UNKNOWN.
     */
    public static SearchType historySearchType2MusicType(int musicType) {
        switch (musicType) {
            case 0:
                mSearchType = SearchType.SEARCH_TYPE_MUSIC;
                break;
            case 1:
            default:
                mSearchType = SearchType.UNKNOWN;
                break;
            case 2:
                mSearchType = SearchType.SEARCH_TYPE_SINGER;
                break;
            case 3:
                mSearchType = SearchType.SEARCH_TYPE_ALBUM;
                break;
            case 4:
                mSearchType = SearchType.SEARCH_TYPE_RADIO;
                break;


        }

        return mSearchType;
    }


}
