/*
 * One air conditioner of the custom panel (or the "add" placeholder of its list): its id, name,
 * room, gateway and bus address, and its state as AirConditionStatus JSON. Stored by
 * CustomAirConditionDao.
 */
package com.cyratra.music.bean;

public class CustomAirCondition {
    private Long Id;
    private String deviceId;
    private String deviceName;
    private String roomName;
    private String gateway;
    private String deviceAddress;
    private String deviceStatus;
    private String type;

    public CustomAirCondition() {
    }

    public CustomAirCondition(Long id, String deviceId, String deviceName, String roomName, String gateway, String deviceAddress, String deviceStatus, String type) {
        Id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.roomName = roomName;
        this.gateway = gateway;
        this.deviceAddress = deviceAddress;
        this.deviceStatus = deviceStatus;
        this.type = type;
    }

    public Long getId() { return Id; }
    public void setId(Long id) { Id = id; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public String getDeviceAddress() { return deviceAddress; }
    public void setDeviceAddress(String deviceAddress) { this.deviceAddress = deviceAddress; }
    public String getDeviceStatus() { return deviceStatus; }
    public void setDeviceStatus(String deviceStatus) { this.deviceStatus = deviceStatus; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
