/*
 * One IO linkage entry: its shown name and its type, "IO_Height" (open) or "IO_Low" (close).
 */
package com.cyratra.light.mqtt.bean;

public class IODevice extends RemoteDevice {
    private String type;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
