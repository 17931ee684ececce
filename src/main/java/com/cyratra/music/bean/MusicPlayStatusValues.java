/*
 * Holds one snapshot of player state: the source type, path, name, artist, album and track ids,
 * play state, position and length, EQ and play mode, volume range and mute flag. Every field is
 * public and also has a getter and setter, so callers can read or write it either way, and nothing
 * here checks ranges or links one field to another. The three strings start empty instead of null,
 * so reading them before any setter runs gives "".
 */
package com.cyratra.music.bean;

public class MusicPlayStatusValues {

	public int ex_FlagLocal;  //播放类型
	public String path = "";
	public String name = "";
	public int getAlumid() {
		return alumid;
	}
	public void setAlumid(int alumid) {
		this.alumid = alumid;
	}
	public int getEx_FlagLocal() {
		return ex_FlagLocal;
	}
	public void setEx_FlagLocal(int ex_FlagLocal) {
		this.ex_FlagLocal = ex_FlagLocal;
	}
	public int playing;   //播放状态
	public int time;    //播放时间 
	public int duration; //总时间
	public int ex_EQMode;  //EQ模式
	public int getEx_EQMode() {
		return ex_EQMode;
	}
	public void setEx_EQMode(int ex_EQMode) {
		this.ex_EQMode = ex_EQMode;
	}
	public String artist = "";
	/**
	 * Declared here but read and written by getAlumid and setAlumid near the top of the class; the
	 * spelling is used as it stands throughout.
	 */
	public int alumid;
	public int musicid;      //播放ID
	public int ex_PlayMode; //播放模式
	/**
	 * Nothing keeps ex_VolumeCur at or below ex_VolumeMax; any int is stored as given.
	 */
	public int ex_VolumeMax;//最大音量
	public int ex_VolumeCur; //当前音量
	public int ex_Mute;  //是否静音
	
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getArtist() {
		return artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public int getMusicid() {
		return musicid;
	}
	public void setMusicid(int musicid) {
		this.musicid = musicid;
	}
	public int getPlaying() {
		return playing;
	}
	public void setPlaying(int playing) {
		this.playing = playing;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getEx_PlayMode() {
		return ex_PlayMode;
	}
	public void setEx_PlayMode(int ex_PlayMode) {
		this.ex_PlayMode = ex_PlayMode;
	}
	public int getEx_VolumeMax() {
		return ex_VolumeMax;
	}
	public void setEx_VolumeMax(int ex_VolumeMax) {
		this.ex_VolumeMax = ex_VolumeMax;
	}
	public int getEx_VolumeCur() {
		return ex_VolumeCur;
	}
	public void setEx_VolumeCur(int ex_VolumeCur) {
		this.ex_VolumeCur = ex_VolumeCur;
	}
	public int getEx_Mute() {
		return ex_Mute;
	}
	public void setEx_Mute(int ex_Mute) {
		this.ex_Mute = ex_Mute;
	}
	

}
