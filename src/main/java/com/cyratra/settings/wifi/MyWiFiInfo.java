/*
 * Plain holder for one network's SSID and password, both empty by default; toString prints both,
 * password included.
 */
package com.cyratra.settings.wifi;

/**
 * <Description> 保存的WiFi信息
 */
public class MyWiFiInfo {

    public String Ssid = "";
    public String Password = "";

    @Override
    public String toString() {
        return "MyWiFiInfo{" +
                "Ssid='" + Ssid + '\'' +
                ", Password='" + Password + '\'' +
                '}';
    }
}
