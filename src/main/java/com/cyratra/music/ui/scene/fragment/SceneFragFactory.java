/*
 * Builds and caches the fragments shown in the scene screen's container, keyed by the integer ids
 * declared below, and switches the container between them. getFragment creates a fragment the
 * first time an id is asked for and stores it in the static fragmentMaps. Every later call with
 * that id, from any caller, therefore gets the same instance along with any state set on it.
 * showFragment clears the back stack and makes the fragment the new root, while showBackFragment
 * pushes it onto the back stack and, for cloud ids, asks a SceneActvity to show its header.
 * release empties the cache so the next request builds fresh instances.
 */
package com.cyratra.music.ui.scene.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.music.ui.scene.SceneActvity;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudMusicListFragment;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudNewMusicFragment;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudSingerMusicListFragment;
import com.cyratra.music.ui.scene.fragment.cloud.SceneCloudTopListFragment;
import com.cyratra.music.ui.scene.fragment.cloud.SceneTypeMusicListFragment;
import com.cyratra.settings.fragment.SettingsListFragment;
import com.cyratra.settings.fragment.cloud.SettingsChildrenFragment;
import com.cyratra.settings.fragment.cloud.SettingsClassiFicationMenuFragment;
import com.cyratra.settings.fragment.cloud.SettingsCloudMusicMenuFragment;
import com.cyratra.settings.fragment.cloud.SettingsFeelingFragment;
import com.cyratra.settings.fragment.cloud.SettingsMusicalInstrumentsFragment;
import com.cyratra.settings.fragment.cloud.SettingsNetRadioFragment;
import com.cyratra.settings.fragment.cloud.SettingsNewDVDFragment;
import com.cyratra.settings.fragment.cloud.SettingsRadioTypeFragment;
import com.cyratra.settings.fragment.cloud.SettingsSingerFragment;
import com.cyratra.settings.fragment.cloud.SettingsSingerSearchIndexFragment;
import com.cyratra.settings.fragment.cloud.SettingsSingerTypeFragment;
import com.cyratra.settings.fragment.cloud.SettingsStyleFragment;
import com.cyratra.settings.fragment.cloud.SettingsThemeFragment;
import com.cyratra.settings.fragment.cloud.SettingsTraditionaloperaFragment;

import java.util.HashMap;

public class SceneFragFactory {

    /**
     * Bundle key under which getFragment passes the source number to each SceneListFragment;
     * SceneListFragment.initData reads it back with the same key.
     */
    public final static String DATA = "data";

    /**
     * One fragment per id, shared across the process through this static field; entries stay until
     * release is called, and only getFragment adds them, never a null value.
     */
    public static HashMap<Integer, Fragment> fragmentMaps = new HashMap<>();

    /**
     * Ids for the scene editing flow: the main grid, name entry for a new or an existing scene,
     * and source choice.
     */
    public static final int SCENE_MAIN = 0;
    public static final int SCENE_NAME_CREATE = 1;
    public static final int SCENE_NAME_EDIT = 2;
    public static final int SCENE_SOURCE = 3;

    /**
     * Ids for SceneListFragment, one per music source; each id gets its own instance carrying a
     * different DATA value.
     */
    public static final int SCENE_FAVORITE = 4;
    public static final int SCENE_LOCAL = 5;
    public static final int SCENE_TF = 6;
    public static final int SCENE_USB = 7;

    public static final int SCENE_DETAIL = 8;

    /**
     * Cloud ids; every one from 10 to 24 makes showBackFragment show the SceneActvity header, but
     * 11, 12 and 14 have no case in getFragment.
     */
    public static final int SCENE_CLOUD_MAIN = 10;
    public static final int SCENE_CLOUD_RMD = 11;
    public static final int SCENE_CLOUD_RMD_ALBUM_LIST = 12;
    public static final int SCENE_CLOUD_RMD_ALBUM_MUSIC_LIST = 13;
    public static final int SCENE_CLOUD_MUSIC_RECOMMEND_NEW_DVD_FRAGMENT = 14;


    public static final int SCENE_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT = 15;
    public static final int SCENE_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT = 16;
    public static final int SCENE_CLOUD_MUSIC_SINGER_FRAGMENT = 17;
    public static final int SCENE_CLOUD_MUSIC_SINGER_MUSIC_LIST_FRAGMENT = 18;

    public static final int SCENE_CLOUD_MUSIC_TOPLIST_FRAGMENT = 19;
    public static final int SCENE_CLOUD_MUSIC_LIST_MUSIC_FRAGMENT = 20;

    public static final int SCENE_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT = 21;
    public static final int SCENE_CLOUD_MUSIC_RADIO_FRAGMENT = 22;
    public static final int SCENE_CLOUD_MUSIC_NEW_MUSIC_FRAGMENT = 23;
    public static final int SCENE_CLOUD_MUSIC_NEW_DVD_FRAGMENT = 24;

    /**
     * Type-menu ids from 50 upward; showBackFragment leaves the header alone for these.
     */
    public static final int TYPE_MUSIC_MENU_FRAGMENT = 50;
    public static final int TYPE_MUSIC_FEELING_FRAGMENT = 51;
    public static final int TYPE_MUSIC_STYLE_FRAGMENT = 52;
    public static final int TYPE_MUSIC_THEME_FRAGMENT = 53;
    public static final int TYPE_MUSIC_CHILDREN_FRAGMENT = 54;
    public static final int TYPE_MUSIC_MusicalInstruments_FARAMGENT = 55;
    public static final int TYPE_MUSIC_OPERA_FRAGMENT = 56;
    public static final int TYPE_MUSIC_LIST_FRAGMENT = 57;

    /**
     * 显示数量重用，节约内存
     */
    public static Fragment getFragment(int item) {
        // A cached instance is returned at once, so construction and the arguments below happen
        // only on the first call per id; for example a first getFragment(SCENE_TF) builds a
        // SceneListFragment with DATA 1 and stores it under 6, and a second call returns that same
        // object.
        Fragment fragment = fragmentMaps.get(item);
        if (fragment != null) {
            return fragment;
        }

        // Ids with no case here, such as SCENE_CLOUD_RMD or any unknown value, leave fragment
        // null, which is returned and not cached.
        switch (item) {
            case SCENE_MAIN:
                Log.d("TAG_SceneFragFactory", "0,SceneMainFragment");
                fragment = new SceneMainFragment();
                break;
            case SCENE_NAME_CREATE:
                Log.d("TAG_SceneFragFactory", "1,SceneNameFragment");
                fragment = new SceneNameFragment();
                break;
            // Same class as SCENE_NAME_CREATE but cached under its own id, so create and edit use
            // two separate SceneNameFragment instances.
            case SCENE_NAME_EDIT:
                Log.d("TAG_SceneFragFactory", "2,SceneNameFragment");
                fragment = new SceneNameFragment();
                break;
            case SCENE_SOURCE:
                Log.d("TAG_SceneFragFactory", "3,SceneSourceFragment");
                fragment = new SceneSourceFragment();
                break;

            case SCENE_FAVORITE:
                Log.d("TAG_SceneFragFactory", "4,SceneListFragment");
                fragment = new SceneListFragment();
                // The number stored under DATA selects the source in SceneListFragment.initData: 6
                // favourites here, then 0 local, 1 TF and 2 USB below; setArguments runs only
                // here, on a fragment that has never been attached.
                Bundle bundle = new Bundle();
                bundle.putInt(DATA, 6);
                fragment.setArguments(bundle);
                break;
            case SCENE_LOCAL:
                Log.d("TAG_SceneFragFactory", "5,SceneListFragment");
                fragment = new SceneListFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt(DATA, 0);
                fragment.setArguments(bundle1);
                break;
            case SCENE_TF:
                Log.d("TAG_SceneFragFactory", "6,SceneListFragment");
                fragment = new SceneListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt(DATA, 1);
                fragment.setArguments(bundle2);
                break;
            case SCENE_USB:
                Log.d("TAG_SceneFragFactory", "7,SceneListFragment");
                fragment = new SceneListFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt(DATA, 2);
                fragment.setArguments(bundle3);
                break;
            case SCENE_DETAIL:
                Log.d("TAG_SceneFragFactory", "8,SceneDetailFragment");
                fragment = new SceneDetailFragment();
                break;
            case SCENE_CLOUD_MAIN:
                Log.d("TAG_SceneFragFactory", "10,SettingsCloudMusicMenuFragment");
                fragment = new SettingsCloudMusicMenuFragment();
                break;
            case SCENE_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "15,SettingsSingerSearchIndexFragment");
                fragment = new SettingsSingerSearchIndexFragment();
                break;
            case SCENE_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "16,SettingsSingerTypeFragment");
                fragment = new SettingsSingerTypeFragment();
                break;
            case SCENE_CLOUD_RMD_ALBUM_MUSIC_LIST:

                Log.d("TAG_SceneFragFactory", "13,SceneCloudMusicListFragment");
                fragment = new SceneCloudMusicListFragment();
                break;
            case TYPE_MUSIC_MENU_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "50,SettingsClassiFicationMenuFragment");
                fragment = new SettingsClassiFicationMenuFragment();
                break;
            // Id 20 maps to SceneCloudTopListFragment while id 19 maps to SettingsListFragment, so
            // constant names and classes do not line up one for one; go by these cases when adding
            // or changing ids.
            case SCENE_CLOUD_MUSIC_LIST_MUSIC_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "20,SceneCloudTopListFragment");
                fragment = new SceneCloudTopListFragment();
                break;
            case SCENE_CLOUD_MUSIC_SINGER_MUSIC_LIST_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "18,SceneCloudSingerMusicListFragment");
                fragment = new SceneCloudSingerMusicListFragment();
                break;
            case SCENE_CLOUD_MUSIC_SINGER_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "17,SettingsSingerFragment");
                fragment = new SettingsSingerFragment();
                break;
            case TYPE_MUSIC_FEELING_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "51,SettingsFeelingFragment");
                fragment = new SettingsFeelingFragment();
                break;
            case TYPE_MUSIC_STYLE_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "52,SettingsStyleFragment");
                fragment = new SettingsStyleFragment();
                break;
            case TYPE_MUSIC_THEME_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "53,SettingsThemeFragment");
                fragment = new SettingsThemeFragment();
                break;
            case TYPE_MUSIC_CHILDREN_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "54,SettingsChildrenFragment");
                fragment = new SettingsChildrenFragment();
                break;
            case TYPE_MUSIC_MusicalInstruments_FARAMGENT:
                Log.d("TAG_SceneFragFactory", "55,SettingsMusicalInstrumentsFragment");
                fragment = new SettingsMusicalInstrumentsFragment();
                break;
            case TYPE_MUSIC_LIST_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "57,SceneTypeMusicListFragment");
                fragment = new SceneTypeMusicListFragment();
                break;
            case TYPE_MUSIC_OPERA_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "56,SettingsTraditionaloperaFragment");
                fragment = new SettingsTraditionaloperaFragment();
                break;
            case SCENE_CLOUD_MUSIC_TOPLIST_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "19,SettingsListFragment");
                fragment = new SettingsListFragment();
                break;
            case SCENE_CLOUD_MUSIC_NEW_DVD_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "24,SettingsNewDVDFragment");
                fragment = new SettingsNewDVDFragment();
                break;
            case SCENE_CLOUD_MUSIC_NEW_MUSIC_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "23,SceneCloudNewMusicFragment");
                fragment = new SceneCloudNewMusicFragment();
                break;
            case SCENE_CLOUD_MUSIC_RADIO_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "22,SettingsRadioFragment");
                fragment = new SettingsNetRadioFragment();
                break;
            case SCENE_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT:
                Log.d("TAG_SceneFragFactory", "21,SettingsRadioTypeFragment");
                fragment = new SettingsRadioTypeFragment();
                break;
        }

        // Keeps unmatched ids out of the map, so a later call with the same id runs the switch
        // again instead of finding a stored entry.
        if (fragment != null) {
            fragmentMaps.put(item, fragment);
        }

        return fragment;

    }

    /**
     * 首次显示Fragment
     */
    public static void showFragment(Activity activity, int item) {
        FragmentManager fm = activity.getFragmentManager();
        // Pops every back-stack entry before the new transaction, so the fragment put in below
        // becomes the only one, with nothing beneath it to return to.
        popupAllFragment(activity);

        FragmentTransaction ft = fm.beginTransaction();

        // Not added to the back stack, so this fragment is the root and there is no entry to pop
        // from it.
        ft.replace(R.id.scene_frag_container, getFragment(item));
        ft.commit();

    }

    private static void popupAllFragment(Activity activity) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops all entries, and the Immediate variant
        // finishes the pops before returning rather than queuing them behind the next transaction.
        activity.getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 显示前一个Fragment
     */
    public static void showBackFragment(Activity activity, int item) {
        // Puts the fragment for item on top of the current one and records the change on the back
        // stack, so back returns to the previous screen.
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Whether the cached instance is already attached decides between showing it in place and
        // putting it into the container; because getFragment caches, every call here refers to the
        // same object.
        if (getFragment(item).isAdded()) {
            ft.show(getFragment(item));
            ft.commit();

        } else {
            // replace removes whatever the container holds, and addToBackStack records that so
            // popping restores it.
            ft.replace(R.id.scene_frag_container, getFragment(item));
            ft.addToBackStack(null);
            ft.commit();
        }

        // Header handling applies only when the host is a SceneActvity; other hosts get the
        // fragment change alone.
        if (activity instanceof SceneActvity) {
            switch (item) {
                // All cloud ids from 10 to 24 turn the header on; other ids leave it as it is,
                // since nothing here hides it.
                case SCENE_CLOUD_MAIN:
                case SCENE_CLOUD_RMD:
                case SCENE_CLOUD_RMD_ALBUM_LIST:
                case SCENE_CLOUD_RMD_ALBUM_MUSIC_LIST:
                case SCENE_CLOUD_MUSIC_RECOMMEND_NEW_DVD_FRAGMENT:
                case SCENE_CLOUD_MUSIC_SINGER_SEARCHINDEX_FRAGMENT:
                case SCENE_CLOUD_MUSIC_SINGER_TYPE_FRAGMENT:
                case SCENE_CLOUD_MUSIC_SINGER_FRAGMENT:
                case SCENE_CLOUD_MUSIC_SINGER_MUSIC_LIST_FRAGMENT:
                case SCENE_CLOUD_MUSIC_TOPLIST_FRAGMENT:
                case SCENE_CLOUD_MUSIC_LIST_MUSIC_FRAGMENT:
                case SCENE_CLOUD_MUSIC_RADIO_TYPE_FRAGMENT:
                case SCENE_CLOUD_MUSIC_RADIO_FRAGMENT:
                case SCENE_CLOUD_MUSIC_NEW_MUSIC_FRAGMENT:
                case SCENE_CLOUD_MUSIC_NEW_DVD_FRAGMENT:
                    ((SceneActvity) activity).showHeader(true);
                    break;
            }

        }

    }


    public static void release() {
        // Drops every cached instance so later getFragment calls build new ones with fresh
        // arguments; fragments already attached to an activity stay where they are.
        fragmentMaps.clear();
    }

}
