/*
 * Floor record that can be passed between Android components as a Parcelable and stored through
 * IotFloorDao. It holds a nullable ID, a floor string, an array of zone strings, a check flag and
 * an isAdd flag. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them. isAdd is not part of the parcel, and check is not part of toString or the four-argument
 * constructor.
 */
package com.cyratra.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class IotFloor implements Parcelable {
    private Long floorId;

    private String floor;

    private String[] zoneInfo;

    /**
     * A leading 0 byte means floorId was null and no long follows; any other byte means a long
     * follows.
     */
    protected IotFloor(Parcel in) {
        if (in.readByte() == 0) {
            floorId = null;
        } else {
            floorId = in.readLong();
        }
        floor = in.readString();
        zoneInfo = in.createStringArray();
        check = in.readByte() != 0;
    }
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    private boolean check;


    public static final Creator<IotFloor> CREATOR = new Creator<IotFloor>() {
        @Override
        public IotFloor createFromParcel(Parcel in) {
            return new IotFloor(in);
        }

        @Override
        public IotFloor[] newArray(int size) {
            return new IotFloor[size];
        }
    };

    /**
     * Returns the text before the first comma, e.g. "2F,east" gives "2F"; a floor with no comma is
     * returned whole.
     */
    public String getFloorSplit() {
        return floor.split(",")[0];
    }

    public String getFloor() {
        return this.floor;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }
    public Long getFloorId() {
        return this.floorId;
    }
    public void setFloorId(Long floorId) {
        this.floorId = floorId;
    }
    public String[] getZoneInfo() {
        return this.zoneInfo;
    }
    public void setZoneInfo(String[] zoneInfo) {
        this.zoneInfo = zoneInfo;
    }

    @Override
    public String toString() {
        return "IotFloor{" +
                "floorId=" + floorId +
                ", floor='" + floor + '\'' +
                ", zoneInfo=" + Arrays.toString(zoneInfo) +
                '}';
    }

    public IotFloor(Long floorId, String floor, String[] zoneInfo, boolean isAdd) {
        this.floorId = floorId;
        this.floor = floor;
        this.zoneInfo = zoneInfo;
        this.isAdd = isAdd;
    }

    public IotFloor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (floorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(floorId);
        }
        dest.writeString(floor);
        dest.writeStringArray(zoneInfo);
        dest.writeByte((byte) (check ? 1 : 0));
    }


    /**
     * This field is public and also reachable through getIsAdd and setIsAdd, which IotFloorDao
     * uses to read and write the IS_ADD column.
     */
    public boolean isAdd;

    public boolean getIsAdd() {
        return this.isAdd;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

}
