/*
 * A phone's request for the devices of one floor and zone.
 */
package com.cyratra.settings.smartHome.phone.bean;

public class GetDeviceInfo {
    private Long floorId;
    private Long zoneId;

    public Long getFloorId() { return floorId; }
    public void setFloorId(Long floorId) { this.floorId = floorId; }
    public Long getZoneId() { return zoneId; }
    public void setZoneId(Long zoneId) { this.zoneId = zoneId; }
}
