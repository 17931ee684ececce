/*
 * Declares the playback commands a music service answers to. It can play a Music object, a list
 * entry described by flag, search, name, singer and album, or a network path with name, singer and
 * lrc, and it also offers lyric start and stop, pause, resume, stop, seek and reset.
 */
package com.cyratra.music;

import com.cyratra.music.bean.music.Music;

public interface IMusicService {
	
	public void doSwitchTing();
	
	public void doPlayMusic(Music song);
	
	public void doPlay(int listFlag, String listSearch,String name,String singer,long albumId,String albumName);
	
	public void doPlayNetMusic(int which,String path,String name,String singer,String lrc);
	
	public void doStartLRC();
	
	public void doStopLRC();
	
	public void doPause();
	
	public void doStop();
	
	public void doStart();
	
	public void doReset();
	
	public void doSeek(int progress);
	
	void doResume();
	
	void doPauseAndResume();
	
	void doUpdateRemoteApiInfo();
	
	void kaiLanPlayMusic(String ip, String music_path);
	
}
