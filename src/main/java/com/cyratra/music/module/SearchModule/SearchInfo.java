/*
 * One song of an online search result: the NetMusic fields (name, artist, album, duration,
 * cover, file and lyric links, source) plus the album id the search service returns.
 */
package com.cyratra.music.module.SearchModule;

import com.cyratra.music.bean.NetMusic;

public class SearchInfo extends NetMusic {
    private String albumID;
    // 是否为正在播放的歌曲
    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getAlbumID() {
        return albumID;
    }

    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }
}
