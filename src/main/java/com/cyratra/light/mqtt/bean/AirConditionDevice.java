/*
 * An air conditioner's state as pushed to the MQTT cloud.
 */
package com.cyratra.light.mqtt.bean;

public class AirConditionDevice extends RemoteDevice {
    private boolean isOpen;
    private String roomName;
    private int fanSpeed;
    private int mode;
    private int temp;
    private int roomTemp;

    public boolean isOpen() { return isOpen; }
    public void setOpen(boolean open) { isOpen = open; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public int getFanSpeed() { return fanSpeed; }
    public void setFanSpeed(int fanSpeed) { this.fanSpeed = fanSpeed; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
    public int getRoomTemp() { return roomTemp; }
    public void setRoomTemp(int roomTemp) { this.roomTemp = roomTemp; }
}
