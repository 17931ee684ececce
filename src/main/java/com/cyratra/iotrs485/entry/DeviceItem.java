/*
 * A device on the RS485 bus as the add/edit screens handle it: its ids, type, place, name, and
 * whether it answers with a reply code.
 */
package com.cyratra.iotrs485.entry;

public class DeviceItem {
    private String id;
    private String typeId;
    private String type;
    private String floor;
    private String zone;
    private String name;
    private Long floorId;
    private Long zoneId;
    private boolean support;
    private String controlCode;
    private String resultCode;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTypeId() { return typeId; }
    public void setTypeId(String typeId) { this.typeId = typeId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }
    public String getZone() { return zone; }
    public void setZone(String zone) { this.zone = zone; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Long getFloorId() { return floorId; }
    public void setFloorId(Long floorId) { this.floorId = floorId; }
    public Long getZoneId() { return zoneId; }
    public void setZoneId(Long zoneId) { this.zoneId = zoneId; }
    public boolean isSupport() { return support; }
    public void setSupport(boolean support) { this.support = support; }
    public String getControlCode() { return controlCode; }
    public void setControlCode(String controlCode) { this.controlCode = controlCode; }
    public String getResultCode() { return resultCode; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }

    @Override
    public String toString() {
        return "DeviceItem{id='" + id + "', typeId='" + typeId + "', type='" + type + "', floor='" + floor + "', zone='" + zone + "', name='" + name + "'}";
    }
}
