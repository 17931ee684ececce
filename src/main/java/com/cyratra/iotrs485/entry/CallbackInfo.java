/*
 * One expected reply of a device on the bus: which device and action a reply code stands for.
 */
package com.cyratra.iotrs485.entry;

public class CallbackInfo {
    private String controlType;
    private String deviceType;
    private String deviceId;
    private String replyCode;
    private int temp;
    private String mode;

    public String getControlType() { return controlType; }
    public void setControlType(String controlType) { this.controlType = controlType; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getReplyCode() { return replyCode; }
    public void setReplyCode(String replyCode) { this.replyCode = replyCode; }
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
}
