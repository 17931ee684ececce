/*
 * The address of this host's TCP smart server, broadcast over UDP for smart devices to find.
 */
package com.cyratra.smartserver.tcp.model;

public class HostInfo {
    private String ip;
    private int port;

    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
}
