/*
 * Holds one shared, lazily created store for Ximalaya data: album, track, radio, schedule, tag and
 * page maps keyed by name or id, plus playback state and cached cover drawables.
 */
package com.cyratra.music.ting.entity;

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
    private static XMLYSource xmlySource;
    public String albumTitle = "";
    public Drawable cover;
    /**
     * Holds TING_PLAY_STATE_RADIO or TING_PLAY_STATE_TRACK.
     */
    public int playState;//当前正在播放的类型 播放列表还是电台
    public static final int TING_PLAY_STATE_RADIO=100;
    public static final int TING_PLAY_STATE_TRACK=200;

    private XMLYSource() {
    }

    public Map<String, List<Album>> mapAlbum = new HashMap<>();
    public Map<String, List<Track>> mapTrack = new HashMap<>();
    public Map<String, List<Radio>> mapRadio = new HashMap<>();
    public Map<Long, List<Schedule>> mapSchedule = new HashMap<>();
    public Map<String, List<Tag>> mapTag = new HashMap<>();
    public Map<String, Integer> mapPage = new HashMap<>();

    public List<Category> listCate;
    public List<Province> listProvince;
    public static String NET = "net";
    public static String COUNTRY = "country";
    public List<Track> listTrack;
    public List<Schedule> listSchedule;
    public Radio curRadio;
    public int traPosition;
    public HashMap<String,Drawable> imageMap=new HashMap<>();
    /**
     * Soft references allow the garbage collector to clear a drawable under memory pressure, so a
     * lookup can return a reference whose get() is null.
     */
    public Map<String,SoftReference<Drawable>> imageMap2=new HashMap<>();


    /**
     * Has no synchronization, so concurrent first calls could each create an instance.
     */
    public static XMLYSource getInstance() {
        if (xmlySource == null) {
            xmlySource = new XMLYSource();
        }
        return xmlySource;
    }
    /**
     * Drops only the static reference; the next getInstance builds a fresh instance with empty
     * maps, while holders of the old one keep using it.
     */
    public void release(){
        xmlySource=null;
    }
}
