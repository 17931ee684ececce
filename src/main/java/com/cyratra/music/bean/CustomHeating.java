/*
 * Describes one floor heating device in a custom scene: its identity and location, the current
 * room temperature, a target temperature, whether cold protection is on, whether heating is on,
 * and a type string. The class only stores values; no method checks that temperatures are in range
 * or that type is one of the constants.
 */
package com.cyratra.music.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 地暖自定义模型
 */
public class CustomHeating {

    /**
     * Values for type, the same strings CustomFreshAir uses.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_ITEM = "item";

    /**
     * fastjson neither writes nor reads Id, so JSON copies carry no id and come back with Id null.
     */
    @JSONField(deserialize = false,serialize = false)
    private Long Id;
    //设备ID号
    private String deviceId;
    //设备名称
    private String deviceName;
    //房间名称
    private String roomName;
    //网关
    private String gateway;
    //设备地址
    private String deviceAddress;
    //当前房间温度
    private int roomTemp;
    //预期温度值 默认45度
    private int temp = 45;
    //是否开启防冻功能
    private boolean isOpenColdProtect;
    //是否开启地暖
    public boolean isOpen;
    private String type;

    public CustomHeating() {
    }

    /**
     * Argument order matters: roomTemp comes before temp, so swapping them stores the current
     * reading as the target.
     */
    public CustomHeating(Long id, String deviceId, String deviceName, String roomName, String gateway, String deviceAddress, int roomTemp, int temp, boolean isOpenColdProtect, boolean isOpen, String type) {
        Id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.roomName = roomName;
        this.gateway = gateway;
        this.deviceAddress = deviceAddress;
        this.roomTemp = roomTemp;
        this.temp = temp;
        this.isOpenColdProtect = isOpenColdProtect;
        this.isOpen = isOpen;
        this.type = type;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getRoomTemp() {
        return roomTemp;
    }

    public void setRoomTemp(int roomTemp) {
        this.roomTemp = roomTemp;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public boolean getIsOpenColdProtect() {
        return isOpenColdProtect;
    }

    public void setIsOpenColdProtect(boolean openColdProtect) {
        isOpenColdProtect = openColdProtect;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
