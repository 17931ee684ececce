/*
 * Describes one configured device: its name, an integer resource id, an on/off-style status string
 * and the command object used to control it.
 */
package com.cyratra.music.stg.bean;

public class Config {

    private String deviceName;
    /**
     * Starts at "0" until setDeviceStatus is called.
     */
    private String deviceStatus = "0";
    /**
     * Stays 0 until set.
     */
    private int resId;
    /**
     * May hold any BaseDeviceCommand subclass, such as AirConditionCommand or SwitchCommand; it is
     * null until set.
     */
    private BaseDeviceCommand controlCommand;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public BaseDeviceCommand getControlCommand() {
        return controlCommand;
    }

    public void setControlCommand(BaseDeviceCommand controlCommand) {
        this.controlCommand = controlCommand;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}
