/*
 * Stand-in for the Ximalaya open SDK's Province bean (a province with live radios; no registry
 * serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.live.provinces;

public class Province {
    private long provinceId;
    private long provinceCode;
    private String provinceName;

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
