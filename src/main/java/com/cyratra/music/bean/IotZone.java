/*
 * A room (zone) of the smart home, kept by greenDAO in IOT_ZONE through IotZoneDao.
 */
package com.cyratra.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IotZone implements Parcelable {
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

    protected IotZone(Parcel in) {
        zoneId = (Long) in.readValue(Long.class.getClassLoader());
        zone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(zoneId);
        dest.writeString(zone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IotZone> CREATOR = new Creator<IotZone>() {
        @Override
        public IotZone createFromParcel(Parcel in) {
            return new IotZone(in);
        }

        @Override
        public IotZone[] newArray(int size) {
            return new IotZone[size];
        }
    };
}
