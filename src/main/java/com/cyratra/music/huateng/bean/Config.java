/*
 * One configured device of the panel (light, scene, air conditioner, curtain, sensor, TV, humidifier): its name, id, type, icon, status and the command strings the network data uses.
 */
package com.cyratra.music.huateng.bean;

public class Config {
    private String id;
    private String deviceName;
    private String type;
    private String isShow;
    private int resId;
    private String status;
    private String deviceStatus = "0";
    private String callBack;
    private String rcuFlag;
    private AirConditionStatus airConditionStatus;
    private HumidifierStatus humidifierStatus;
    private SensorStatus sensorStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getRcuFlag() {
        return rcuFlag;
    }

    public void setRcuFlag(String rcuFlag) {
        this.rcuFlag = rcuFlag;
    }

    public AirConditionStatus getAirConditionStatus() {
        return airConditionStatus;
    }

    public void setAirConditionStatus(AirConditionStatus airConditionStatus) {
        this.airConditionStatus = airConditionStatus;
    }

    public HumidifierStatus getHumidifierStatus() {
        return humidifierStatus;
    }

    public void setHumidifierStatus(HumidifierStatus humidifierStatus) {
        this.humidifierStatus = humidifierStatus;
    }

    public SensorStatus getSensorStatus() {
        return sensorStatus;
    }

    public void setSensorStatus(SensorStatus sensorStatus) {
        this.sensorStatus = sensorStatus;
    }
}
