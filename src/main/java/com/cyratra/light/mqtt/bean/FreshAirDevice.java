/*
 * Fresh-air unit state sent in the FreshAir list, adding on/off, fan speed and room name to the id
 * and name inherited from RemoteDevice.
 */
package com.cyratra.light.mqtt.bean;

public class FreshAirDevice extends RemoteDevice {
    private boolean isOpen;
    private String roomName;
    private int fanSpeed;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }
}
