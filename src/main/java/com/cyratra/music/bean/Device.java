/*
 * Plain record for one controllable device, holding its name, type, and zone and floor both as
 * text and as numeric IDs, plus an action, a callback-support flag and two free-form strings for
 * attributes and control data; DaoSession registers it with DeviceDao for storage.
 */
package com.cyratra.music.bean;

public class Device {
    private Long id;

    private String name;  //名称
    /**
     * The text defaults and the numeric ID defaults of 1 below are separate fields; a setter for
     * one never updates the other, so they must be set together to stay matched.
     */
    private String zone = "客厅";//分区
    private String floor = "1楼";//楼层
    private String type; //类型

    private String deviceId;  //设备id

    private int zone_Id = 1;//分区ID
    private int floor_Id = 1;//楼层ID
    private String action;
    private boolean isSupportCallback;  //是否支持回调
    private String attributes;//属性
    private String controlData;//控制

    /**
     * Assigns every field directly, so it replaces the zone, floor and ID defaults, including with
     * null or 0 when those are passed.
     */
    public Device(Long id, String name, String zone, String floor, String type,
            String deviceId, int zone_Id, int floor_Id, String action,
            boolean isSupportCallback, String attributes, String controlData) {
        this.id = id;
        this.name = name;
        this.zone = zone;
        this.floor = floor;
        this.type = type;
        this.deviceId = deviceId;
        this.zone_Id = zone_Id;
        this.floor_Id = floor_Id;
        this.action = action;
        this.isSupportCallback = isSupportCallback;
        this.attributes = attributes;
        this.controlData = controlData;
    }

    /**
     * Keeps the field defaults: zone and floor text as initialised above, both IDs at 1,
     * isSupportCallback false, and every other field null.
     */
    public Device() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getZone() {
        return this.zone;
    }
    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getFloor() {
        return this.floor;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getZone_Id() {
        return this.zone_Id;
    }

    public void setZone_Id(int zone_Id) {
        this.zone_Id = zone_Id;
    }

    public int getFloor_Id() {
        return this.floor_Id;
    }

    public void setFloor_Id(int floor_Id) {
        this.floor_Id = floor_Id;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * This boolean getter uses the get prefix rather than is, matching the setter name
     * setIsSupportCallback.
     */
    public boolean getIsSupportCallback() {
        return this.isSupportCallback;
    }

    public void setIsSupportCallback(boolean isSupportCallback) {
        this.isSupportCallback = isSupportCallback;
    }

    public String getAttributes() {
        return this.attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getControlData() {
        return this.controlData;
    }

    public void setControlData(String controlData) {
        this.controlData = controlData;
    }

}
