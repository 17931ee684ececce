/*
 * Converts between holder objects and the JSON strings exchanged with remote devices, using
 * org.json. The builders turn a JSONException into a RuntimeException. The parsers print the error
 * and return whatever they filled before it, so callers always get an object back. PlayerState
 * serves both the regular player and the XMLY messages, and the XMLY parser reads the same key
 * names into the xmly_ fields.
 */
package com.cyratra.music.module.rtspclient.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 序列化方法
public class SerializableUtil
{
	/**
	 * A named list of file entries; each map becomes one JSON object in "list", key for key.
	 */
	public static class SoundSource
	{
		public String mName = "";
		public List<Map<String, Object>> mFiles = new ArrayList<Map<String, Object>>();
	}
	public static class PlayerState
	{
		public String path = "";
		public String name = "";
		public String artist = "";
		public int duration;
		public int musicid;
		public int alumid;
		public int playing;									// 播放状态
		public int time;									// 当前播放时间点
		public int ex_FlagLocal;
		public int ex_EQMode;
		public int ex_PlayMode;
		public int ex_VolumeMax;								// 音量MAX
		public int ex_VolumeCur;								// 音量
		public int ex_Mute;									// 静音

		/**
		 * Filled only by ParseJson_For_XMLYPlayerState; MakeJson_For_PlayerState does not write
		 * these fields.
		 */
		public String xmly_album_name = "";
		public String xmly_track_name = "";
		public int xmly_track_position;
		public int xmly_playOrPause;
		public int xmly_time;
		public int xmly_duration;
		public int xmly_play_mode;
	}

	/**
	 * Produces {"name":..., "list":[...]} with one object per map and copies keys and values as
	 * given; a value org.json rejects, such as a NaN double, surfaces as a RuntimeException.
	 */
	public static String MakeJson_For_SoundSource (SoundSource ss)
	{
		JSONObject retObj;
		try
		{
			retObj = new JSONObject();
			retObj.put("name", ss.mName);

			JSONArray jsonArray = new JSONArray();
			for (int i=0; i<ss.mFiles.size(); i++)
			{
				Map<String, Object> tmp = ss.mFiles.get(i);

				JSONObject jsonTmp = new JSONObject();
				for (Map.Entry<String, Object> entry : tmp.entrySet())
				{
					jsonTmp.put(entry.getKey(), entry.getValue());
				}
				jsonArray.put(jsonTmp);
			}
			retObj.put("list", jsonArray);
			return retObj.toString();
		}
		catch (JSONException e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	 * A null map gives an empty string rather than JSON; otherwise the caller's entries go under
	 * "OPTION" beside a fixed ACTION, and PLAY_ACTIVITY_TAG is put last, so it is always 1 even if
	 * the map held it.
	 */
	public static String MakeJson_For_Option(Map<String, Object> mapOption)
	{
		JSONObject retObj;
		if (mapOption == null) return "";
		try
		{
			retObj = new JSONObject();
			retObj.put("ACTION", "action.music.intent.option");

			JSONObject jsonTmp = new JSONObject();
			for (Map.Entry<String, Object> entry : mapOption.entrySet())
			{
				jsonTmp.put(entry.getKey(), entry.getValue());
			}
			jsonTmp.put("PLAY_ACTIVITY_TAG", 1);

			retObj.put("OPTION", jsonTmp);
			return retObj.toString();
		}
		catch (JSONException e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	 * Reverses MakeJson_For_SoundSource; if "name" or "list" is missing, it returns an empty
	 * SoundSource because mName is set only after both reads succeed.
	 */
	public static SoundSource ParseJson_For_SoundSource(String jsonStr)
	{
		SoundSource ssret = new SoundSource();

		try
		{
			JSONObject jsonObj = new JSONObject(jsonStr);
			String name = jsonObj.getString("name");
			JSONArray nameArray = jsonObj.getJSONArray("list");

			ssret.mName = name;
			for (int i=0; i<nameArray.length(); i++)
			{
				JSONObject jsonTmp = (JSONObject)nameArray.opt(i);
				Map<String, Object> mapTmp = new HashMap<String, Object>();

				Iterator<?> it = jsonTmp.keys();
				while (it.hasNext())
				{
					String key = it.next().toString();
					mapTmp.put(key, jsonTmp.get(key));
				}

				ssret.mFiles.add(mapTmp);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return ssret;
	}

	/**
	 * Writes only the fourteen regular-player fields; the xmly_ fields are left out.
	 */
	public static String MakeJson_For_PlayerState (PlayerState ps)
	{
		JSONObject retObj;
		try
		{
			retObj = new JSONObject();
			retObj.put("alumid", ps.alumid);
			retObj.put("duration", ps.duration);
			retObj.put("musicid", ps.musicid);
			retObj.put("playing", ps.playing);
			retObj.put("time", ps.time);
			retObj.put("artist", ps.artist);
			retObj.put("name", ps.name);
			retObj.put("path", ps.path);
			retObj.put("ex_FlagLocal", ps.ex_FlagLocal);
			retObj.put("ex_EQMode", ps.ex_EQMode);
			retObj.put("ex_PlayMode", ps.ex_PlayMode);
			retObj.put("ex_VolumeMax", ps.ex_VolumeMax);
			retObj.put("ex_VolumeCur", ps.ex_VolumeCur);
			retObj.put("ex_Mute", ps.ex_Mute);
			return retObj.toString();
		}
		catch (JSONException e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	 * Reads keys in the order below and stops at the first missing or non-numeric one; for
	 * example, without "alumid", name, path and artist are set while alumid and every later int
	 * stays 0.
	 */
	public static PlayerState ParseJson_For_PlayerState(String jsonStr)
	{
		PlayerState ssret = new PlayerState();

		try
		{
			JSONObject jsonObj = new JSONObject(jsonStr);

			ssret.name = jsonObj.getString("name");
			ssret.path = jsonObj.getString("path");
			ssret.artist = jsonObj.getString("artist");
			ssret.alumid = jsonObj.getInt("alumid");
			ssret.musicid = jsonObj.getInt("musicid");
			ssret.playing = jsonObj.getInt("playing");
			ssret.time = jsonObj.getInt("time");
			ssret.duration = jsonObj.getInt("duration");
			ssret.ex_FlagLocal = jsonObj.getInt("ex_FlagLocal");
			ssret.ex_EQMode = jsonObj.getInt("ex_EQMode");
			ssret.ex_PlayMode = jsonObj.getInt("ex_PlayMode");
			ssret.ex_VolumeMax = jsonObj.getInt("ex_VolumeMax");
			ssret.ex_VolumeCur = jsonObj.getInt("ex_VolumeCur");
			ssret.ex_Mute = jsonObj.getInt("ex_Mute");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return ssret;
	}
	/**
	 * Maps the regular player keys onto xmly_ fields: musicid becomes the track position, name the
	 * track name, artist the album name, playing the play-or-pause flag and ex_PlayMode the play
	 * mode; it stops at the first bad key in the same way.
	 */
	public static PlayerState ParseJson_For_XMLYPlayerState(String jsonStr)
	{
		PlayerState ssret = new PlayerState();

		try
		{
			JSONObject jsonObj = new JSONObject(jsonStr);

			ssret.xmly_track_position = jsonObj.getInt("musicid");
			ssret.xmly_track_name = jsonObj.getString("name");
			ssret.xmly_album_name = jsonObj.getString("artist");
			ssret.xmly_playOrPause = jsonObj.getInt("playing");
			ssret.xmly_time = jsonObj.getInt("time");
			ssret.xmly_duration = jsonObj.getInt("duration");
			ssret.xmly_play_mode = jsonObj.getInt("ex_PlayMode");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return ssret;
	}
}
