/*
 * The network the device is on, reported to remote clients: type ("Ethernet" or "wifi"), Wi-Fi name and IP address.
 */
package com.cyratra.music.remote.bean;

public class NetWorkType {
    private String type;
    private String name;
    private String ip;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
