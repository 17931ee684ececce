/*
 * Holds the shared string keys and integer codes that the rest of the program compares against. It
 * has no state or methods beyond the implicit constructor. Every field is a compile-time constant,
 * so Java copies its value into each class that reads it, and a changed value reaches a class only
 * once that class is recompiled. Within the strings, and within the ints, several names share one
 * value, so a code is only unambiguous together with the family or key it is read under. Hex and
 * decimal literals are mixed freely and mean the same number either way.
 */
package com.cyratra.music.constant;

/**
 * 项目环境管理及变量定义
 */
public class BC {
	public static final String ACTION = "ACTION";
	/**
	 * Same text as XMLY_TAG_NAME, "tag_name", so a lookup keyed by either name reads and writes
	 * the same entry.
	 */
	public static final String TAG_NAME = "tag_name";
	/**点播控制action*/
	public static final String ACTION_MUSIC_INTENT = "action.music.intent.option";
	public static final String ACTION_MUSIC_INTENT_OPTION = "music_option";
	/**本地广播客户端通信*/
	public static final String ACTION_TO_SESSION_CLIENT = "ACTION_TO_SESSION_CLIENT";
	public static final String ACTION_FROM_SESSION_CLIENT = "ACTION_FROM_SESSION_CLIENT";	
	public static final String REMOTE_MAC = "REMOTE_MAC";
	public static final String REMOTE_IP = "REMOTE_IP";
	public static final String REMOTE_ALL_MAC = "REMOTE_ALL_MAC";
	public static final String REMOTE_ALL_IP = "REMOTE_ALL_IP";
	public static final String REMOTE_ACK = "REMOTE_ACK";
	/**服务端IP通信**/
	public static final String ACTION_TO_ADDRESS_ASK = "ACTION_TO_ADDRESS_ASK";
	public static final String ACTION_FROM_ADDRESS_ASK = "ACTION_FROM_ADDRESS_ASK";	
	public static final String NET_MESSAGE = "NET_MESSAGE";
	public static final String DEVICE_NAME = "DEVICE_NAME";
	
	
	public static final String NET_ADDRESS_SERVER_TYPE = "NET_ADDRESS_SERVER_TYPE";
	public static final String NET_ADDRESS_SERVER_MAC = "NET_ADDRESS_SERVER_MAC";
	public static final String NET_ADDRESS_SERVER_IP = "NET_ADDRESS_SERVER_IP";
	public static final String NET_ADDRESS_SERVER_NAME = "NET_ADDRESS_SERVER_NAME";

	/**
	 * Lower-case "data", while EXTRA_DATA is "DATA". String keys compare case-sensitively, so
	 * these are two distinct entries, not aliases.
	 */
	public static final String DATA = "data";	
	public static final String OPTION = "OPTION";
	public static final String SUB_MUSIC_OPTION = "SUB_MUSIC_OPTION";
	public static final String SUB_SLEEP = "SUB_SLEEP";
	public static final String SUB_TIMERTASK = "SUB_TIMERTASK";
	public static final String SUB_DEVICE_TIME = "SUB_DEVICE_TIME";
	
	public static final String SETTING_TIME = "settingTime";
	public static final String TYPE = "TYPE";
	/**
	 * The value is "ID", not the field name. Anything matching on the literal text must use "ID".
	 */
	public static final String DATA_ID = "ID";
	public static final String SCENE_ID = "SCENE_ID";
	public static final String SUB_DEVICE_NEWNAME = "SUB_DEVICE_NEWNAME";
	public static final String SUB_PLAYER_STATE = "SUB_PLAYER_STATE";
	public static final String SUB_MUSIC_LIST_OBJECT = "SUB_MUSIC_LIST_OBJECT";	
	public static final String SUB_MUSIC_ITEM_PATH = "SUB_MUSIC_ITEM_PATH";
	public static final String SUB_MUSIC_ITEM_COVER = "SUB_MUSIC_ITEM_COVER";
	public static final String SUB_MODEL_MUSIC_VALUES = "SUB_MODEL_MUSIC_VALUES";
	/**
	 * The name ends in VALUME but the value ends in "VALUES". Only the value is ever compared, so
	 * the spelling of the name does not matter at run time.
	 */
	public static final String SUB_DOWNLOAD_STATE_VALUME = "SUB_DOWNLOAD_STATE_VALUES";
	public static final String XMLY_ALBUM_IMAGE_URL="album_image_url";
	public static final String XMLY_ALBUM_NAME="album_name";
	/**
	 * Same text as XMLY_UPDATE, "update", so the two names address one entry.
	 */
	public static final String KEY_UPDATE = "update";
	public static final String KEY_VERSION = "ver";
	public static final String XMLY_ALBUM_INTRO = "album_intro";
	public static final String XMLY_ALBUM_TAGS_NAME = "albumTags";
	public static final String XMLY_BRIEF = "brief";
	public static final String XMLY_TRACK_DURATION = "track_duration";
	public static final String XMLY_PLAY_COUNTS = "play_counts";
	public static final String XMLY_CATE_NAME = "cate_name";
	public static final String XMLY_TAG_NAME = "tag_name";
	public static final String XMLY_NAME = "name";
	public static final String XMLY_ID = "id";
	public static final String XMLY_PLAY_TIME = "play_time";
	public static final String XMLY_TRACK_NICKNAME="nickName";
	public static final String XMLY_NET_COUNTRY = "net_country";
	public static final String XMLY_TRACK_COUNTS="track_counts";
	public static final String BACK_FLAG = "backFlag";
	public static final String XMLY_UPDATE = "update";
	public static final String XMLY_POSITION = "position";	
	public static final String XMLY_TITLE_BACK = "xmlyTitleBack";
	public static final String XMLY_LIST_BACK = "xmlyListBack";
	public static final String TING_CATE = "TING_CATE";
	public static final String CATE_POSITION = "cate_position";
	public static final String LOAD_MORE_OPTION = "loadMore";
	public static final String LOAD_MORE_TRACK = "loadMoreTrack";
	public static final String LOAD_MORE_ALBUM = "loadMoreAlbum";
	public static final String EXTRA_DATA ="DATA";
	public static final String EXTRA_MUSIC_URL = "musicUrl";
	public static final String EXTRA_LRC_URL = "lrcUrl";
	public static final String EXTRA_FILE_NAME = "fileName";
	public static final String PLAYPLAY_MUSICID = "play_play_musicid";
	public static final String SEEKBAR_POSITION = "seekbar_position";
	public static final String PROGRESS = "progress";
	public static final String MUTE_KEY = "isMute";
	public static final String SLEEP_TIME = "sleepTime";
	public static final String SOUND_MUTE = "SOUND_MUTE";
	/**
	 * The numeric suffixes repeat RT485_CMD_REQUEST_GET_SCENE (8006) and
	 * RT485_CMD_REQUEST_GET_SCENE_MUSIC (8010). The string and the int are separate constants, so
	 * renumbering one leaves the other unchanged.
	 */
	public static final String BROADCAST_RECEIVE_DATA_8006 = "action.scene.intent.RECEIVE.8006";
	public static final String BROADCAST_RECEIVE_DATA_8010 = "action.scene.intent.RECEIVE.8010";
	
	/****音乐播放FLG*****/
	public static final int FLG_LOCAL_MUSIC = 0;
	/**
	 * The FLG_ values form the unbroken range 0 to 6, FLG_local_dlna included under its lower-case
	 * name. An int outside that range matches none of them.
	 */
	public static final int FLG_LOCAL_SD = 1;
	public static final int FLG_LOCAL_USB = 2;
	public static final int FLG_LOCAL_AUX1 = 3;
	public static final int FLG_local_dlna = 4;
	public static final int FLG_LOCAL_BT = 5;
	public static final int FLG_LOCAL_FAVORITE = 6;
	public static final String ACTION_QUERY_TAG = "action_query_tag";
	
	/****音乐播放模式*****/
	public static final int play_mode_sequence = 0;
	/**
	 * PLAY_MODE_* further down names the same four modes as 32 to 35, exactly 32 above these. For
	 * example, sequence is 0 here and 32 there, and loop is 3 here and 35 there.
	 */
	public static final int play_mode_random = 1;
	public static final int play_mode_repeat_one = 2;
	public static final int play_mode_loop = 3;
	
	/**
	 * 音乐播放常用状态
	 */
	public static final int ACTION_MUSIC__OPTION_PLAY = 0x0000;
	/**
	 * These hex literals run from 0x0000 to 0X0018, which is decimal 0 to 24. For example, 0x000A
	 * is 10 and 0X0010 is 16.
	 */
	public static final int ACTION_MUSIC__OPTION_PAUSE = 0x0001;
	public static final int ACTION_MUSIC__OPTION_PRE = 0x0002;
	public static final int ACTION_MUSIC__OPTION_NEXT = 0x0003;
	
	public static final int ACTION_MUSIC__OPTION_PAUSEANDPLAY = 0X0004;
	/**
	 * Decoded, these hex codes interleave with the decimal ACTION_ codes. 0X001F is 31 and 0X0021
	 * is 33, beside ACTION_MUSIC__OPTION_CLOUD at 34. 0X0024 to 0X0027 are 36 to 39, and 0X0033 is
	 * 51, between ACTION_MUSIC__EXIT (50) and ACTION_SET_BOOT_MUSIC (52). A new ACTION_ code has
	 * to be checked against both notations.
	 */
	public static final int ACTION_PAGE_SCROLL = 0X0026;
	public static final int ACTION_XMLY_SEEK = 0X0024;
	public static final int ACTION_XMLY_ACCESS = 0X0025;
	public static final int ACTION_DOWNLOAD_NET_MUSIC = 0X0021;
	public static final int ACTION_XMLY_CONTROL = 0X001F;
	public static final int ACTION_DELETE_MUSIC = 0X0033;
	public static final int ACTION_MUSIC__OPTION_ADDTO_FAVORITE = 0x0005;
	public static final int ACTION_MUSIC__OPTION_Init = 0x0006;
	public static final int ACTION_MUSIC__OPTION_Auxon = 0x0007;
	public static final int ACTION_MUSIC__OPTION_Auxoff = 0x0008;
	public static final int ACTION_MUSIC__OPTION_SD = 0x0009;
	public static final int ACTION_MUSIC__OPTION_USB = 0x000A;
	public static final int ACTION_MUSIC__OPTION_BT = 0x000B;
	public static final int ACTION_MUSIC__OPTION_MusicName = 0x000C;
	public static final int ACTION_MUSIC__OPTION_MusicDurationProgress = 0x000D;
	public static final int ACTION_MUSIC__OPTION_Single = 0x000E;
	public static final int ACTION_MUSIC__OPTION_SingleReplay = 0X000F;
	/**
	 * The order here is loop 16, sequence 17, random 18. In play_mode_* it is sequence 0, random
	 * 1, loop 3. No single offset converts between the two, so mapping must go name by name.
	 */
	public static final int ACTION_MUSIC__OPTION_loop = 0X0010;
	public static final int ACTION_MUSIC__OPTION_sequence = 0X0011;
	public static final int ACTION_MUSIC__OPTION_random = 0X0012;
	/**
	 * The order here is normal 19, rock 20, pop 21, jazz 22, classic 23. In EQ_MODE_* it is normal
	 * 0, classic 1, jazz 2, rock 3, pop 4. No fixed offset maps one set to the other.
	 */
	public static final int ACTION_MUSIC__OPTION_normal = 0X0013;
	public static final int ACTION_MUSIC__OPTION_rock = 0X0014;
	public static final int ACTION_MUSIC__OPTION_pop = 0X0015;
	public static final int ACTION_MUSIC__OPTION_jazz = 0X0016;
	public static final int ACTION_MUSIC__OPTION_classic = 0X0017;
	public static final int ACTION_MUSIC__OPTION_XMLY = 0X0018;
	/**
	 * 11014 continues the 11011 to 11013 run declared just below, not the hex sequence above it.
	 */
	public static final int ACTION_MUSIC__OPTION_ALL_MUSIC = 11014;
	
	/** 本地音乐模块*/	
	public static final int ACTION_MUSIC__OPTION_LOCAL = 11011;
	public static final int ACTION_MUSIC__OPTION_DLNA = 11012;
	public static final int ACTION_MUSIC__OPTION_FAVORITE = 11013;
	public static final int ACTION_MUSIC__EXIT = 50;
	
	public static final int ACTION_QUERY_PLAY_INFO = 28;
	public static final int ACTION_CLICK_ALBUM = 27;
	public static final int ACTION_CLICK_BACK = 29;
	public static final int ACTION_QUERY_ERROR = 0X0027;
	
	
	public static final int ACTION_PLAY_CUSTOM_MUSIC = 3000;
	public static final int ACTION_PLAY_RANDOM_MUSIC = 3001;
	public static final int ACTION_PLAY_LOCAL_MUSIC = 3002;
	public static final int ACTION_PLAY_FAVOURITE_MUSIC = 3003;
	public static final int ACTION_XMLY_SEARCH = 3004;
	public static final int ACTION_XMLY_RANDOM_PLAY = 3005;
	public static final int ACTION_VOICE_XMLY_RADIO = 3007;
	/**
	 * 2006 and 2007 sit inside the 2000 to 2008 run of ACTION_MUSIC__OPTION_ codes, so all nine
	 * values must stay distinct from one another.
	 */
	public static final int ACTION_MUSIC_VOICE_OPTION_VOLUME_ADD = 2006;
	public static final int ACTION_MUSIC_VOICE_OPTION_VOLUME_REDUCE = 2007;
	public static final int ACTION_MUSIC__OPTION_PLAY_MUSICID = 2000;
	public static final int ACTION_MUSIC__OPTION_SEEKBAR = 2001;
	public static final int ACTION_MUSIC__OPTION_VOLUME = 2002;
	public static final int ACTION_MUSIC__OPTION_MUTE = 2003;
	public static final int ACTION_MUSIC__OPTION_MACHINENAME = 2004;
	public static final int ACTION_MUSIC__OPTION_PLAY_MUSIC_POS = 2005;	
	public static final int ACTION_MUSIC_RELATIVE_SEEBAR = 2008;
	
	
	public static final int ACTION_CHANGE_ACTION = 66;
	/**
	 * 121 equals TYPE_SEND_MODEL_MUSIC_LIST_COVER. The two are only distinguishable by the family
	 * they are read under.
	 */
	public static final int ACTION_RESET_MUSIC = 121;
	public static final int ACTION_RS485_RESET_MUSIC = 322;
	/**
	 * 0X0067 is 103, the same as TYPE_SEND_SCENE_MUSIC_LIST. 0X0068 is 104, the same as
	 * TYPE_SEND_MODEL_FOLDER.
	 */
	public static final int ACTION_UPDATE_TIME = 0X0067;
	public static final int ACTION_ALARMS = 0X0068;
	/**
	 * 0X008D is 141 and 0X008C is 140. They sit directly after ACTION_GET_DEVICE_SN (138) and
	 * ACTION_NETWORK_STATUS (139), and before ACTION_SET_DEVICE_485_INFO (143).
	 */
	public static final int ACTION_SEND_485_INFO = 0X008D;
	public static final int ACTION_GET_485_INFO = 0X008C;
	public static final int ACTION_OPEN_OR_CLOSE_BT = 55;
	public static final int ACTION_DOWN_MUSIC = 63;
	public static final int ACTION_DOWNLOAD_MUSIC_FILE = 123;
	public static final int ACTION_DOWNLOAD_MUSIC_STATE = 124;
	public static final int ACTION_CHANGE_BOOT_PLAY_STATE = 64;	
	public static final int ACTION_CLOSE_FM = 62;		
	public static final int ACTION_CLOSE_FM_CHANNEL = 65;
	
	public static final int ACTION_GET_XMLY_V2_DATA = 209;
	public static final int ACTION_SEND_XMLY_V2_DATA = 208;
	public static final int ACTION_PLAY_TRACK_DATA = 210;
	public static final int ACTION_ACTIVATION_ONLINE_MUSIC = 205;
	public static final int ACTION_GET_ONLINE_MUSIC_STATUS = 202;
	public static final int ACTION_PLAY_MIGU_MUSIC_LIST = 137;
	
	/**XMLY*/	
	public static final int ACTION_XMLY_TAG = 0X0019;
	public static final int ACTION_XMLY_RADIO = 0X001A;
	public static final int ACTION_CLOUD_PLAY_URL = 110;
	public static final int ACTION_CLOUD_PLAY_DATA=111;
	public static final int ACTION_PLAY_SCENE_MUSIC = 0X0020;
	
	
	public static final int ACTION_LOAD_MORE = 30;
	public static final int ACTION_OPEN_OR_CLOSE_AUX = 56;
	public static final int ACTION_OPEN_FM = 60;
	public static final int ACTION_WIDGET_PLAY_OR_PAUSE = 57;
	public static final int ACTION_RESTART_AIRPLAY = 54;
	public static final int ACTION_WIDGET_NEXT = 58;
	public static final int ACTION_WIDGET_PRE = 59;
	public static final int ACTION_SET_BOOT_MUSIC = 52;
	public static final int TYPE_PLAY_NET_MUSIC = 53;
	public static final int ACTION_PLAY_CURR_LIST_POSITION = 67;	
	public static final int ACTION_MUSIC__OPTION_CLOUD = 34;
	public static final int ACTION_DELETE_MUSIC_LIST = 127;
	
	public static final int ACTION_GET_DEVICE_VERSION = 200;
	
	/**
	 * 网络连接状态的action
	 */
	public static final int ACTION_NETWORK_STATUS = 139;
	
	/**
	 * 播放场景音频
	 */
	
	public static final int RT485_CMD_OPEN_SCENE = 2026; //主动打开
	
	public static final int RT485_CMD_OPEN_SCENE_MUSIC = 2027; //主动打开场景对应的音乐
	
	/**
	 * 主动获取场景音乐动作
	 */	
	public static final int RT485_CMD_REQUEST_GET_SCENE = 8006;
	
	/**
	 * 获取场景音乐动作
	 */	
	public static final int RT485_CMD_REQUEST_GET_SCENE_MUSIC = 8010;
	
	/**远程控制控制总开关*/
	public static final int RT485_CMD_MUTE_OR_UNMUTE_VALUE = 0X141;
	/**控制睡眠时间*/
	public static final int TYPE_SEND_SLEEP_TIME = 89;
	/**关机控制开*/
	public static final int RT485_CMD_SHUTDOWN_ON = 6600;
	/**关机控制关*/
	public static final int RT485_CMD_SHUTDOWN_OFF = 6601;

	
	/**
	 * These UI codes cover 0 to 7 and reuse values of other TYPE_ constants: 1 is TYPE_MUSIC_LIST,
	 * 2 is TYPE_MUSIC_ITEM_COVER, 3 is TYPE_PLAYER_STATE, 4 is TYPE_MODIFY_DEVICENAME, and 6 and 7
	 * are TYPE_TIMERTASK_QRY and TYPE_TIMERTASK_MODIFY.
	 */
	public static final int TYPE_XMLY_NET_UI = 1;
	public static final int TYPE_XMLY_COUNTRY_UI = 2;
	public static final int TYPE_XMLY_PROVINCE_UI = 3;
	public static final int TYPE_XMLY_RADIO_PLAY_UI = 4;
	public static final int TYPE_XMLY_CATE_TAG_UI = 5;		
	public static final int TYPE_XMLY_TRACK_UI = 6;
	public static final int TYPE_XMLY_PROGRAM_UI = 7;
	/**
	 * Declared last, 0 completes the 0 to 7 UI range.
	 */
	public static final int TYPE_XMLY_TING_MAIN_UI=0;
	
	
	public static final int TYPE_TIMERTASK_QRY = 6;
	public static final int TYPE_TIMERTASK_MODIFY = 7;
	public static final int TYPE_TING_ITEM_COVER = 8;

	/**
	 * Query and modify come in pairs n and n+1: timer task 6 and 7, system time 17 and 18, sleep
	 * 19 and 20.
	 */
	public static final int TYPE_SLEEPSET_QRY = 19;
	public static final int TYPE_SLEEPSET_MODIFY = 20;

	public static final int TYPE_SYSTIME_QRY = 17;
	public static final int TYPE_SYSTIME_MODIFY = 18;
	
	public static final int TYPE_MUSIC_ITEM_COVER = 2;
	public static final int TYPE_PLAYER_STATE = 3;
	

	public static final int TYPE_GET_MODEL_MUSIC_LIST = 112;
	public static final int TYPE_SEND_MODEL_MUSIC_LIST = 120;
	public static final int TYPE_SEND_MODEL_MUSIC_LIST_COVER = 121;
	public static final int TYPE_GET_MODEL_FOLDER = 113;
	/**
	 * 104 lies outside the 112 to 121 run of the other model codes, and it equals ACTION_ALARMS
	 * (0X0068).
	 */
	public static final int TYPE_SEND_MODEL_FOLDER = 104;
	public static final int TYPE_DELETE_MODEL_MUSIC = 114;
	public static final int TYPE_CREATE_MODEL_FOLDER = 116;
	public static final int TYPE_DELETE_MODEL_FOLDER=115;
	public static final int TYPE_UPDATE_FOLDER_NAME =117;
    public static final int TYPE_ADD_MODEL_MUSIC = 118;	    
    public static final int TYPE_PLAY_MODEL_BY_FOLDER = 119;
    /**
     * 0X0050 is 80 and 0X0052 is 82, beside the decimal TYPE_SEND_ALL_SCENE at 83. The hex codes
     * 0X0054 to 0X0058 that follow are 84 to 88, and TYPE_SEND_SLEEP_TIME takes 89.
     */
    public static final int TYPE_ADD_SCENE_MUSIC = 0X0050;
    public static final int TYPE_RUERY_ALL_SCENE = 0X0052;
    public static final int TYPE_SEND_ALL_SCENE = 83;
    public static final int TYPE_PLAY_ANDROID_SHARED = 40;
    public static final int TYPE_STOP_ANDROID_SHARED = 41;
    public static final int TYPE_STOP_CLIENT_SHARED = 42;
    public static final int TYPE_CHANGE_BT_NAME = 70;
    public static final int TYPE_CHANGE_BT_PIN = 71;
    public static final int TYPE_COPY_FILT_TO_LOCAL = 72;
	public static final int TYPE_SEARCH_MUSIC  = 0X0055;
	public static final int TYPE_REQUEST_DATA  = 0X0056;
	public static final int TYPE_QUERY_INFO = 73;
	public static final int TYPE_NET_STATE = 255;
	public static final int TYPE_NET_EXIT = 254;
	
	public static final int TYPE_PLAY_SCENE_MUSIC = 0X0054;
	
	public static final int TYPE_XMLY_TAG = 22;
	public static final int TYPE_XMLY_ALBUM = 23;
	public static final int TYPE_XMLY_COUNTRY_NET_RADIO = 24;  
	public static final int TYPE_XMLY_PROVINCES = 25;
	public static final int TYPE_XMLY_TRACK = 26;
	public static final int TYPE_XMLY_SCHEDULE = 27;
	public static final int TYPE_XMLY_PLAY_ACTIVITY = 28;
	public static final int TYPE_XMLY_LIST_ACTIVITY = 29;
	public static final int TYPE_XMLY_BACK = 30;
	/**
	 * Declared after the others, 21 is the start of the run 21 to 30 that ends at TYPE_XMLY_BACK.
	 */
	public static final int TYPE_XMLY_CATE = 21;
	

	
	public static final int TYPE_XMLY_PLAYSTATE = 31;
	public static final int TYPE_XMLY_PLAYORPAUSE = 32;
	public static final int TYPE_XMLY_PLAYMODE = 33;
	public static final int TYPE_XMLY_PLAYPROGRESS = 34;
	public static final int TYPE_XMLY_QUERYERROR = 36;
	/**
	 * The run 31 to 36 is complete even though 35 is declared after 36.
	 */
	public static final int TYPE_XMLY_UPDATEUI = 35;
	
	/**
	 * 32 to 35 equal TYPE_XMLY_PLAYORPAUSE, TYPE_XMLY_PLAYMODE, TYPE_XMLY_PLAYPROGRESS and
	 * TYPE_XMLY_UPDATEUI. A bare int cannot tell one of these modes from the matching type code.
	 */
	public static final int PLAY_MODE_SEQUENCE = 32;
	public static final int PLAY_MODE_RANDOM = 33;
	public static final int PLAY_MODE_REPEAT_ONE = 34;
	public static final int PLAY_MODE_LOOP = 35;
	
	/**
	 * 音乐播放音效控制类型
	 */
	public static final int EQ_MODE_NORMAL = 0; 
	public static final int EQ_MODE_CLASSIC = 1; 
	public static final int EQ_MODE_JAZZ = 2; 
	public static final int EQ_MODE_ROCK = 3; 
	public static final int EQ_MODE_POP = 4; 

	/**
	 * 0x0500 is 1280 and 0x0105 is 261. Despite the similar digits, the two shutdown codes are far
	 * apart.
	 */
	public static final int TYPE_DEVICE_SHUTDOWN = 0x0500;
	public static final int TYPE_DEVICE_VIRTUAL_SHUTDOWN = 0x0105;
	/**
	 * 0X0089 is 137, the same value as ACTION_PLAY_MIGU_MUSIC_LIST.
	 */
	public static final int TYPE_PULL_NET_MODEL_MUSIC_LIST = 0X0089;
	
	/**下载设备端音乐相关传输数据类型*/
	public static final int TYPE_SEND_START_COPY_MUSIC_LIST = 0X0080;
	public static final int TYPE_SEND_CONFIG_NOT_EXIST = 0X0081;
	public static final int TYPE_GET_FOLDER_NAME_BY_MUSIC = 0X0084;
	public static final int TYPE_SEND_MODEL_GET_MUSIC_INFO_FAILURE = 0X0095;
	public static final int TYPE_SEND_MODEL_GET_MUSIC_INFO_FINISH = 0X0096;
	public static final int TYPE_SEND_MODEL_COPY_MUSIC_FAILURE = 0X0083;
	/**
	 * 0X0067 is 103, the same value as ACTION_UPDATE_TIME.
	 */
	public static final int TYPE_SEND_SCENE_MUSIC_LIST = 0X0067;
	public static final int TYPE_SEND_REQUEST_DATA = 0X0058;
	public static final int TYPE_SEND_SEARCH_MUSIC = 0X0057;
	public static final int TYPE_SEND_FOLDER_NAME = 0X0082;
    public static final int TYPE_MODIFY_DEVICENAME=0X0004;
    public static final int TYPE_MUSIC_LIST=0X0001;
    /**
     * 0X000A is 10. 0X0004 and 0X0001 reuse values of the XMLY UI codes above.
     */
    public static final int TYPE_MUSIC_OPTION=0X000A;    
    public static final int TYPE_SEND_MODEL_MUSIC_SERVER_FAILURE=0X0090;
	public static final int TYPE_SEND_READ_CONFIG_FILE_IS_NULL=0X0091;
	
	public static final int TYPE_COPY_TF_CARD_MUSIC_FAILURE=0X0099;	
	public static final int TYPE_SEND_MODEL_MUSIC_COPY_TF_CARD_MUSIC_STATE=0X0069;
	
	public static final int TYPE_SEND_MODEL_MUSIC_LIST_NOT_COVER=0X0092;
	public static final int TYPE_SEND_MODEL_MUSIC_DOWNLOAD_FAILURE = 0X0093;	
	public static final int TYPE_SEND_MODEL_LOCAD_NET_MUSIC_FINISH = 0X0094;
	/**
	 * The extra leading zero does not change the value. 0x00097 is 151, between 0X0096 (150) and
	 * 0x0098 (152).
	 */
	public static final int TYPE_SEND_MODEL_WELCOME_MUSIC_LOCAD_FINISH = 0x00097;
	public static final int TYPE_START_DOWNLOAD_MODEL_MUSIC = 0x0098;
	public static final int TYPE_GET_RemoteDeivce_Music_List = 0X0087;
	public static final int TYPE_SET_MODEL_MUSIC_SERVER_URL = 0X0088;
	public static final int TYPE_PLAY_MODEL_MUSIC_BY_POSITION = 0X0086;
	public static final int TYPE_PLAY_WELCOME_MUSIC = 0X0085;
	
	public static final int ACTION_GET_ETHERNET_INFO = 130;
	public static final int ACTION_SET_ETHERNET_STATUS = 134;
	/**
	 * Only values are compared, never declaration order, so 132 being declared after 133 and 134
	 * has no effect.
	 */
	public static final int ACTION_SET_STATIC_ETHERNET_INFO = 133;
	public static final int ACTION_GET_ETHERNET_INFO_RESULT = 132;
	public static final int ACTION_SET_DEVICE_485_INFO = 143;
	
	
	public static final String ACTION_SET_NAME = "com.cyratra.action_set_name";
	/**
	 * Both values carry a dotted namespace prefix, unlike the bare upper-case strings above.
	 * Matching uses the full text.
	 */
	public static final String ACTION_TO_POWER_STATE_CHANGED = "com.cyratra.music.POWER_STATE_CHANGED";
	public static final int ACTION_DEVICE_UPDATE = 201;
	/**
	 * These three keys are lower camel case and are matched case-sensitively.
	 */
	public static final String Device_GroupId="groupId";
	public static final String Device_DeviceId="deviceId";
	public static final String Device_sn="sn";
	
	/**表示断网或连接网络*/
	public static final String NET_CONNECT_OPEN = "NET_CONNECT_OPEN";
	/**
	 * Each value equals its own field name.
	 */
	public static final String NET_CONNECT_CLOSE = "NET_CONNECT_CLOSE";
	
	/**
	 * 138 is one below ACTION_NETWORK_STATUS (139). The 485 codes follow at 140 and 141.
	 */
	public static final int ACTION_GET_DEVICE_SN=138;


	
}
