/*
 * Converts Ximalaya SDK model lists and player state into JSON and broadcasts them as
 * ACTION_TO_REMOTE_CONTROL_SERVER intents addressed to "REMOTE_ALL_IP". Each list update method
 * rebuilds its own cached list of maps, flattening every item to a few fields, adds context such
 * as the parent category or album only to the first map, and passes the list to sendTingList. The
 * play-state methods each change a few fields of the shared PlayerState ps and send the whole
 * snapshot, so fields set by earlier calls are sent again with later ones. The singleton takes its
 * Context from MusicApplication.getInstance(), so that must be set before the first getInstance call.
 */
package com.cyratra.ximalaya.option;

import android.content.Context;
import android.content.Intent;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.MusicApplication;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SerializableUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMLYRemoteUpdateOption {

	private static XMLYRemoteUpdateOption instance = null;
	private Context context;
	private XMLYRemoteUpdateOption(){
		context = MusicApplication.getInstance();
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static XMLYRemoteUpdateOption getInstance(){
		if(instance == null){
			instance = new XMLYRemoteUpdateOption();
		}
		return instance;
	}
	/**
	 * These list objects are reused: every update clears and refills the same instance, so anyone
	 * holding a reference sees the newest contents.
	 */
	public List<Map<String, Object>> catelist; // 分类
	public List<Map<String, Object>> taglist;  // 标签
	public List<Map<String, Object>> provinceList; // 省份
	public List<Map<String, Object>> albumlist;    // 音频专辑
	public List<Map<String, Object>> trackList;    // 单个音频
	public List<Map<String, Object>> uiList; 
	public List<Map<String, Object>> NetCountryRadioList;    // 电台列表
	public List<Map<String, Object>> scheduleList; // 电台节目

	public static final String ACTION_TO_REMOTE_CONTROL_SERVER = "ACTION_TO_REMOTE_CONTROL_SERVER";
	public static final String ACTION_CLOSE_TINGACTIVITY = "ACTION_CLOSE_TINGACTIVITY";
	public static final String ACTION_FROM_REMOTE_CONTROL_SERVER = "ACTION_FROM_REMOTE_CONTROL_SERVER";
	public static final String ACTION_TING_PLAY_CONTROTL = "ACTION_TING_PLAY_CONTROTL";
	public static final String ACTION_TING_ACCESS_TO_PLAY = "ACTION_TING_ACCESS_TO_PLAY";
	public static final String ACTION_TING_SCROOL_PAGE = "ACTION_TING_SCROOL_PAGE";
	public static final String ACTION_QUERY_PLAY_INFO = "ACTION_QUERY_PLAY_INFO";
	public static final int TING_PLAY_STATE_RADIO = 100;
	public static final int TING_PLAY_STATE_TRACK = 200;
	DecimalFormat df = new DecimalFormat("#.00");
	public static final String ACTION_QUERY_TRACK = "ACTION_QUERY_TRACK";
	public static final String ACTION_QUERY_RADIO ="ACTION_QUERY_RADIO";
	public static final String ACTION_LOAD_MORE ="ACTION_LOAD_MORE";
	public static final String ACTION_CLICK_BACK ="ACTION_CLICK_BACK";
	public static final String ACTION_CLICK_ALBUM ="ACTION_CLICK_ALBUM";
	
	
	/**
	 * Synchronized so that two calls on the singleton cannot interleave the clear-and-refill of
	 * the shared list. Each map carries the SDK id and name, and the list goes out with type code
	 * 21. An empty input still broadcasts an empty list.
	 */
	public synchronized void updateCate(List<Category> list) {
		if (catelist == null) {
			catelist = new ArrayList<Map<String, Object>>();
		}
		catelist.clear();
		for (Category category : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", category.getId());
			map.put("name", category.getCategoryName());
			catelist.add(map);
		}
		
		sendTingList("TING_CATE", catelist, 21, "REMOTE_ALL_IP"); 
	}
	public synchronized void updateTag(List<Tag> list,String cateName) {
		if (taglist == null) {
			taglist = new ArrayList<Map<String, Object>>();
		}
		taglist.clear();
		for (Tag tag : list) {
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("name", tag.getTagName());
			// taglist is empty only while the first tag's map is being built, so for tags A, B and
			// C only A's map gets cate_name. An empty input sends no category name at all.
			if(taglist.size()==0){
				map.put("cate_name", cateName);
			}
			taglist.add(map);
		}
		sendTingList("TING_CATE", taglist, 22, "REMOTE_ALL_IP");  
	}
	public synchronized void updateProvinces(List<Province> list) {
		if (provinceList == null) {
			provinceList = new ArrayList<Map<String, Object>>();
		}
		provinceList.clear();
		for (Province p : list) {
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("name", p.getProvinceName());
			provinceList.add(map);
		}
		sendTingList("TING_CATE", provinceList, 25, "REMOTE_ALL_IP");
	}
	/**
	 * Same pattern as updateTag, with type code 23; the tag name rides on the first album map
	 * only.
	 */
	public synchronized void updateAlbum(List<Album> list,String tagName) {
		if (albumlist == null) {
			albumlist = new ArrayList<Map<String, Object>>();
		}
		albumlist.clear();
		for (Album album : list) {
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("name", album.getAlbumTitle());
			map.put("brief", album.getAlbumIntro()); 
			// Counts are stored as strings, so a play count of 1200 is sent as "1200", not as a
			// number.
			map.put("play_counts", String.valueOf(album.getPlayCount())); 
			map.put("track_counts", String.valueOf(album.getIncludeTrackCount())); 
			if(albumlist.size()==0){
				map.put("tag_name", tagName);
			}
			albumlist.add(map);
		}
		sendTingList("TING_CATE", albumlist, 23, "REMOTE_ALL_IP");
	}
	
	/**
	 * Sent with type code 26. Duration and update time are converted with String.valueOf, and the
	 * album name and intro go only on the first track's map.
	 */
	public synchronized void updateTrack(List<Track> list,String name,String intro) {
		if (trackList == null) {
			trackList = new ArrayList<Map<String, Object>>();
		}
		trackList.clear();
		for (Track t : list) {
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("name", t.getTrackTitle());
			map.put("play_counts", String.valueOf(t.getPlayCount()));
			// 播放时长
			map.put("track_duration", String.valueOf(t.getDuration()));
			// 更新时间
			map.put("update", String.valueOf(t.getUpdatedAt()));
			if(trackList.size()==0){
				map.put("album_name", name);
				map.put("album_intro", intro);
			}
			trackList.add(map);
		}
		sendTingList("TING_CATE", trackList, 26, "REMOTE_ALL_IP");
	}
	
	/**
	 * Sent with type code 24. The programme name is stored under "brief", and tagName is stored as
	 * net_country on the first map only.
	 */
	public synchronized void updateNetCountryRadio(List<Radio> list,String tagName) {
		if (NetCountryRadioList == null) {
			NetCountryRadioList = new ArrayList<Map<String, Object>>();
		}
		NetCountryRadioList.clear();
		for (Radio r : list) {
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("name", r.getRadioName()); 
			map.put("brief", r.getProgramName());
			map.put("play_counts", String.valueOf(r.getRadioPlayCount()));
			if(NetCountryRadioList.size()==0){
				map.put("net_country", tagName);
			}
			NetCountryRadioList.add(map);
		}
		
		sendTingList("TING_CATE", NetCountryRadioList, 24, "REMOTE_ALL_IP");
	}
	
	public synchronized void updateSchedule(List<Schedule> list,int cp) {
		if (scheduleList == null) {
			scheduleList = new ArrayList<Map<String, Object>>();
		}
		scheduleList.clear();
		for (Schedule s : list) {
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("name", s.getRelatedProgram().getProgramName()); 
			// Builds "S-E" from start time S and end time E. The map stores the StringBuffer
			// object itself, so how it appears in the JSON depends on SerializableUtil.
			StringBuffer time = new StringBuffer(s.getStartTime()).append("-").append(s.getEndTime());
			map.put("play_time", time);
			if(scheduleList.size()==0){
				// The int cp is boxed to an Integer and attached only to the first schedule entry.
				// It is sent with type code 27.
				map.put("position", cp);
			}
			scheduleList.add(map);
		}
		
		sendTingList("TING_CATE", scheduleList, 27, "REMOTE_ALL_IP");
	}
	
	/**
	 * Every play-state method below changes only some of these fields and then serializes the
	 * whole object.
	 */
	public SerializableUtil.PlayerState ps = new SerializableUtil.PlayerState();

	/* 发送当前播放信息 */
	public void updateXmlyPlayState(int text,String program,String albumName){
		ps.musicid = text;
		ps.artist = program;
		ps.name = albumName;
		String msg = SerializableUtil.MakeJson_For_PlayerState(ps); 
		sendTingPlayState(msg,31,"REMOTE_ALL_IP");
	}
	/***启动发送播放进度***/
	public void startSendProgress(int ct,int t){
		ps.time = ct;
		ps.duration = t;
		String msg = SerializableUtil.MakeJson_For_PlayerState(ps);
		sendTingPlayState(msg,34,"REMOTE_ALL_IP");
	}
	
	/**启动发送暂停或播放**/
	public void startSendPlayOrPause(int t){
		ps.playing = t ;
		String msg = SerializableUtil.MakeJson_For_PlayerState(ps);  
		sendTingPlayState(msg,32,"REMOTE_ALL_IP");
	}
	
	/*** 发送播放模式**/
	public synchronized void startSendPlayMode(int text){
		ps.ex_PlayMode = text;
		String msg = SerializableUtil.MakeJson_For_PlayerState(ps);
		sendTingPlayState(msg,33,"REMOTE_ALL_IP"); 
	}
	/***发送滚动位置*/
	public synchronized void updateUI(int cp){
		if (uiList == null) {
			uiList = new ArrayList<Map<String, Object>>();
		}
		uiList.clear();		
		Map<String, Object> map = new HashMap<String, Object>();			
		map.put("cate_position", cp);
		uiList.add(map);		
		sendTingList("TING_CATE", uiList, 35, "REMOTE_ALL_IP");
		LogUtil.logd(this,"remoteupdate ui  "+cp);
	}
	
	
	/**
	 * Wraps the list in a SoundSource named fname, serializes it and broadcasts the UTF-8 bytes.
	 * TYPE carries the code, REMOTE_IP the target and SUB_MUSIC_LIST_OBJECT the payload. It
	 * returns true even when nothing was sent, and false only if the encoding throws. UTF-8 is a
	 * charset every Java platform must support.
	 */
	private boolean sendTingList(String fname,List<Map<String, Object>> list, int type, String ip){	
		
		SerializableUtil.SoundSource info = new SerializableUtil.SoundSource();
		info.mName = fname;
		info.mFiles = list;
		String msg = SerializableUtil.MakeJson_For_SoundSource(info); //将歌曲数据转换成json;
		// If serialization yields an empty string, no intent is broadcast.
		if (!msg.equals("")) { 
			
			Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
			intent.putExtra("TYPE", type);
			intent.putExtra("REMOTE_IP", ip);

			byte[] bs = null;
			try {
				bs = msg.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
			intent.putExtra("SUB_MUSIC_LIST_OBJECT", bs);
		
			context.sendBroadcast(intent);
		}
		return true;
	}
	/**
	 * Works like sendTingList but takes JSON that is already serialized. It uses the same extras,
	 * so the receiver can tell list messages from state messages only by TYPE.
	 */
	private boolean sendTingPlayState(String msg, int type, String ip){
		
		
		if (!msg.equals("")) {
			Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
			intent.putExtra("TYPE", type);
			intent.putExtra("REMOTE_IP", ip);

			byte[] bs = null;
			try {
				bs = msg.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
			intent.putExtra("SUB_MUSIC_LIST_OBJECT", bs);
		
			context.sendBroadcast(intent);
		}			
		return true;
	}
	
	/**
	 * Broadcasts type code 36 with no SUB_MUSIC_LIST_OBJECT payload, and always returns true.
	 */
	public boolean queryError(){
		Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
		intent.putExtra("TYPE", 36);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		context.sendBroadcast(intent);
		return true;
	}
}
