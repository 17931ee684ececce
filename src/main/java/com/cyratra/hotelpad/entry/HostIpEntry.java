/*
 * Hotel cloud reply with the long socket address as "ip:port" in data.
 */
package com.cyratra.hotelpad.entry;

public class HostIpEntry {
    private int code;
    private String data;

    public int getCode() { return code; }
    public String getData() { return data; }
}
