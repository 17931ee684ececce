/*
 * Converts sound-source lists, option maps and player state to and from JSON strings with
 * org.json. The Make methods wrap JSONException in a RuntimeException. The Parse methods swallow
 * it and return whatever was filled before the failure. SoundSource and PlayerState are the plain
 * field holders carried across these conversions.
 */
package com.cyratra.music.utils;

import com.cyratra.music.bean.Music;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerializableUtil {

	
	/**
	 * The output has the form {"name":..., "list":[{...},...]}, and each map in mFiles becomes one
	 * object with the same keys. The musics list is not written.
	 */
	public static  String MakeJson_For_SoundSource( SoundSource ss ) {
		try {
		JSONObject json = new JSONObject();
		json.put( "name", ss.mName );
		JSONArray list = new JSONArray();
		for ( int k=0;k<ss.mFiles.size();k++ ) {
			Map<String,Object> one = ss.mFiles.get(k);
			JSONObject music = new JSONObject();
			Iterator<Map.Entry<String, Object>> iterator = one.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				music.put( entry.getKey(), entry.getValue() );
			}
			list.put(music);
		}
		json.put( "list", list );
		String strRet = json.toString();
		return strRet;
		} catch ( JSONException ex ) {
			throw new RuntimeException(ex);
		}
	}
	
	public static  String MakeJson_For_Option( Map<String,Object> mapOpt ) {
		// A null map gives an empty string, not JSON.
		if ( mapOpt==null )
			return "";
		try {
			JSONObject st = new JSONObject();
			st.put( "ACTION", "action.music.intent.option" );
			JSONObject opt = new JSONObject();
			Iterator<Map.Entry<String, Object>> iterator = mapOpt.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				opt.put( entry.getKey(), entry.getValue() );
			}
			// Written after the map entries, so a PLAY_ACTIVITY_TAG key coming from the map is
			// always overwritten with 1.
			opt.put("PLAY_ACTIVITY_TAG", 1);
			st.put( "OPTION", opt );
			String strRet = st.toString();
			return strRet;
			} catch ( JSONException ex ) {
				throw new RuntimeException(ex);
			}
	}

	
	/**
	 * Mirrors MakeJson_For_SoundSource. Malformed JSON or a missing name or list stops parsing and
	 * leaves the entries read so far.
	 */
	public static  SoundSource ParseJson_For_SoundSource( String strJson ) {
		SoundSource ss = new SoundSource();
		try {
			JSONObject json = new JSONObject(strJson);
			ss.mName = json.getString("name");
			JSONArray list = json.getJSONArray("list");
			for ( int i=0;i<list.length();i++) {
				// opt returns null for a non-object element, and that null fails on the keys()
				// call below.
				JSONObject jsonObj = (JSONObject) list.opt(i);
				Map<String,Object> music = new HashMap<String,Object>();
				Iterator<?> it = jsonObj.keys();
				while(it.hasNext()){
					String strKey=it.next().toString();  
					Object value = jsonObj.get(strKey);
					music.put(strKey, value);
				}
				ss.mFiles.add(music);
			}
		} catch ( JSONException e ) {
		}
		// The musics list is never filled here, only mFiles.
		return ss;
	}
	
	/**
	 * Mutable snapshot of playback state that is written to JSON and read back from it. room
	 * defaults to 1 and the three strings start empty.
	 */
	public static class PlayerState {
		public String path="";
		public String name="";
		public String artist="";
		public int alumid;
		public int musicid;
		public int playing;
		public int time;
		public int duration;
		
		public int room=1;
		
		public int ex_FlagLocal;
		public int ex_EQMode;
		public int ex_PlayMode;
		public int ex_VolumeMax;
		public int ex_VolumeCur;
		public int ex_Mute;
		public String room1Name;
		public String room2Name;
        public String otherMusicId;
        public String imageUrl;
        public String LrcUrl;
	}
	
	
	
	public static  String MakeJson_For_PlayerState( PlayerState ps ) {
		try {
		JSONObject state = new JSONObject();
		
		state.put("alumid", ps.alumid);
		state.put("duration", ps.duration);
		state.put("musicid", ps.musicid);
		state.put("playing", ps.playing);
		state.put("time", ps.time);
		
		state.put("artist", ps.artist);
		state.put("name", ps.name);
		// A null path is written as "", so the key is always present. The nullable strings below
		// are dropped from the object when null.
		state.put("path", ps.path!=null?ps.path:"");
		state.put("ex_FlagLocal", ps.ex_FlagLocal);
		state.put("ex_EQMode", ps.ex_EQMode);
		state.put("ex_PlayMode", ps.ex_PlayMode);
		state.put("ex_VolumeMax", ps.ex_VolumeMax);
		state.put("ex_VolumeCur", ps.ex_VolumeCur);
		state.put("ex_Mute", ps.ex_Mute);
		state.put("room", ps.room);
		state.put("room1Name", ps.room1Name);
		state.put("room2Name", ps.room2Name);
		state.put("otherMusicId", ps.otherMusicId);
		state.put("imageUrl", ps.imageUrl);
		state.put("LrcUrl", ps.LrcUrl);
		String strRet = state.toString();
		return strRet;
		} catch ( JSONException ex ) {
			throw new RuntimeException(ex);
		}
	}
	

    /**
     * Reduced state with only timing, playing flag, artist, name and play mode.
     */
    public static  String MakeJson_For_XMLYPlayerState( PlayerState ps ) {
        try {
            JSONObject state = new JSONObject();

            state.put("duration", ps.duration);
            state.put("playing", ps.playing);
            state.put("time", ps.time);

            state.put("artist", ps.artist);
            state.put("name", ps.name);
            state.put("ex_PlayMode", ps.ex_PlayMode);
            String strRet = state.toString();
            return strRet;
        } catch ( JSONException ex ) {
            throw new RuntimeException(ex);
        }
    }
	

	
	/**
	 * Fields are read in order, and the first missing or mistyped key ends the parse, so later
	 * fields keep their defaults. Room data, names and URLs are never read.
	 */
	public static  PlayerState ParseJson_For_PlayerState( String strJson ) {
		PlayerState ss = new PlayerState();
		try {
			JSONObject state = new JSONObject(strJson);
			
			ss.name = state.getString("name");
			ss.path = state.getString("path");
			ss.artist = state.getString("artist");
			ss.alumid = state.getInt("alumid");
			ss.musicid = state.getInt("musicid");
			ss.playing = state.getInt("playing");
			ss.time = state.getInt("time");
			ss.duration = state.getInt("duration");
			
			ss.ex_FlagLocal = state.getInt("ex_FlagLocal");
			ss.ex_EQMode = state.getInt("ex_EQMode");
			ss.ex_PlayMode = state.getInt("ex_PlayMode");
			ss.ex_VolumeMax = state.getInt("ex_VolumeMax");
			ss.ex_VolumeCur = state.getInt("ex_VolumeCur");
			ss.ex_Mute = state.getInt("ex_Mute");
		} catch ( JSONException e ) {
		}
		return ss;
	}

	/**
	 * Holds one named source. mFiles is the form carried in JSON.
	 */
	public static class SoundSource {
		public String mName="";
		public List<Map<String,Object>> mFiles = new ArrayList<Map<String,Object>>();
		public List<Music> musics = new ArrayList<Music>();
	}

}
