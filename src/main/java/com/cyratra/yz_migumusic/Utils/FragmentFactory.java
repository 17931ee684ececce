/*
 * Caches one Fragment per screen code in a shared static map. A fragment is created on its first
 * request and the same object is returned after that. Callers pass one of the CREATE_MIGU_* codes.
 * The two remove methods drop one cached entry or all of them, so the next request for that code
 * builds a fresh fragment.
 */
package com.cyratra.yz_migumusic.Utils;

import android.app.Fragment;
import android.util.Log;

import com.cyratra.yz_migumusic.view.fragment.MiguListFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguListMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewDiscFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewDiscMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguRadioFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguSongListFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguSongMusicListFragment;
import com.cyratra.yz_migumusic.view.fragment.SearchMiguMusicFragment;

import java.util.HashMap;

public class FragmentFactory {

    private static final String TAG = FragmentFactory.class.getName();
    /**
     * 删除其中一个Fragment
     *
     * @param index
     */
    public static void removeFragment(int index) {

        // The map field is public and not final, so this check covers it having been set to null
        // elsewhere.
        if(MyFragmentMaps != null){
            // The int is autoboxed to an Integer key because the map is keyed by Integer, so this
            // removes by screen code, not by position.
            MyFragmentMaps.remove(index);

        }

    }

    /**
     * 删除所有的Fragment
     */
    public static void removeFragment() {

        if(MyFragmentMaps != null){

            MyFragmentMaps.clear();

        }

    }


    //返回back
    public static final int BACK_FLAG = 0x00;


    //咪咕的fragment
    //咪咕歌单的Fragment
    public static final int CREATE_MIGU_SONG_LIST = 112010;
    //咪咕歌单歌曲的Fragment
    public static final int CREATE_MIGU_SONG_MUSIC_LIST = 112011;

    //咪咕榜单
    public static final int CREATE_MIGU_LIST  = 112020;
    //咪咕榜单歌曲
    public static final int CREATE_MIGU_LIST_MUSIC  = 112021;

    //新歌
    public static final int CREATE_MIGU_NEW_MUSIC  = 112030;

    //新碟
    public static final int CREATE_MIGU_NEW_DISC = 112040;

    //新碟歌曲
    public static final int CREATE_MIGU_NEW_DISC_MUSIC = 112041;


    //咪咕电台
    public static final int CREATE_MIGU_RADIO = 112050;


    //咪咕搜索
    public static final int CREATE_MIGU_SEARCH  = 112060;

    /**
     * Keyed by screen code. Each fragment stays here until removeFragment drops it, so the same
     * instance, with its state, comes back on every request.
     */
    public static HashMap<Integer,Fragment> MyFragmentMaps = new HashMap<>();

    public static Fragment createMiguFragment(int index){

        //如果创建过就直接返回创建过的对象
        Fragment myFragment = MyFragmentMaps.get(index);
        // A cached hit returns before the switch, so no second instance is built for the same
        // code.
        if (myFragment != null){
            return myFragment;
        }
        switch (index){
            case CREATE_MIGU_SONG_LIST://歌单
                // Frame [1] of a fresh stack trace is the method that called createMiguFragment,
                // so the log names the requester.
                Log.d(TAG, "createMiguFragment: 获取歌单的Fragment "+new Exception().getStackTrace()[1].getMethodName());
                myFragment = new MiguSongListFragment();
                break;
            case CREATE_MIGU_SONG_MUSIC_LIST://歌单歌曲
                Log.d(TAG, "createMiguFragment: 获取歌单的Fragment "+new Exception().getStackTrace()[1].getMethodName());
                myFragment = new MiguSongMusicListFragment();
                break;
            case CREATE_MIGU_LIST://榜单
                myFragment = new MiguListFragment();
                break;
            case CREATE_MIGU_LIST_MUSIC://榜单歌曲
                myFragment = new MiguListMusicFragment();
                break;
            case CREATE_MIGU_NEW_MUSIC://新歌
                myFragment = new MiguNewMusicFragment();
                break;
            case CREATE_MIGU_NEW_DISC://新碟
                myFragment = new MiguNewDiscFragment();
                break;
            case CREATE_MIGU_NEW_DISC_MUSIC://新碟部分的歌曲
                myFragment = new MiguNewDiscMusicFragment();
                break;
            case CREATE_MIGU_RADIO://咪咕电台
                myFragment = new MiguRadioFragment();
                break;
            case CREATE_MIGU_SEARCH://咪咕搜索音乐
                myFragment = new SearchMiguMusicFragment();
                break;
        }
        // The result is stored even when no case matched. For an unknown code the stored value is
        // null, so the next lookup misses again and goes through the switch once more.
        MyFragmentMaps.put(index,myFragment);
        return myFragment;
    }

}
