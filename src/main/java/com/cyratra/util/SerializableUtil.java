/*
 * Converts SoundSource lists, option maps and PlayerState snapshots to and from JSON text with
 * org.json. The Make methods wrap JSONException in RuntimeException. The Parse methods swallow it
 * and return whatever was filled in before the failure. A SoundSource serialises as a name plus a
 * list array holding one flat object per map in mFiles.
 */
package com.cyratra.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerializableUtil {
	
	public static String MakeJson_For_SoundSource(SoundSource recvSource)
	{		
		try {
			
			JSONObject json = new JSONObject();
			
			json.put("name", recvSource.mName);
			
			JSONArray jsArray = new JSONArray();
			// Maps are written in order, so each index in the list array matches the same index in
			// mFiles.
			for(int i=0; i<recvSource.mFiles.size(); i++)
			{
				Map<String, Object> record = recvSource.mFiles.get(i);
				
				JSONObject jo = new JSONObject();
				
				for (Map.Entry<String, Object> entry : record.entrySet()) {
					String key = entry.getKey();
					Object value = entry.getValue();
				
					// Values go through JSONObject.put; a value it rejects raises JSONException,
					// which is rethrown as RuntimeException.
					jo.put(key, value);
				}
				
				jsArray.put(jo);
			}
			
			json.put("list", jsArray);
			
			return json.toString();
		} catch (JSONException e) {
			throw(new RuntimeException(e));
		}
	}
	
	public static String MakeJson_For_Option(Map<String, Object> options)
	{		
		// A null map yields an empty string rather than JSON text.
		if(options == null)
			return "";
		
		try {
			
			JSONObject json = new JSONObject();
			
			json.put("ACTION", "action.music.intent.option");
	
			JSONObject joOption = new JSONObject();
		
			for (Map.Entry<String, Object> entry : options.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
			
				joOption.put(key, value);
			}
	
			// This is added after the caller's entries, so it replaces any PLAY_ACTIVITY_TAG in
			// the map with 1.
			joOption.put("PLAY_ACTIVITY_TAG", 1);
			
			json.put("OPTION", joOption);
			
			return json.toString();
		} catch (JSONException e) {
			throw(new RuntimeException(e));
		}
	}

	public static SoundSource ParseJson_For_SoundSource(String szRecv)
	{
		// This object is returned even on failure: mName stays empty and mFiles holds only the
		// records parsed before the error.
		SoundSource source = new SoundSource();
		
		try{
			JSONObject joSound = new JSONObject(szRecv);
		
			source.mName = joSound.getString("name");
			
			JSONArray jaList = joSound.getJSONArray("list");
			int len = jaList.length();
			for(int i=0; i<len; i++){
				JSONObject joRecord = (JSONObject)jaList.opt(i);
				
				Map<String, Object> mapRecord = new HashMap<String, Object>();
				
				Iterator iter = joRecord.keys();
				while(iter.hasNext())
				{
					String key = iter.next().toString();
					// Values keep their org.json types, so a nested object stays a JSONObject
					// rather than becoming a map.
					Object value =  joRecord.get(key);
					mapRecord.put(key, value);
				}
				
				source.mFiles.add(mapRecord);
			}
		}catch(JSONException e){			
		}
		
		return source;
	}	
	
	/**
	 * The defaults give a new instance a non-null name and an empty, mutable list.
	 */
	public static class SoundSource{
		public String mName = "";
		public List<Map<String, Object>> mFiles = new ArrayList<Map<String, Object>>();		
	}	
	
	/**
	 * MakeJson_For_PlayerState writes these fields under the same names.
	 */
	public static class PlayerState{
		public int alumid;
		public int duration;
		public int musicid;
		public String otherMusicId;
		public int playing;
		public int time;
		public String path = "";
		public String name = "";
		public String artist = ""; 
		public int room = 1;
		
		public int ex_FlagLocal;
		public int ex_EQMode;
		public int ex_PlayMode;
		public int ex_VolumeMax;
		public int ex_VolumeCur;
		public int ex_Mute;
		public String imageUrl;
		public String LrcUrl;
		public String room1Name;
		public String room2Name;
	}
	
	/**
	 * Writes every field, including otherMusicId, room, imageUrl, LrcUrl and both room names.
	 */
	public static String MakeJson_For_PlayerState(PlayerState state)
	{
		try {
			
			JSONObject json = new JSONObject();
		
			json.put("alumid", state.alumid);
			json.put("duration", state.duration);
			json.put("musicid", state.musicid);
			json.put("otherMusicId", state.otherMusicId);
			json.put("playing", state.playing);
			json.put("time", state.time);
			json.put("artist", state.artist);
			json.put("name", state.name);
			json.put("path", state.path);
			
			json.put("ex_FlagLocal", state.ex_FlagLocal);
			json.put("ex_EQMode", state.ex_EQMode);
			json.put("ex_PlayMode", state.ex_PlayMode);
			
			json.put("ex_VolumeMax", state.ex_VolumeMax);			
			json.put("ex_VolumeCur", state.ex_VolumeCur);
			json.put("ex_Mute", state.ex_Mute);
			json.put("room", state.room);
			json.put("imageUrl",state.imageUrl);
			json.put("LrcUrl",state.LrcUrl);
			json.put("room1Name",state.room1Name);
			json.put("room2Name",state.room2Name);
			
			return json.toString();
		} catch (JSONException e) {
			throw(new RuntimeException(e));
		}
	}
	
	public static PlayerState ParseJson_For_PlayerState(String value)
	{
		PlayerState source = new PlayerState();
		try{
			JSONObject joSound = new JSONObject(value);
			
			// Fields are read in order, and the first missing or mistyped key stops parsing, so
			// later fields keep their defaults. For example, a missing alumid leaves name, path
			// and artist set but every int at 0. otherMusicId, room, the URLs and the room names
			// are read last and keep their defaults when absent.
			source.name = joSound.getString("name");
			source.path = joSound.getString("path");
			source.artist = joSound.getString("artist");
			source.alumid = joSound.getInt("alumid");
			source.musicid = joSound.getInt("musicid");
			source.playing = joSound.getInt("playing");
			source.time = joSound.getInt("time");
			source.duration = joSound.getInt("duration");
			
			source.ex_FlagLocal = joSound.getInt("ex_FlagLocal");
			source.ex_EQMode = joSound.getInt("ex_EQMode");
			source.ex_PlayMode = joSound.getInt("ex_PlayMode");
			
			source.ex_VolumeMax = joSound.getInt("ex_VolumeMax");
			source.ex_VolumeCur = joSound.getInt("ex_VolumeCur");
			source.ex_Mute = joSound.getInt("ex_Mute");
			source.otherMusicId = joSound.optString("otherMusicId", null);
			source.room = joSound.optInt("room", 1);
			source.imageUrl = joSound.optString("imageUrl", null);
			source.LrcUrl = joSound.optString("LrcUrl", null);
			source.room1Name = joSound.optString("room1Name", null);
			source.room2Name = joSound.optString("room2Name", null);
			
			
		}catch(JSONException e){}
		return source;
	}
	
	/**
	 * Writes a reduced snapshot of six fields only.
	 */
	public static String MakeJson_For_XMLYPlayerState(PlayerState state)
	{
		try {
			
			JSONObject json = new JSONObject();

			json.put("duration", state.duration);
			json.put("playing", state.playing);
			json.put("time", state.time);
			json.put("artist", state.artist);
			json.put("name", state.name);			
			json.put("ex_PlayMode", state.ex_PlayMode);
			
			return json.toString();
		} catch (JSONException e) {
			throw(new RuntimeException(e));
		}
		
	}	
}
