/*
 * Base track entity holding an id, a list position, name, artist, duration and a numeric type. The
 * type tells callers whether the track is local, on USB or TF storage, or from the network.
 * Instances sort by name.
 */
package com.cyratra.music.bean.music;

import android.support.annotation.NonNull;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class Music implements Comparable<Music> {
    /**
     * 本地音乐
     */
    public static final int MUSIC_TYPE_LOCAL = 0;
    /**
     * usb音乐
     */
    public static final int MUSIC_TYPE_USB = 1;
    /**
     * tf音乐
     */
    public static final int MUSIC_TYPE_TF = 2;
    /**
     * 网络音乐
     */
    public static final int MUSIC_TYPE_NET = 3;
    /**
     * 搜索音乐
     */
    public static final int MUSIC_TYPE_SEARCH = 4;
    /**
     * 网络音频
     */
    public static final int MUSIC_TYPE_NET_WANYI = 6;
    /**
     * 音频
     */
    public static final int TYPE_MUSIC = 5;

    /* 音频ID */
    protected int music_id;

    /* 当前列表ID */
    protected int list_id;

    /* 歌名 */
    protected String music_name;

    /* 演唱者 */
    protected String artist;


    /* 时长 */
    protected int duration;

    /* 音乐类型 */
    protected int music_type = MUSIC_TYPE_LOCAL;


    public int getMusic_id() {
        return music_id;
    }

    /**
     * The accessors for list_id are named getListId/setListId, unlike the underscore style of the
     * other accessors.
     */
    public int getListId() {
        return list_id;
    }

    public void setListId(int list_id) {
        this.list_id = list_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getMusic_type() {
        return music_type;
    }

    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int compareTo(@NonNull Music o) {
        // Collator.getInstance is called on every comparison, so sorting a list fetches one
        // collator per compare.
        Comparator<Object> com = Collator.getInstance(Locale.CHINA);
        if (this.music_name == null || o.getMusic_name() == null) {
            return this.music_name == null ? (o.getMusic_name() == null ? 0 : -1) : 1;
        }
        // The result comes from the collator, which orders names by Chinese-locale collation rules
        // rather than by raw UTF-16 code units.
        return com.compare(this.music_name, o.getMusic_name());
    }
}
