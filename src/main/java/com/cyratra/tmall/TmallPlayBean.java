package com.cyratra.tmall;

/**
 * Holds one play command as a play type code, a song name and an artist. Both string getters
 * return an empty string instead of null.
 */
public class TmallPlayBean {

    /**
     * 播放类型
     */
    private int PlayType;
    /**
     * 歌曲名
     */
    private String musicName;
    /**
     * 作者
     */
    private String artist;


    public int getPlayType() {
        return PlayType;
    }

    public void setPlayType(int playType) {
        PlayType = playType;
    }

    public String getMusicName() {
        // This maps null to "" without storing it, so the field stays null.
        return musicName==null?"":musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getArtist() {
        // Unlike getMusicName, this writes "" back into the field, so a later toString shows
        // artist='' instead of null.
        if (artist == null) {
            artist = "";
        }
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    @Override
    public String toString() {
        // toString reads the fields directly, so an unset musicName prints as null.
        return "TmallPlayBean{" +
                "PlayType=" + PlayType +
                ", musicName='" + musicName + '\'' +
                ", artist='" + artist + '\'' +
                '}';
    }
}
