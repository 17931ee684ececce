/*
 * An appliance type of the IoT cloud: its type code and its display name (value), kept by greenDAO in APPLIANCE_TYPE.
 */
package com.cyratra.music.bean;

public class ApplianceType {
    private String code;
    private String value;

    public ApplianceType(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public ApplianceType() {
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
