package com.cyratra.music.cloudmusic.bean;

import java.io.Serializable;

/**
 * 云音乐接口返回的数据（Gson 解析）
 */
public class RadioListBean implements Serializable {
    public String cate_name;
    public String channelid;
    public String ch_name;
    public String name;
    public String thumb;
    public boolean playerstatus;

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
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

    public boolean getPlayerstatus() {
        return playerstatus;
    }

    public void setPlayerstatus(boolean playerstatus) {
        this.playerstatus = playerstatus;
    }
}
