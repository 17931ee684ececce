/*
 * Callback contract through which a song search component reports its outcomes: cover loading,
 * showing and cancelling a progress dialog, the song search itself, playable URI lookup and lyric
 * lookup, each as a success and error pair.
 */
package com.cyratra.music.module.SearchModule.inter;

import com.cyratra.music.module.SearchModule.SearchInfo;

import java.util.List;

/**
 * 歌曲搜索接口回调
 */
public interface NetEaseSearchCallback {
    void onLoadCoverError();

    void onLoadCoverSuccess();

    void onShowDialog();

    void onCancelDialog();

    void onSearchMusicUriSuccess(List<String> recommendSema,SearchInfo info);

    void onSearchMusicUriError();

    void onSearchMusicSuccess(int resultCount);

    void onSearchMusicError();

    void onSearchNetEasyLrcError();

    void onSearchLrcNetEasySuccess(String lrcTxtMsg,String lrcTimeMsg);
}
