/*
 * Creates and caches the app's fragments by integer key, with one factory method per feature
 * family and a separate builder for the home-screen device page. Every family shares the single
 * static MyFragmentMaps, so a key keeps returning the same instance until it is removed, and keys
 * must not overlap between families. Each method checks the map first and returns a hit; otherwise
 * it builds the fragment for the key and, in most methods, stores it. removeFragment drops one key
 * or the whole map, so the next call builds afresh.
 */
package com.cyratra.music.cloudmusic.utils;

import android.app.Fragment;
import android.util.Log;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.launcher.fragment.LauncherBaseFragment;
import com.cyratra.launcher.fragment.MoreDeviceFragment;
import com.cyratra.launcher.fragment.SmartHomeFragment;
import com.cyratra.music.auxmusic.fragment.AuxFragment;
import com.cyratra.music.child.fragment.ChildFragment;
import com.cyratra.music.cloudmusic.fragment.ListMusicListFragment;
import com.cyratra.music.cloudmusic.fragment.MusicListFragment;
import com.cyratra.music.cloudmusic.fragment.NewAlbumMusicListFragment;
import com.cyratra.music.cloudmusic.fragment.SingerMusicListFragment;
import com.cyratra.music.localMusic.fragment.LocalMusicFragment;
import com.cyratra.music.scenemusic.fragment.AddMusicToSceneFragment;
import com.cyratra.music.scenemusic.fragment.SceneMainFragment;
import com.cyratra.music.scenemusic.fragment.SelectCloudClassifyFragment;
import com.cyratra.music.scenemusic.fragment.ShowSceneMusicFragment;
import com.cyratra.music.ximalaya.fragment.XmlyRadioFragment;
import com.cyratra.music.ximalaya.fragment.XmlyShowClassifyFragment;
import com.cyratra.music.ximalaya.fragment.XmlyTracksFragment;
import com.cyratra.settings.routine.autoplay.fragment.scene.SelectShowSceneMusicFragment;
import com.cyratra.settings.routine.autoplay.fragment.xmly.SelectXmlyTracksFragment;
import com.cyratra.yz_migumusic.view.fragment.MiGuSongListFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguListFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguListMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewDiscFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewDiscMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguNewMusicFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguRadioFragment;
import com.cyratra.yz_migumusic.view.fragment.MiguSongMusicListFragment;

import java.util.HashMap;

public class FragmentFactory {
    /**
     * 设置物理按键返回的标识
     */
    public static final int BACK_FLAG = 0;
    // 保存所有的Fragment
    public static HashMap<Integer, Fragment> MyFragmentMaps = new HashMap<>();
    private static final String TAG = FragmentFactory.class.getName();

    /**
     * 创建咪咕相关Fragment
     */
    /**
     * 创建云音乐歌曲列表相关Fragment
     */
    public static Fragment CreateFragment(int key) {
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }
        switch (key) {
            // 分类音乐列表
            case 4:
                fragment = new MusicListFragment();
                break;
            // 歌手音乐列表
            case 6:
                fragment = new SingerMusicListFragment();
                break;
            // 歌单音乐列表
            case 8:
                fragment = new ListMusicListFragment();
                break;
            // 新碟音乐列表
            case 11:
                fragment = new NewAlbumMusicListFragment();
                break;
            default:
                return null;
        }
        MyFragmentMaps.put(key, fragment);
        return fragment;
    }

    public static Fragment createMiguFragment(int key) {
        // The map is static and unsynchronized, and it keeps every stored fragment alive. A hit
        // skips the switch, so a fragment is built at most once per key while it stays in the map.
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }

        switch (key) {
            // 咪咕for悦桌 榜单页面跳转
            case 112020:
                fragment = new MiguListFragment();
                break;
            // 网络歌曲榜单页面音乐列表
            case 112021:
                fragment = new MiguListMusicFragment();
                break;
            // 咪咕for悦桌 全部 新歌
            case 112030:
                fragment = new MiguNewMusicFragment();
                break;
            // 咪咕for悦桌 新碟碟片 (从新歌－全部-跳转)
            case 112040:
                fragment = new MiguNewDiscFragment();
                break;
            // 咪咕音乐电台-最新页面
            case 112050:
                fragment = new MiguRadioFragment();
                break;
            case 112010:
                // Element 1 of a freshly built stack trace is the frame that called this method,
                // so the log records the caller's method name.
                Log.d(TAG, "createMiguFragment: \u83b7\u53d6\u6b4c\u5355\u7684Fragment " + new Exception().getStackTrace()[1].getMethodName());
                fragment = new MiGuSongListFragment();
                break;

            case 112041:
                fragment = new MiguNewDiscMusicFragment();
                break;
            case 112011:
                Log.d(TAG, "createMiguFragment: \u83b7\u53d6\u6b4c\u5355\u7684Fragment " + new Exception().getStackTrace()[1].getMethodName());
                fragment = new MiguSongMusicListFragment();
                break;
            default:
                break;
        }
        // Here the store happens once after the switch, for whichever key was passed, instead of
        // inside each case.
        MyFragmentMaps.put(key, fragment);
        return fragment;
    }

    /**
     * 创建场景相关Fragment
     */
    public static Fragment createSceneFragment(int key) {
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }

        // Each case stores its fragment under its own literal key. For example, key 102 builds a
        // ShowSceneMusicFragment and maps 102 to it, while an unmatched key returns null and
        // stores nothing.
        switch (key) {
            //场景页面
            case 101:
                fragment = new SceneMainFragment();
                MyFragmentMaps.put(101, fragment);
                break;
            //展示场景音乐
            case 102:
                fragment = new ShowSceneMusicFragment();
                MyFragmentMaps.put(102, fragment);
                break;

            //展示云歌单总页面
            case 103:
                fragment = new SelectCloudClassifyFragment();
                MyFragmentMaps.put(103, fragment);
                break;
            //展示选择曲目
            case 104:
                fragment = new AddMusicToSceneFragment<>();
                MyFragmentMaps.put(104, fragment);
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * 创建本地音乐相关Fragment
     */
    public static Fragment createLocalFragment(int key) {
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }

        // Keys 105, 106 and 107 each get a separate LocalMusicFragment, so the map holds three
        // different objects of the same class.
        switch (key) {
            //全部歌曲
            case 105:
                fragment = new LocalMusicFragment();
                MyFragmentMaps.put(105, fragment);
                break;
            //最近播放
            case 106:
                fragment = new LocalMusicFragment();
                MyFragmentMaps.put(106, fragment);
                break;
            //我的收藏
            case 107:
                fragment = new LocalMusicFragment();
                MyFragmentMaps.put(107, fragment);
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Has the same effect as removeFragment(int), but it needs a FragmentFactory instance because
     * it is not static.
     */
    public void releaseFragment(int flag) {
        MyFragmentMaps.remove(flag);
    }

    /**
     * 创建喜马拉雅相关Fragment
     *
     * @param key Fragment的标识
     * @return Fragment
     */
    public static Fragment createXMLYFragment(int key) {
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }

        // Follows the scene pattern: keys 108–110 are stored right after construction, and any
        // other key returns null.
        switch (key) {
            //电台
            case 108:
                fragment = new XmlyRadioFragment();
                MyFragmentMaps.put(108, fragment);
                break;
            //分类列表
            case 109:
                fragment = new XmlyShowClassifyFragment();
                MyFragmentMaps.put(109, fragment);
                break;
            //曲目列表
            case 110:
                fragment = new XmlyTracksFragment();
                MyFragmentMaps.put(110, fragment);
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * 创建AUX Fragment
     *
     * @param key Fragment的标识
     * @return Fragment
     */
    public static Fragment createAuxFragment(int key) {
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }

        // The AuxFragment is returned without being put into the map. The lookup above therefore
        // hits only if key 112 was stored elsewhere, and otherwise every call builds a new one.
        if (key == 112) {
            fragment = new AuxFragment();
        }
        return fragment;
    }

    /**
     * 创建Child Fragment
     *
     * @param key Fragment的标识
     * @return Fragment
     */
    public static Fragment createChildFragment(int key) {
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }

        // Key 113 is the only key handled, and it is cached like the scene fragments.
        if (key == 113) {
            fragment = new ChildFragment();
            MyFragmentMaps.put(113, fragment);
        }
        return fragment;
    }

    /**
     * Clears every family at once, so every later create call builds new fragments.
     */
    public static void removeFragment() {
        if (MyFragmentMaps != null) {
            MyFragmentMaps.clear();
        }
    }

    /**
     * Drops one cached fragment. For example, removeFragment(105) makes the next
     * createLocalFragment(105) build a fresh LocalMusicFragment.
     */
    public static void removeFragment(int keyIndex) {
        if (MyFragmentMaps != null) {
            MyFragmentMaps.remove(keyIndex);
        }
    }

    /**
     * 新建路由界面自定义的fragment
     */
    public static Fragment createSettingCloudFragment(int key) {
        Fragment fragment = MyFragmentMaps.get(key);
        if (fragment != null) {
            return fragment;
        }

        // Keys 20 and 21 build fragments that are not stored, so each call returns a new instance
        // unless the key was cached elsewhere. Any other key returns null.
        switch (key) {
            //喜马拉雅曲目
            case 20:
                fragment = new SelectXmlyTracksFragment();
                break;
            //场景音乐
            case 21:
                fragment = new SelectShowSceneMusicFragment();
                break;
        }
        return fragment;
    }

    /**
     * 说明：创建定制设备主页
     */
    public static LauncherBaseFragment createCustomDeviceFragment() {
        LauncherBaseFragment mFragment = null;
        // The ROM version string is first turned into a small type code, and the fragment is
        // chosen from that code. A version matching none of the cases leaves type at -1.
        String romVersion = ConfigSubfield.getRomVersion();
        int type = -1;
        switch (romVersion) {
            case "YZ64_CHINA":
                type = 1;
                break;
            case "ROM_YZ64_CHINA_PAD":
                type = 0;
                break;
            case "ROM_YZ64_CHINA_HUIDAN":
                type = 3;
                break;
            case "LQH64_CHINA":
                type = 2;
                break;
        }
        // Type 3 returns null, so callers must cope with no page. Type -1 from an unknown version
        // string falls to the default branch.
        switch (type) {
            case 0:
            case 1:
            case 2:
                // 普通版本，添加智能家居
                mFragment = new SmartHomeFragment();
                break;
            case 3:
                break;
            default:
                // 其他版本，添加更多设备
                mFragment = new MoreDeviceFragment();
                break;
        }
        return mFragment;
    }
}
