/*
 * Stand-in for the Ximalaya open SDK's old-layer ProvinceList (no registry serves the SDK), built
 * by Province.constructProvinces.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.provinces;

import java.util.List;

public class ProvinceList {
    private List<Province> mProvinceList;

    public List<Province> getmProvinceList() {
        return mProvinceList;
    }

    public void setmProvinceList(List<Province> mProvinceList) {
        this.mProvinceList = mProvinceList;
    }
}
