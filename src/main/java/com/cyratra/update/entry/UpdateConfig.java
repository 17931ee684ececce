/*
 * Holds the fields that describe one update package, from device identity and versions to timing,
 * size, checksum and file names. Each field is read and written through a plain getter and setter
 * with no checks, so an unset string stays null and isAutoUpdate stays false. toString prints
 * every field on one line.
 */
package com.cyratra.update.entry;

public class UpdateConfig {
    private String model;
    private String hardware_Version;
    private String software_Version;
    private String sn;
    private String updateTime;
    /**
     * Defaults to false, and because its accessors are isAutoUpdate and setAutoUpdate, the bean
     * property is named autoUpdate.
     */
    private boolean isAutoUpdate;
    /**
     * Kept as text, and nothing in this class parses it as a number.
     */
    private String packageSize;
    private String descFileName;
    /**
     * Stored exactly as given, with no change to case or length in this class.
     */
    private String md5sum;
    private String packageName;//升级包名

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

    /**
     * Each string field is wrapped in single quotes and a null one prints as text, so an unset
     * model appears as model='null'.
     */
    @Override
    public String toString() {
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
                '}';
    }
}
