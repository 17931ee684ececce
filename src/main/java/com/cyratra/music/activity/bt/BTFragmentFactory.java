/*
 * Keeps one static fragment per Bluetooth screen type, keyed by BT_MAIN, BT_NAME and BT_PIN.
 * getFragment creates each one on first request and returns the same instance after that.
 * showFragment replaces the container contents without a back entry; showBackFragment adds one so
 * back returns to the previous fragment. release empties the cache, and BTActivity calls it in
 * onDestroy.
 */
package com.cyratra.music.activity.bt;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.cyratra.music.R;

import java.util.HashMap;

/**
 * 蓝牙lFragment显示工厂（多Fragment切换）
 */
public class BTFragmentFactory {
    public static final int BT_MAIN = 0;
    public static final int BT_NAME = 1;
    public static final int BT_PIN = 2;
    /**
     * Static, so cached fragments outlive an activity until release is called.
     */
    public static HashMap<Integer, Fragment> FragmentMaps = new HashMap<>();

    public static Fragment getFragment(int type) {
        Fragment fragment = FragmentMaps.get(type);
        if (fragment != null) {
            return fragment;
        }
        // An unknown type leaves fragment null, so null is returned and nothing is cached.
        switch (type) {
            case BT_MAIN:
                fragment = new BTMainFragment();
                break;
            case BT_NAME:
                fragment = new BTChangeFragment();

                ((BTChangeFragment) fragment).setBTChangeType(BTChangeFragment.BT_TYPE_NAME);
                break;
            case BT_PIN:
                fragment = new BTChangeFragment();
                ((BTChangeFragment) fragment).setBTChangeType(BTChangeFragment.BT_TYPE_PIN);
                break;

            default:
                break;
        }
        if (fragment != null) {
            FragmentMaps.put(type, fragment);
        }
        return fragment;
    }

    public static void showFragment(FragmentManager fm, int type) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.bt_container, getFragment(type));
        transaction.commit();
    }
    public static void showBackFragment(FragmentManager fm, int type){
        FragmentTransaction transaction = fm.beginTransaction();
        // The back stack entry lets back pop this fragment and show the one it replaced.
        transaction.replace(R.id.bt_container, getFragment(type)).addToBackStack(null);
        transaction.commit();
    }
    public static void release() {
        FragmentMaps.clear();
    }
}
