/*
 * Converts sound-source lists, player states and playback options to and from JSON text with
 * org.json. Each Make method builds a JSONObject field by field and returns its string, rethrowing
 * any JSONException as an unchecked RuntimeException. Each Parse method starts from a fresh
 * default object and stops silently at the first missing or mistyped key, so its result may be
 * only partly filled. SoundSource and PlayerState are plain holders whose public fields these
 * methods read and write directly. The keys written by MakeJson_For_SoundSource and
 * MakeJson_For_PlayerState are the same keys the matching parsers look up.
 */
package com.cyratra.music.util;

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
     *将SoundSource以json数据导出
     *
     *@param source  需要导出的SoundSource
     */
    public static String MakeJson_For_SoundSource(SoundSource source) {
        // Produces {"name":..., "list":[...]}, where each list element is one mFiles map copied
        // entry by entry; the musics list is not written. A JSONException from put is rethrown
        // unchecked, so callers handle no checked exception.
        try {
            JSONObject ss = new JSONObject();
            ss.put("name", source.mName);

            JSONArray files = new JSONArray();
            for (int i = 0; i < source.mFiles.size(); i++) {
                Map<String, Object> map = source.mFiles.get(i);
                JSONObject jmap = new JSONObject();
                for (Map.Entry<String,Object> entry : map.entrySet()) {
                    jmap.put(entry.getKey(), entry.getValue());
                }
                files.put(jmap);
            }
            ss.put("list", files);
            return ss.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns an empty string, not JSON, for a null map. Otherwise it wraps the caller's entries
     * in an OPTION object placed beside a fixed ACTION value.
     */
    public static String MakeJson_For_Option(Map<String, Object> custom_args) {
        if (null == custom_args) {
            return "";
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("ACTION", "action.music.intent.option");

            JSONObject option = new JSONObject();
            for (Map.Entry<String,Object> entry : custom_args.entrySet()) {
                option.put(entry.getKey(), entry.getValue());
            }
            // This is added after the copy loop, so it replaces any PLAY_ACTIVITY_TAG the caller
            // supplied; for example, an input of {"PLAY_ACTIVITY_TAG":0} still comes out as 1.
            option.put("PLAY_ACTIVITY_TAG", 1);
            jo.put("OPTION", option);
            return jo.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     *将json数据解析为SoundSource
     *
     *@param str  json数据，结构应像从MakeJson_For_SoundSource返回的
     */
    public static SoundSource ParseJson_For_SoundSource(String str) {
        // Starting from an empty source means a failed parse still returns a usable object: if
        // "list" is missing, mName is already set and mFiles stays empty.
        SoundSource source = new SoundSource();
        try {
            JSONObject ss = new JSONObject(str);
            source.mName = ss.getString("name");

            JSONArray files = ss.getJSONArray("list");
            for (int i = 0; i < files.length(); i++) {
                // The cast assumes every element is a JSON object, as MakeJson_For_SoundSource
                // writes them.
                JSONObject jmap = (JSONObject)files.opt(i);

                Map<String, Object> map = new HashMap<>();
                // Values keep the types org.json parsed them into, such as String, Integer or
                // JSONObject, rather than the objects originally put into the map.
                for (Iterator iter = jmap.keys(); iter.hasNext();) {
                    String key = iter.next().toString();
                    map.put(key, jmap.get(key));
                }

                source.mFiles.add(map);
            }
        } catch (JSONException e) {
            // don't do anything
        }

        return source;
    }

    /*
    导出PlayerState为json字符串
     */
    public static String MakeJson_For_PlayerState(PlayerState player) {
        // Writes every PlayerState field, including otherMusicId, imageUrl and LrcUrl, which
        // ParseJson_For_PlayerState does not read back.
        try {
            JSONObject json = new JSONObject();
            json.put("alumid", player.alumid);
            json.put("duration", player.duration);
            json.put("musicid", player.musicid);
            json.put("playing", player.playing);
            json.put("time", player.time);
            json.put("artist", player.artist);
            json.put("name", player.name);
            json.put("path", player.path);
            json.put("ex_FlagLocal", player.ex_FlagLocal);
            json.put("ex_EQMode", player.ex_EQMode);
            json.put("ex_PlayMode", player.ex_PlayMode);
            json.put("ex_VolumeMax", player.ex_VolumeMax);
            json.put("ex_VolumeCur", player.ex_VolumeCur);
            json.put("ex_Mute", player.ex_Mute);
            json.put("otherMusicId", player.otherMusicId);
            json.put("imageUrl", player.imageUrl);
            json.put("LrcUrl", player.LrcUrl);
            return json.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 解析一个已经导出的PlayerState(json格式)
     *@param json
     *@return 一个PlayerState对象，解析失败的字段保持默认值
     */
    public static PlayerState ParseJson_For_PlayerState(String json) {
        // Keys are read in a fixed order, and the first missing or non-numeric one skips all the
        // rest. For example, JSON that lacks "artist" gives a state with name and path set, artist
        // left at "" and every int still 0.
        PlayerState player = new PlayerState();

        try {
            JSONObject jo = new JSONObject(json);
            player.name = jo.getString("name");
            player.path = jo.getString("path");
            player.artist = jo.getString("artist");
            player.alumid = jo.getInt("alumid");
            player.musicid = jo.getInt("musicid");

            //当前播放状态
            player.playing = jo.getInt("playing");
            //当前播放时间
            player.time = jo.getInt("time");
            //总时长
            player.duration = jo.getInt("duration");
            //是否本地歌曲
            player.ex_FlagLocal = jo.getInt("ex_FlagLocal");
            //当前均衡方式
            player.ex_EQMode = jo.getInt("ex_EQMode");
            //播放模式
            player.ex_PlayMode = jo.getInt("ex_PlayMode");
            //总音量
            player.ex_VolumeMax = jo.getInt("ex_VolumeMax");
            //当前音量
            player.ex_VolumeCur = jo.getInt("ex_VolumeCur");
            //是否处于静音
            player.ex_Mute = jo.getInt("ex_Mute");
        } catch (JSONException e) {
            // don't do anything
        }

        return player;
    }

    /**
     * Writes only six fields. Read back through ParseJson_For_PlayerState, this output sets only
     * name, because the parser looks for "path" next and stops there.
     */
    public static String MakeJson_For_XMLYPlayerState(PlayerState jo) {
        try {
            JSONObject json = new JSONObject();
            json.put("duration", jo.duration);
            json.put("playing", jo.playing);
            json.put("time", jo.time);
            json.put("artist", jo.artist);
            json.put("name", jo.name);
            json.put("ex_PlayMode", jo.ex_PlayMode);
            return json.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /*
    Sound Source 音源
     */
    public static class SoundSource {
        /**
         * Defaults to an empty name and an empty list, and parsing keeps these when the JSON lacks
         * them.
         */
        public String mName = ""; //音源名称
        //因多特定的属性，所以选用Map<String, Object>
        public List<Map<String, Object>> mFiles  = new ArrayList<>(); //文件列表
        /**
         * Neither written nor read by the JSON methods here.
         */
        public List<Music> musics = new ArrayList<>();
    }

    /*
    保存PlayerState的各种属性信息
     */
    public static class PlayerState {
        //当前播放音乐的文件路径
        public String path = "";

        //名称，歌名
        public String name = "";
        //艺术家
        public String artist = "";
        public int alumid;
        public int musicid;
        //当前播放状态
        public int playing;
        //当前播放时间
        public int time;
        //总时长
        public int duration;

        //是否本地歌曲
        public int ex_FlagLocal;
        //当前均衡方式
        public int ex_EQMode;
        //播放模式
        public int ex_PlayMode;
        //总音量
        public int ex_VolumeMax;
        //当前音量
        public int ex_VolumeCur;
        //是否处于静音
        public int ex_Mute;

        /**
         * Stays null by default, including after ParseJson_For_PlayerState.
         */
        public String otherMusicId;

        public String imageUrl;

        public String LrcUrl;
    }
}
