/*
 * Creates Ting fragments by flag and caches them in a static map, so each flag yields one shared
 * instance until release() clears the map. The country and network radio flags both create
 * TingFragmentRadioList with a fileName argument. That argument becomes the fragment's title, its
 * radioCache key, and the choice of presenter call in onLoadMore. The provincial flag passes no
 * argument, so that fragment depends on updateInfo(Province) being called first.
 */
package com.cyratra.music.activity.ting.fragment;

import android.app.Fragment;
import android.os.Bundle;

import java.util.HashMap;

public class TingFragmentFactory {
    /**
     * Static, so cached fragments outlive their views until release() is called.
     */
    public static HashMap<Integer, Fragment> FragmentMaps = new HashMap<>();
    public static final int FLAG_TYPE = 0;
    public static final int FLAG_CATE = 1;//节目类型
    public static final int FLAG_RADIO_TYPE = 2;//电台类型
    public static final int FLAG_CRADIO_LIST = 3;//国家电台列表
    public static final int FLAG_NRADIO_LIST = 4;//网络电台列表
    public static final int FLAG_PRADIO_LIST = 5;//省级电台列表
    public static final int FLAG_PROV_LIST = 6;//省份列表
    public static final int FLAG_TAG_LIST = 7;//标签列表
    public static final int FLAG_ALBUM_LIST = 8;//专辑列表
    public static final int FLAG_TRACK_LIST = 9;//track列表
    public static Fragment CreateFragment(int position) {
        Fragment fragment = FragmentMaps.get(position);
        // A cached instance is returned as is, so state set earlier, such as the tag from
        // updateInfo, carries over to later uses of the same flag.
        if(fragment!=null) return fragment;
        // A flag with no case leaves fragment null, so nothing is cached and null is returned. For
        // example, 10 gives null.
        switch (position) {
            case FLAG_TYPE:
                fragment = new TingFragmentType();
                break;
            case FLAG_CATE:
                fragment = new TingFragmentCate();
                break;
            case FLAG_RADIO_TYPE:
                fragment = new TingFragmentRadioType();
                break;
            case FLAG_PRADIO_LIST:
                fragment = new TingFragmentRadioList();
                break;
            case FLAG_PROV_LIST:
                fragment = new TingFragmentProvList();
                break;
            case FLAG_CRADIO_LIST:
                fragment = new TingFragmentRadioList();
                Bundle args = new Bundle();
                // This string must exactly match the one TingFragmentRadioList.onLoadMore compares
                // against and the key its radioCache lookup uses.
                args.putString("fileName", "国家电台");
                fragment.setArguments(args);
                break;
            case FLAG_NRADIO_LIST:
                fragment = new TingFragmentRadioList();
                Bundle args1 = new Bundle();
                args1.putString("fileName", "网络电台");
                fragment.setArguments(args1);
                break;
            case FLAG_TAG_LIST:
                fragment = new TingFragmentTagList();
                break;
            case FLAG_ALBUM_LIST:
                fragment = new TingFragmentAlbumList();
                break;
            case FLAG_TRACK_LIST:
                fragment = new TingFragmentTrackList();
                break;
        }

        if(fragment!=null)
            FragmentMaps.put(position, fragment);

        return fragment;
    }

    public static void release() {
        // After clearing, the next CreateFragment call for any flag builds a new instance.
        FragmentMaps.clear();
    }
}
