/*
 * Holds process-wide mutable state shared between screens. This covers the latest track, province,
 * category and schedule lists, the current radio and play mode, and the cover drawable. It also
 * keeps cache maps keyed by a string, or by radio id for schedules, and mapPage records how many
 * pages have been fetched for each key. Callers read and write the public fields directly.
 * getInstance creates the instance lazily, and release drops it so the next getInstance starts
 * with empty maps.
 */
package com.cyratra.music.ximalaya.entity;

import android.graphics.drawable.Drawable;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMLYSource {
    /**
     * Values for playState: 200 marks track playback and 100 marks radio playback.
     */
    public static final int TING_PLAY_STATE_TRACK=200;
    public static final int TING_PLAY_STATE_RADIO=100;

    private static XMLYSource xmlySource;
    //最热声音
    public List<Track> listTrack;
    //地区
    public List<Province> listProvince;
    //类型
    public List<Category> listCate;
    //节目预约单
    public List<Schedule> listSchedule;
    //当前网络电台对象
    public Radio curRadio;

    //播放模式
    public int playState;
    //播放的位置
    public int traPosition;

    /**
     * Starts as an empty string rather than null, so callers can use it without a null check.
     */
    public String albumTitle="";

    //网络电台
    public static String NET="net";
    //电台
    public static String COUNTRY="country";

    //用于缓存
    public Map<String,List<Album>> mapAlbum=new HashMap<>();
    public Map<String,List<Track>> mapTrack=new HashMap<>();
    public Map<String,List<Radio>> mapRadio=new HashMap<>();
    //指定电台的节目预约单
    public Map<Long, List<Schedule>> mapSchedule=new HashMap<>();
    public Map<String, List<Tag>> mapTag=new HashMap<>();
    //考虑多页 查询数，当前已查多少页
    public Map<String, Integer>mapPage=new HashMap<>();
    public HashMap<String, Drawable>imageMap=new HashMap<>();
    public Map<String, SoftReference<Drawable>> imageMap2=new HashMap<>();
    public Drawable cover;

    private XMLYSource() {

    }
    public static XMLYSource getInstance(){
        if (xmlySource==null){
            xmlySource=new XMLYSource();
        }
        return xmlySource;
    }

    /**
     * Clears only the static reference. Code still holding the old instance keeps its data, while
     * the next getInstance returns a fresh object with empty caches.
     */
    public void release(){
        xmlySource=null;
    }

}
