/*
 * Keeps search state for the whole process in static fields: the list of results to play, a singer
 * name and a SearchMusicActivity reference. The eager instance from getInstance holds nothing
 * itself; its getters and setters touch the same statics, so all callers share one copy.
 */
package com.cyratra.search.data;

import com.cyratra.search.activity.SearchMusicActivity;
import com.cyratra.search.bean.SearchSummaryBean;

import java.util.List;

public class CacheUtils {
    private static List<SearchSummaryBean> PlayMusicList;
    private static final CacheUtils ourInstance = new CacheUtils();
    private static String singer_Name;
    private static SearchMusicActivity musicActivity;

    public static CacheUtils getInstance() {
        return ourInstance;
    }

    public List<SearchSummaryBean> getPlayMusicList() {
        return PlayMusicList;
    }

    public void setPlayMusicList(List<SearchSummaryBean> playMusicList) {
        PlayMusicList = playMusicList;
    }

    public String getSinger_Name() {
        return singer_Name;
    }

    public void setSinger_Name(String singer_Name) {
        CacheUtils.singer_Name = singer_Name;
    }

    public static SearchMusicActivity getMusicActivity() {
        return musicActivity;
    }

    public static void setMusicActivity(SearchMusicActivity musicActivity) {
        CacheUtils.musicActivity = musicActivity;
    }

    /**
     * Empties the stored list in place, which also empties the caller's list that the setter kept.
     */
    public void release() {
        if (PlayMusicList != null) {
            PlayMusicList.clear();
        }
    }
}
