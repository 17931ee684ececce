/*
 * The smart-home interface settings kept as JSON under "smart_protocol_info": protocol, baud rate,
 * host address and port, and transmission mode.
 */
package com.cyratra.settings.smartHome.entry;

public class ProtocolInfo {
    private String protocol;
    private String baud;
    private String hostAddress;
    private String hostPort;
    private String mode;

    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    public String getBaud() { return baud; }
    public void setBaud(String baud) { this.baud = baud; }
    public String getHostAddress() { return hostAddress; }
    public void setHostAddress(String hostAddress) { this.hostAddress = hostAddress; }
    public String getHostPort() { return hostPort; }
    public void setHostPort(String hostPort) { this.hostPort = hostPort; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
}
