/*
 * Plain data holder describing one update package: the model, versions and serial number it
 * targets, when it was updated, its size, checksum, package and description file names, and
 * whether it installs automatically. Each field has a getter and a setter with no checks, so
 * values come back exactly as they were set. toString prints every field for logging.
 */
package com.cyratra.music.stg.update.entry;

/**
 * All fields start as null or false until a setter is called. No constructor fills them.
 */
public class UpdateConfig {
    //型号
    private String model;
    //硬件版本号
    private String hardware_Version;
    //软件版本号
    private String software_Version;
    //设备序列号
    private String sn;
    //更新时间
    private String updateTime;
    //是否自动更新
    private boolean isAutoUpdate;
    //包大小
    private String packageSize;
    //描述文件
    private String descFileName;
    //md5校验码
    private String md5sum;
    //包名称
    private String packageName;
    private String versionName;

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

    /**
     * The boolean getter uses the is prefix, matching the field name that already starts with is.
     */
    public boolean isAutoUpdate() {
        return isAutoUpdate;
    }

    /**
     * The setter drops the is prefix from its name but still writes the isAutoUpdate field.
     */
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

    /**
     * The parameter is called fileName, but it is stored as the package name that getPackageName()
     * returns.
     */
    public void setPackageName(String fileName) {
        this.packageName = fileName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the boolean is not. Unset strings print
        // as null, which makes missing values visible in logs.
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
