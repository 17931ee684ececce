/*
 * Kinds of network music request that decide how returned results get played.
 */
package com.cyratra.music.api.Enum;

public enum SearchType {
    SEARCH_TYPE_MUSIC,
    SEARCH_TYPE_ARTIST,
    SEARCH_TYPE_MUSIC_AND_ARTIST,
    SEARCH_TYPE_RANDOM_PLAY,
    SEARCH_TYPE_NORMAL;
}
