/*
 * Reads and writes device identity and update settings as Android system properties: software and
 * hardware version, model, serial number and update folder name. Each setter wraps
 * SystemProperties.set in a catch that prints and swallows the failure, so callers get no signal
 * when a write is refused. Each getter returns the caller's default when the property is unset.
 * The class holds no state of its own, so the singleton only provides one shared access point.
 */
package com.cyratra.settings.utils;

import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;

public class UpdateData {

    private static final String TAG = UpdateData.class.getName();

    /**
     * Under Android property rules, keys starting with ro. can be set only while they are still
     * unset, so setters for these keys take effect at most once per boot.
     */
    public static final String SOFTWARE_VERSION = "ro.yz.software.version";
    public static final String HARDWARE_VERSION = "ro.yz.hardware.version";
    public static final String DEVICE_MODEL = "ro.yz.model";
    public static final String DEVICE_SN = "ro.sn";
    public static final String UPDATE_FOLDER_NAME = "ro.yz.update.folder.name";
    public static final String DEVICE_UPDATE_STATUS = "persist.yz.update";

    private static UpdateData instance;

    private UpdateData() {

    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static UpdateData getInstance(){

        if (instance == null) {
            synchronized (UpdateData.class) {
                if (instance == null){
                    instance = new UpdateData();
                }
            }
        }

        return instance;
    }


    //更新包存放目录名称
    public void setUpdateFolderName(String folderName){
        try {
            SystemProperties.set(UPDATE_FOLDER_NAME, folderName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUpdateFolderName(String def){
        return  SystemProperties.get(UPDATE_FOLDER_NAME, def);
    }

    /**
     * 序列号方法
     * @param deviceSn
     */
    public void setDeviceSn(String deviceSn) {
        // The negated condition reduces to this: return only when TextUtils reports the stored
        // serial empty and deviceSn equals it. A non-empty stored serial, or a different value,
        // always reaches the write. Because equals runs only when the stored serial is empty, a
        // null deviceSn throws there.
        if (!(!TextUtils.isEmpty(getDeviceSn("")) || !deviceSn.equals(getDeviceSn("")))) {
            return;
        }
        try {
            // A refused write lands in the catch, and the log line after it is then skipped.
            SystemProperties.set(DEVICE_SN, deviceSn);
            Log.d(TAG, "setDeviceSn: 写入DEVICE_SN = " + deviceSn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeviceSn(String def){
        return SystemProperties.get(DEVICE_SN, def);
    }

    /**
     * 设备型号
     * @param deviceModel
     */
    public void setDeviceModel(String deviceModel){
        try {
            SystemProperties.set(DEVICE_MODEL, deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeviceModel(String def){
        return SystemProperties.get(DEVICE_MODEL, def);
    }

    /**
     * 软件版本
     * @param version
     */
    public void setSoftwareVersion(String version){
        try {
            SystemProperties.set(SOFTWARE_VERSION, version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getSoftwareVersion(String def){
        return SystemProperties.get(SOFTWARE_VERSION, def);
    }

    /**
     * 硬件版本
     * @param version
     */
    public void setHardwareVersion(String version){
        try {
            SystemProperties.set(HARDWARE_VERSION, version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHardwareVersion(String def){
        return SystemProperties.get(HARDWARE_VERSION, def);
    }

}
