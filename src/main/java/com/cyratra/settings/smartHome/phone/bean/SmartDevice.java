/*
 * A device as listed to the phone: name, ids, zone, type, link type and status JSON.
 */
package com.cyratra.settings.smartHome.phone.bean;

public class SmartDevice {
    private String name;
    private String id;
    private String vendorId;
    private String zone;
    private String zoneId;
    private String type;
    private String linkType;
    private String status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getVendorId() { return vendorId; }
    public void setVendorId(String vendorId) { this.vendorId = vendorId; }
    public String getZone() { return zone; }
    public void setZone(String zone) { this.zone = zone; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLinkType() { return linkType; }
    public void setLinkType(String linkType) { this.linkType = linkType; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
