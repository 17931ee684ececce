/*
 * A room (zone) of the smart home, kept by greenDAO in IOT_ZONE through IotZoneDao.
 */
package com.cyratra.music.bean;

public class IotZone {
    private Long zoneId;
    private String zone;

    public IotZone(Long zoneId, String zone) {
        this.zoneId = zoneId;
        this.zone = zone;
    }

    public IotZone() {
    }

    public Long getZoneId() {
        return this.zoneId;
    }

    public void setZoneId(Long zoneId) {
        this.zoneId = zoneId;
    }

    public String getZone() {
        return this.zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
