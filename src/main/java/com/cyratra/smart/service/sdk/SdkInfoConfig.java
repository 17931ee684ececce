/*
 * What the IoT gateway SDK says about itself (stored as JSON under "iot_config"): the maker's name
 * and whether it supports an account login.
 */
package com.cyratra.smart.service.sdk;

public class SdkInfoConfig {
    private String manufacturerName;
    private boolean supportLogin;

    public String getManufacturerName() { return manufacturerName; }
    public void setManufacturerName(String manufacturerName) { this.manufacturerName = manufacturerName; }
    public boolean isSupportLogin() { return supportLogin; }
    public void setSupportLogin(boolean supportLogin) { this.supportLogin = supportLogin; }
}
