/*
 * Holds one shared in-memory cache of Ximalaya data. It keeps the type lists, the category and
 * province lists, maps from string keys to lists of radios, tags, albums, tracks and schedules,
 * and a page counter for each key. All fields are public and are read or written directly. The
 * class itself adds only lazy singleton creation, page lookup with a default, and a partial clear.
 */
package com.cyratra.music.ting.struct.data;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.cyratra.music.ting.entity.TingType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存放喜马拉雅的缓存数据
 */
public class TingCacheData {

    public static final String KEY_COUNTRY = "国家电台";
    public static final String KEY_NET = "网络电台";


    private static TingCacheData instance;
    public List<TingType> types;
    public List<TingType> radioTypes;
    public List<Category> cateList;
    public List<Province> provList;

    public Map<String, Integer> pageState = new HashMap<>();
    public Map<String, List<Radio>> radioCache = new HashMap<>();
    public Map<String, List<Tag>> tagCache = new HashMap<>();
    public Map<String, List<Album>> albumCache = new HashMap<>();
    public Map<String, List<Track>> trackCache = new HashMap<>();
    public Map<String, List<Schedule>> scheduleCache = new HashMap<>();

    private TingCacheData() {
    }

    public static TingCacheData getInstance() {
        if (instance == null)
            instance = new TingCacheData();
        return instance;
    }

    /**
     * Pages start at 1. The first lookup of an unseen key stores 1 and returns it, so getPage("x")
     * gives 1 until 3 is put under "x", after which it gives 3.
     */
    public int getPage(String key) {
        Integer page = pageState.get(key);
        if (page == null) {
            pageState.put(key, 1);
            return 1;
        }
        return page;
    }

    /**
     * Clears categories, tags, albums and tracks in place, so anyone holding those same list or
     * map objects sees them empty. Types, radio types, provinces, radios, schedules and page
     * counters are kept.
     */
    public void release() {

        if (cateList != null) {
            cateList.clear();
        }
        if (tagCache != null) {
            tagCache.clear();
        }
        if (albumCache != null) {
            albumCache.clear();
        }
        if (trackCache != null) {
            trackCache.clear();
        }
    }
}
