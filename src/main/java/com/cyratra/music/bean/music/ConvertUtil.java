/*
 * Converts music entities to and from string-keyed maps and builds Music lists from other track
 * shapes. Local tracks go out through lMusic2Map and come back through lMap2LMusic with matching
 * keys, while network tracks get a smaller map. musics2List picks the overload from each item's
 * music_type. The list helpers keep input order, and the last two methods build LocalMusic from
 * ModelMusic and NetMusic from radio playlist tracks.
 */
package com.cyratra.music.bean.music;

import android.text.TextUtils;

import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.modelplay.bean.ModelMusic;
import com.cyratra.music.typemusic.data.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvertUtil {

    /**
     * 本地音乐转为Map
     *
     * @param lm
     * @return
     */
    public static Map<String, Object> lMusic2Map(LocalMusic lm, int index) {
        // "_data" and "floder" both receive the path, and "musictype" holds the track's own type. So
        // a USB (1) or TF (2) track sent here and back through lMap2LMusic keeps its type.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("id", lm.getMusic_id());
        localMap.put("name", lm.getMusic_name());
        localMap.put("title", lm.getFile_name());
        localMap.put("duration", lm.getDuration());
        localMap.put("_data", lm.getPath());
        localMap.put("alumid", lm.getAlumId());
        localMap.put("album", lm.getAlum());
        localMap.put("floder", lm.getPath());
        localMap.put("musictype", lm.getMusic_type());
        String artist = lm.getArtist();
        lm.getPath();
        if (TextUtils.isEmpty(artist)) {
            localMap.put("artist", "");
        } else {
            //去掉数据库中无用信息或无效信息
            artist = artist.replace("<unknown>", "").trim();
            localMap.put("artist", artist);
        }
        // The label is the index plus a dot, taken as given with no offset; for example, index 4
        // gives "4.".
        localMap.put("index", (index) + ".");
        return localMap;
    }

    /**
     * Map转为本地音乐实体类
     *
     * @param map
     * @return
     */
    public static LocalMusic lMap2LMusic(Map<String, Object> map) {
        LocalMusic localMusic = new LocalMusic();
        // Each (int) cast unboxes the stored value, so "id", "duration", "alumid" and "musictype"
        // must hold Integers. A missing key throws NullPointerException and a value of another
        // type throws ClassCastException. The "index" entry is never read back.
        localMusic.setMusic_id((int) map.get("id"));
        localMusic.setMusic_name((String) map.get("name"));
        localMusic.setFile_name((String) map.get("title"));
        localMusic.setDuration((int) map.get("duration"));
        localMusic.setPath((String) map.get("_data"));
        localMusic.setAlumId((int) map.get("alumid"));
        localMusic.setAlum((String) map.get("album"));
        // This second setPath overwrites the value taken from "_data", so the "floder" entry wins
        // when the two differ.
        localMusic.setPath((String) map.get("floder"));
        localMusic.setArtist((String) map.get("artist"));
        localMusic.setMusic_type((int) map.get("musictype"));
        return localMusic;
    }


    /**
     * 网络音乐转为为Map
     *
     * @param lm
     * @return
     */
    public static Map<String, Object> lMusic2Map(NetMusic lm, int index) {
        // Network maps carry only id, name, title, _data (the file link), album and musictype, so
        // they lack keys that lMap2LMusic unboxes.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("id", lm.getMusic_id());
        localMap.put("name", lm.getMusic_name());
        localMap.put("title", lm.getMusic_name());
        localMap.put("_data", lm.getFilelink());
        localMap.put("album", lm.getArtist());
        localMap.put("musictype", lm.getMusic_type());
        return localMap;
    }

    /**
     * Map 转 网络音乐实体对象
     *
     * @param map
     * @return
     */
    public static NetMusic NetMap2NetMusic(Map<String, Object> map) {
        NetMusic netMusic = new NetMusic();
        // Reads only "sing_id". When that value is present and non-empty it must be a decimal
        // integer, because Integer.parseInt throws NumberFormatException otherwise.
        String sing_id = (String) map.get("sing_id");
        if (!TextUtils.isEmpty(sing_id)) {
            netMusic.setSong_id(Integer.parseInt(sing_id));
            netMusic.setMusic_type(3);
            netMusic.setSource("baidu");
        }
        // Whatever the map holds, the result ends with music_type 3 (MUSIC_TYPE_NET) and the same
        // source string as SOURCE_BAIDU.
        netMusic.setMusic_type(3);
        netMusic.setSource("baidu");
        return netMusic;
    }


    /**
     * list<LocalMusic> 转为List<Map<>>
     *
     * @param lms
     * @return
     */
    public static List<Map<String, Object>> lMusics2List(List<LocalMusic> lms) {
        List<Map<String, Object>> localList = new ArrayList<>();
        for (int i = 0; i < lms.size(); i++) {
            localList.add(lMusic2Map(lms.get(i), i));
        }
        return localList;
    }

    /**
     * List<Music> 转为List<Map<>>
     *
     * @param musics
     * @return
     */
    public static List<Map<String, Object>> musics2List(List<Music> musics) {
        List<Map<String, Object>> mmList = new ArrayList<>();
        for (int i = 0; i < musics.size(); i++) {
            Music music = musics.get(i);
            // Types 0-2 must be LocalMusic instances and types 3 and 6 NetMusic instances, or the
            // cast throws ClassCastException. TYPE_MUSIC (5) and MUSIC_TYPE_SEARCH (4, which has
            // no case) add nothing, yet i still advances, so labels skip. For example, [local,
            // type 5, local] yields maps labelled "0." and "2.".
            switch (music.getMusic_type()) {
                case Music.MUSIC_TYPE_LOCAL:
                case Music.MUSIC_TYPE_USB:
                case Music.MUSIC_TYPE_TF:
                    mmList.add(lMusic2Map((LocalMusic) music, i));
                    break;
                case Music.MUSIC_TYPE_NET:
                case Music.MUSIC_TYPE_NET_WANYI:
                    mmList.add(lMusic2Map((NetMusic) music, i));
                    break;
                case Music.TYPE_MUSIC:
                    break;
            }
        }
        return mmList;
    }

    /**
     * 将List<Map>转为List<localmusic>
     *
     * @param maps
     * @return
     */
    public static List<Music> map2LMusics(List<Map<String, Object>> maps) {
        List<Music> lms = new ArrayList<>();
        for (Map<String, Object> map : maps) {
            lms.add(lMap2LMusic(map));
        }
        return lms;
    }


    /**
     * 将List<Map>转为List<NetMusic>
     *
     * @param maps
     * @return
     */
    public static List<Music> map2NetMusics(List<Map<String, Object>> maps) {
        List<Music> lms = new ArrayList<>();
        for (Map<String, Object> map : maps) {
            lms.add(NetMap2NetMusic(map));
        }
        return lms;
    }


    /**
     * ModelMusic 对象转成本地音乐对象
     *
     * @param modelMusics
     * @return
     */
    public static List<Music> ModelMusic2Music(List<ModelMusic> modelMusics) {
        List<Music> musicList = new ArrayList<>();
        // Null or empty input yields an empty list, never null. Each result is a LocalMusic of
        // type 0 that carries only id, path, artist, name and list id; duration and album keep
        // their defaults.
        if(modelMusics != null && modelMusics.size() > 0){
            for (ModelMusic music : modelMusics) {
                LocalMusic localMusic = new LocalMusic();
                localMusic.setMusic_id(music.getMusic_id());
                localMusic.setPath(music.getMusicPath());
                localMusic.setArtist(music.getArtist());
                localMusic.setMusic_name(music.getMusic_name());
                localMusic.setListId(music.getListId());
                localMusic.setMusic_type(0);
                musicList.add(localMusic);
            }
        }
        return musicList;
    }


    public static List<Music> getNetMusicRadioMusicList(NetMusicRadioPlayList bean) {

        // Unlike ModelMusic2Music, this returns null rather than an empty list when the bean, its
        // playlist or its track list is missing.
        List<Music> musicList = null;
        if(bean != null && bean.getPlaylist() != null && bean.getPlaylist().getTracks() != null){
            musicList = new ArrayList<>();
            for (NetMusicRadioPlayList.PlaylistBean.TracksBean tracksBean : bean.getPlaylist().getTracks()) {
                NetMusic music = new NetMusic();
                music.setMusic_name(tracksBean.getName());
                music.setPlayer_name(tracksBean.getName());
                // 歌手名以"/"连接
                StringBuffer stringBuffer = new StringBuffer();
                // Joins artist names with "/": artists A and B give "A/B", a single artist gives
                // "A" and an empty list gives "". getAr() and getAl() are dereferenced unchecked,
                // so both must be non-null.
                for (int i = 0; i < tracksBean.getAr().size();i++){
                    if(i > 0){
                        stringBuffer.append("/");
                    }
                    stringBuffer.append(tracksBean.getAr().get(i).getName());
                }
                music.setArtist(stringBuffer.toString());
                music.setSinger_name(stringBuffer.toString());
                music.setAlbum(tracksBean.getAl().getName());
                music.setSmallPicUrl(tracksBean.getAl().getPicUrl());
                music.setBigPicUrl(tracksBean.getAl().getPicUrl());
                music.setSmall_pic_url(tracksBean.getAl().getPicUrl());
                // The track id fills both music_id and song_id and also keys the lyric and play
                // links built by Constants.
                music.setMusic_id(tracksBean.getId());
                music.setSong_id(tracksBean.getId());
                music.setLrclink(Constants.getLrcLink(tracksBean.getId()));
                music.setLrcUrl(Constants.getLrcLink(tracksBean.getId()));
                music.setFilelink(Constants.getPlayLink(tracksBean.getId()));
                music.setSource(NetMusic.SOURCE_NET);
                music.setMusic_type(Music.MUSIC_TYPE_NET);
                musicList.add(music);
            }
        }
        return musicList;
    }
}
