/*
 * Declares the playback contract for Migu MusicInfo tracks: loading a LinkedList queue with a
 * start index, or loading a single track with a flag for whether to start it. It also covers
 * transport controls (play, pause, stop, seek, next and previous), queries for position, duration,
 * queue index, repeat mode and playing state, volume, and removing a track from the queue. Callers
 * pass MiguPlayMusic.IPlayStateListener instances to register and unregister for playback events.
 */
package com.cyratra.yz_migumusic.miguSDK.musicPlay.Interface;

import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;

import java.util.LinkedList;

public interface IPlayMusic {
	/**
	 * 播放列表
	 *
	 * @param musicList
	 */
	void play(LinkedList<MusicInfo> musicList, int playIndex);

	/**
	 * 播放音乐
	 *
	 * @param musicInfo
	 */
	void play(MusicInfo musicInfo, boolean isNeesToPlay);

	/**
	 * 播放
	 */
	void play();


	/**
	 * 指定播放位置
	 */
	void seek(long offset);

	/**
	 * 获取当前播放列表顺序
	 *
	 * @return
	 */
    LinkedList<MusicInfo> getPlayingMusic();

	/**
	 * @return 当前音乐播放位置
	 */
    long getCurPlayingTime();

	/**
	 *
	 * @return 当前播放音乐的时长
	 */
    long getDuration();

	/**
	 * @return 当前播放位置
	 */
    int getPlayPos();

	/**
	 * @return 当前重复播放标记
	 */
	int getRepatMode();

	void isPreparing();

	boolean isLoaclMusic();

	boolean isPlaying();

	/**
	 * 下一首
	 */
	void next(boolean isFinished);

	/**
	 * 暂停音乐
	 */
	void pause();

	/**
	 * 上一首
	 */
	void preSong(boolean isFinish);

	/**
	 * 注册音乐播放监听器
	 *
	 * @param playStateListener
	 */
	default void registerPlayEventListener(MiguPlayMusic.IPlayStateListener playStateListener) {
	}

	/** The area players (MainPlayMusicImp, OtherPlayMusicImp) take the area-aware listener. */
	default void registerPlayEventListener(IPlayStateListener playStateListener) {
	}

	/**
	 * 从列表中移除音乐
	 *
	 * @param musicInfo
	 */
	void removeMusic(MusicInfo musicInfo);

	/**
	 * 设置重复播放标记
	 */
	void rsetRepatMode(int repatMode);

	/**
	 * 停止音乐
	 */
	void stop();

	/**
	 * 取消注册音乐播放监听器
	 *
	 * @param playStateListener
	 */
	default void unRegisterPlayEventListener(MiguPlayMusic.IPlayStateListener playStateListener) {
	}

	default void unRegisterPlayEventListener(IPlayStateListener playStateListener) {
	}

	/**
	 * 更改音量大小
	 *
	 * @param iVolLevel
	 *            用户自己设定的声音大小
	 */
	void setVolume(int iVolLevel);
}
