/*
 * Defines the string action names and extra keys used by broadcast Intents between the player, its
 * remote-control service, the launcher widget and the main screens, plus int codes for how lyrics
 * are passed. Every member is a public static final constant, and senders and receivers match
 * these strings exactly. Changing a value here breaks every component that still uses the old
 * text. Actions and their extra keys sit side by side, but nothing in the class ties a key to an
 * action.
 */
package com.cyratra.music.constant;

public class MusicAction {

	/**
	 * 这个action 用来接收来自网络传输数据的播放数据 
	 */
	public static final String ACTION_FROM_REMOTE_CONTROL_SERVER = "ACTION_FROM_REMOTE_CONTROL_SERVER";
	
	/**
	 * 这个action用来向远程端发送信息
	 */
	public static final String ACTION_TO_REMOTE_CONTROL_SERVER = "ACTION_TO_REMOTE_CONTROL_SERVER";
	/**
	 * 发送action 开启服务
	 */
	public static final String ACTION_TO_START_REMOTE_SERVICE = "com.cyratra.music.remote.controlserver";
	
	/**
	 * Like the two remote-control actions above, this name has no dotted prefix; Android still
	 * matches it only as the exact text.
	 */
	public static final String ACTION_TO_SLEEP_DATA_SERVER = "ACTION_TO_SLEEP_DATA_SERVER";

	/**
	 * 音乐时长，播放进度，播放状态
	 */
	public static final String ACTION_NOTIFY_MUSIC_TIME = "action.music.intent.info";
	
	public static final String ACTION_NOTIFY_PLAYER_PAUSE = "action.intent.volume.aux1";
	
	public static final String ACTION_MUTE = "action.intent.volume.485.ismute";
	
	public static final String ACTION_MAX_PT2314 = "action.intent.volume.pt2314.max";

	/**
	 * 改变485id的广播
	 */
	public static final String ACTION_TO_CHANGE_485ID = "com.cyratra.music.CHANGE_485ID";
	
	/**
	 * 服务端启动后，notify通知主界面自己的相关信息，用来在server 改名的时候 子界面用来更新自己
	 */
	public static final String ACTION_NOTIFY_MUSIC_SERVER_NAME = "com.cyratra.musicControl.editServerName";
	
	public static final String ACTION_UPDATE_SERVER_UDN = "com.cyratra.musicControl.dlna_udn";
	
	/**
	 * 更新主页的后台status 状态监听
	 */
	public static final String ACTION_PT2314_lISTENE_VLOLUME = "com.cyratra.volumethread";
	
	/**
	 * 更改主界面音量的状态
	 */
	public static final String ACTION_SET_MUTE = "action.intent.volume.ismute";
	
	/**
	 * Extra keys are plain strings read back by name, so the sender and the receiver must agree on
	 * the key and on the value's type, such as int or boolean.
	 */
	public static final String EXTRA_DURATION = "duration";

	public static final String EXTRA_PROGRESS = "progress";

	public static final String EXTRA_IS_MUTE = "isPrepared";
	
	public static final String EXTRA_IS_PLAYING = "isPlaying";
	
	public static final String EXTRA_LISTEN_STATE = "isvolumethread";
	
	/**
	 * EXTRA_IS_MUTE and EXTRA_MUTE hold different strings, so a value put under one key is not
	 * seen by a receiver reading the other.
	 */
	public static final String EXTRA_MUTE = "isMute";
	
	public static final String EXTRA_NAME = "musicControl_ServerName";
	
	public static final String EXTRA_MUSIC_ISCLOSE = "music_isclose";
	
	public static final String EXTRA_MUSIC_NAME = "Music_Name";
	
	public static final String EXTRA_MUSIC_ARTIST = "Music_artist";
	
	public static final String EXTRA_MUSIC_STATE = "Music_state";
	
	/**
	 *更新音量布局
	 */
	public static final String ACTION_UPDATE_MUSIC_LAYOUT = "ACTION_UPDATE_MUSIC_LAYOUT";
	
	public static final String ACTION_UPDATE_WIDGET = "ACTION_UPDATE_WIDGET";
	
	public static final String ACTION_STOP_AUX_AND_BT = "widget.stopAuxAndBt";
	
	/**
	 * 发送桌面遥控更新的广播
	 */
	public static final String ACTION_NOTIFY_LAUNCHER_REFRESH_MUSIC = "widgetmusic_info";
	public static final String ACTION_NOTIFY_LAUNCHER_REFRESH_AUX_BT = "widgetauxandbt_info";
	
	/**
	 * These four actions share one prefix, but each must be added to an IntentFilter on its own,
	 * because actions are matched as whole strings.
	 */
	public static final String ACTION_UPDATE_MUSIC_SOURCE = "com.cyratra.music.ACTION_UPDATE_SOURCE";
	public static final String ACTION_UPDATE_MUSIC_TIME = "com.cyratra.music.ACTION_UPDATE_TIME";
	public static final String ACTION_UPDATE_MUSIC_STATE = "com.cyratra.music.ACTION_UPDATE_MUSIC_STAE";
	public static final String ACTION_NOTIFY_LRC_UPDATE = "com.cyratra.music.ACTION_UPDATE_LRC";
	
	public static final String EXTRA_SOURCE = "source";
	
	public static final String EXTRA_IS_AUX = "isAux";
	public static final String EXTRA_VIDEO_STATE = "video_state";
	public static final String EXTRA_AUX_STATE = "aux_state";
	public static final String EXTRA_BT_STATE = "bt_state";
	/**
	 * 关闭音箱的广播
	 */
	public static final String ACTION_NOTICE_TO_SUPPEND = "notice to suppend";
	
	/**
	 * 广播的ACTION参数
	 */
	public static final String ACTION_DEBUG_INFO="ACTION.ACTION_DEBUG_INFO.INFO";
	
	
	/**
	 * 播放完成的广播通知
	 */
	public static final String ACTION_PLAY_COMPLETION="ACTION.MUSIC.COMPLETION";
	
	
	/**
	 * Action strings are matched case-sensitively, so every sender must reproduce these upper-case
	 * dotted forms exactly.
	 */
	public static final String DLNA_ACTION_MUSIC_INFO="ACTION.MUSIC.DLNAINFO";
	
	//更新全局列表
	public static final String ACTION_ALLAPPS_LIST = "ACTION_ALLAPPS_LIST";
	
	public static final String ACTION_HOTSPOT_SSID_RENAME = "sntron.hotspot.broadcast.SSID";
	public static final String EXTRA_HOTSPOT_SSID = "ssid";
	
	/**
	 * 判断歌词的种类
	 */
	public static final int LRC_TYPE_PATH = 0;
	/**
	 * Only the number travels in the Intent under EXTRA_LRC_TYPE, so 0, 1 and 2 must stay distinct
	 * and must match what receivers expect when they read EXTRA_LRC.
	 */
	public static final int LRC_TYPE_STRING = 1;
	public static final int LRC_TYPE_FAULT = 2;

	//Intent传递参数时参数名称
	public static final String EXTRA_LRC  = "lrc";
	/**
	 * The key is the generic word type, so it only has its lyric meaning on Intents that also
	 * carry EXTRA_LRC.
	 */
	public static final String EXTRA_LRC_TYPE = "type";

	/**
	 * airplay 改名 action
	 */
	public static final String SET_AIRPLAY_NAME ="com.sntron.action.AIRPLAY_RENAME";
	/**
	 * This extra key carries the new name on the SET_AIRPLAY_NAME broadcast.
	 */
	public static final String SET_AIRPLAY_NAME_KEY ="airplay_name";
}
