package com.cyratra.music.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class SPlayInfo implements Serializable {
    public String option;
    public String key;
    public List<NameBean> name;
    public String sourceType;
    public String playPos;
    public String sourcePos;
    public String type;
    public List<ArtistBean> artist;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<NameBean> getName() {
        return name;
    }

    public void setName(List<NameBean> name) {
        this.name = name;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPlayPos() {
        return playPos;
    }

    public void setPlayPos(String playPos) {
        this.playPos = playPos;
    }

    public String getSourcePos() {
        return sourcePos;
    }

    public void setSourcePos(String sourcePos) {
        this.sourcePos = sourcePos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ArtistBean> getArtist() {
        return artist;
    }

    public void setArtist(List<ArtistBean> artist) {
        this.artist = artist;
    }

    public static class NameBean implements Serializable {
        public String music_name;

        public String getMusic_name() {
            return music_name;
        }

        public void setMusic_name(String music_name) {
            this.music_name = music_name;
        }
    }

    public static class ArtistBean implements Serializable {
        public String artist;

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }
    }
}
