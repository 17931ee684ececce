/*
 * Keeps one private SharedPreferences file as a process-wide singleton that the app reads and
 * writes through the key constants declared below. getIntance builds the instance once from the
 * application context. That opens the file and creates a single editor, which every put and set
 * method shares. Each write commits at once, so no edits stay pending between calls. Each getter
 * sets its own default for a missing key. A key must always be read with the type it was stored
 * with, because SharedPreferences throws ClassCastException when a typed getter meets a value of
 * another type.
 */
package com.cyratra.music.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    /**
     * These are the file name and mode passed to getSharedPreferences. Mode 0 is
     * Context.MODE_PRIVATE, so only this app can open the file. Changing the name points every key
     * at a new, empty file.
     */
    private final String name = "com.com.cyratra.data";
    private final int mode = 0;
    /**
     * The shared instance is null until the first getIntance call, and null again after release.
     */
    private static SPUtil saveUtil = null;

    public static final String IGNORE_VERSION = "ignore_version";
    public static final String UPDATE_NEVER_MIND = "update_never_mind";

    /**
     * Both fields are filled by the constructor, and that one editor serves every write for the
     * life of the instance.
     */
    private SharedPreferences data = null;
    private SharedPreferences.Editor editor = null;

    /**
     * The fields were just initialised to null, so both checks pass and a new instance always
     * opens the file and creates its editor.
     */
    private SPUtil(Context con) {
        if (data == null) {
            data = con.getSharedPreferences(name, mode);
        }
        if (editor == null) {
            editor = data.edit();
        }
    }

    /**
     * The instance is created on the first call; later calls ignore the context passed in and
     * return the same object. Using getApplicationContext means the singleton never keeps a
     * reference to an Activity.
     */
    public static SPUtil getIntance(Context context) {
        if (saveUtil == null) {
            saveUtil = new SPUtil(context.getApplicationContext());
        }
        return saveUtil;
    }



   /**
    * This is the same lookup as getBoolean(key), except that a missing key reads as true instead
    * of false.
    */
   public Boolean getBoolean1(String key) {
      return data.getBoolean(key, true);
   }

  /**
   * Only the static reference is cleared. Code that still holds the old instance can keep using it
   * and its editor, while the next getIntance builds a new instance over the same file.
   */
  public void release(){
      saveUtil = null;
  }

    /**
     * Each put overload stores one value and calls commit, which writes to disk before returning;
     * commit's boolean result is discarded, so a failed write is not reported. The overload is
     * chosen by the static type of val. For example, put(key, 5) stores an int, and reading that
     * key later with getLong would throw.
     */
    public void put(String key, int val) {
        editor.putInt(key, val);
        editor.commit();
    }

    public void put(String key, long val) {
        editor.putLong(key, val);
        editor.commit();
    }

    public void put(String key, String val) {
        editor.putString(key, val);
        editor.commit();
    }

    public void put(String key, boolean val) {
        editor.putBoolean(key, val);
        editor.commit();
    }

    /**
     * A missing key reads as 0, which looks the same as a stored 0; use getInt(key, def) when 0 is
     * a meaningful value.
     */
    public int getInt(String key) {
        return data.getInt(key, 0);
    }

    public long getLong(String key) {
        return data.getLong(key, 0);
    }

    public long getLong(String key, long def) {
        return data.getLong(key, def);
    }

    public int getInt(String key, int def) {
        return data.getInt(key, def);
    }

    /**
     * A missing key reads as an empty string, never null. The two-argument form below returns null
     * when def is null.
     */
    public String getString(String key) {
        return data.getString(key, "");
    }

    public String getString(String key, String def) {
        return data.getString(key, def);
    }

    /**
     * Reads the CURRENT_WIFI_STATUS flag declared further down, giving false when it is unset.
     */
    public boolean getWifiOpenStatus(){
      return data.getBoolean(CURRENT_WIFI_STATUS,false);
    }

    public Boolean getBoolean(String key) {
        return data.getBoolean(key, false);
    }

    public Boolean getBoolean(String key,boolean def) {
        return data.getBoolean(key, def);
    }

    public static final String IS_SETTINGS_BACK = "is_settings_back";

    public static final String SYSTEM_DORMANCY_STATE = "system_dormancy_state";

    public static final String SETTINGS_SCREEN_SAVER = "settings_screen_saver";

    public static final String SETTINGS_SCREEN_SLEEP_TIME = "settings_screen_sleep_time";

    public static final String SETTINGS_SCREEN_STATE = "settings_screen_state";

    public static final String SETTINGS_BOOT_PATH = "settings_boot_path";

    public static final String DEVICE_INIT = "bt_init";

    public static final String SETTINGS_BOOT_PLAY_POS = "settings_boot_play_pos";

    public static final String SETTINGS_BOOT_LOOP_MODE = "settings_boot_loop_mode";

    public static final String SETTINGS_BOOT_FLAG = "settings_boot_flag";

    public static final String SETTINGS_BOOT_CLOUD_MUSIC_TYPE = "music_type";

    public static final String SETTINGS_BOOT_CLOUD_MUSIC_PLAYID = "play_id";

    public static final String SETTINGS_BOOT_CLOUD_MUSIC_URL = "list_url";

    public static final String SETTINGS_BOOT_XMLY_PAGE = "xmly_page";

    public static final String SETTINGS_BOOT_XMLY_COUNT = "xmly_count";

    public static final String SETTINGS_BOOT_SCENE_ID = "scene_id";

    public static final String SETTINGS_BOOT_XMLY_PLAYID = "xmly_play_id";

    //自动开机云音乐标识
    public static final String AUTO_MUSIC_SOURCE_TEST = "auto_music_source_test";

    public static final String SETTINGS_BOOT_NAME = "settings_boot_name";
    /*if type is search use this*/
    public static final String SETTINGS_BOOT_TYPE_SEARCH_VALUES = "search_key";
    /**
     * Is it automatic update time and date
     */
    public static final String AUTO_SETTINGS_TIME_ADN_DATE = "auto_settings_time_adn_date";

    public static final String BT_NAME = "bt_name";
    public static final String BT_PWD = "bt_pwd";
    public static final String BT_STATE = "bt_state";
    public static final String PT_CHANNEL = "pt_channel";
    public static final String RS485_GROUP_ID = "group_id";
    public static final String RS485_MACH_ID = "machine_id";

    public static final String AREA1_MUTE_STATE = "area1_mute_state";
    public static final String AREA2_MUTE_STATE = "area2_mute_state";

    public static final String AREA1_MUTE_OPERATION_TYPE =  "area1_mute_operation_type";
    public static final String AREA2_MUTE_OPERATION_TYPE = "area2_mute_operation_type";

    public static final String WIFI_NAME = "wifi_name";
    public static final String WIFI_PWD = "wifi_pwd";
    public static final String WIFI_HOST_NAME = "host_name";
    public static final String WIFI_MAC = "wifi_mac";

    public static final String ETHERNET_STATE = "ethernet_state";
    public static final String ETHERNET_STATIC_STATE = "ethernet_static_state";
    public static final String AIR_PLAY_NAME = "airplay_name";

    public static final String SETTING_TIME = "settingTime";
    public static final String CURRENT_LOCATION = "current_location";

    public static final String LEFT_MENUID = "left_menuid";
    public static final String MUSIC_INDEX_AREA1 = "area1_music_index_value";
    public static final String MUSIC_INDEX_AREA2 = "area2_music_index_value";

    public static final String PLAYMODE_AREA1 = "paly_mode_value1";
    public static final String PLAYMODE_AREA2 = "paly_mode_value2";

    public static final String FLG = "music_flg_value";
    public static final String EQ_MODE_AREA1 = "music_eq_mode1";
    public static final String EQ_MODE_AREA2 = "music_eq_mode2";

    public static final String Last_AREA1_Music_Flg = "Last_Music_Flg";
    public static final String Last_AREA2_Music_Flg = "Last2_Music_Flg";

    public static final String MIGU_SN = "migu_sn";

    public static final String HIGH_PITCH = "HIGH_PITCH";
    public static final String LOW_PITCH = "LOW_PITCH";
    public static final String BASS = "bass";
    public static final String TREBLE = "treble";

    public static final String IS_OPEN_3D = "is_open_3d";

    public static final String STARTING_UP_DEFAULT_VOLUME = "starting_up_default_volume";

    public static final String VOICE_STUTE = "voice_state";

    public static final String ELECTRIFY_AUTOMATIC_PLAYBACK = "electrify_automatic_playback";

    public  static final String AUX_AUTO_CHECKED = "aux_auto_checked";

    public static final String HDMI_AUDIO_STATE = "hdmi_audio_state";
    public static final String HDMI_ENABLE = "hdmi_enable";
    public static final String HDMI_VIDEO_STATE = "hdmi_video_state";

    public static final String END_TIME = "endTime";

    public static final String START_TIME = "startTime";

    public static final String BOOT_START_PROGRAM = "BOOT_START_PROGRAM";

    public static final String KEY_BOOT_PLAY = "boot_play";

    public static final String BOOT_PLAY_AREA = "boot_play_area";

    public static final String CLOCK_BOOT_ID = "settings_clock_boot_id";
    //开机启动音乐路径
    public static final String BOOT_MUSIC_PATH = "boot_music_path";
    //无线调试模式开关
    public static final String WIFI_DEBUG_MODEL_STATE = "wifi_debug_state";
    public static final String MUSIC_LOG_STATE = "music_log_state";
    public static final String OPEN_NET_LOG_STATE = "open_net_log";

    public static final String Device_Is_Lock = "DeviceIsLock";

    public static final String SAVE_LOG_TO_TFCARD_STATE = "save_log_to_tf_card_state";

    public static final String SAVE_MQTT_LOG_STATE = "save_mqtt_log_state";

    public static final String CURRENT_WIFI_STATUS = "wifi_status";

    /**
     * The key string for IS_INIT is the literal text "true"; it is stored and looked up like any
     * other key name, not as a boolean value.
     */
    public static final String IS_INIT = "true";

    public static final String IS_FIRST_START  = "first_start";

     public static final String WX_DEVICE_ID = "device_id";

    public static final String WX_DEVICE_LICENCE = "devicelicence";

    public static final String WX_QRTICKET = "qrticket";



    public static final String IS_OPEN_SMART_HOME = "IS_OPEN_SMART_HOME";

    public static final String RUN_BACKGROUND = "run_background";

    public static final String HUAJI_TOKEN = "huaji_token";

    public static final  String IS_OPEN_BOOT_START = "IS_OPEN_BOOT_START";

    public static final String LINE_IN_STATUS = "line_in_status";

    public static final String LOCAL_LOG_STATUS = "LOCAL_LOG_STATUS";

    public static final  String SLEEP_STATE = "sleep_state";

    public static final String SLEEP_TIME = "sleep_time";

    public static final String ROOM1_IS_LOCK = "ROOM1_IS_LOCK";

    public static final String ROOM2_IS_LOCK = "ROOM2_IS_LOCK";

    public static final String LANGUAGE = "language";

    public static final String IS_LOCK_DEVICE = "lockDevice";

    public static final String MATHINE_NAME = "MATHINE_NAME";

    public static final String MATHINE_DLNA_UDN = "MATHINE_DLNA_UDN";

    public static final String MIGU_SDK_ACTIVATION = "MIGU_SDK_ACTIVATION";

    /**
     * The RS485 group and machine ids are kept as strings and default to "00" and "01" when never
     * written.
     */
    public String getRs485GroupId() {
        return data.getString(RS485_GROUP_ID, "00");
    }

    public String getRs485MachId() {
        return data.getString(RS485_MACH_ID, "01");
    }

    /**
     * The startup volume defaults to 15 when nothing has been saved; getAutoRebootVolume uses the
     * same default under its own key.
     */
    public int getVolume() {
        return data.getInt(STARTING_UP_DEFAULT_VOLUME, 15);
    }

    public boolean getElectrifyAutomaticPlaybackStatus() {
        return data.getBoolean(ELECTRIFY_AUTOMATIC_PLAYBACK, false);
    }

    public boolean getAuxAutoCheckedStatus() {
        return data.getBoolean(AUX_AUTO_CHECKED, false);
    }

    /**
     * An unset screen state reads as 3, and an unset dormancy state in getDormancyState reads as
     * 5.
     */
    public int getScreenSvasrState() {
        return data.getInt(SETTINGS_SCREEN_STATE, 3);
    }

    public String getBootInfo() {
        return data.getString(SETTINGS_BOOT_NAME, "");
    }

    public String getTypeMusicSearchKey() {
        return data.getString(SETTINGS_BOOT_TYPE_SEARCH_VALUES, "");
    }

    /**
     * getMusicSoureFlag and getBootFlg both read SETTINGS_BOOT_FLAG. When the key is absent they
     * return 1 and 0 respectively; once it is written, both return the stored value.
     */
    public int getMusicSoureFlag() {
        return data.getInt(SETTINGS_BOOT_FLAG, 1);
    }

    public int getMusicPosition() {
        return data.getInt(SETTINGS_BOOT_PLAY_POS, 0);
    }

    /**
     * Reads the play id with getInt and widens it to long. The id must therefore have been stored
     * with put(String, int); a value stored through put(String, long) makes this getInt throw
     * ClassCastException.
     */
    public long getCloudMusicPlayId() {
        return data.getInt(SETTINGS_BOOT_CLOUD_MUSIC_PLAYID, 0);
    }

    /**
     * Unlike getString(key), a missing URL returns null here, so callers have to check for null.
     */
    public String getCloudMusicListUrl() {
        return data.getString(SETTINGS_BOOT_CLOUD_MUSIC_URL, null);
    }

    /**
     * An unset type returns -1, so callers can tell a type that was never saved from a stored 0.
     */
    public int getCloudMusicTpye() {
        return data.getInt(SETTINGS_BOOT_CLOUD_MUSIC_TYPE, -1);
    }
    /*自动更新时间和日期*/
    public boolean getAutoUpdateTimeAndDateState() {
        return data.getBoolean(AUTO_SETTINGS_TIME_ADN_DATE, true);
    }

    public String getCurrentLocation() {
        // When no location has been saved, this returns the Chinese text for "unknown".
        return data.getString(CURRENT_LOCATION, "未知");
    }

    /**
     * 获取系统休眠状态
     */
    public int getDormancyState() {
        return data.getInt(SYSTEM_DORMANCY_STATE, 5);
    }

    //获取无线调试模式开关
    public boolean getWifiDebugState() {
        return data.getBoolean(WIFI_DEBUG_MODEL_STATE, false);
    }

    public boolean getMusicLogState(){
       return data.getBoolean(MUSIC_LOG_STATE,false);
    }

    public boolean getSaveLogToTFCardState(){
      return data.getBoolean(SAVE_LOG_TO_TFCARD_STATE,false);
    }

    public boolean getNetLogState(){
        return  data.getBoolean(OPEN_NET_LOG_STATE,false);
    }

    public boolean getDeviceLockState(){
        return data.getBoolean(Device_Is_Lock,false);
    }

    public boolean getMqttLogState(){
       return  data.getBoolean(SAVE_MQTT_LOG_STATE,false);
    }

    public int getBootFlg(){
      return data.getInt(SETTINGS_BOOT_FLAG,0);
    }

   public String getScreenSaver(){
       return data.getString(SETTINGS_SCREEN_SAVER,"normal");
   }

   /**
    * This value is stored as a long, so it has to be written with put(String, long). It defaults
    * to 60 when unset.
    */
   public long getScreenSleepTime(){
       return data.getLong(SETTINGS_SCREEN_SLEEP_TIME,60);
   }

   /**
    * The flag reads true until something writes false under IS_FIRST_START.
    */
   public boolean getFirstStartFlag(){
      return data.getBoolean(IS_FIRST_START,true);
   }

   /**
    * The language defaults to "cn" when no language has been saved.
    */
   public String getLanguage(){
       return data.getString(LANGUAGE,"cn");
   }


   /**
    * When nothing has been saved, the sleep time reads as 0 and the sleep state (below) reads as
    * false.
    */
   public int getSleepTime(){
       return data.getInt(SLEEP_TIME, 0);
   }

   public boolean getSleepState(){
       return data.getBoolean(SLEEP_STATE, false);
   }

    //自动开机的参数
    public static final String IS_REBOOT = "is_reboot";
    /**
     * The auto-reboot keys are private, so they can only be reached through the setter and getter
     * pairs below, which always use matching types.
     */
    private static final String IS_FIRST_BOOT = "is_first_boot";
    private static final String IS_AUTO_REBOOT = "is_auto_reboot";
    private static final String AUTO_REBOOT_VOLUME = "auto_reboot_volume";
    private static final String AUTO_MUSIC_SOURCE = "auto_music_source";


    /**
     * The constructor always sets editor, so this always stores and commits in one chain.
     */
    public void setIsAutoReboot(boolean isAutoReboot) {
        if (editor != null) {
            editor.putBoolean(IS_AUTO_REBOOT, isAutoReboot).commit();
        }
    }

    public boolean getIsAutoReboot() {
        return data.getBoolean(IS_AUTO_REBOOT, false);
    }

    public void setAutoRebootVolume(int autoRebootVolume) {
        if (editor != null) {
            editor.putInt(AUTO_REBOOT_VOLUME, autoRebootVolume).commit();
        }
    }

    /**
     * Defaults to 15, the same as getVolume.
     */
    public int getAutoRebootVolume(){
        return data.getInt(AUTO_REBOOT_VOLUME, 15);
    }

    public void setAutoMusicSource(int autoMusicSource) {
        if (editor != null) {
            editor.putInt(AUTO_MUSIC_SOURCE, autoMusicSource).commit();
        }
    }

    /**
     * An unset source reads as 0.
     */
    public int getAutoMusicSource(){
        return data.getInt(AUTO_MUSIC_SOURCE, 0);
    }

    public static final String SKIN_PATH = "skin_path";
    public static final String SKIN_POSITION = "skin_index";

    //上次连接的IP
    public static final String lastConnectedIp = "lastConnectedIp";

    //上次连接的音箱名称
    public static final String lastConnectedName = "lastConnectedName";

    //音量调节面板是否显示在前台
    public static final String  isVolumeThread = "isVolumeThread";

    //APP作为热点的ip地址
    public static final String  mobileHostAddressIp = "mobileHostAddressIp";
}
