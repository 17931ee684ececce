/*
 * Holds the fields of one update description: model, versions, serial, timing, the auto-update
 * flag, package size, description file name, checksum, package name and version name. It is a
 * plain mutable bean with a getter and setter per field and no validation. Every String starts as
 * null and the flag starts as false until a setter runs.
 */
package com.cyratra.music.huateng.update.entry;

public class UpdateConfig {
    private String model; // 产品线 model
    private String hardware_Version; // 硬件版本号hw_version
    private String software_Version; // 软件版本号sw_version
    private String sn; // 识别码
    private String updateTime; // 更新时间
    /**
     * Through isAutoUpdate and setAutoUpdate the bean property is named autoUpdate rather than
     * isAutoUpdate, which matters to anything that maps fields by accessor name.
     */
    private boolean isAutoUpdate; // 是否自动更新
    /**
     * The size is kept as text exactly as given; nothing here parses it or checks that it is
     * numeric.
     */
    private String packageSize; // 更新包大小
    private String descFileName; // 更新描述文件名称
    /**
     * The checksum is only stored here; this class never compares it against any downloaded data.
     */
    private String md5sum; // md5校验码
    private String packageName; // 更新包名称
    private String versionName; // 更新版本名

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHardware_Version() {
        return hardware_Version;
    }

    public void setHardware_Version(String hardware_Version) {
        this.hardware_Version = hardware_Version;
    }

    public String getSoftware_Version() {
        return software_Version;
    }

    public void setSoftware_Version(String software_Version) {
        this.software_Version = software_Version;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isAutoUpdate() {
        return isAutoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        isAutoUpdate = autoUpdate;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public String getDescFileName() {
        return descFileName;
    }

    public void setDescFileName(String descFileName) {
        this.descFileName = descFileName;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Every field is printed, and unset ones show as the text null. Each String value is
        // wrapped in single quotes, while the boolean isAutoUpdate is printed bare.
        return "UpdateConfig{" +
                "model='" + model + '\'' +
                ", hardware_Version='" + hardware_Version + '\'' +
                ", software_Version='" + software_Version + '\'' +
                ", sn='" + sn + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", isAutoUpdate=" + isAutoUpdate +
                ", packageSize='" + packageSize + '\'' +
                ", descFileName='" + descFileName + '\'' +
                ", md5sum='" + md5sum + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
