/*
 * A Migu radio column as the music server sends it (Gson): its id and name and its radios, each with id, name, picture and song ids.
 */
package com.cyratra.yz_migumusic.miguSDK.musInfo.bean;

import java.io.Serializable;
import java.util.List;

public class MiguRadioBean implements Serializable {
    private String columnId;
    private String columnName;
    private List<RadiosBean> radios;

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

    public List<RadiosBean> getRadios() {
        return radios;
    }

    public void setRadios(List<RadiosBean> radios) {
        this.radios = radios;
    }

    public static class RadiosBean implements Serializable {
        private String radioId;
        private String radioName;
        private String radioPic;
        private List<String> songIds;
        private List<String> musicIds;

        public String getRadioId() {
            return radioId;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public void setRadioName(String radioName) {
            this.radioName = radioName;
        }

        public String getRadioPic() {
            return radioPic;
        }

        public void setRadioPic(String radioPic) {
            this.radioPic = radioPic;
        }

        public List<String> getSongIds() {
            return songIds;
        }

        public void setSongIds(List<String> songIds) {
            this.songIds = songIds;
        }

        public List<String> getMusicIds() {
            return musicIds;
        }

        public void setMusicIds(List<String> musicIds) {
            this.musicIds = musicIds;
        }
    }
}
