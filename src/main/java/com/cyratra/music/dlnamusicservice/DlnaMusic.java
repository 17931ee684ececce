/*
 * A track as the DLNA service app sends it (JSON): name, artist, album, cover and play URL.
 */
package com.cyratra.music.dlnamusicservice;

public class DlnaMusic {

    private String name;
    private String artist;
    private String album;
    private String albumImageUrl;
    private String playUrl;

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
