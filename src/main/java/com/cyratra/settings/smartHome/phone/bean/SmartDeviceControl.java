/*
 * Plain carrier for one control command: the target device id, its name, a control type string and
 * the RemoteIotValue holding the values to apply.
 */
package com.cyratra.settings.smartHome.phone.bean;

public class SmartDeviceControl {
    private String deviceId;
    private String controlType;
    /**
     * This stays null until setValue is called, unlike the defaults inside RemoteIotValue itself.
     */
    private RemoteIotValue value;
    private String name;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public RemoteIotValue getValue() {
        return value;
    }

    public void setValue(RemoteIotValue value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
