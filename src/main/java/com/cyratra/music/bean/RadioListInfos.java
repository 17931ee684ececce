package com.cyratra.music.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class RadioListInfos implements Serializable {
    public List<Sing_idListBean> sing_idList;
    public String ch_name;
    public String name;
    public String thumb;
    public String music_name;

    public List<Sing_idListBean> getSing_idList() {
        return sing_idList;
    }

    public void setSing_idList(List<Sing_idListBean> sing_idList) {
        this.sing_idList = sing_idList;
    }

    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public static class Sing_idListBean implements Serializable {
    }
}
