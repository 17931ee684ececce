/*
 * One Migu radio column as the radio screens show it: the column name and its radios, each radio
 * carrying its column id, id, name, picture and the song ids it plays.
 */
package com.cyratra.yz_migumusic.miguSDK.remoteControl.bear;

import java.util.List;

public class ShowRadioDataBean {
    private String columnName;
    private List<RadioBean> radios;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<RadioBean> getRadios() {
        return radios;
    }

    public void setRadios(List<RadioBean> radios) {
        this.radios = radios;
    }

    public static class RadioBean {
        private String columnId;
        private String radioId;
        private String radioName;
        private String radioPic;
        private List<String> musicIds;

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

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

        public List<String> getMusicIds() {
            return musicIds;
        }

        public void setMusicIds(List<String> musicIds) {
            this.musicIds = musicIds;
        }
    }
}
