/*
 * A device as it is pushed to the MQTT light-device cloud: its name and id; subclasses add state.
 */
package com.cyratra.light.mqtt.bean;

public class RemoteDevice {
    private String name;
    private String deviceId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
