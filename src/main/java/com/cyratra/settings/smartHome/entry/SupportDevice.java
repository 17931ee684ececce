/*
 * A device type the device manager can add: its shown name, its type code and its icon.
 */
package com.cyratra.settings.smartHome.entry;

public class SupportDevice {
    private String name;
    private String type;
    private int icon;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
}
