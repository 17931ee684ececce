/*
 * A track as the cloud service gets it in the pushed music lists: name, id and artist.
 */
package com.cyratra.cloud.bean;

public class CloudMusic {

    private String music_name;
    private int music_id;
    private String artist;

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
