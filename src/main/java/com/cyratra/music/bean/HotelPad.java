/*
 * Plain record for one room tablet, with a getter and setter for each field; DaoSession registers
 * it with HotelPadDao. It holds a local numeric key plus string fields for the room name, the
 * area, group and mode IDs, the music source, data, name and playing ID, and the room icon.
 */
package com.cyratra.music.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 智能平板Bean
 */
public class HotelPad {
    /**
     * The fastjson annotation keeps aId out of JSON in both directions, so serialised tablets
     * never carry the local key and parsing JSON never sets it; it is reachable only through the
     * constructor and setAId.
     */
    @JSONField(deserialize = false, serialize = false)
    private Long aId;           //自定义ID
    private String name;        //房间名
    private String areaId;      //区域ID
    private String groupId;     //组ID
    private String groupModeId; //模式ID
    private String musicSource; //音乐来源
    private String musicData;   //音乐数据
    private String musicName;   //音乐名称
    private String playMusicId; //播放音乐ID
    private String icon;        //房间图标

    /**
     * Arguments follow the field order, all but aId as strings, and are stored without checks, so
     * a null is kept as given.
     */
    public HotelPad(Long aId, String name, String areaId, String groupId, String groupModeId, String musicSource, String musicData, String musicName, String playMusicId, String icon) {
        this.aId = aId;
        this.name = name;
        this.areaId = areaId;
        this.groupId = groupId;
        this.groupModeId = groupModeId;
        this.musicSource = musicSource;
        this.musicData = musicData;
        this.musicName = musicName;
        this.playMusicId = playMusicId;
        this.icon = icon;
    }

    /**
     * Leaves every field null.
     */
    public HotelPad() {
    }

    public Long getAId() {
        return this.aId;
    }

    public void setAId(Long aId) {
        this.aId = aId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupModeId() {
        return this.groupModeId;
    }

    public void setGroupModeId(String groupModeId) {
        this.groupModeId = groupModeId;
    }

    public String getMusicSource() {
        return this.musicSource;
    }

    public void setMusicSource(String musicSource) {
        this.musicSource = musicSource;
    }

    public String getMusicData() {
        return this.musicData;
    }

    public void setMusicData(String musicData) {
        this.musicData = musicData;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getPlayMusicId() {
        return this.playMusicId;
    }

    public void setPlayMusicId(String playMusicId) {
        this.playMusicId = playMusicId;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
