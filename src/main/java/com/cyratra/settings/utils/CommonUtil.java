/*
 * Static helpers that report device identity and storage, and start a download of update notes.
 * The version and model strings are built from read-only "ro.yz.*" system properties. The MAC
 * address is read from the wlan0 sysfs file. Storage sizes come from StatFs on external storage
 * and are formatted for display. getDescriptionFile builds the notes address from the OTA property
 * plus the hardware version, then passes it to UpdateUtils together with the caller's listener.
 */
package com.cyratra.settings.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.cyratra.config.ConfigSubfield;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 常用函数
 *
 */
public class CommonUtil {
    /**
     * 获取系统属性硬件版本号
     */
    public static String getHardVer() {
        // Seven properties are joined with "-", but language is appended with no separator; for
        // example, properties A, B, C, D, E, F, G and L give "A-B-C-D-E-F-GL".
        return SystemProperties.get("ro.yz.model") +
                "-" + SystemProperties.get("ro.yz.custom") +
                "-" + SystemProperties.get("ro.yz.hardware") +
                "-" + SystemProperties.get("ro.yz.mcu") +
                "-" + SystemProperties.get("ro.yz.firmware") +
                "-" + SystemProperties.get("ro.yz.app") +
                "-" + SystemProperties.get("ro.yz.logonum") +
                SystemProperties.get("ro.yz.language");
    }

    /**
     * 获取设备序列号
     */
    public static String getDeviceSN() {
        return com.cyratra.settings.ReadConfigFile.getInstance().getYZ150S_SN();
    }

    /**
     * 获取系统属性升级文件
     */
    public static String getUpdateStr() {
        return SystemProperties.get("ro.yz.ota");
    }

    /**
     * 获取应用软件版本号
     */
    public static String getSoftVer() {
        return SystemProperties.get("ro.yz.app");
    }

    /**
     * 获取型号
     */
    public static String getModel() {
        // On a YZ ROM the raw model property gets a "YZ-" prefix, so model "X1" is reported as
        // "YZ-X1"; otherwise the property is returned unchanged.
        return ConfigSubfield.isYZRom() ? "YZ-" + SystemProperties.get("ro.yz.model") : SystemProperties.get("ro.yz.model");
    }

    /**
     * 获取MAC地址
     */
    public static String getMacAddress() {
        // Default returned when the file can't be read or holds fewer than 17 characters, because
        // any exception is swallowed below.
        String macSerial = "00:00:00:00:00:00";
        try {
            StringBuffer buf = new StringBuffer(1000);
            BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            final int MAX_BUFFER = 1024;
            char[] buffer = new char[MAX_BUFFER];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                buf.append(String.valueOf(buffer, 0, n));
            }
            reader.close();
            // Keeps only the first 17 characters, which is the length of a six-byte
            // colon-separated address such as "AA:BB:CC:DD:EE:FF"; this also drops the trailing
            // newline the sysfs file ends with.
            macSerial = buf.toString().toUpperCase().substring(0, 17);
        } catch (Exception e) {

        }
        return macSerial;
    }

    /**
     * 获取SD卡总空间
     */
    public static String getSDTotalSize(Context context) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Total bytes are block size times block count; for example, 4096-byte blocks times
        // 1,000,000 blocks gives 4,096,000,000 bytes, which Formatter turns into a readable string
        // for the context's locale.
        return Formatter.formatFileSize(context, blockSize * totalBlocks);
    }

    /**
     * 获取SD卡可用空间
     */
    public static String getSDAvailableSize(Context context) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Counts only the blocks available to apps, so this value can be lower than the free
        // space.
        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }

    /**
     * 获取应用更新的说明文件
     */
    public static void getDescriptionFile(UpdateUtils.DescriptionFileListener listener) {
        // The notes file name is the OTA base from the property, then the full getHardVer string,
        // then ".log".
        String url = SystemProperties.get("ro.yz.ota") + CommonUtil.getHardVer() + ".log";
        if (!TextUtils.isEmpty(SystemProperties.get("ro.yz.ota"))) {
            UpdateUtils.getUpdateLog(url);
            UpdateUtils.setDescriptionFileListener(listener);
        }
    }
}
