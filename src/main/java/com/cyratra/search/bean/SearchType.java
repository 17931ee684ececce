/*
 * Enum set of search kinds; SearchHistoryDbOperation keeps its own int codes for the stored
 * SearchType column.
 */
package com.cyratra.search.bean;

/**
 * 搜索类型
 */
public enum SearchType {
    SEARCH_TYPE_MUSIC, SEARCH_TYPE_SINGER, SEARCH_TYPE_ALBUM, SEARCH_TYPE_RADIO, UNKNOWN
}
