/*
 * Holds a room temperature and a PM value from a sensor.
 */
package com.cyratra.music.stg.bean;

public class SensorStatus {

    /**
     * Both start at the defaults below, 16 and 15, until set, and the setters do no range checks.
     */
    private int roomTemperature = 16;
    private int pmValue = 15;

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
