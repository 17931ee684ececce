/*
 * Holds one reading of an air conditioner's state: power, wind speed, mode, manual or auto type,
 * set temperature and room temperature. The string constants give the codes these fields are
 * compared against.
 */
package com.cyratra.music.stg.bean;

public class AirConditionStatus {

    /**
     * Single-character codes for the type field.
     */
    public static final String TYPE_MANUAL = "0";
    public static final String TYPE_AUTO = "1";

    /**
     * Two-character codes for modeStatus, covering fault, cooling, heating and air supply.
     */
    public static final String MODE_FAULT = "00";
    public static final String MODE_COLD = "01";
    public static final String MODE_HEATING = "10";
    public static final String MODE_AIRSUPPLY = "11";

    /**
     * Two-character codes for windSpeed, from stop up to high.
     */
    public static final String  WIND_SPEED_STOP = "00";
    public static final String  WIND_SPEED_LOW = "01";
    public static final String  WIND_SPEED_MEDIUM = "10";
    public static final String  WIND_SPEED_HIGH = "11";


    /**
     * No constants are defined for power status, and none of the setters validate their codes.
     */
    private String powerStatus;
    private String windSpeed;
    private String modeStatus;
    private String type;
    /**
     * Both temperatures stay 0 until set.
     */
    private int temperature;
    private int roomTemperature;

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getModeStatus() {
        return modeStatus;
    }

    public void setModeStatus(String modeStatus) {
        this.modeStatus = modeStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getRoomTemperature() {
        return roomTemperature;
    }

    public void setRoomTemperature(int roomTemperature) {
        this.roomTemperature = roomTemperature;
    }
}
