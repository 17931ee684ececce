/*
 * Stand-in for the Migu SDK's SearchRangeNewReq (com.rich.czlylibary; no registry serves the SDK):
 * the fields a voice-box search is limited to.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class SearchRangeNewReq {
    private List<String> songName;
    private List<String> singerName;
    private List<String> albumName;
    private List<String> tagName;
    private String lyricContent;
    private List<String> movieName;
    private List<String> writterName;
    private int matchType;
    private int sortType;
    private String contentFilter;

    public List<String> getSongName() {
        return songName;
    }

    public void setSongName(List<String> songName) {
        this.songName = songName;
    }

    public List<String> getSingerName() {
        return singerName;
    }

    public void setSingerName(List<String> singerName) {
        this.singerName = singerName;
    }

    public List<String> getAlbumName() {
        return albumName;
    }

    public void setAlbumName(List<String> albumName) {
        this.albumName = albumName;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    public String getLyricContent() {
        return lyricContent;
    }

    public void setLyricContent(String lyricContent) {
        this.lyricContent = lyricContent;
    }

    public List<String> getMovieName() {
        return movieName;
    }

    public void setMovieName(List<String> movieName) {
        this.movieName = movieName;
    }

    public List<String> getWritterName() {
        return writterName;
    }

    public void setWritterName(List<String> writterName) {
        this.writterName = writterName;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getContentFilter() {
        return contentFilter;
    }

    public void setContentFilter(String contentFilter) {
        this.contentFilter = contentFilter;
    }
}
