/*
 * Lazily created, process-wide holder for data loaded through the Ximalaya SDK, kept in public
 * fields that loaders fill and screens read. Most caches are maps keyed by a string;
 * AlbumFragment, for example, looks up its album list by tag name in mapAlbum, and
 * CategoriesFragment reads listCate and imageMap.
 */
package com.cyratra.ximalaya.entity;

import android.graphics.drawable.Drawable;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.ximalaya.adapter.TrackAdapter;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 描述:<br>
 * 此类为喜马拉雅资源管理类(单例)<br>
 * 数据都缓存在单例中，所以要注意及时调用release清理无用的内存<br>
 * 
 */
public class XMLYSource {	    
    public static final int TING_PLAY_STATE_RADIO =100;
    public static final int TING_PLAY_STATE_TRACK =200;
	
    public static String NET = "net";
    public static String COUNTRY = "country"; 	
    
	/**
	 * Private constructor: getInstance is the only way to obtain an instance.
	 */
	private XMLYSource(){}

	public String albumTitle = ""; 
	public Map<String,List<Album>> mapAlbum=new HashMap<String, List<Album>>();
	public Map<String,List<Track>> mapTrack=new HashMap<String, List<Track>>();
	public Map<String,List<Radio>> mapRadio =new HashMap<String, List<Radio>>();
	public List<Track> listTrack;
	public List<Category> listCate;
	public List<Province> listProvince;
	public TrackAdapter trackadapter;
	public int traPosition;
	public Map<Long, List<Schedule>> mapSchedule = new HashMap<Long, List<Schedule>>();
	public List<Schedule> listSchedule;
	public Map<String,List<Tag>> mapTag = new HashMap<String, List<Tag>>(); 
	public Map<String,Integer> mapPage = new HashMap<String, Integer>();
	public Radio curRadio;
	public int playState;
	
	public HashMap<String,Drawable>  imageMap = new HashMap<String, Drawable>();
	public Map<String, SoftReference<Drawable>> imageMap2 = new HashMap<String, SoftReference<Drawable>>(); 
    public Drawable cover;
	
	private static XMLYSource xmlySource;
	/**
	 * Creates the instance on the first call and then returns that same object until release is
	 * called.
	 */
	public static XMLYSource getInstance(){
		if (xmlySource == null) {
			xmlySource = new XMLYSource();
		}
		return xmlySource;
	}
	/**
	 * Only drops the static reference: the next getInstance builds a fresh instance with empty
	 * maps, while screens that already hold the old instance keep reading its data.
	 */
	public void release(){
		xmlySource = null;			
	}
	

}
