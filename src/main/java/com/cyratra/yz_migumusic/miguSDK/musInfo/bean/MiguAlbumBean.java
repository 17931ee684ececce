/*
 * A Migu song-list column as the music server sends it (parsed with Gson): the column's id and
 * name and the ids of the play lists in it.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.bean;

import java.util.List;

public class MiguAlbumBean {
    private String columnId;
    private String columnName;
    private List<String> playlistIds;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<String> getPlaylistIds() {
        return playlistIds;
    }

    public void setPlaylistIds(List<String> playlistIds) {
        this.playlistIds = playlistIds;
    }
}
