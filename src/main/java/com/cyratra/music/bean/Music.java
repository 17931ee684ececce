/*
 * Holds one track's metadata for the player's lists, with a music_type code for where it came from
 * and a selection flag for list screens. Tracks order themselves by music_name under Chinese
 * collation, so sorting a list of them gives a dictionary-style order. A Parcel constructor
 * rebuilds the base fields, and subclasses such as NetMusic add source-specific fields.
 */
package com.cyratra.music.bean;

import android.os.Parcel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class Music implements Comparable<Music> {
    public static final int MUSIC_TYPE_LOCAL = 0;
    public static final int MUSIC_TYPE_USB = 1;
    /**
     * Each type code is the previous one plus one, giving LOCAL 0, USB 1, TF 2, NET 3 and so on up
     * to DLA 10. Inserting a constant in the middle shifts every later value, which changes codes
     * already stored or passed around.
     */
    public static final int MUSIC_TYPE_TF = MUSIC_TYPE_USB + 1;
    public static final int MUSIC_TYPE_NET = MUSIC_TYPE_TF + 1;
    public static final int MUSIC_TYPE_SEARCH = MUSIC_TYPE_NET + 1;
    public static final int MUSIC_TYPE_RADIO = MUSIC_TYPE_SEARCH + 1;
    public static final int MUSIC_TYPE_TRACK = MUSIC_TYPE_RADIO + 1;
    public static final int MUSIC_TYPE_MIGU = MUSIC_TYPE_TRACK + 1;
    public static final int MUSIC_TYPE_DUI = MUSIC_TYPE_MIGU + 1;
    public static final int MUSIC_TYPE_DUI_RADIO = MUSIC_TYPE_DUI + 1;
    public static final int MUSIC_TYPE_DLA = MUSIC_TYPE_DUI_RADIO + 1;
    protected String album;
    protected int duration;
    protected int music_id;
    protected int list_id;
    protected String music_name;
    protected String artist;
    protected int searchsource;
    /**
     * A new track defaults to the local type unless a setter or the Parcel constructor changes it.
     */
    protected int music_type = MUSIC_TYPE_LOCAL;
    private String coverUrl;
    private boolean isSelect = false;

    public Music() {
    }

    /**
     * Fields are read in a fixed order, so the Parcel must have been written as album, duration,
     * music_id, list_id, music_name, artist, searchsource, music_type. coverUrl and isSelect are
     * not restored and keep their defaults.
     */
    protected Music(Parcel in) {
        album = in.readString();
        duration = in.readInt();
        music_id = in.readInt();
        list_id = in.readInt();
        music_name = in.readString();
        artist = in.readString();
        searchsource = in.readInt();
        music_type = in.readInt();
    }

    public int getMusic_id() {
        return music_id;
    }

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

    public int getSearchsource() {
        return searchsource;
    }

    public void setSearchsource(int searchsource) {
        this.searchsource = searchsource;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int compareTo(Music another) {
        // Collator compares by the Chinese locale's rules rather than by raw char codes, so names
        // sort the way a Chinese reader expects instead of by Unicode value.
        Comparator<Object> com = Collator.getInstance(Locale.CHINA);
        if (music_name == null || another.getMusic_name() == null) {
            return music_name == null ? (another.getMusic_name() == null ? 0 : -1) : 1;
        }
        return com.compare(music_name,another.getMusic_name());
    }

    @Override
    public String toString() {
        return "Music{" +
                "album='" + album + '\'' +
                ", duration=" + duration +
                ", music_id=" + music_id +
                ", list_id=" + list_id +
                ", music_name='" + music_name + '\'' +
                ", artist='" + artist + '\'' +
                ", searchsource=" + searchsource +
                ", music_type=" + music_type +
                ", coverUrl='" + coverUrl + '\'' +
                '}';
    }
}
