/*
 * Runs a music search through NetSceneMusicManager and sends the results, or a failure marker, to
 * the remote side via YZRemoteUtil.sendSearchMusic. searchMusic registers this singleton under
 * 10100 and starts the search with the query, offset and limit. The manager then reports through
 * the listener callbacks. onSuccess converts each result to a TCPSearchMusic, serialises the list
 * with Gson, sends it and unregisters.
 */
package com.cyratra.music.CloudMsuicData;

import android.content.Context;

import com.cyratra.music.CloudMusicData.SendDataBean.TCPSearchMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.NetMusic;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.YZRemoteUtil;

import java.util.ArrayList;
import java.util.List;

public class TCPSearchMusicManager implements NetSceneMusicManager.onNetSceneMusicStateListener {
	
	public static final int searchMusicCallBackType = 10100;
	
	private static TCPSearchMusicManager searchMusicManager;

	private NetSceneMusicManager sceneMusicManager;
	private Context mContext;
	
	private TCPSearchMusicManager(Context context){
		mContext = context;
		sceneMusicManager = NetSceneMusicManager.getInstace();
	}
	
	public static TCPSearchMusicManager getInstance(Context context){
		if (searchMusicManager == null) {
			searchMusicManager = new TCPSearchMusicManager(context);
		}
		return searchMusicManager;
	}
	
	/**
	 * 搜索音乐
	 * @param param
	 */
	public void searchMusic(String param,int offset,int limit){
		sceneMusicManager.addMusicListStateListener(searchMusicCallBackType, this);
		sceneMusicManager.getNetSceneMusic(param, searchMusicCallBackType ,offset,limit);
	}

	@Override
	public void onStartGetMusic() {
		LogUtil.logd(this, "TAG_zero", "开始请求");
	}

	@Override
	public void onFailure() {
		// The remote side receives the literal text failure instead of JSON, and the listener
		// stays registered because only onSuccess removes it.
		YZRemoteUtil.sendSearchMusic(mContext, "failure");
		LogUtil.logd(this, "TAG_zero", "请求错误");
	}
	
	@Override
	public void onSuccess(List<Music> musics) {
		TCPSearchMusic music;
		List<TCPSearchMusic> lists = new ArrayList<TCPSearchMusic>();
		for(Music m : musics){
			// Every result is cast to NetMusic, so a Music of another subtype ends the loop with a
			// ClassCastException before anything is sent.
			NetMusic mikemusic = (NetMusic) m;
			music = new TCPSearchMusic(mikemusic.getLrclink(),
					mikemusic.getArtist(),mikemusic.getBigPicUrl(),
					mikemusic.getListId(),mikemusic.getMusic_id(),
					mikemusic.getMusic_name(),mikemusic.getMusic_type(),
					mikemusic.getPlayer_name(),mikemusic.getSinger_name(),
					mikemusic.getSong_id(),mikemusic.getSmall_pic_url());
			lists.add(music);
		}
		String phoneMusic = GsonUtil.toJson(lists);
		YZRemoteUtil.sendSearchMusic(mContext, phoneMusic);
		sceneMusicManager.removeMusicListStateListener(searchMusicCallBackType);
	}
	
	@Override
	public void onUpdateMessage(String state) {
		
	}

	@Override
	public void onOverTime() {
		// A timeout is only logged: nothing is sent to the remote side and the listener is not
		// removed.
		LogUtil.logd(this, "TAG_zero", "请求超时");
	}
	
}
