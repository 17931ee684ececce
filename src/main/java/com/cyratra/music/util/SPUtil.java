/*
 * A catalogue of preference keys plus a singleton reader and writer over one private
 * SharedPreferences file. Other code passes these keys to the generic put and get overloads, or
 * calls the typed getters, which supply a per-setting default when the key has never been written.
 * Each put commits at once through the single Editor created with the instance. release only drops
 * the static reference, so the next getIntance builds a new wrapper over the same file, and
 * earlier values remain.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储数据
 */
public class SPUtil {
    /**启动时默认音量*/
    public static final String STARTING_UP_DEFAULT_VOLUME = "starting_up_default_volume";

    /**启动云音乐类型*/
    public static final String SETTINGS_BOOT_CLOUD_MUSIC_TYPE = "music_type";

    /**启动云音乐列表链接值*/
    public static final String SETTINGS_BOOT_CLOUD_MUSIC_URL = "list_url";

    /**
     * Read back by getCloudMusicPlayId, which returns an empty string when nothing has been saved.
     */
    public static final String SETTINGS_BOOT_CLOUD_MUSIC_PLAYID = "play_id";

    /**是否允许电创自动开启play的状态存取值*/
    public static final String ELECTRIFY_AUTOMATIC_PLAYBACK = "electrify_automatic_playback";

    /** Aux 是否开启自动播放 */
    public static final String AUX_AUTO_CHECKED = "aux_auto_checked";

    /**点击开机启动音乐SharedPreferences存储*/
    public static final String KEY_BOOT_PLAY = "boot_play";

    /**点击开机启动音乐SharedPreferences搜索关键字存储*/
    public static final String SETTINGS_BOOT_TYPE_SEARCH_VALUES = "search_key";

    /**
     * Read as an int by getScreenSvasrState, which gives 3 when unset.
     */
    public static final String SETTINGS_SCREEN_STATE = "settings_screen_state";

    /**开机启动播放的音乐名称*/
    public static final String SETTINGS_BOOT_NAME = "settings_boot_name";

    /**开机启动播放的音乐路径*/
    public static final String SETTINGS_BOOT_PATH = "settings_boot_path";

    /**开机启动播放音乐的标识0没有开机启动音乐1存在启动音乐2:播放本地音乐3播放定制音乐4播放FLG音乐*/
    public static final String SETTINGS_BOOT_FLAG = "settings_boot_flag";

    /**是否自动更新时间日期的开关，True为自动，False为可以手动选择时间日期*/
    public static final String AUTO_SETTINGS_TIME_ADN_DATE = "auto_settings_time_adn_date";
	
	/**FLG上次播放的音乐标识*/
	public static final String Last_Music_Flg = "Last_Music_Flg";
	
	/**FLG音乐标识*/
	public static final String FLG = "music_flg_value";

    /**wifi是否是表状态 开启或者关闭状态*/
    public static final String CURRENT_WIFI_STATUS = "wifi_status";
    /**当前位置*/
    public static final String CURRENT_LOCATION = "current_location";

    /**标识是否处于后台运行*/
    public static final String RUN_BACKGROUND = "run_background";

    /**小微相关字段start*/
    //唤醒状态
    public static final String VOICE_STUTE = "voice_state";
    //咪咕SDK激活状态
    public static final String MIGU_SDK_ACTIVATION = "MIGU_SDK_ACTIVATION";
    //查询二维码url中qrcode
    public static final String WX_QRTICKET = "qrticket";
    /**
     * These keys have no typed getter, so callers pick the type, and getString(key) returns an
     * empty string while unset.
     */
    public static final String WX_DEVICE_ID = "device_id";
    public static final String WX_DEVICE_LICENCE = "devicelicence";
    /**小微end*/

    public static final String CLOCK_BOOT = "settings_clock_boot";

    public static final String CLOCK_BOOT_ID = "settings_clock_boot_id";

    public static final String LEFT_MENUID = "left_menuid";

    /**是否是第一次启动*/
    public static final String IS_FIRST_START = "first_start";

    /**最近一次连接的设备名字*/
    public static final String lastConnectedName = "lastConnectedName";
    /**移动网络时，SOCKET连接的IP地址*/
    public static final String mobileHostAddressIp = "mobileHostAddressIp";
    /**最近一次连接的设备IP地址*/
    public static final String lastConnectedIp = "lastConnectedIp";

    /** Device_Is_Lock 当前设备是否被锁住*/
    public static final String Device_Is_Lock = "DeviceIsLock";

    /**
     * No typed getter exists for this key; a value must be read with the same type it was stored
     * with, or SharedPreferences throws ClassCastException.
     */
    public static final String EQ_MODE = "music_eq_mode";

    public static final String LINE_IN_STATUS = "line_in_status";
    /**是否开启自检模式*/
    public static final String WIFI_DEBUG_MODEL_STATE = "wifi_debug_state";
    /**是否开启日志抓取模式*/
    public static final String MUSIC_LOG_STATE = "music_log_state";
    /**是否保存UI的AGP日志到SD卡*/
    public static final String SAVE_LOG_TO_TFCARD_STATE = "save_log_to_tf_card_state";
    /**网络监测*/
    public static final String OPEN_NET_LOG_STATE = "open_net_log";

    /**保存mqtt日志标识*/
    public static final String SAVE_MQTT_LOG_STATE = "save_mqtt_log_state";

    /**屏幕休眠*/
    public static final String SYSTEM_DORMANCY_STATE = "system_dormancy_state";

    /**
     * Treble and bass have no typed getters either; callers choose the type and the default.
     */
    public static final String TREBLE = "treble";

    public static final String BASS = "bass";

    public static final String IS_REBOOT = "is_reboot";

    /**唤醒计时器开始工作的时间点*/
    public static final String SETTING_TIME = "settingTime";
    /**睡眠时间(定时关机)*/
    public static final String SLEEP_TIME = "sleep_time";
    /**定时关机的开关*/
    public static final String SLEEP_STATE = "sleep_state";

	/**是否开启3d设置*/
	public static final String IS_OPEN_3D = "is_open_3d";

    /**
     * Stored and read only through the generic put and get overloads.
     */
    public static final String PT_CHANNEL = "pt_channel";

    /**是否是软件更新后第一次启动*/
    public static final String IS_INIT = "true";
    /**是否是主页返回到开机界面的标志位*/
    public static final String IS_SETTINGS_BACK = "is_settings_back";

    /**
     * Read by getRs485GroupId with a default of 00; the machine id below defaults to 01 in
     * getRs485MachId.
     */
    public static final String RS485_GROUP_ID = "group_id";

    public static final String RS485_MACH_ID = "machine_id";

    /**设备名字*/
    public static final String MATHINE_NAME = "MATHINE_NAME";

    /**设备UDN*/
    public static final String MATHINE_DLNA_UDN = "MATHINE_DLNA_UDN";

    /**开机自定义静音是否打开*/
    public static final String CUSTOM_MUTE = "Native_mute";

    /** 开机音乐路径 */
    public static final String BOOT_MUSIC_PATH = "boot_music_path";

    /**播放模式*/
	public static final String PLAYMODE = "paly_mode_value";
	/**记忆模式播放序号*/
	public static final String MUSICINDEX = "music_index_value";

    /**标识是否初始化*/
    public static final String DEVICE_INIT ="bt_init";
    /**是否蓝牙播放打开的状态*/
    public static final String BT_STATE ="bt_state";
    /**蓝牙设备名字*/
    public static final String BT_NAME ="bt_name";
    /**蓝牙密码*/
    public static final String BT_PWD ="bt_pwd";
    /**WiFi MAC地址*/
    public static final String WIFI_MAC = "wifi_mac";

    /**
     * The key string is identical to the constant's name.
     */
    public static final String isVolumeThread = "isVolumeThread";

    /**
     * All keys live in this single private file; PublicSPutils uses a different file, so the same
     * key in both holds two separate values.
     */
    private final String name = "com.cyratra.data";
    private final int mode = Context.MODE_PRIVATE;

	private SharedPreferences data = null;

	private SharedPreferences.Editor editor = null;

    private static SPUtil saveUtil = null;

    /**
     * Both fields are always null in a new instance, so the checks always pass; the one editor is
     * then reused by every put.
     */
    private SPUtil(Context context){
        if(data == null){
            data = context.getSharedPreferences(name, mode);
        }
        if(editor == null){
            editor = data.edit();
        }
    }

    /**
     * Builds the wrapper from the application context, so the caller's context is not kept.
     */
    public static SPUtil getIntance(Context context)
    {
        if (saveUtil == null)
        {
            saveUtil = new SPUtil(context.getApplicationContext());
        }
        return saveUtil;
    }

    /**
     * Defaults to true, unlike getBoolean(String), which defaults to false; pick whichever matches
     * the setting's expected initial state.
     */
    public Boolean getBoolean1(String key){
        return data.getBoolean(key,true);
	}


	/**
	 * Only the static reference is dropped; stored values stay, and any holder of the old instance
	 * still reads and writes the same file.
	 */
	public void release(){
	    saveUtil = null;
	}

	/**
	 * Each put overload writes one key and commits it synchronously on the calling thread.
	 */
	public void put(String key, int value)
    {
        editor.putInt(key, value);
        editor.commit();
    }
    public void put(String key, long value)
    {
        editor.putLong(key, value);
        editor.commit();
    }
    public void put(String key, String value)
    {
        editor.putString(key, value);
        editor.commit();
    }

    public void put(String key, boolean value)
    {
    	editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same; use getInt(key,
     * def) to tell them apart.
     */
    public int getInt(String key)
    {
        return data.getInt(key, 0);
    }
    public long getLong(String key)
    {
        return data.getLong(key, 0L);
    }
    
    public int getInt(String key,int def)
    {
        return data.getInt(key, def);
    }

    /**
     * A missing key reads as an empty string.
     */
    public String getString(String key)
    {
    	return data.getString(key, "");
    }
    public String getString(String key, String value)
    {
    	return data.getString(key, value);
    }
    


    /**
     * Wifi状态
     * 
     * @return
     */
    public boolean getWifiOpenStatus() {
        // Defaults to false until a Wi-Fi status has been stored.
        return data.getBoolean(CURRENT_WIFI_STATUS, false);
    }
    
    /**
     * 获取布尔值，默认false
     * @param key
     * @return
     */
    public Boolean getBoolean(String key){
    	return data.getBoolean(key,false);
    }

    public Boolean getBoolean(String key, boolean defValue){
        return data.getBoolean(key,defValue);
    }


    public String getRs485GroupId(){
        return data.getString(RS485_GROUP_ID, "00");
    }

    public String getRs485MachId(){
        return data.getString(RS485_MACH_ID, "01");
    }

    /**
     * 获取启动时默认音量
     * @return
     */
    public int getVolume(){
        // Boot volume falls back to 15 when none has been saved.
        return data.getInt(STARTING_UP_DEFAULT_VOLUME, 15);
    }

    /**
     * 获取是否允许电创自动开启play的状态
     * @return
     */
    public boolean getElectrifyAutomaticPlaybackStatus(){
        return data.getBoolean(ELECTRIFY_AUTOMATIC_PLAYBACK,false);
    }

    /**
     * 获取Aux是否开启自动播放
     * @return
     */
    public boolean getAuxAutoCheckedStatus(){
        return data.getBoolean(AUX_AUTO_CHECKED,false);
    }

    /**点击开机启动音乐SharedPreferences存储值取值*/
    public String getBootInfo(){
        return data.getString(SPUtil.SETTINGS_BOOT_NAME,"");
    }

    /**点击开机启动音乐SharedPreferences搜索关键字取值*/
    public String getTypeMusicSearchKey(){
        return data.getString(SETTINGS_BOOT_TYPE_SEARCH_VALUES,"");
    }

    /**点击开机启动音乐SharedPreferences存储值取值*/
    public int getMusicSoureFlag(){
        // Defaults to 1, the value the key's own comment documents as boot music being present.
        return data.getInt(SPUtil.SETTINGS_BOOT_FLAG, 1);
    }
    /**点击开机启动音乐SharedPreferences存储值取值*/
    public String getCloudMusicPlayId(){
        return data.getString(SPUtil.SETTINGS_BOOT_CLOUD_MUSIC_PLAYID,"");
    }

    public String getCloudMusicListUrl(){
        // The only typed getter here whose default is null, so callers must handle a null URL.
        return data.getString(SETTINGS_BOOT_CLOUD_MUSIC_URL,null);
    }

    public int getScreenSvasrState(){
        // Defaults to 3 when no screen state has been stored.
        return data.getInt(SETTINGS_SCREEN_STATE, 3);
    }


    public int getCloudMusicTpye(){
        // Defaults to -1 when no cloud music type has been saved.
        return data.getInt(SETTINGS_BOOT_CLOUD_MUSIC_TYPE, -1);
    }
    /**
     * 获取自动更新时间日期状态
     * @return
     */
    public boolean getAutoUpdateTimeAndDateState(){
        // Defaults to true, so time and date update automatically until the setting is turned off.
        return data.getBoolean(SPUtil.AUTO_SETTINGS_TIME_ADN_DATE,true);
    }


    /**
     * 获取当前位置
     * @return
     */
    public String getCurrentLocation(){
        // Defaults to the text 未知 (unknown) rather than an empty string.
        return data.getString(SPUtil.CURRENT_LOCATION,"未知");
    }

    /**
     * 获取是否是第一次启动
     * @return
     */
    public boolean getFirstStartFlag(){
        // Stays true until something stores false under IS_FIRST_START.
        return data.getBoolean(IS_FIRST_START, true);
    }

    /**
     * 获取系统休眠状态
     * @return
     */
    public int getDormancyState(){
        // Defaults to 5 when no dormancy setting has been stored.
        return data.getInt(SPUtil.SYSTEM_DORMANCY_STATE,5);
    }

    /**
     * 获取自检模式状态
     * @return
     */
    public boolean getWifiDebugState(){
        return data.getBoolean(SPUtil.WIFI_DEBUG_MODEL_STATE,false);
    }

    /**
     * 音乐日志开关标识
     * @return
     */
    public boolean getMusicLogState(){
        return data.getBoolean(MUSIC_LOG_STATE,false);
    }

    /**
     * 是否存储错误日志到SD卡的开关标识
     * @return
     */
    public boolean getSaveLogToTFCardState(){
        return data.getBoolean(SAVE_LOG_TO_TFCARD_STATE,false);
    }

    /**
     * 网络日志开关标识
     * @return
     */
    public boolean getNetLogState(){
        return data.getBoolean(OPEN_NET_LOG_STATE,false);
    }

    /**
     * 获取设备是否被锁住的开关
     * @return
     */
    public boolean getDeviceLockState(){
        // An unlocked state (false) is reported until a lock value is stored.
        return data.getBoolean(SPUtil.Device_Is_Lock,false);
    }

    /**
     * 保存MQTT日志本地标识
     * @return
     */
    public boolean getMqttLogState(){
        return data.getBoolean(SAVE_MQTT_LOG_STATE,false);
    }
}
