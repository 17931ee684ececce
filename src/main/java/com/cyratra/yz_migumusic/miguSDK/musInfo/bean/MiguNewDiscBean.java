/*
 * A Migu new-albums column as the music server sends it (Gson): its id and name and the ids of its songs.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.bean;

import java.io.Serializable;
import java.util.List;

public class MiguNewDiscBean implements Serializable {
    private String columnId;
    private String columnName;
    private List<String> songIds;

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

    public List<String> getSongIds() {
        return songIds;
    }

    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }
}
