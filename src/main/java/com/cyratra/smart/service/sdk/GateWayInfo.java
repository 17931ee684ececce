/*
 * A plain mutable holder for one gateway's details, all kept as strings, with a getter and setter
 * per field. SmartGatewayActivity builds a list of these from a JSON array with Gson, whose
 * default mapping matches JSON keys to these field names, so renaming a field changes which key
 * fills it.
 */
package com.cyratra.smart.service.sdk;

public class GateWayInfo {
    private String gatewayName;
    private String gatewayId;
    private String gatewayPwd;
    private String gatewayIp;
    private String gatewayImageUrl;
    /**
     * Kept as a string rather than a boolean, and its getter, named isOnLine, returns that string
     * unchanged.
     */
    private String onLine;
    private String gatewayUserName;
    /**
     * The port is a string too, so no numeric range is checked here.
     */
    private String gatewayPort;

    public String getGatewayUserName() {
        return gatewayUserName;
    }

    public void setGatewayUserName(String gatewayUserName) {
        this.gatewayUserName = gatewayUserName;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getGatewayPwd() {
        return gatewayPwd;
    }

    public void setGatewayPwd(String gatewayPwd) {
        this.gatewayPwd = gatewayPwd;
    }

    public String getGatewayPort() {
        return gatewayPort;
    }

    public void setGatewayPort(String gatewayPort) {
        this.gatewayPort = gatewayPort;
    }

    public String isOnLine() {
        return onLine;
    }

    public void setOnLine(String onLine) {
        this.onLine = onLine;
    }

    public String getGatewayImageUrl() {
        return gatewayImageUrl;
    }

    public void setGatewayImageUrl(String gatewayImageUrl) {
        this.gatewayImageUrl = gatewayImageUrl;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }
}
