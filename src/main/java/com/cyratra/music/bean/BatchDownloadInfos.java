/*
 * Mutable holder for four strings describing one song: an id, its name, the singer and the album.
 * Each getter returns exactly what its setter stored, and every field is null until it is set.
 */
package com.cyratra.music.bean;

public class BatchDownloadInfos {
    private String Singid;//歌曲id
    private String MusicName;//歌曲名称
    private String SingerName;//歌手名称
    private String Album;//专辑名称

    public String getSingid() {
        return Singid;
    }

    /**
     * The field name is capitalised, so the lowercase parameter differs from it without needing a
     * this prefix.
     */
    public void setSingid(String singid) {
        Singid = singid;
    }

    public String getMusicName() {
        return MusicName;
    }

    public void setMusicName(String musicName) {
        MusicName = musicName;
    }

    public String getSingerName() {
        return SingerName;
    }

    public void setSingerName(String singerName) {
        SingerName = singerName;
    }

    public String getAlbum() {
        return Album;
    }

    public void setAlbum(String album) {
        Album = album;
    }
}
