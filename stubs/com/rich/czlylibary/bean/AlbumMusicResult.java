/*
 * Stand-in for the Migu SDK's AlbumMusicResult (com.rich.czlylibary; no registry serves the SDK):
 * one page of an album's songs with the album's details.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class AlbumMusicResult extends Result {
    private String albumId;
    private String albumName;
    private String albumIni;
    private String albumPicDir;
    private String singgerId;
    private String intro;
    private String createTime;
    private String resCounter;
    private List<MusicInfo> musicInfoList;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumIni() {
        return albumIni;
    }

    public void setAlbumIni(String albumIni) {
        this.albumIni = albumIni;
    }

    public String getAlbumPicDir() {
        return albumPicDir;
    }

    public void setAlbumPicDir(String albumPicDir) {
        this.albumPicDir = albumPicDir;
    }

    public String getSinggerId() {
        return singgerId;
    }

    public void setSinggerId(String singgerId) {
        this.singgerId = singgerId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getResCounter() {
        return resCounter;
    }

    public void setResCounter(String resCounter) {
        this.resCounter = resCounter;
    }

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }
}
