/*
 * A smart-home scene: its names and picture, the vendor and appliance it comes from, its control data, voice tips and the id of its timer; the timer itself (alarm) is held beside it and saved separately.
 */
package com.cyratra.music.bean;

import com.cyratra.smartui.LinkType;

public class SmartScene {
    private Long sId;
    private String name;
    private String nickName;
    private String pic;
    private String icon;
    private String vendorId;
    private Long sceneAppliance;
    private Long alarmId;
    private String controlData;
    private String voiceTips;
    private String tipMsg;
    private LinkType linkType;

    /** 场景定时, 不存入SMART_SCENE表, 由SmartSceneAlarmDao单独保存 */
    private SmartSceneAlarm alarm;

    public SmartSceneAlarm getAlarm() {
        return alarm;
    }

    public void setAlarm(SmartSceneAlarm alarm) {
        this.alarm = alarm;
    }

    public SmartScene(Long sId, String name, String nickName, String pic, String icon, String vendorId, Long sceneAppliance, Long alarmId, String controlData, String voiceTips, String tipMsg, LinkType linkType) {
        this.sId = sId;
        this.name = name;
        this.nickName = nickName;
        this.pic = pic;
        this.icon = icon;
        this.vendorId = vendorId;
        this.sceneAppliance = sceneAppliance;
        this.alarmId = alarmId;
        this.controlData = controlData;
        this.voiceTips = voiceTips;
        this.tipMsg = tipMsg;
        this.linkType = linkType;
    }

    public SmartScene() {
    }

    public Long getSId() {
        return this.sId;
    }

    public void setSId(Long sId) {
        this.sId = sId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVendorId() {
        return this.vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public Long getSceneAppliance() {
        return this.sceneAppliance;
    }

    public void setSceneAppliance(Long sceneAppliance) {
        this.sceneAppliance = sceneAppliance;
    }

    /** 场景对应的设备：记下它的 aId（SmartSceneRepo.loadByAppliance 按它查找） */
    public void setSceneAppliance(java.util.List<Appliance> appliances) {
        this.sceneAppliance = appliances.get(0).getAId();
    }

    public Long getAlarmId() {
        return this.alarmId;
    }

    public void setAlarmId(Long alarmId) {
        this.alarmId = alarmId;
    }

    public String getControlData() {
        return this.controlData;
    }

    public void setControlData(String controlData) {
        this.controlData = controlData;
    }

    public String getVoiceTips() {
        return this.voiceTips;
    }

    public void setVoiceTips(String voiceTips) {
        this.voiceTips = voiceTips;
    }

    public String getTipMsg() {
        return this.tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public LinkType getLinkType() {
        return this.linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }
}
