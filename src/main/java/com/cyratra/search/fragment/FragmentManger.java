/*
 * Keeps one shared instance of each search page fragment in a static map keyed by page index.
 * createFragement returns the stored fragment when there is one; otherwise it builds the fragment
 * for that index, stores it and returns it. release empties the map, so the next call builds a
 * fresh fragment.
 */
package com.cyratra.search.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

public class FragmentManger {

    /**
     * Static, so entries live for the whole process until release is called.
     */
    public static HashMap<Integer,Fragment> MyFragmentMaps = new HashMap<>();

    public static final int SEARCH_HISTORY_PAGE = 0;   //搜索历史和热门搜索

    public static final int SEARCH_MUSIC_PAGE = 1;     //单曲信息

    public static final int SEARCH_SINGER_PAGE = 2;    //搜索歌手信息

    public static final int SEARCH_SINGER_MUSIC_lIST_PAGE = 3;  //搜索歌手的歌曲列表

    public static final int SEARCH_ALBUM_PAGE = 4;     //搜索专辑

    public static final int SEARCH_RADIO_PAGE = 5;     //搜索电台

    /**
     * Calling createFragement(4) twice returns the same SearchAlbumFragment object. An unknown
     * index hits default and leaves fragment null, so nothing is stored and null is returned;
     * callers must check the result.
     */
    public static Fragment createFragement(int index){
        Fragment fragment = MyFragmentMaps.get(index);
        if (fragment != null)
            return fragment;
        switch (index){
            case SEARCH_HISTORY_PAGE:
                 fragment = new SearchHistoryFragment();
                 break;
            case SEARCH_MUSIC_PAGE:
                 fragment = new SearchMusicFragment();
                 break;
            case SEARCH_SINGER_PAGE:
                 fragment = new SearchSingerFragment();
                 break;
            case SEARCH_SINGER_MUSIC_lIST_PAGE:
                 fragment = new SearchSingerMusicListFragment();
                 break;
            case SEARCH_ALBUM_PAGE:
                 fragment = new SearchAlbumFragment();
                 break;
            case SEARCH_RADIO_PAGE:
                 fragment = new SearchRadioFragment();
                 break;
            default:
                 break;
        }
        if (fragment != null)
            MyFragmentMaps.put(index,fragment);
        return fragment;
    }

    public static void release(){
        if (MyFragmentMaps != null)
            MyFragmentMaps.clear();
    }
}
