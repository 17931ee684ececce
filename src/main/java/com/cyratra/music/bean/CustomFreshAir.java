/*
 * Describes one fresh air device inside a custom scene: its identity and location (device id,
 * name, room, gateway, address), whether it should be on, its fan speed, and a type string. Both
 * constructors and all getters and setters only copy values, with no checks.
 */
package com.cyratra.music.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 新风自定义场景模块
 */
public class CustomFreshAir {

    /**
     * Values for type; nothing in this class requires type to hold one of them.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_ITEM = "item";

    /**
     * fastjson skips Id in both directions, so it never appears in JSON and stays null after
     * parsing.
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
    //是否开启新风
    public boolean isOpen;
    //风速
    private int fanSpeed = 1;
    private String type;

    public CustomFreshAir() {
    }

    /**
     * Copies every argument as given, including a null id.
     */
    public CustomFreshAir(Long id, String deviceId, String deviceName, String roomName, String gateway, String deviceAddress, boolean isOpen, int fanSpeed, String type) {
        Id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.roomName = roomName;
        this.gateway = gateway;
        this.deviceAddress = deviceAddress;
        this.isOpen = isOpen;
        this.fanSpeed = fanSpeed;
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

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
