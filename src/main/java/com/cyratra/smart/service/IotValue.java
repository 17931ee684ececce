/*
 * Carries optional control parameters to IotHandler.control. The SDK path places the object under
 * "values" in its request JSON, and the TCP path under data.values, so fastjson turns its getters
 * into JSON keys. Boxed fields stay null until set, so fastjson omits them by default.
 */
package com.cyratra.smart.service;

import com.cyratra.smart.service.model.IotColor;

public class IotValue {
    private String mode;
    private Integer fanSpeedValue;
    private String fanSpeedLevel;
    private String fanDirection;
    /**
     * As a primitive, this is always serialized, under the key "mute" from the isMute getter, and
     * it is false unless set.
     */
    private boolean isMute;
    private Integer volume;
    private Object channel;
    private String values;
    private Integer temperature;
    private IotColor color;
    /** 温度调节方向（"up"/"down"），STG 面板的语音空调控制读取 */
    private String operation;
    private String brightness;

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public Integer getTemperature() {
        return temperature;
    }

    /**
     * This and setFanSpeedValue take an int and box it, so calling either always yields a non-null
     * value. Neither can clear the field back to null.
     */
    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public Integer getFanSpeedValue() {
        return fanSpeedValue;
    }

    public void setFanSpeedValue(int fanSpeedValue) {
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

    public IotColor getColor() {
        return color;
    }

    public void setColor(IotColor color) {
        this.color = color;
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

    public Object getChannel() {
        return channel;
    }

    public void setChannel(Object channel) {
        this.channel = channel;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
