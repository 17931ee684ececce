/*
 * Holds one air conditioner's state as plain fields: whether it is on, the room temperature, the
 * set temperature, the fan speed and the mode. Nothing checks ranges, and a new instance starts at
 * false and zero for every field.
 */
package com.cyratra.music.bean;

public class AirConditionStatus {

    private boolean isOpen;
    //房间温度
    private int roomTemp;
    //设定的温度
    private int currentTemp;
    //风速
    private int fanSpeed;
    //模式
    private int mode;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getRoomTemp() {
        return roomTemp;
    }

    public void setRoomTemp(int roomTemp) {
        this.roomTemp = roomTemp;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(int currentTemp) {
        this.currentTemp = currentTemp;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }
}
