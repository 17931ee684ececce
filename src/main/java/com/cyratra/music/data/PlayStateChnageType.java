/*
 * Names the playback source whose play state changed: local or online list, radio, AUX, Bluetooth,
 * DLNA or AirPlay.
 */
package com.cyratra.music.data;

public enum PlayStateChnageType {
	MUSIC_PLAY_STATE_CHANGED,     //本地递归，在线列表 播放状态发生改变
	XMLY_PLAY_STATE_CHANGED,      //喜马拉雅电台 播放状态发生改变
	AUX_PLAY_STATE_CHANGED,       //aux播放状态发生改变
	BT_PLAY_STATE_CHANGED,        //bt播放状态发生改变
	DLNA_PLAY_STATE_CHANED,       //dlna播放状态发生改变
	AIRPLAY_PLAY_STATE_CHANGED,	 //airplay 播放状态发生改变
	MUSIC_PLAY_STATE_NORMAL;

	
}
