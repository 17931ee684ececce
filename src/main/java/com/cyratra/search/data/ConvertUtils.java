/*
 * Picks subsets of a search result list by position and MusicType. Every selector appends to one
 * static list and returns that same list, so picks pile up across calls until release() clears it;
 * without a release in between, earlier items stay in front of the new ones.
 */
package com.cyratra.search.data;

import com.cyratra.search.bean.MusicType;
import com.cyratra.search.bean.SearchSummaryBean;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {
    private static List<SearchSummaryBean> tempMusicList;
    private static int count;

    static {
        tempMusicList = new ArrayList<>();
    }


    /**
     * With more than number items, only the first number are taken, otherwise all are; 5 items
     * with number 3 adds items 0-2.
     */
    public static List<SearchSummaryBean> getDefaultMusicList(List<SearchSummaryBean> list, int number, MusicType musicType) {
        if (null != list && list.size() > number) {
            for (int i = 0; i < list.size(); i++) {
                if (i < number) {
                    tempMusicList.add(list.get(i));
                }
            }
        } else if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                tempMusicList.add(list.get(i));
            }
        }
        return tempMusicList;
    }

    /**
     * Above three items, the first three stay whatever their type, then only later items matching
     * musicType: types [NET, LOCAL, NET, NET, LOCAL] with LOCAL keep items 0, 1, 2 and 4.
     */
    public static List<SearchSummaryBean> getExtendMusicList(List<SearchSummaryBean> list, MusicType musicType) {
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                if (list.size() > 3) {
                    if (i < 3) {
                        tempMusicList.add(list.get(i));
                    } else if (list.get(i).getMusicType() == musicType) {
                        tempMusicList.add(list.get(i));
                    }
                }else {
                    tempMusicList.add(list.get(i));
                }
            }
        }
        return tempMusicList;
    }

    public static List<SearchSummaryBean> getSingerMusic(List<SearchSummaryBean> list, MusicType musicType){
        if(null != list){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getMusicType() == musicType){
                    tempMusicList.add(list.get(i));
                }
            }
        }
        return tempMusicList;
    }

    public static void release() {
        if (tempMusicList != null)
            tempMusicList.clear();
    }
}
