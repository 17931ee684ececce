/*
 * Defines consecutive page identifiers for the music browsing screens, starting at 10 and each one
 * greater than the previous, so the last is 15.
 */
package com.cyratra.launcher.constants;

public class PageIndex {
    public static final int RADIO_TABLE = 10;
    public static final int TYPE_TABLE = RADIO_TABLE + 1;       // 风格页面
    public static final int SINGER_TABLE = TYPE_TABLE + 1;      // 歌手页面
    public static final int LIST_TABLE = SINGER_TABLE + 1;      // 歌单页面
    public static final int NEW_MUSIC_TABLE = LIST_TABLE + 1;   // 新歌页面
    public static final int NEW_ALBUM_TABLE = NEW_MUSIC_TABLE + 1; // 新碟页面
}
