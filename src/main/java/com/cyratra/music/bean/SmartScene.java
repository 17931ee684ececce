/*
 * A smart-home scene: its names and picture, the vendor and appliance it comes from, its control data, voice tips and the id of its timer; the timer itself (alarm) is held beside it and saved separately.
 */
package com.cyratra.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyratra.music.bean.convert.SceneApplianceConvert;
import com.cyratra.smartui.LinkType;

import java.util.List;

public class SmartScene implements Parcelable {
    private Long sId;
    private String name;
    private String nickName;
    private String pic;
    private String icon;
    private String vendorId;
    /** 场景联动的设备, 以 aId 列表存库 (SceneApplianceConvert) */
    private List<Appliance> sceneAppliance;
    private Long alarmId;
    private String controlData;
    private String voiceTips;
    private String tipMsg;
    private LinkType linkType;
    /** 场景音乐: CheckedMusic 的 JSON */
    private String sceneMusic;
    /** music_play / music_stop */
    private String musicAction;
    /** 循环播放 */
    private boolean cycle;

    /** 场景定时, 不存入SMART_SCENE表, 由SmartSceneAlarmDao单独保存 */
    private SmartSceneAlarm alarm;

    public SmartSceneAlarm getAlarm() {
        return alarm;
    }

    public void setAlarm(SmartSceneAlarm alarm) {
        this.alarm = alarm;
    }

    public SmartScene(Long sId, String name, String nickName, String pic, String icon, String vendorId, List<Appliance> sceneAppliance, Long alarmId, String controlData, String voiceTips, String tipMsg, LinkType linkType, String sceneMusic, String musicAction, boolean cycle) {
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
        this.sceneMusic = sceneMusic;
        this.musicAction = musicAction;
        this.cycle = cycle;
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

    public List<Appliance> getSceneAppliance() {
        return this.sceneAppliance;
    }

    public void setSceneAppliance(List<Appliance> sceneAppliance) {
        this.sceneAppliance = sceneAppliance;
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

    public String getSceneMusic() {
        return this.sceneMusic;
    }

    public void setSceneMusic(String sceneMusic) {
        this.sceneMusic = sceneMusic;
    }

    public String getMusicAction() {
        return this.musicAction;
    }

    public void setMusicAction(String musicAction) {
        this.musicAction = musicAction;
    }

    public boolean isCycle() {
        return this.cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean getCycle() {
        return this.cycle;
    }

    protected SmartScene(Parcel in) {
        sId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        nickName = in.readString();
        pic = in.readString();
        icon = in.readString();
        vendorId = in.readString();
        sceneAppliance = new SceneApplianceConvert().convertToEntityProperty(in.readString());
        alarmId = (Long) in.readValue(Long.class.getClassLoader());
        controlData = in.readString();
        voiceTips = in.readString();
        tipMsg = in.readString();
        String link = in.readString();
        linkType = link == null ? null : LinkType.valueOf(link);
        sceneMusic = in.readString();
        musicAction = in.readString();
        cycle = in.readByte() != 0;
        if (in.readByte() != 0) {
            alarm = new SmartSceneAlarm((Long) in.readValue(Long.class.getClassLoader()), in.readInt(), in.readInt(), in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sId);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(pic);
        dest.writeString(icon);
        dest.writeString(vendorId);
        dest.writeString(new SceneApplianceConvert().convertToDatabaseValue(sceneAppliance));
        dest.writeValue(alarmId);
        dest.writeString(controlData);
        dest.writeString(voiceTips);
        dest.writeString(tipMsg);
        dest.writeString(linkType == null ? null : linkType.name());
        dest.writeString(sceneMusic);
        dest.writeString(musicAction);
        dest.writeByte((byte) (cycle ? 1 : 0));
        dest.writeByte((byte) (alarm != null ? 1 : 0));
        if (alarm != null) {
            dest.writeValue(alarm.getId());
            dest.writeInt(alarm.getHour());
            dest.writeInt(alarm.getMin());
            dest.writeString(alarm.getWeek());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmartScene> CREATOR = new Creator<SmartScene>() {
        @Override
        public SmartScene createFromParcel(Parcel in) {
            return new SmartScene(in);
        }

        @Override
        public SmartScene[] newArray(int size) {
            return new SmartScene[size];
        }
    };
}
