/*
 * Maps the integer screen codes declared below to BaseFragment objects and caches each one, so a
 * code yields the same fragment object after its first request. createFragment looks the code up
 * in a HashMap. On a miss it builds the fragment class picked by the switch, stores it under that
 * code and returns it. Several codes share a class, but each code still keeps its own object. The
 * factory itself is one shared object reached through getInstance.
 */
package com.cyratra.yz_migumusic.View.adapter;

import com.cyratra.music.activity.fragment.BaseFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguMainFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguMusicListFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguNewDiscFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguRadioContentFragment;
import com.cyratra.yz_migumusic.View.fragment.MiguSongListFragment;

import java.util.HashMap;
import java.util.Map;

public class MiguFragmentFactory {

    private static final String TAG = MiguFragmentFactory.class.getName();

    /**
     * Codes used as keys in createFragment run from 1 to 14 with no gaps, and any other value
     * yields null.
     */
    public static final int MIGU_MAIN_TITLE_FRAGMENT = 1;               //   主界面

    public static final int MIGU_LIST_FRAGMENT = 2;                     //   音乐列表

    public static final int MIGU_LIST_MUSIC_FRAGMENT = 3;               //   音乐列表音乐

    public static final int MIGU_SONG_FRAGMENT = 4;                     //   歌单
    public static final int MIGU_SONG_LIST_FRAGMENT = 5;                //   歌单列表

    public static final int MIGU_SONG_LIST_MUSIC_FRAGMENT = 6;          //   歌单音乐

    public static final int MIGU_NEW_FRAGMENT = 7;          //   最新音乐
    public static final int MIGU_NEW_MUSIC_FRAGMENT = 8;          //   最新音乐

    public static final int MIGU_NEW_DISC_FRAGMENT = 9;          //   新碟上架
    public static final int MIGU_NEW_DISC_LIST_FRAGMENT = 10;          //   新碟上架列表
    public static final int MIGU_NEW_DISC_MUSIC_LIST_FRAGMENT = 11;          //   新碟上架音乐列表

    public static final int MIGU_NEW_RADIO_TITLE_FRAGMENT = 12;          //   电台
    public static final int MIGU_NEW_RADIO_CONTENT_FRAGMENT = 13;          //   电台列表
    public static final int MIGU_NEW_RADIO_MUSIC_FRAGMENT = 14;          //   电台音乐


    private static MiguFragmentFactory instance = null;

    /**
     * Cache keyed by screen code; entries are never removed, so a fragment lives as long as the
     * factory.
     */
    private Map<Integer, BaseFragment> fragmentMap;

    private MiguFragmentFactory() {
        fragmentMap = new HashMap<Integer, BaseFragment>();
    }

    public static MiguFragmentFactory getInstance() {
        if (instance == null) {
            synchronized (MiguFragmentFactory.class) {
                if (instance == null) {
                    instance = new MiguFragmentFactory();
                }
            }
        }
        return instance;
    }


    public BaseFragment createFragment(int index) {

        // A hit returns the stored object without building a new one; for example,
        // createFragment(3) called twice returns the same MiguMusicListFragment.
        if (fragmentMap.containsKey(index)) {
            return fragmentMap.get(index);
        }

        BaseFragment baseFragment = null;

        // Codes 1, 2, 4, 7, 9 and 12 build MiguMainFragment; 3, 6, 8, 11 and 14 build
        // MiguMusicListFragment; 5, 10 and 13 build the song list, new disc and radio content
        // fragments.
        switch (index) {

            case MIGU_MAIN_TITLE_FRAGMENT:
                baseFragment = new MiguMainFragment();
                break;

            case MIGU_LIST_FRAGMENT:
                baseFragment = new MiguMainFragment();
                break;

            case MIGU_LIST_MUSIC_FRAGMENT:
                baseFragment = new MiguMusicListFragment();
                break;

            case MIGU_SONG_FRAGMENT:
                baseFragment = new MiguMainFragment();
                break;

            case MIGU_SONG_LIST_FRAGMENT:
                baseFragment = new MiguSongListFragment();
                break;

            case MIGU_SONG_LIST_MUSIC_FRAGMENT:
                baseFragment = new MiguMusicListFragment();
                break;

            case MIGU_NEW_FRAGMENT:
                baseFragment = new MiguMainFragment();
                break;

            case MIGU_NEW_MUSIC_FRAGMENT:
                baseFragment = new MiguMusicListFragment();
                break;

            case MIGU_NEW_DISC_FRAGMENT:
                baseFragment = new MiguMainFragment();
                break;

            case MIGU_NEW_DISC_LIST_FRAGMENT:
                baseFragment = new MiguNewDiscFragment();
                break;

            case MIGU_NEW_DISC_MUSIC_LIST_FRAGMENT:
                baseFragment = new MiguMusicListFragment();
                break;

            case MIGU_NEW_RADIO_TITLE_FRAGMENT:
                baseFragment = new MiguMainFragment();
                break;

            case MIGU_NEW_RADIO_CONTENT_FRAGMENT:
                baseFragment = new MiguRadioContentFragment();
                break;

            case MIGU_NEW_RADIO_MUSIC_FRAGMENT:
                baseFragment = new MiguMusicListFragment();
                break;
        }


        // An unknown code leaves baseFragment null, which is returned without being cached, so a
        // later call with that code runs the switch again.
        if (baseFragment != null) {
            if (!fragmentMap.containsKey(index)) {
                fragmentMap.put(index, baseFragment);
            }
        }

        return baseFragment;
    }

}
