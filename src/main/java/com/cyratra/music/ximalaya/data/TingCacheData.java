/*
 * Keeps the data behind the listening home page in one process-wide instance. This covers
 * left-column types, radio categories and provinces as plain lists, per-name caches of radios,
 * tags, albums, tracks and schedules, and the current page per category. Most cache setters add
 * one entry to an existing map rather than replace it. The map getters return the live maps, so
 * writes through them change the cache itself.
 */
package com.cyratra.music.ximalaya.data;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.ting.entity.TingType;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的听首页的缓存数据
 */

public class TingCacheData {
    /**
     * 国家电台
     */
    public  static final String KEY_COUNTRY   = "国家电台";
    /**
     * 网络电台
     */
    public static  final String KEY_NET = "网络电台";

    private static final String TAG ="TingCacheData";

    /**
     * 我的听左边的标题
     */
    private List<TingType> types;
    /**
     * 电台左边的标题
     */
    private List<TingType> radioTypes;
    /**
     * 电台分类集合
     */
    private List<Category> cateList;
    /**
     * 省份电台的集合
     */
    private List<Province> provList;
    /**
     * 页面状态 key 分类名字 vlaue 当前页面
     */
    private Map<String,Integer> pageState = new HashMap<>();
    /**
     * 电台缓存 key 分类名字 value 电台集合
     */
    private Map<String,List<Radio>> radioCache = new HashMap<>();
    /**
     * 标签缓存
     */
    private Map<String,List<Tag>> tagCache = new HashMap<>();
    /**
     * 专辑的缓存 key tap的名字 value 专辑集合
     */
    private  Map<String, List<Album>> albumCache  = new HashMap<>();
    /**
     * 节目缓存
     */
    private Map<String,List<Track>> trackCache = new HashMap<>();
    /**
     * 直播的缓存
     */
    private Map<String,List<Schedule>> scheduleCache = new HashMap<>();

    public List<TingType> getTypes() {
        return types;
    }

    public void setTypes(List<TingType> types) {
        this.types = types;
    }

    public List<TingType> getRadioTypes() {
        return radioTypes;
    }

    public void setRadioTypes(List<TingType> radioTypes) {
        this.radioTypes = radioTypes;
    }

    public List<Category> getCateList() {
        return cateList;
    }

    public void setCateList(List<Category> cateList) {
        this.cateList = cateList;
    }

    public List<Province> getProvList() {
        return provList;
    }

    public void setProvList(List<Province> provList) {
        this.provList = provList;
    }

    public Map<String, Integer> getPageState() {
        return pageState;
    }

    /**
     * Replaces the whole page map; it must not be null, because getPage reads from it without a
     * check.
     */
    public void setPageState(Map<String, Integer> pageState) {
        this.pageState = pageState;
    }

    public Map<String, List<Radio>> getRadioCache() {
        return radioCache;
    }

    /**
     * Adds or overwrites one entry under the list name; a null list is ignored, so an earlier
     * entry for that name stays.
     */
    public void setRadioCache(String radioListName, List<Radio> radioCache) {
        if (radioCache !=null) {
            this.radioCache.put(radioListName, radioCache);
        }
    }

    public Map<String, List<Tag>> getTagCache() {
        return tagCache;
    }

    /**
     * Stores the list only when both the category name and the list are non-null; a repeated name
     * replaces the earlier list.
     */
    public void setTagCache(String categoryName, List<Tag> tagList) {
        if (categoryName !=null&&tagList!=null&&tagCache!=null){
            tagCache.put(categoryName,tagList);
        }
        LogUtil.logd(this,TAG,"当前的tagCache的长度为:"+ tagCache.size()+"" +
                "    tagList的长度为" +(tagList==null?"null":String.valueOf(tagList.size())));

    }

    public Map<String, List<Album>> getAlbumCache() {
        return albumCache;
    }

    /**
     * Keyed by tag name; nothing is stored unless both the name and the list are non-null, and a
     * repeated name overwrites.
     */
    public void setAlbumCache(String tagName, List<Album> albumList) {

        if (tagName!=null&&albumList!=null){
            if (albumList!=null){
                albumCache.put(tagName,albumList);
            }
        }
        LogUtil.logd(this,TAG,"当前的albumCache的长度为:"+albumCache.size()+"" +
                "    albumList的长度为"+ (albumList==null?"null":String.valueOf(albumList.size())));
    }

    public Map<String, List<Track>> getTrackCache() {
        return trackCache;
    }

    public void setTrackCache(String albumName, List<Track> trackCache) {
        if (trackCache !=null) {
            this.trackCache.put(albumName,trackCache);
        }
    }

    public Map<String, List<Schedule>> getScheduleCache() {
        return scheduleCache;
    }

    /**
     * Unlike the other cache setters this swaps in the whole map, and release never clears it.
     */
    public void setScheduleCache(Map<String, List<Schedule>> scheduleCache) {
        this.scheduleCache = scheduleCache;
    }

    /********************其他逻辑**********************/
    private TingCacheData() {
    }

    private static TingCacheData instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TingCacheData getInstance() {

        if (instance == null){
            instance = new TingCacheData();
        }
        return instance;
    }
    /**
     * 初始化某一个页面
     */
    public int getPage(String parent){
        Integer integer = pageState.get(parent);
        if (integer == null){
            //初始化
            pageState.put(parent,1);
            return 1;
        }
        return integer;
    }

    /**
     * Empties the album map in place, so a map obtained earlier from getAlbumCache is seen empty
     * too.
     */
    public void clearAlbumData() {
        if (albumCache!=null){
            albumCache.clear();
        }

    }
    /** Empties the track map in place, like clearAlbumData. */
    public void clearTrackData() {
        if (trackCache!=null){
            trackCache.clear();
        }
    }

    /**
     * Clears the category list and the tag, album and track caches in place, so whoever passed the
     * list to setCateList sees it emptied. Types, radio types, provinces, page numbers, radios and
     * schedules are kept.
     */
    public void release(){
        if (cateList!=null) {
            cateList.clear();
        }
        if (tagCache!=null) {
            tagCache.clear();
        }
        if (albumCache!=null) {
            albumCache.clear();
        }
        if (trackCache!=null) {
            trackCache.clear();
        }
    }
}
