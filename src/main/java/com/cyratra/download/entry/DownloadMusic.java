package com.cyratra.download.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class DownloadMusic implements Serializable {
    public int location;
    public String mode;
    public List<MusicArrayBean> musicArray;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<MusicArrayBean> getMusicArray() {
        return musicArray;
    }

    public void setMusicArray(List<MusicArrayBean> musicArray) {
        this.musicArray = musicArray;
    }

    public static class MusicArrayBean implements Serializable {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
