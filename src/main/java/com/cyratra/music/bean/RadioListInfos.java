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
    public String setMusic_name;
    public String setSongid;
    public String setCate_name;
    public String setChannelid;
    public String setCh_name;
    public String setName;
    public String setThumb;
    public String thumb;
    public String music_name;
    public String cate_name;
    public String channelid;
    public String songid;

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

    public String getSetMusic_name() {
        return setMusic_name;
    }

    public void setSetMusic_name(String setMusic_name) {
        this.setMusic_name = setMusic_name;
    }

    public String getSetSongid() {
        return setSongid;
    }

    public void setSetSongid(String setSongid) {
        this.setSongid = setSongid;
    }

    public String getSetCate_name() {
        return setCate_name;
    }

    public void setSetCate_name(String setCate_name) {
        this.setCate_name = setCate_name;
    }

    public String getSetChannelid() {
        return setChannelid;
    }

    public void setSetChannelid(String setChannelid) {
        this.setChannelid = setChannelid;
    }

    public String getSetCh_name() {
        return setCh_name;
    }

    public void setSetCh_name(String setCh_name) {
        this.setCh_name = setCh_name;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getSetThumb() {
        return setThumb;
    }

    public void setSetThumb(String setThumb) {
        this.setThumb = setThumb;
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

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public static class Sing_idListBean implements Serializable {
    }
}
