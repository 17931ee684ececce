/*
 * Holds the four-character command code strings used by the RT485 command handling, with one
 * public constant per command, so other code can refer to a command by name instead of a literal.
 * The codes stay as text and are never parsed into numbers. Hex letters are upper-case, as in
 * "60FA", so any text compared with these constants by equals must use the same case. Related
 * commands sit in blocks whose codes share their first two characters. The class has no state and
 * no methods; it is only read.
 */
package com.cyratra.iotrs485.local485;

public class Default {
    /**
     * Unlike every other constant here, this one holds its own name rather than a four-character
     * code.
     */
    public static final String RT485_CMD_OPEN_SETTINGS_KEY = "RT485_CMD_OPEN_SETTINGS_KEY";

    /**
     * Mute and cancel-mute are separate codes, and the toggle below is a third distinct code, so
     * each of the three is a different string to match.
     */
    public static final String RT485_CMD_AUDIO_MUTE_VALUE = "6000";
    public static final String RT485_CMD_AUDIO_CANCEL_MUTE_VALUE = "60FA";
    /**
     * Volume down and up mirror each other's last two characters, "0F" and "F0". Several opposite
     * pairs below swap the same way, for example power on "10F0" and shutdown "100F".
     */
    public static final String RT485_CMD_AUDIO_DOWN_VALUE = "600F";//串口调小音量
    public static final String RT485_CMD_AUDIO_UP_VALUE = "60F0";//串口调大音量

    public static final String RT485_CMD_MUTE_OR_UNMUTE_VALUE = "600B"; //消音或取消消音
    public static final String RT485_CMD_PLAY_OR_PAUSE_VALUE = "600A";//播放或暂停

    /**
     * Codes that start with "50" form the key block. Previous and next mirror each other as "500B"
     * and "50B0".
     */
    public static final String RT485_CMD_STOP_MUSIC_VALUE = "500F";
    public static final String RT485_CMD_KEYCODE_PRE_VALUE = "500B";
    public static final String RT485_CMD_KEYCODE_NEXT_VALUE = "50B0";
    public static final String RT485_CMD_AUDIO_01_VALUE = "6001";
    public static final String RT485_CMD_AUDIO_QUERY_MUTE_STATE_VALUE = "8004";

    /**
     * There are two separate on/shutdown pairs, "10F1"/"101F" and "10F0"/"100F", plus the toggle
     * "100A", which makes five distinct strings in all.
     */
    public static final String RT485_CMD_POWER_ON1_VALUE = "10F1";
    public static final String RT485_CMD_POWER_SHUTDOWN1_VALUE = "101F";
    public static final String RT485_CMD_POWER_ON_VALUE = "10F0";
    public static final String RT485_CMD_POWER_SHUTDOWN_VALUE = "100F";
    public static final String RT485_CMD_POWER_ONOROFF_VALUE = "100A";


    /**
     * Opening screens and apps uses codes that start with "20", but closing music uses a "50" key
     * code instead.
     */
    public static final String RT485_CMD_OPEN_MUSCI_VALUE = "2012";//打开音乐应用
    public static final String RT485_CMD_KEYCODE_EXIT_MUSIC_VALUE = "50FF";//关闭音乐应用

    public static final String RT485_CMD_OPEN_SCENE_MUSIC = "2027";//进入场景音乐界面
    public static final String RT485_CMD_OPEN_SCENE = "2026";//进入空场景界面
    public static final String RT485_CMD_OPEN_FILE_EXPLORER_VALUE = "2020";//打开文件浏览器
    public static final String RT485_CMD_OPEN_CALENDAR_VALUE = "2019";//打开电子时钟
    public static final String RT485_CMD_OPEN_RADIO_VALUE = "2016";//打开收音机
    public static final String RT485_CMD_OPEN_SETTINGS_VALUE = "2021";//打开系统设置
    public static final String RT485_CMD_OPEN_VIDEO_VALUE = "2022";//打开视频界面

    public static final String RT485_CMD_PLAY_WELCOME_MUSIC = "2023";

    public static final String RT485_CMD_CLOSE_BT_VALUE = "2017";
    /**
     * Get and set baud rate differ only in their last character, "D" against "C".
     */
    public static final String RT485_CMD_GET_BAUDRATE_VALUE = "600D";
    public static final String RT485_CMD_SET_BAUDRATE_VALUE = "600C";
    public static final String RT485_CMD_CHANGE_BT_VALUE = "0A01";

    /**
     * The source codes do not form one range: most start with "20", but TV-on and AUX-off start
     * with "30".
     */
    public static final String RT485_CMD_KEYCODE_SRC_LOCAL_VALUE = "2018";
    public static final String RT485_CMD_KEYCODE_SRC_TVON_VALUE = "3004";
    public static final String RT485_CMD_KEYCODE_SRC_BT_VALUE = "2015";
    public static final String RT485_CMD_KEYCODE_SRC_USB_VALUE = "2014";
    public static final String RT485_CMD_KEYCODE_SRC_SD_VALUE = "2013";
    public static final String RT485_CMD_KEYCODE_SRC_AUX1_VALUE = "2030";
    public static final String RT485_CMD_KEYCODE_SRC_AUX2_VALUE = "2030";
    public static final String RT485_CMD_KEYCODE_SRC_AUXOFF_VALUE = "3003";
    public static final String RT485_CMD_KEYCODE_CLOSE_AUX1_VALUE = "2032";


    /**
     * The last character of each digit key code is the digit itself, so key 7 is "50D7".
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
     * Play/pause, up/down and left/right also follow the swapped pairing, for example "50A0" and
     * "500A".
     */
    public static final String RT485_CMD_KEYCODE_PLAY_VALUE = "50A0";
    public static final String RT485_CMD_KEYCODE_PAUSE_VALUE = "500A";
    public static final String RT485_CMD_KEYCODE_UP_VALUE = "50C0";
    public static final String RT485_CMD_KEYCODE_DOWN_VALUE = "500C";
    public static final String RT485_CMD_KEYCODE_LEFT_VALUE = "50E0";
    public static final String RT485_CMD_KEYCODE_RIGHT_VALUE = "500E";
    public static final String RT485_CMD_KEYCODE_MENU_VALUE = "5082";
    public static final String RT485_CMD_KEYCODE_BACK_VALUE = "5004";


    public static final String RT485_CMD_KEYCODE_HOME_VALUE = "5084";
    public static final String RT485_CMD_KEYCODE_OK_VALUE = "5083";
    /**
     * Request codes start with "80". The codes commented as returning data start with "70", except
     * volume, which stays in the "80" block.
     */
    public static final String RT485_CMD_REQUEST_PLAYING_MUSIC_INFO_VALUE = "8001";
    public static final String RT485_CMD_REQUEST_PLAY_STATE_INFO_VALUE = "8003";

    public static final String RT485_CMD_REQUEST_MUSIC_SOURCE_VALUE = "8008";
    public static final String RT485_CMD_REQUEST_MUSIC_STATUS_VALUE = "8009";

    public static final String RT485_CMD_REQUEST_GET_POWER_STATE = "8011";
    /**
     * The mode names run from "5030" to "5034", and the names from normal to rock run from "5035"
     * to "5039". Neighbours in each run are one trailing digit apart.
     */
    public static final String RT485_CMD_KEYCODE_loop_VALUE = "5032";
    public static final String RT485_CMD_KEYCODE_random_VALUE = "5034";
    public static final String RT485_CMD_KEYCODE_sequence_VALUE = "5033";
    public static final String RT485_CMD_KEYCODE_sigle_VALUE = "5030";
    public static final String RT485_CMD_KEYCODE_sigleReplay_VALUE = "5031";
    public static final String RT485_CMD_KEYCODE_normal_VALUE = "5035";
    public static final String RT485_CMD_KEYCODE_pop_VALUE = "5036";
    public static final String RT485_CMD_KEYCODE_classic_VALUE = "5037";
    public static final String RT485_CMD_KEYCODE_jazz_VALUE = "5038";
    public static final String RT485_CMD_KEYCODE_rock_VALUE = "5039";
    public static final String RT485_CMD_KEYCODE_volume_VALUE = "8005"; //返回当前音量值
    public static final String RT485_CMD_KEYCODE_musicName_VALUE = "7007";//返回音乐名字
    public static final String RT485_CMD_KEYCODE_musicProgress_VALUE = "7008";//返回音乐进度
    public static final String RT485_CMD_KEYCODE_MUSIC_LIST_VALUE = "7002";//返回音乐列表
    public static final String RT485_CMD_KEYCODE_7001_VALUE = "7001";//选中某首歌
    /**
     * This is the only code that starts with "90".
     */
    public static final String RT485_CMD_KEYCODE_MUSICID_PLAY_VALUE = "9001";//播放某首歌

    public static final String RT485_CMD_REQUEST_GET_EQ_VALUE = "8007";

    public static final String RT485_CMD_REQUEST_GET_EQMODE = "8012";
    /**
     * The device ID get and change codes fall outside the two-character prefix blocks used
     * everywhere else.
     */
    public static final String RT485_CMD_REQUEST_GET_ID_VALUE = "E5F5";//获取设备ID
    public static final String RT485_CMD_REQUEST_CHANGE_ID_VALUE = "F005";//修改设备ID
    public static final String RT485_CMD_REQUEST_GET_SCENE = "8006";//返回当前场景
    public static final String RT485_CMD_REQUEST_GET_SCENE_MUSIC = "8010";//返回音乐场景信息
    /**
     * This value is two characters long, unlike the four-character command codes, so it can never
     * equal one of them.
     */
    public static final String SCENE_MUSIC = "01";
    public static final String RT485_CMD_SEARCH_DEVICE_VALUE = "10E1";//搜索触摸板
    public static final String RT485_CMD_REQUEST_EIGHT_MUSIC_VALUE = "8018";

}
