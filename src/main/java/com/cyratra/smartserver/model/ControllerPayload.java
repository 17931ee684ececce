/*
 * Carries the access token, target appliance and optional setting values for one control command;
 * the setters return nothing, so calls don't chain.
 */
package com.cyratra.smartserver.model;

import com.cyratra.music.bean.Appliance;

public class ControllerPayload {
    private String accessToken;
    private Appliance appliance;
    /**
     * Settings are typed Object, so any value is stored as given; fields a command doesn't use
     * stay null, and readers must check the type before use.
     */
    private Object targetTemperature;
    private Object fanSpeed;
    private Object mode;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Appliance getAppliance() {
        return appliance;
    }

    public void setAppliance(Appliance appliance) {
        this.appliance = appliance;
    }

    public Object getTargetTemperature() {
        return targetTemperature;
    }

    public void setTargetTemperature(Object targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    public Object getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(Object fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public Object getMode() {
        return mode;
    }

    public void setMode(Object mode) {
        this.mode = mode;
    }

}
