/*
 * A phone's request for the zones of one floor.
 */
package com.cyratra.settings.smartHome.phone.bean;

public class GetZoneInfo {
    private Long floorId;

    public Long getFloorId() { return floorId; }
    public void setFloorId(Long floorId) { this.floorId = floorId; }
}
