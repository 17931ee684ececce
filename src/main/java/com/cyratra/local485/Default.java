/*
 * Constant table of RS-485 command codes. Each code is four hex characters, which is two bytes.
 * That is the width of the command field that CertificationLocal485 reads at offsets 10-14 and
 * that Count485Value.compute places after the group and device IDs.
 */
package com.cyratra.local485;

public class Default {

    /**
     * Unlike the codes below, this is not hex; its value is its own name.
     */
    public static final String RT485_CMD_OPEN_SETTINGS_KEY = "RT485_CMD_OPEN_SETTINGS_KEY";
    /**
     * One byte, half the width of a command code.
     */
    public static final String SCENE_MUSIC = "01";


    /**
     * -----------------------------------计算命令-----------------------------------------------------------------------------------------------------------------
     */
    //双路放大器 调音量
    public static final String RT485_CMD_AUDIO_01_VALUE = "6001";//0x60 01 00 前台系统双路放大器设置 内置 ARM
    /**
     * The amplifier codes share first byte 0x60. Only the second byte selects mute, unmute, volume
     * up or volume down.
     */
    public static final String RT485_CMD_AUDIO_MUTE_VALUE = "6000";//静音 0x60 00 00 前台系统双路放大器设置 内置 ARM
    public static final String RT485_CMD_AUDIO_CANCEL_MUTE_VALUE = "60FA";//取消静音 0x60 FA 00 前台系统双路放大器设置 内置 ARM
    public static final String RT485_CMD_AUDIO_UP_VALUE = "60F0";//音量+0x60 F0 00 前台系统双路放大器设置 内置 ARM
    public static final String RT485_CMD_AUDIO_DOWN_VALUE = "600F";//音量-0x60 0F 00 前台系统双路放大器设置 内置 ARM
    public static final String RT485_CMD_MUTE_OR_UNMUTE_VALUE = "600B";//静音 or 取消静音
    public static final String RT485_CMD_PLAY_OR_PAUSE_VALUE = "600A";//播放 or 暂停
    /**
     * Starts with 0x50, like the key codes further down, not with 0x60 like the amplifier codes
     * above it.
     */
    public static final String RT485_CMD_STOP_MUSIC_VALUE = "500F";//停止播放

    //背投，电视机
    public static final String RT485_CMD_POWER_SHUTDOWN_VALUE = "100F";//电源关机0x10 0F 00
    public static final String RT485_CMD_POWER_ON_VALUE = "10F0";//电源开机0x10 F0 00
    public static final String RT485_CMD_POWER_SHUTDOWN1_VALUE = "101F";//0x10 1F 00前台电视关机电源关机
    public static final String RT485_CMD_POWER_ON1_VALUE = "10F1";//0x10 F1 00前台电视电源开机
    public static final String RT485_CMD_POWER_ONOROFF_VALUE = "100A";

    //本地设置
    public static final String RT485_CMD_OPEN_CALENDAR_VALUE = "2019";//打开日历0x20 19 00
    public static final String RT485_CMD_OPEN_RADIO_VALUE = "2016";//打开收音机0x20 16 00
    public static final String RT485_CMD_OPEN_MUSCI_VALUE = "2012";//打开本地音乐0x20 12 00
    /**
     * The only code with first byte 0x0A.
     */
    public static final String RT485_CMD_CHANGE_BT_VALUE = "0A01";//转换器设置0x0A 01 00
    public static final String RT485_CMD_OPEN_SETTINGS_VALUE = "2021";//打开本地设置0x20 21 00
    public static final String RT485_CMD_OPEN_VIDEO_VALUE = "2022";//打开回看窗口0x20 22 00
    public static final String RT485_CMD_OPEN_FILE_EXPLORER_VALUE = "2020";//打开文件管理器0x20 20 00
    /**
     * Shares first byte 0x10 with the power codes, but its own comment calls it a broadcast device
     * search.
     */
    public static final String RT485_CMD_SEARCH_DEVICE_VALUE = "10E1";//搜索设备 广播
    /**
     * These two ID codes have no data byte in their comments, unlike most codes here that list a
     * trailing 00.
     */
    public static final String RT485_CMD_REQUEST_CHANGE_ID_VALUE = "F005";//F005，0xF0 05 00双路放大器和合并器
    public static final String RT485_CMD_REQUEST_GET_ID_VALUE = "E5F5";//E5F5,0xE5 F5双路放大器和合并器
    /**
     * Its comment lists a data value after the code, where most codes carry 00.
     */
    public static final String RT485_CMD_SET_BAUDRATE_VALUE = "600C";//设置波特率 0x60 0C 11200
    public static final String RT485_CMD_GET_BAUDRATE_VALUE = "600D";//读取波特率0x60 0D 00
    public static final String RT485_CMD_CLOSE_BT_VALUE = "2017";//关闭蓝牙0x20 17 00

    /**
     * Continue the 0x20 local-action series, after 2022 above.
     */
    public static final String RT485_CMD_PLAY_WELCOME_MUSIC = "2023";//播放欢迎曲
    public static final String RT485_CMD_OPEN_SCENE= "2026";//打开场景
    public static final String RT485_CMD_OPEN_SCENE_MUSIC= "2027";//打开场景音乐

    //信号源
    public static final String RT485_CMD_KEYCODE_SRC_SD_VALUE = "2013";//sd卡（部分型号不拥有）
    public static final String RT485_CMD_KEYCODE_SRC_USB_VALUE = "2014";//usb（部分型号不拥有）
    public static final String RT485_CMD_KEYCODE_SRC_BT_VALUE = "2015";//蓝牙放音
    public static final String RT485_CMD_KEYCODE_SRC_AUXOFF_VALUE = "3003";
    public static final String RT485_CMD_KEYCODE_SRC_TVON_VALUE = "3004";
    public static final String RT485_CMD_KEYCODE_SRC_LOCAL_VALUE = "2018";//0x20 18 00
    /**
     * Same value as RT485_CMD_KEYCODE_SRC_AUX2_VALUE below, so a frame carrying 2030 matches both
     * constants.
     */
    public static final String RT485_CMD_KEYCODE_SRC_AUX1_VALUE = "2030";//AUX1回来，发给前台 AV1
    public static final String RT485_CMD_KEYCODE_CLOSE_AUX1_VALUE = "2032";// VIDEO

    //本地播放
    public static final String RT485_CMD_KEYCODE_SRC_AUX2_VALUE = "2030";//后台AUX2回来，发给前台AV2


    /**
     * The digit keys run 50D0 to 50D9, so the last hex digit equals the key digit.
     */
    public static final String RT485_CMD_KEYCODE_0_VALUE = "50D0";
    public static final String RT485_CMD_KEYCODE_1_VALUE = "50D1";
    public static final String RT485_CMD_KEYCODE_2_VALUE = "50D2";
    public static final String RT485_CMD_KEYCODE_3_VALUE = "50D3";
    public static final String RT485_CMD_KEYCODE_4_VALUE = "50D4";
    public static final String RT485_CMD_KEYCODE_5_VALUE = "50D5";
    public static final String RT485_CMD_KEYCODE_6_VALUE = "50D6";
    public static final String RT485_CMD_KEYCODE_7_VALUE = "50D7";
    public static final String RT485_CMD_KEYCODE_8_VALUE = "50D8";
    public static final String RT485_CMD_KEYCODE_9_VALUE = "50D9";
    /**
     * Navigation keys stay in the 0x50 range, but their second bytes follow no numeric order. For
     * example, BACK is 5004 while HOME is 5084.
     */
    public static final String RT485_CMD_KEYCODE_MENU_VALUE = "5082";
    public static final String RT485_CMD_KEYCODE_OK_VALUE = "5083";
    public static final String RT485_CMD_KEYCODE_BACK_VALUE = "5004";
    public static final String RT485_CMD_KEYCODE_HOME_VALUE = "5084";
    public static final String RT485_CMD_KEYCODE_PAUSE_VALUE = "500A";
    public static final String RT485_CMD_KEYCODE_PRE_VALUE = "500B";
    public static final String RT485_CMD_KEYCODE_NEXT_VALUE = "50B0";
    public static final String RT485_CMD_KEYCODE_UP_VALUE = "50C0";
    public static final String RT485_CMD_KEYCODE_DOWN_VALUE = "500C";
    public static final String RT485_CMD_KEYCODE_LEFT_VALUE = "50E0";
    public static final String RT485_CMD_KEYCODE_RIGHT_VALUE = "500E";
    public static final String RT485_CMD_KEYCODE_PLAY_VALUE = "50A0";
    public static final String RT485_CMD_KEYCODE_EXIT_MUSIC_VALUE = "50FF";
    /**
     * 5030-5034 select a playback order and 5035-5039 an EQ style, numbered consecutively.
     */
    public static final String RT485_CMD_KEYCODE_sigle_VALUE = "5030";//曲库循环
    public static final String RT485_CMD_KEYCODE_sigleReplay_VALUE = "5031";//单曲循环
    public static final String RT485_CMD_KEYCODE_loop_VALUE = "5032";//循环播放
    public static final String RT485_CMD_KEYCODE_sequence_VALUE = "5033";//顺序播放
    public static final String RT485_CMD_KEYCODE_random_VALUE = "5034";//随机播放
    public static final String RT485_CMD_KEYCODE_normal_VALUE = "5035";//普通
    public static final String RT485_CMD_KEYCODE_pop_VALUE = "5036";//流行
    public static final String RT485_CMD_KEYCODE_classic_VALUE = "5037";//经典
    public static final String RT485_CMD_KEYCODE_jazz_VALUE = "5038";//爵士
    public static final String RT485_CMD_KEYCODE_rock_VALUE = "5039";//摇滚
    /**
     * These music-control codes use first bytes 0x90, 0x70 and 0x80 instead of the 0x50 key range.
     */
    public static final String RT485_CMD_KEYCODE_MUSICID_PLAY_VALUE = "9001";
    public static final String RT485_CMD_KEYCODE_MUSIC_LIST_VALUE = "7002";
    public static final String RT485_CMD_KEYCODE_volume_VALUE = "8005";
    public static final String RT485_CMD_KEYCODE_musicProgress_VALUE = "7008";
    public static final String RT485_CMD_KEYCODE_7001_VALUE = "7001";
    public static final String RT485_CMD_KEYCODE_musicName_VALUE = "7007";

    /**
     * Requests use first byte 0x80. Their second bytes are not consecutive, and 8010, 8011, 8012
     * and 8018 follow 8009.
     */
    public static final String RT485_CMD_REQUEST_PLAYING_MUSIC_INFO_VALUE = "8001";//请求后台当前播放的音乐信息
    public static final String RT485_CMD_REQUEST_PLAY_STATE_INFO_VALUE = "8003";//请求后台当前播放的音乐的状态
    public static final String RT485_CMD_REQUEST_MUSIC_SOURCE_VALUE = "8008";//请求后台当前音源
    public static final String RT485_CMD_REQUEST_MUSIC_STATUS_VALUE = "8009";//请求后台音乐的播放状态（单曲循环，曲库循环..)
    public static final String RT485_CMD_REQUEST_GET_SCENE = "8006";
    public static final String RT485_CMD_REQUEST_GET_SCENE_MUSIC = "8010";//请求获取场景音乐
    public static final String RT485_CMD_REQUEST_GET_POWER_STATE = "8011";
    public static final String RT485_CMD_REQUEST_GET_EQ_VALUE = "8007";
    public static final String RT485_CMD_REQUEST_GET_EQMODE = "8012";
    public static final String RT485_CMD_REQUEST_EIGHT_MUSIC_VALUE = "8018";
    /**
     * Room set and get use 0x90 with second bytes 03 and 02, beside the music play code 9001.
     */
    public static final String RT485_CMD_KEYCODE_SET_ROOM = "9003";
    public static final String RT485_CMD_KEYCODE_GET_ROOM = "9002";
}
