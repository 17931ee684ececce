/*
 * Builds one shared settings object when the class loads. The private constructor runs initConfig,
 * which compares the constant ROM_VERSON against the ROM ids and sets the module flags, device,
 * language and brand for that build. Every other method reads only device, so ROM_VERSON is the
 * single switch that changes behavior. The path getters choose between two sets of storage and
 * serial-port paths through isA33, while existUSB, existScreen and autoPlay map each device code
 * to a capability. With ROM_VERSON set to YZ62, device becomes DEVICE_62, isA33 is true, and the
 * getters return the _52 paths, for example /dev/ttyS2 for RS485.
 */
package com.cyratra.music.config;

@SuppressWarnings("all")
public class Config {

    /**
     * ROM ids that initConfig compares with equals against ROM_VERSON; each id selects one full
     * set of field values.
     */
    public static final String ROM_YZ52 = "YZ52";
    public static final String ROM_YZ62 = "YZ62";
    public static final String ROM_YZ85 = "YZ85";
    public static final String ROM_YZ300_CHINA = "YZ300_CHINA";
    public static final String ROM_YZ300_ABROAD = "YZ300_ABROAD";
    public static final String ROM_ZX300_CHINA = "ZX300_CHINA";
    public static final String ROM_ZX300_ABROAD = "ZX300_ABROAD";
    public static final String ROM_YZ150_CHINA = "YZ150_CHINA";

    public static final String MODULE_TING = "TING";
    public static final String MODULE_AUDIOSHARE = "AUDIO_SHARE";

    /**
     * Paths come in pairs: the _52 value is returned when isA33() is true and the _300 value
     * otherwise. The download, local and music-folder pairs hold identical strings, so only the
     * SD, USB, RS485 and Bluetooth pairs really differ by device.
     */
    private static final String DOWNLOAD_PATH_52 = "/storage/emulated/0/Music/yzmusic/";
    public static final String DOWNLOAD_PATH_300 = "/storage/emulated/0/Music/yzmusic/";
    private static final String LOCALPATH_52 = "/storage/emulated/";
    public static final String LOCALPATH_300 = "/storage/emulated/";
    private static final String RS485_DEVICE_52 = "/dev/ttyS2";
    private static final String RS485_DEVICE_300 = "/dev/ttyAMA1";
    private static final String SDPATH_52 = "/storage/extsd";
    public static final String SDPATH_300 = "/storage/sdcard1";
    private static final String USBPATH_52 = "/storage/usbhost1";
    public static final String USBPATH_300 = "/storage/usbdisk1";
    private static final String BT_DEVICE_52 = "/dev/goc_serial";
    private static final String BT_DEVICE_300 = "/dev/ttyAMA2";
    public static final String PATH_52 = "/storage/emulated/0/Music/";
    public static final String PATH_300 = "/storage/emulated/0/Music/";


    //ROM版本决定语言、品牌、型号及加载的模块
    public static final String ROM_VERSON = Config.ROM_YZ62;

    /**
     * Not final and starts false, so it can be changed at run time, unlike the constants around
     * it.
     */
    public static boolean isAddPlayNetMusicLog = false;//是否添加播放网络歌曲的日志
    /**
     * Codes that device is switched on. DEVICE_62 is 0, the default int value, so a build whose
     * ROM_VERSON matches no branch is also treated as DEVICE_62.
     */
    public static final int DEVICE_62 = 0;
    public static final int DEVICE_52 = 1;
    public static final int DEVICE_85 = 2;
    public static final int DEVICE_300 = 3;
    public static final int DEVICE_150 = 4;
    /**
     * The 0 values, LANGUAGE_EN and BRAND_ZX, are also what an unmatched ROM_VERSON leaves in the
     * language and brand fields.
     */
    public static final int LANGUAGE_EN = 0;//英文
    public static final int LANGUAGE_ZH = 1;//中文
    public static final int BRAND_ZX = 0;
    public static final int BRAND_YZ = 1;
    public static final String TAG = "cyratra_music";
    public static final boolean DEBUG = false;


    public static final boolean AUTO_PLAY = true;//是否自动播放

    /**
     * The single instance, created during static initialization; the private constructor blocks
     * any other. ROM_VERSON and the DEVICE_ codes are compile-time constants, so they already hold
     * their values when this line runs initConfig.
     */
    public static Config config = new Config();
    /**
     * Public, mutable per-build flags and codes, written only by initConfig in this class and read
     * by callers through Config.config.
     */
    public boolean module_rtsp;
    public boolean module_rs485;
    public boolean module_weixin;
    public boolean module_auto_aux;
    public boolean module_virtual_key;          //虚拟键
    public boolean module_ting;
    public int device;
    public int language;
    public int brand;

    private Config() {
        initConfig();
    }

    /**
     * Picks exactly one branch by string equality on ROM_VERSON. If none matches, every module
     * flag stays false and device, language and brand stay 0, which reads as DEVICE_62,
     * LANGUAGE_EN and BRAND_ZX.
     */
    private void initConfig() {

        /************************系统语言配置区******************************************/

        if (ROM_YZ300_CHINA.equals(ROM_VERSON)) {//300 中文版
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            // Only the YZ300_CHINA and YZ150_CHINA branches turn module_weixin on.
            module_weixin = true;
            module_ting = true;
            device = DEVICE_300;
            language = LANGUAGE_ZH;
            brand = BRAND_YZ;
        } else if (ROM_YZ300_ABROAD.equals(ROM_VERSON)) {//300 国际版
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            module_weixin = false;
            // Both abroad builds turn module_ting off and use LANGUAGE_EN; every Chinese build
            // keeps module_ting on.
            module_ting = false;
            device = DEVICE_300;
            language = LANGUAGE_EN;
            brand = BRAND_YZ;
        } else if (ROM_ZX300_CHINA.equals(ROM_VERSON)) {//ZX300 中文版
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            module_weixin = false;
            module_ting = true;
            device = DEVICE_300;
            language = LANGUAGE_ZH;
            brand = BRAND_ZX;
        } else if (ROM_ZX300_ABROAD.equals(ROM_VERSON)) {//ZX300 国际版
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            module_weixin = false;
            module_ting = false;
            device = DEVICE_300;
            language = LANGUAGE_EN;
            brand = BRAND_ZX;
        } else if (ROM_YZ150_CHINA.equals(ROM_VERSON)) {//150
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            module_weixin = true;
            module_ting = true;
            // YZ150 has its own device code, so is150() is true and isA33() is false, which gives
            // it the _300 paths.
            device = DEVICE_150;
            language = LANGUAGE_ZH;
            brand = BRAND_YZ;
        } else if (ROM_YZ52.equals(ROM_VERSON)) {
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            module_weixin = false;
            module_ting = true;
            device = DEVICE_52;
            language = LANGUAGE_ZH;
            brand = BRAND_YZ;

        } else if (ROM_YZ62.equals(ROM_VERSON)) {
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            module_weixin = false;
            module_ting = true;
            device = DEVICE_62;
            language = LANGUAGE_ZH;
            brand = BRAND_YZ;
        } else if (ROM_YZ85.equals(ROM_VERSON)) {
            module_rtsp = false;
            module_rs485 = false;
            module_auto_aux = false;//布尔值需要注意一下
            module_virtual_key = false;
            module_weixin = false;
            module_ting = true;
            device = DEVICE_85;
            language = LANGUAGE_ZH;
            brand = BRAND_YZ;
        }


        /************************ 系统语言配置区 结束******************************************/
    }


    /**
     * Both branches return the same string because PATH_52 equals PATH_300. The split only takes
     * effect if one of the two is edited.
     */
    public
    String getPath() {
        if (isA33()) {
            return PATH_52;
        } else {
            return PATH_300;
        }

    }

    /**
     * As with getPath, both constants name the same folder, so the result does not depend on the
     * device.
     */
    public
    String getDownloadPath() {
        if (isA33()) {
            return DOWNLOAD_PATH_52;
        } else {
            return DOWNLOAD_PATH_300;
        }

    }


    public
    String getLocalPath() {
        if (isA33()) {
            return LOCALPATH_52;
        } else {
            return LOCALPATH_300;
        }
    }

    /**
     * Unlike the folder getters, this pair differs: A33 devices get /storage/extsd and the others
     * get /storage/sdcard1.
     */
    public
    String getTFPath() {

        if (isA33()) {
            return SDPATH_52;
        } else {
            return SDPATH_300;
        }
    }


    public
    String getUSBPath() {
        if (isA33()) {
            return USBPATH_52;
        } else {
            return USBPATH_300;
        }
    }

    /**
     * Returns the RS485 tty node. With ROM_VERSON as YZ62, device is DEVICE_62, isA33() is true,
     * and the result is /dev/ttyS2.
     */
    public
    String getRs485Path() {
        if (isA33()) {
            return RS485_DEVICE_52;
        } else {
            return RS485_DEVICE_300;
        }
    }

    public
    String getBTPath() {
        if (isA33()) {
            return BT_DEVICE_52;
        } else {
            return BT_DEVICE_300;
        }
    }

    public boolean is300() {
        return device == DEVICE_300;
    }

    public boolean is150() {
        return device == DEVICE_150;
    }

    /**
     * Only DEVICE_52 and DEVICE_300 report a USB port; every other code, including unknown ones,
     * gives false.
     */
    public boolean existUSB() {

        switch (device) {
            case DEVICE_62:
                return false;
            case DEVICE_52:
                return true;
            case DEVICE_300:
                return true;
            case DEVICE_85:
                return false;
            case DEVICE_150:
                return false;
            default:
                return false;
        }
    }

    /**
     * Defaults the opposite way from existUSB: an unknown device code counts as having a screen,
     * and only DEVICE_52 and DEVICE_85 return false.
     */
    public boolean existScreen() {

        switch (device) {
            case DEVICE_62:
                return true;
            case DEVICE_52:
                return false;
            case DEVICE_300:
                return true;
            case DEVICE_85:
                return false;
            case DEVICE_150:
                return true;
            default:
                return true;
        }
    }

    /**
     * Splits the device codes into the group that gets the _52 paths (62, 52, 85) and the rest
     * (300, 150). Unknown codes fall to false and therefore get the _300 paths.
     */
    public boolean isA33() {

        switch (device) {
            case DEVICE_62:
                return true;
            case DEVICE_52:
                return true;
            case DEVICE_300:
                return false;
            case DEVICE_85:
                return true;
            case DEVICE_150:
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns a fixed location on every device, without going through isA33(); setting
     * media.root.internal (as for the music folders) points it elsewhere.
     */
    public String getXMLYPath() {
        return System.getProperty("media.root.internal", "/mnt/sdcard") + "/ting/";
    }



    /**
     * Decided per device, independent of the AUTO_PLAY constant: only DEVICE_52 and DEVICE_85
     * return true, so the YZ62 build set in ROM_VERSON gets false.
     */
    public boolean autoPlay() {

        switch (device) {
            case DEVICE_62:
                return false;
            case DEVICE_52:
                return true;
            case DEVICE_300:
                return false;
            case DEVICE_85:
                return true;
            case DEVICE_150:
                return false;
            default:
                return false;
        }
    }

    public boolean is52() {

        return device == DEVICE_52;
    }
}
