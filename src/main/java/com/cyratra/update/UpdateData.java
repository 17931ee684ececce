/*
 * Reads and writes device identity and update properties as Android system properties, with each
 * value exposed as a setter and a getter that takes a fallback. The setters catch any exception
 * from SystemProperties.set, so a refused write leaves only a stack trace. setDeviceSn also logs
 * the new serial and passes it to the voice-control service.
 */
package com.cyratra.update;

import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.remote.VoiceControlAIDL;

public class UpdateData {
    private static final String TAG = UpdateData.class.getName();

    /**
     * The only persist. key here; UpdateManager.checkUpdate reads it as a boolean that defaults to
     * false, so an unset value means no update check.
     */
    public static final String DEVICE_UPDATE_STATUS = "persist.yz.update";      // 设置升级状态
    /**
     * Under Android property rules a ro. key can be written only while it is still unset, so
     * repeated writes to these keys are refused and end in the setters' catch blocks.
     */
    public static final String UPDATE_FOLDER_NAME = "ro.yz.update.folder.name";      // 获取共盘文件夹名称
    public static final String DEVICE_SN = "ro.sn";      // 设备序列号
    public static final String DEVICE_MODEL = "ro.yz.model";      // 设备型号
    public static final String SOFTWARE_VERSION = "ro.yz.software.version";      // 版本号
    public static final String HARDWARE_VERSION = "ro.yz.hardware.version";     // 硬件版本号

    private static UpdateData instance = null;

    private UpdateData() {

    }

    /**
     * Creates the single holder lazily; the class keeps no state of its own, so every call reads
     * the properties afresh.
     */
    public static UpdateData getInstance() {
        if (instance == null) {
            synchronized (UpdateData.class) {
                if (instance == null) {
                    instance = new UpdateData();
                }
            }
        }
        return instance;
    }

    public void setUpdateFolderName(String folder) {

        try {
            SystemProperties.set(UPDATE_FOLDER_NAME, folder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUpdateFolderName(String def) {
        return SystemProperties.get(UPDATE_FOLDER_NAME, def);
    }

    public void setDeviceSn(String device) {

        // The write happens when no serial is stored yet, or when the new value differs from
        // it: stored "" and device "X" writes, stored "X" and device "X" skips. A null device
        // reaches equals only when a serial is stored, and equals then returns false.
        if (TextUtils.isEmpty(getDeviceSn("")) || !device.equals(getDeviceSn(""))) {
            try {
                SystemProperties.set(DEVICE_SN, device);
                Log.d(TAG, "setDeviceSn: 写入DEVICE_SN = " + device);
                // Hands the serial to the voice-control service under SET_DDS_INIT; because this
                // sits inside the try, a failure here is also only printed.
                VoiceControlAIDL.getInstance(MusicApplication.getInstance()).setDDSString("SET_DDS_INIT", device);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns def when the property is unset; setDeviceSn passes "" so that an unset serial reads
     * as empty.
     */
    public String getDeviceSn(String def) {
        return SystemProperties.get(DEVICE_SN, def);
    }

    public void setDeviceModel(String devideModel) {

        try {
            SystemProperties.set(DEVICE_MODEL, devideModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeviceModel(String def) {
        return SystemProperties.get(DEVICE_MODEL, def);
    }

    public void setSoftwareVersion(String version) {

        try {
            SystemProperties.set(SOFTWARE_VERSION, version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSoftwareVersion(String def) {
        return SystemProperties.get(SOFTWARE_VERSION, def);
    }

    public void setHardwareVersion(String version) {

        try {
            SystemProperties.set(HARDWARE_VERSION, version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHardwareVersion(String def) {
        return SystemProperties.get(HARDWARE_VERSION, def);
    }

}
