/*
 * Holds the hardware profile of the player. One eagerly created Config sets the device model,
 * language, brand and module switches, and the getters derive storage paths, serial device nodes
 * and feature flags from the device field. Path getters split only on isA33, which is true for
 * models 62, 52 and 85, so those three share the _52 values and the others use the _300 values.
 * The fields are public and mutable, so changing device at run time changes every derived answer.
 */
package com.cyratra.config;

public class Config {

    /**
     * Built during class initialization; initConfig reads only compile-time constants, which are
     * inlined, so it sees correct values even though it runs before the later non-constant static
     * fields are set.
     */
    public static Config config = new Config();

    /**
     * The picture a cover shows while it loads or when it fails to load.
     */
    public static int getLoadImageSource() {
        return com.cyratra.music.R.mipmap.normal_icon;
    }
    private Config(){
        initConfig();
    }

    public static final String ROM_YZ62 = "YZ62";
    public static final String ROM_YZ52 = "YZ52";
    public static final String ROM_YZ85 = "YZ85";
    public static final String ROM_YZ150_CHINA = "YZ150_CHINA";
    public static final String ROM_ZX300_CHINA = "ZX300_CHINA";
    public static final String ROM_ZX300_ABROAD = "ZX300_ABROAD";
    public static final String ROM_YZ300_CHINA = "YZ300_CHINA";
    public static final String ROM_YZ300_ABROAD = "YZ300_ABROAD";
    public static final String ROM_VERSON = ROM_YZ85;
    public static final String DEVICE_YZ300KARAOKE_CHINA = "YZ300_KARAOKE_DEVICE";
    public static final String DEVICE_YZ300ALL_CHINA = "YZ300ALL_CHINA";

    public static final String MODULE_TING ="TING";
    public static final String MODULE_AUDIOSHARE ="AUDIO_SHARE";



    /**
     * With the default device, DEVICE_85, isA33 is true, so this returns PATH_52; the two music
     * folders are equal anyway.
     */
    public String getPath(){
        if(isA33()){
            return PATH_52;
        }else{
            return PATH_300;
        }
    }

    public String getDownloadPath(){
        if(isA33()){
            return DOWNLOAD_PATH_52;
        }else{
            return DOWNLOAD_PATH_300;
        }
    }

    public String getLocalPath(){
        if(isA33()){
            return System.getProperty("media.root.internal", LOCALPATH_52);
        }else{
            return System.getProperty("media.root.internal", LOCALPATH_300);
        }
    }

    /**
     * Unlike the music folders, the card and USB paths differ by model: DEVICE_85 gets
     * /storage/extsd here, while DEVICE_300 gets /storage/sdcard1.
     */
    public String getTFPath(){
        if(isA33()){
            return System.getProperty("media.root.tf", SDPATH_52);
        }else{
            return System.getProperty("media.root.tf", SDPATH_300);
        }
    }

    public String getUSBPath(){
        if(isA33()){
            return System.getProperty("media.root.usb", USBPATH_52);
        }else{
            return System.getProperty("media.root.usb", USBPATH_300);
        }
    }

    /**
     * Serial node names for the RS485 and Bluetooth links, chosen the same way as the storage
     * paths.
     */
    public String getRs485Path(){
        if(isA33()){
            return RS485_DEVICE_52;
        }else{
            return RS485_DEVICE_300;
        }
    }
    public String getBTPath(){
        if(isA33()){
            return BT_DEVICE_52;
        }else{
            return BT_DEVICE_300;
        }
    }


    /**
     * Only module_ting is on by default; device, language and brand are set from the int constants
     * declared at the end of the class.
     */
    private void initConfig(){
        module_rtsp = false;
        module_rs485 = false ;
        module_auto_aux = false;
        module_virtual_key=false;
        module_weixin=false;
        module_ting=true;
        device = DEVICE_85;
        language = LANGUAGE_ZH;
        brand = BRAND_YZ;
    }

    /**
     * Compares against the int codes; DEVICE_150 is neither A33 nor 300, so it gets the _300
     * paths, yet is300 still returns false for it.
     */
    public boolean is300(){
        return device == DEVICE_300;
    }
    public boolean is150(){
        return device == DEVICE_150;
    }

    /**
     * DEVICE_150 has no case and falls to the default, so it reports no USB.
     */
    public boolean existUSB(){

        switch (device){
            case DEVICE_62:
                return false;
            case DEVICE_52:
                return true;
            case DEVICE_85:
                return false;
            case DEVICE_300:
                return true;
            default:
                return false;
        }
    }

    /**
     * Unlisted codes default to true here, the opposite of existUSB and autoPlay.
     */
    public boolean existScreen(){
        switch (device){
            case DEVICE_62:
                return true;
            case DEVICE_52:
                return false;
            case DEVICE_85:
                return false;
            case DEVICE_150:
                return true;
            case DEVICE_300:
                return true;
            default:
                return true;
        }

    }

    public boolean isA33(){
        return device == DEVICE_62 || device == DEVICE_52 || device == DEVICE_85;
    }

    /**
     * Only models 52 and 85 auto-play; with the default DEVICE_85 this returns true, as AUTO_PLAY
     * does.
     */
    public boolean autoPlay(){
        switch (device){
            case DEVICE_62:
                return false;
            case DEVICE_52:
                return true;
            case DEVICE_85:
                return true;
            case DEVICE_150:
                return false;
            case DEVICE_300:
                return false;
            default:
                return false;
        }
    }

    /**
     * 判断是否是52设备
     */
    public boolean is52(){
        return device == DEVICE_52;
    }

    /**
     * The same folder for every device.
     */
    public String getXMLYPath(){
        return "/mnt/sdcard/ting/";
    }

    /**
     * Whether the build runs as the Yo variant, which shows no USB source; no device code here is
     * one.
     */
    public boolean isRunYo() {
        return false;
    }

    public boolean isKaraoke() {
        return false;
    }

    public boolean isFullFunction(){
            return false;
    }

    private static final String PATH_52 = "/storage/emulated/0/Music/";
    public static final String PATH_300 = "/storage/emulated/0/Music/";
    public static final String DOWNLOAD_PATH_52 = "/storage/emulated/0/Music/yzmusic/";
    public static final String DOWNLOAD_PATH_300 = "/storage/emulated/0/Music/yzmusic/";
    private static final String LOCALPATH_52 = "/storage/emulated/";
    public static final String LOCALPATH_300 = "/storage/emulated/";
    public static final String SDPATH_52 = "/storage/extsd";
    public static final String SDPATH_300 = "/storage/sdcard1";
    private static final String USBPATH_52 = "/storage/usbhost1";
    public static final String USBPATH_300 = "/storage/usbdisk1";
    private static final String RS485_DEVICE_52 =  "/dev/ttyS2";
    private static final String RS485_DEVICE_300 =  "/dev/ttyAMA1";
    private static final String BT_DEVICE_52 =  "/dev/goc_serial";
    private static final String BT_DEVICE_300 =  "/dev/ttyAMA2";


    /**
     * The Bluetooth name used until the user sets one: ConfigSubfield's default.
     */
    public static final String BT_NAME = ConfigSubfield.DEFAULT_BT_NAME;
    public static final String welcomeMusicPath = "/storage/extsd/welcomeMusic";
    public static final String SKIN_PATH = "/system/media/skin";

    /**
     * Device codes that every switch above compares with device; they must stay distinct or two
     * models would share all answers.
     */
    public static final int DEVICE_62 = 0;
    public static final int DEVICE_52 = 1;
    public static final int DEVICE_85 = 2;
    public static final int DEVICE_300 = 3;
    public static final int DEVICE_150 = 4;

    public static final int LANGUAGE_EN =0;
    public static final int LANGUAGE_ZH =1;

    public static final int BRAND_ZX =0;
    public static final int BRAND_YZ =1;

    public int device;
    public int language;
    public int brand;
    public boolean module_rtsp ;
    public boolean module_rs485 ;
    public boolean module_auto_aux;
    public boolean module_virtual_key;
    public boolean module_weixin;
    public boolean module_ting;

    public static boolean isAddPlayNetMusicLog = false;
    public static final String TAG = "cyratra_music";


    public static final boolean DEBUG = true;

    /**
     * 默认需要播放本地音乐
     */
    public static final boolean AUTO_PLAY = true;
}
