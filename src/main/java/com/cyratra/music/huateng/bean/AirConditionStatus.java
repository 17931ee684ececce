/*
 * Holds one air conditioner's state as a plain bean with getters and setters and no logic of its
 * own. Power, wind speed, mode and type are kept as strings, while the set and room temperatures
 * are ints. The public constants give the string codes that windSpeed, modeStatus and type are
 * meant to carry, but the setters accept any string without checking it.
 */
package com.cyratra.music.huateng.bean;

public class AirConditionStatus {

    //模式
    public static final String MODE_FAULT = "00";
    public static final String MODE_COLD = "01";
    public static final String MODE_HEATING = "10";
    public static final String MODE_AIRSUPPLY = "11";

    /**
     * Type codes are a single character, "0" for manual and "1" for automatic, unlike the
     * two-character mode and wind codes.
     */
    public static final String TYPE_MANUAL = "0";
    public static final String TYPE_AUTO = "1";

    /**
     * Wind-speed codes use the same two-character form as the modes, from "00" for stopped up to
     * "11" for high.
     */
    public static final String WIND_SPEED_STOP = "00";
    public static final String WIND_SPEED_LOW = "01";
    public static final String WIND_SPEED_MEDIUM = "10";
    public static final String WIND_SPEED_HIGH = "11";


    /**
     * No constants exist for powerStatus, so its encoding is whatever the code filling this bean
     * puts in.
     */
    private String powerStatus;//电源（打开/关闭）
    private String windSpeed;//风速
    private String modeStatus;//模式（制冷/制热/送风/故障）
    private String type;//类型（手动/自动）
    private int temperature;// 设定的温度
    private int roomTemperature;// 房间的温度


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
