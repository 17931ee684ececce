/*
 * A control message received over MQTT: which kind of device, which one, the action and its values.
 */
package com.cyratra.light.mqtt.bean;

public class ControlInfo {
    private String deviceType;
    private String deviceId;
    private String action;
    private int temp;
    private int fanSpeed;
    private int value;
    private int mode;

    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
    public int getFanSpeed() { return fanSpeed; }
    public void setFanSpeed(int fanSpeed) { this.fanSpeed = fanSpeed; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }

    @Override
    public String toString() {
        return "ControlInfo{deviceType='" + deviceType + "', deviceId='" + deviceId + "', action='" + action + "'}";
    }
}
