/*
 * Mutable holder for three strings: a lyric link, a song id and an album id, each read and written
 * by a plain getter and setter with no checks.
 */
package com.cyratra.music.bean;

public class NetMuiscInfos {
    private String LrcLink;//下载歌词链接

    public String getSingid() {
        return singid;
    }

    public void setSingid(String singid) {
        this.singid = singid;
    }

    private String singid;//歌曲id

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    private String album_id;//专辑id

    public String getLrcLink() {
        return LrcLink;
    }
    public void setLrcLink(String lrcLink) {
        LrcLink = lrcLink;
    }
}
