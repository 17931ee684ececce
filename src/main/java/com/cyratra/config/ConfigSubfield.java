/*
 * Fixes the firmware variant in ROM_VERSION and answers feature questions by comparing it with the
 * known variant names; the remaining getters return fixed values. With the current value, isYZRom,
 * isNotWifiAndBt and isMaxPower are true and isNewBtWifi is false.
 */
package com.cyratra.config;

/**
 * 自行设置的开关
 */
public class ConfigSubfield extends IConfigSubfield {

    /**
     * Drives every predicate below, but getRomVersion returns its own literal, so changing this
     * constant alone leaves that getter unchanged.
     */
    public static final String ROM_VERSION = "YZ85_Not_WIFI_BT_MAX_POWER";

    public static final String ROM_YZ85 = "YZ85";
    public static final String ROM_YZ52 = "YZ52";

    public static final String YZ85_NOT_WIFI_BT_PATH = "storage/sdcard0/music";
    public static final String ROM_YZ85_NOT_WIFI_BT = "YZ85_Not_WIFI_BT";
    public static final String ROM_YZ85_NOT_WIFI_BT_MAX_POWER = "YZ85_Not_WIFI_BT_MAX_POWER";
    public static final String ROM_YZ85_NEW_BT_WIFI = "YZ85NewBtWifi";

    public static boolean isYZRom(){
        return ROM_VERSION.equals(ROM_YZ85) || ROM_VERSION.equals(ROM_YZ52) ||
                ROM_VERSION.equals(ROM_YZ85_NOT_WIFI_BT_MAX_POWER) || ROM_VERSION.equals(ROM_YZ85_NOT_WIFI_BT);
    }

    // @formatter:off
    /**
     *  YZ85标准版  false
     *  YZ85取消蓝牙，wifi版      true
     */
    // @formatter:on
    public static boolean isNotWifiAndBt() {
        return ROM_VERSION.equals(ROM_YZ85_NOT_WIFI_BT) || ROM_VERSION.equals(ROM_YZ85_NOT_WIFI_BT_MAX_POWER);
    }


    // @formatter:off

    /**
     *  YZ52 true
     *  YZ85_Not_WIFI_BT_MAX_POWER true
     */

    // @formatter:on
    public static boolean isMaxPower() {
        return ROM_VERSION.equals(ROM_YZ85_NOT_WIFI_BT_MAX_POWER) || ROM_VERSION.equals(ROM_YZ52);
    }

    public static boolean isNewBtWifi() {
        return ROM_VERSION.equals(ROM_YZ85_NEW_BT_WIFI);
    }

    /**
     * Returns false for every ROM_VERSION.
     */
    public static boolean isSFQ() {
        return false;
    }

    public static final String airPlayName = "YZ-85";

    /**
     * The name the device takes on a first start (Bluetooth, AirPlay, Wi-Fi host, MATHINE_NAME):
     * airPlayName.
     */
    public static String getDefaultName() {
        return airPlayName;
    }

    /**
     * Columns of the smart-home device manager's grid: two, as the newer device manager shows them.
     */
    public static int getDeviceManagerListCount() {
        return 2;
    }

    /**
     * Whether the ROM is a smart-home ROM, whose start sets up the smart home; no ROM_VERSION here
     * is one.
     */
    public static boolean isSmartRom() {
        return false;
    }

    /**
     * Whether the device is the 500 model with the larger 1280x800 screen; no ROM_VERSION here is
     * one.
     */
    public static boolean is500() {
        return false;
    }
    /**
     * Whether the RS485 port manager opens the driver-enable file (/proc/qdroid/rs485_de); this ROM
     * switches the transceiver through GPIO PH05 instead.
     */
    public static final boolean isSupportDE = false;

    /**
     * Empty; calling it has no effect.
     */
    public static void init() {
    }


    public static byte getBtVolume() {
        return (byte) 16;
    }

    public static String getRomVersion() {
        return "YZ85_Not_WIFI_BT_MAX_POWER";
    }

    public static int getPT2314Volume() {
        return 29;
    }

    public static int getAndroidGain() {
        return 1;
    }

    /**
     * Defaults for the Bluetooth pairing code and the device names; both names equal airPlayName.
     */
    public static final String DEFAULT_BT_PWD = "0000";//本地名称配对码
    public static final String DEFAULT_BT_NAME = "YZ-85";//经典蓝牙默认设备名称
    public static final String DLNA_DEFAULT_NAME = "YZ-85";//DLNA默认设备名称

}
