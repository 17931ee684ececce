/*
 * The metadata of the track a DLNA controller sends with its play request (DIDL-Lite item): title,
 * creator (artist), album, album art address and radio station name.
 */
package com.cyratra.music.module.dlna;

public class DlnaInfo {
    private String title;
    private String creator;
    private String album;
    private String albumArtURI;
    private String stationName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbumArtURI() {
        return albumArtURI;
    }

    public void setAlbumArtURI(String albumArtURI) {
        this.albumArtURI = albumArtURI;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
