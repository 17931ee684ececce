package com.cyratra.music.search;

/**
 * 在线搜索结果中的一首歌（同 com.cyratra.music.module.SearchModule.SearchInfo：NetMusic 的字段加专辑 id）。
 */
public class SearchInfo extends com.cyratra.music.module.SearchModule.SearchInfo {
}
