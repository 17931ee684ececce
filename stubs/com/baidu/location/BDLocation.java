/* Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one location result; the project reads its city. */
package com.baidu.location;

public class BDLocation {
    /** Result types: a fix from the network, or no fix (as the SDK reports when the server gives none). */
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private String city;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
