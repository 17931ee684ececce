/*
 * Delivers finished search entries together with song lists keyed by category; the constants name
 * those keys, such as single, singer, album or local.
 */
package com.cyratra.music.search.interfaces;

import com.cyratra.music.bean.Music;
import com.cyratra.music.search.bean.SearchItem;

import java.util.List;
import java.util.Map;

public interface OnSearchFinishCallBack {
    String SINGLE = "single";
    String SINGER = "singer";
    String ALBUM = "album";
    String LOCAL = "local";
    String XMLY_TRACK = "xmlyTrack";
    String XMLY_RADIO = "xmlyRadio";

    void onSearchFinishCallBack(List<SearchItem> itemList, Map<String,List<Music>> params);
}
