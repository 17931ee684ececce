/*
 * Names the source of a search result; ConvertUtils selects results by comparing against these
 * values.
 */
package com.cyratra.search.bean;

public enum MusicType {
    MUSIC_TYPE_IS_NET, MUSIC_TYPE_IS_LOCAL, MUSIC_TYPE_IS_TF, Unknown
}
