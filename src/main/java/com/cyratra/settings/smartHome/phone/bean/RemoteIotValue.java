/*
 * Mutable holder for the control values sent to a smart device, such as temperature, fan speed,
 * mode, brightness, mute and volume; SmartDeviceControl carries one as its value. Every field
 * starts with a default, so an unset value reads as 26, 0, an empty string or false rather than
 * null.
 */
package com.cyratra.settings.smartHome.phone.bean;

public class RemoteIotValue {

    /**
     * The boxed Integer fields start non-null, but their setters accept null, after which the
     * getters return null too.
     */
    private Integer temperature = 26;
    private Integer fanSpeedValue = 0;
    private String fanSpeedLevel = "";
    private String mode = "";
    private String fanDirection = "";
    private String values = "";
    private String brightness = "";
    /**
     * This is a primitive, so it defaults to false and can never be null, unlike the boxed
     * numbers.
     */
    private boolean isMute;
    private Integer volume = 0;


    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getFanSpeedValue() {
        return fanSpeedValue;
    }

    public void setFanSpeedValue(Integer fanSpeedValue) {
        this.fanSpeedValue = fanSpeedValue;
    }

    public String getFanSpeedLevel() {
        return fanSpeedLevel;
    }

    public void setFanSpeedLevel(String fanSpeedLevel) {
        this.fanSpeedLevel = fanSpeedLevel;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getFanDirection() {
        return fanDirection;
    }

    public void setFanDirection(String fanDirection) {
        this.fanDirection = fanDirection;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
