/*
 * Stand-in for the Migu SDK's MusicInfo bean (com.rich.czlylibary; no registry serves the SDK): one
 * song with its play addresses, filled from the Migu content server's JSON or from a local file.
 */
package com.rich.czlylibary.bean;

public class MusicInfo {
    private String musicId;
    private String musicName;
    private String title;
    private String singerId;
    private String singerName;
    private String artist;
    private String author;
    private String album;
    private String[] albumNames;
    private String picUrl;
    private String imageUrl;
    private String imageUrlLarge;
    private String bmp;
    private String listenUrl;
    private String hqListenUrl;
    private String sqListenUrl;
    private String lrcUrl;
    private String linkUrl;
    private String localPath;
    private String length;
    private String language;
    private String isCollection;
    private String isCpAuth;
    private String lyricAuthorName;
    private String songAuthorName;
    private String vip;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String[] getAlbumNames() {
        return albumNames;
    }

    public void setAlbumNames(String[] albumNames) {
        this.albumNames = albumNames;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public String getBmp() {
        return bmp;
    }

    public void setBmp(String bmp) {
        this.bmp = bmp;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public String getHqListenUrl() {
        return hqListenUrl;
    }

    public void setHqListenUrl(String hqListenUrl) {
        this.hqListenUrl = hqListenUrl;
    }

    public String getSqListenUrl() {
        return sqListenUrl;
    }

    public void setSqListenUrl(String sqListenUrl) {
        this.sqListenUrl = sqListenUrl;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsCpAuth() {
        return isCpAuth;
    }

    public void setIsCpAuth(String isCpAuth) {
        this.isCpAuth = isCpAuth;
    }

    public String getLyricAuthorName() {
        return lyricAuthorName;
    }

    public void setLyricAuthorName(String lyricAuthorName) {
        this.lyricAuthorName = lyricAuthorName;
    }

    public String getSongAuthorName() {
        return songAuthorName;
    }

    public void setSongAuthorName(String songAuthorName) {
        this.songAuthorName = songAuthorName;
    }

    public String getVIP() {
        return vip;
    }

    public void setVIP(String vip) {
        this.vip = vip;
    }

    public String getMusic_name() {
        return musicName;
    }

    /** A song with a local file path plays from that file. */
    public boolean isLocal() {
        return localPath != null && localPath.length() > 0;
    }

    /** The same song: equal music ids, or equal local paths for local songs. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MusicInfo)) {
            return false;
        }
        MusicInfo m = (MusicInfo) o;
        if (musicId != null) {
            return musicId.equals(m.musicId);
        }
        return localPath != null && localPath.equals(m.localPath);
    }

    @Override
    public int hashCode() {
        return musicId != null ? musicId.hashCode() : localPath != null ? localPath.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MusicInfo{musicId='" + musicId + "', musicName='" + musicName + "', singerName='" + singerName + "'}";
    }
}
