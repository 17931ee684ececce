/*
 * Plain holder for a room temperature and a PM reading; both start at non-zero defaults of 16 and
 * 15, so an instance that was never filled reports those values instead of 0.
 */
package com.cyratra.music.huateng.bean;

public class SensorStatus {

    private int roomTemperature = 16;//房间温度
    private int pmValue = 15;//PM值

    public int getRoomTemperature() {
        return roomTemperature;
    }

    public void setRoomTemperature(int roomTemperature) {
        this.roomTemperature = roomTemperature;
    }

    public int getPmValue() {
        return pmValue;
    }

    public void setPmValue(int pmValue) {
        this.pmValue = pmValue;
    }
}
