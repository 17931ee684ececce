/*
 * Turns Ximalaya SDK results (categories, tags, provinces, albums, tracks, radios, schedules) into
 * lists of string-keyed maps and broadcasts them, as UTF-8 JSON, in an Intent aimed at the
 * remote-control server. It also broadcasts player-state snapshots. Every list method follows the
 * same order: it clears its own reused list, refills it, then passes it to sendTingList with a
 * TYPE value for that kind of list. The play-state methods change fields of one shared PlayerState
 * and send the whole snapshot through sendTingPlayState. All public methods are synchronized on
 * the singleton, so one rebuild-and-send can't interleave with another.
 */
package com.cyratra.ximalaya.util;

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
import com.cyratra.util.SerializableUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TingOption {

	public static final String ACTION_TO_REMOTE_CONTROL_SERVER = "ACTION_TO_REMOTE_CONTROL_SERVER";
	public static final String ACTION_FROM_REMOTE_CONTROL_SERVER = "ACTION_FROM_REMOTE_CONTROL_SERVER";

	public static final String ACTION_TING_SCROOL_PAGE="ACTION_TING_SCROOL_PAGE";
	public static final String ACTION_TING_ACCESS_TO_PLAY="ACTION_TING_ACCESS_TO_PLAY";
	public static final String ACTION_TING_PLAY_CONTROTL="ACTION_TING_PLAY_CONTROTL";

	public static final String ACTION_CLICK_ALBUM="ACTION_CLICK_ALBUM";
	public static final String ACTION_CLICK_BACK="ACTION_CLICK_BACK";

	public static final String ACTION_QUERY_TRACK="ACTION_QUERY_TRACK";
	public static final String ACTION_QUERY_RADIO="ACTION_QUERY_RADIO";
	public static final String ACTION_QUERY_PLAY_INFO="ACTION_QUERY_PLAY_INFO";

	public static final int TING_PLAY_STATE_RADIO=100;
	public static final int TING_PLAY_STATE_TRACK=200;

	/**
	 * Read once, when the singleton is built, from the application's static instance. It is used
	 * only to send the broadcasts.
	 */
	private Context context = MusicApplication.getInstance();
	DecimalFormat df = new DecimalFormat("#.00");

	private static TingOption instance = null;

	private TingOption() {
	}

	/**
	 * Created lazily on the first call. The lists and the player state below live in this one
	 * object, so every caller shares them.
	 */
	public static TingOption getInstance() {
		if (instance == null)
			instance = new TingOption();
		return instance;
	}

	/**
	 * Public and reused: each update method clears and refills its list in place, so anyone
	 * holding a reference sees the contents replaced.
	 */
	public List<Map<String, Object>> catelist;
	public List<Map<String, Object>> taglist;
	public List<Map<String, Object>> provinceList;
	public List<Map<String, Object>> albumlist;
	public List<Map<String, Object>> trackList;
	public List<Map<String, Object>> NetCountryRadioList;
	public List<Map<String, Object>> scheduleList;
	public List<Map<String, Object>> uiList;

	public synchronized void updateCate(List<Category> categories) {
		if (catelist == null)
			catelist = new ArrayList<Map<String, Object>>();

		catelist.clear();

		// Each category becomes a map with only its id and name. An empty input still sends an
		// empty list.
		for (Category category : categories) {
			Map<String, Object> map = new HashMap<String, Object>();
			
			map.put("id", category.getId());
			map.put("name", category.getCategoryName());
			
			catelist.add(map);
		}
		sendTingList("TING_CATE", catelist, 21, "REMOTE_ALL_IP");
	}
	
	public synchronized void updateTag(List<Tag> tags,String categoryName) {
		if (taglist == null)
			taglist = new ArrayList<Map<String, Object>>();

		taglist.clear();

		for (Tag tag : tags) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("name", tag.getTagName());
			// The size is zero only before the first add, so only the first map carries cate_name.
			// With no tags, the category name is not sent at all.
			if(taglist.size()==0){
				map.put("cate_name", categoryName);
			}
			taglist.add(map);
		}
		sendTingList("TING_CATE", taglist, 22, "REMOTE_ALL_IP");
	}
	
	public synchronized void updateProvinces(List<Province> Provinces) {
		if (provinceList == null)
			provinceList = new ArrayList<Map<String, Object>>();

		provinceList.clear();

		for (Province province : Provinces) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("name", province.getProvinceName());

			provinceList.add(map);
		}
		sendTingList("TING_CATE", provinceList, 25, "REMOTE_ALL_IP");
	}
	
	public synchronized void updateAlbum(List<Album> albums,String tagName) {
		if (albumlist == null)
			albumlist = new ArrayList<Map<String, Object>>();

		albumlist.clear();

		for (Album album : albums) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", album.getAlbumTitle());
			map.put("brief", album.getAlbumIntro());
			// Counts are stored as strings, not numbers, so the JSON carries them as text.
			map.put("play_counts", String.valueOf(album.getPlayCount()));
			map.put("track_counts", String.valueOf(album.getIncludeTrackCount()));
			if(albumlist.size()==0){
				map.put("tag_name", tagName);
			}
			albumlist.add(map);
		}
		sendTingList("TING_CATE", albumlist, 23, "REMOTE_ALL_IP");
	}
	
	public synchronized void updateTrack(List<Track> tracks,String albumName,String album_intro) {
		if (trackList == null)
			trackList = new ArrayList<Map<String, Object>>();

		trackList.clear();

		for (Track track : tracks) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", track.getTrackTitle());
			map.put("play_counts", String.valueOf(track.getPlayCount()));
			map.put("track_duration", String.valueOf(track.getDuration()));
			map.put("update", String.valueOf(track.getUpdatedAt()));
			// The album name and intro ride only on the first track's map. For example, with three
			// tracks only map 0 has them, and maps 1 and 2 hold just their own track fields.
			if(trackList.size()==0){
				map.put("album_name", albumName);
				map.put("album_intro", album_intro);
			}
			trackList.add(map);
		}
		sendTingList("TING_CATE", trackList, 26, "REMOTE_ALL_IP");
	}
	
	public synchronized void updateNetCountryRadio(List<Radio> radios,String net_country) {
		if (NetCountryRadioList == null)
			NetCountryRadioList = new ArrayList<Map<String, Object>>();

		NetCountryRadioList.clear();

		for (Radio radio : radios) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", radio.getRadioName());
			map.put("brief", radio.getProgramName());
			map.put("play_counts", String.valueOf(radio.getRadioPlayCount()));
			// As with the other lists, the net_country label rides only on the first radio's map.
			if(NetCountryRadioList.size()==0){
				map.put("net_country", net_country);
			}
			NetCountryRadioList.add(map);
		}
		sendTingList("TING_CATE", NetCountryRadioList, 24, "REMOTE_ALL_IP");
	}
	
	public synchronized void updateSchedule(List<Schedule> schedules,int position) {
		if (scheduleList == null)
			scheduleList = new ArrayList<Map<String, Object>>();

		scheduleList.clear();

		for (Schedule schedule : schedules) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", schedule.getRelatedProgram().getProgramName()); 
			StringBuffer sb=new StringBuffer(schedule.getStartTime());
			// The value put here is the StringBuffer itself, holding the start time, a hyphen and
			// the end time. For example, start "A" and end "B" give "A-B".
			map.put("play_time", sb.append("-").append(schedule.getEndTime()));
			if(scheduleList.size()==0){
				// The position is attached to the first schedule entry only, as an Integer.
				map.put("position", position);
			}
			scheduleList.add(map);
		}
		sendTingList("TING_CATE", scheduleList, 27, "REMOTE_ALL_IP");
	}
	
	/**
	 * One snapshot shared by all play-state methods. Each method overwrites only its own fields
	 * and sends everything, so a progress message also carries the last musicid, artist, name,
	 * playing flag and play mode that were set.
	 */
	SerializableUtil.PlayerState ps=new SerializableUtil.PlayerState();
	
	public synchronized void updateXmlyPlayState(int musicid,String artist,String name){
		ps.musicid=musicid;
		ps.artist=artist;
		ps.name=name;
		String json=SerializableUtil.MakeJson_For_PlayerState(ps);
		sendTingPlayState(json, 31, "REMOTE_ALL_IP");
	}
	
	/**
	 * Only time and duration change here. The track fields come from the last updateXmlyPlayState
	 * call, or keep their defaults if there was none.
	 */
	public synchronized void startSendProgress(int time,int duration){
		ps.time=time;
		ps.duration=duration;
		String json=SerializableUtil.MakeJson_For_PlayerState(ps);
		sendTingPlayState(json, 34, "REMOTE_ALL_IP");
	}
	
	public synchronized void startSendPlayOrPause(int playing){
		ps.playing=playing;
		String json=SerializableUtil.MakeJson_For_PlayerState(ps);
		sendTingPlayState(json, 32, "REMOTE_ALL_IP");
	}
	
	public synchronized void startSendPlayMode(int ex_PlayMode){
		ps.ex_PlayMode=ex_PlayMode;
		String json=SerializableUtil.MakeJson_For_PlayerState(ps);
		sendTingPlayState(json, 33, "REMOTE_ALL_IP");
	}
	
	/**
	 * Sends a one-element list whose single map holds only the category position.
	 */
	public synchronized void updateUI(int catePosition) {
		if (uiList == null)
			uiList = new ArrayList<Map<String, Object>>();

		uiList.clear();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cate_position", catePosition);
		uiList.add(map);

		sendTingList("TING_CATE", uiList, 35, "REMOTE_ALL_IP");
	}

	/**
	 * Wraps the list in a SoundSource under mName and serializes it. It returns false only when
	 * UTF-8 encoding fails. An empty JSON string skips the broadcast but still returns true.
	 * Callers in this class ignore the result.
	 */
	private boolean sendTingList(String mName, List<Map<String, Object>> mFiles, int type, String remoteIp) {

		SerializableUtil.SoundSource sound = new SerializableUtil.SoundSource();
		sound.mName = mName;
		sound.mFiles = mFiles;
		String json = SerializableUtil.MakeJson_For_SoundSource(sound);
		// An empty serialization result means nothing is broadcast, with no error reported.
		if (!json.equals("")) {
			Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
			// The receiver tells payload kinds apart by TYPE, because every message uses the same
			// action and the same extra key.
			intent.putExtra("TYPE", type);
			intent.putExtra("REMOTE_IP", remoteIp);
			byte[] b = null;
			try {
				b = json.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
			// The JSON goes out as UTF-8 bytes, not as a String extra, under the same key that
			// play-state messages use.
			intent.putExtra("SUB_MUSIC_LIST_OBJECT", b);
			context.sendBroadcast(intent);
		}
		return true;
	}

	/**
	 * Uses the same broadcast path as sendTingList, but takes JSON that was already built, so no
	 * SoundSource wrapper is added.
	 */
	private boolean sendTingPlayState(String json, int type, String remoteIp) {

		if (!json.equals("")) {
			Intent intent = new Intent(ACTION_TO_REMOTE_CONTROL_SERVER);
			intent.putExtra("TYPE", type);
			intent.putExtra("REMOTE_IP", remoteIp);
			byte[] b = null;
			try {
				b = json.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
			intent.putExtra("SUB_MUSIC_LIST_OBJECT", b);
			context.sendBroadcast(intent);
		}
		return true;
	}

}
