/*
 * Declares the volume operations for two rooms and a synchronized volume, a volume display call,
 * their current and maximum levels, and whether music is running.
 */
package com.cyratra.volume;

public interface IVolumeOption {

	public abstract void setRoom1Volume(int num);
	public abstract  void setRoom2Volume(int num);
	public abstract  void setSynchronizVolume(int num);
	/***
	 * 显示音量UI 
	 * @param volume
	 */
	public abstract void showVolumeUI(int volume);
	public abstract int getRoom1Volume();
	public abstract int getRoom2Volume();
	public abstract int getRoom1MaxVolume();
	public abstract int getRoom2MaxVolume();
	public abstract boolean musicIsRun();
}
