/*
 * The floor and zone last chosen for new devices.
 */
package com.cyratra.iotrs485.entry;

public class FloorAndZone {
    private String floor;
    private String zone;
    private Long floorId;
    private Long zoneId;

    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }
    public String getZone() { return zone; }
    public void setZone(String zone) { this.zone = zone; }
    public Long getFloorId() { return floorId; }
    public void setFloorId(Long floorId) { this.floorId = floorId; }
    public Long getZoneId() { return zoneId; }
    public void setZoneId(Long zoneId) { this.zoneId = zoneId; }

    @Override
    public String toString() {
        return "FloorAndZone{floor='" + floor + "', zone='" + zone + "', floorId=" + floorId + ", zoneId=" + zoneId + "}";
    }
}
