/*
 * Stand-in for the Ximalaya open SDK's RadioCategory bean (no registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.live.radio;

public class RadioCategory {
    private long id;
    private String radioCategoryName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRadioCategoryName() {
        return radioCategoryName;
    }

    public void setRadioCategoryName(String radioCategoryName) {
        this.radioCategoryName = radioCategoryName;
    }
}
