/*
 * Plain mutable record of a favourited track, with a nullable Long id plus text fields, a numeric
 * type and list and track ids. It has no behaviour beyond its two constructors and its accessors.
 */
package com.cyratra.music.bean;

public class MusicFavorite {
    /**
     * This is a Long rather than a long so that an unsaved favourite can carry null for its id.
     */
    private Long id;
    private String MusicName;
    private String Artist;
    private String Album;
    private String Path;
    private int Music_id;
    private String FileLink;
    private String LrcLink;
    private String Pic_Bg_Lik;
    private int MusicType;
    private String Source;
    private int listId;


    /**
     * Fields whose names start with a capital letter differ from the lower-case parameters, so
     * they are assigned without this. Only id and listId share a parameter's exact name, so they
     * need this, or the parameter would be assigned to itself.
     */
    public MusicFavorite(Long id, String musicName, String artist, String album, String path, int music_id, String fileLink, String lrcLink, String pic_Bg_Lik, int musicType, String source, int listId) {
        this.id = id;
        MusicName = musicName;
        Artist = artist;
        Album = album;
        Path = path;
        Music_id = music_id;
        FileLink = fileLink;
        LrcLink = lrcLink;
        Pic_Bg_Lik = pic_Bg_Lik;
        MusicType = musicType;
        Source = source;
        this.listId = listId;
    }

    /**
     * This constructor leaves every reference field null and the ints at 0, so callers fill the
     * record through setters.
     */
    public MusicFavorite() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMusicName() {
        return MusicName;
    }

    public void setMusicName(String musicName) {
        MusicName = musicName;
    }

    public String getArtist() {
        return Artist;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public int getMusic_id() {
        return Music_id;
    }

    public void setMusic_id(int music_id) {
        Music_id = music_id;
    }

    public String getFileLink() {
        return FileLink;
    }

    public void setFileLink(String fileLink) {
        FileLink = fileLink;
    }

    public String getLrcLink() {
        return LrcLink;
    }

    public void setLrcLink(String lrcLink) {
        LrcLink = lrcLink;
    }

    public String getPic_Bg_Lik() {
        return Pic_Bg_Lik;
    }

    public void setPic_Bg_Lik(String pic_Bg_Lik) {
        Pic_Bg_Lik = pic_Bg_Lik;
    }

    public int getMusicType() {
        return MusicType;
    }

    public void setMusicType(int musicType) {
        MusicType = musicType;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public String getAlbum() {
        return Album;
    }

    public void setAlbum(String album) {
        Album = album;
    }
}
