/*
 * Feeds a ViewPager with fragment pages and their tab titles, kept in two parallel lists. Callers
 * fill both lists through attachItemData, and the pager reads them by position through getItem,
 * getCount and getPageTitle. Titles share the page's index, so the name list must be at least as
 * long as the page list.
 */
package com.cyratra.smartui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mPageList = new ArrayList<>();

    private List<String> mDeviceNameList = new ArrayList<>();

    public AddDeviceAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each non-null argument replaces that list's contents by copying them in. A null argument
     * leaves that list unchanged, so titles can be refreshed without touching pages and the other
     * way round.
     */
    public void attachItemData(List<Fragment> pageList, List<String> deviceNameList) {
        if (pageList != null) {
            this.mPageList.clear();
            this.mPageList.addAll(pageList);
        }
        if (deviceNameList != null) {
            this.mDeviceNameList.clear();
            this.mDeviceNameList.addAll(deviceNameList);
        }
    }

    /**
     * This must be the last use of the adapter. The page list is left null, so getCount, getItem
     * and attachItemData can no longer be called afterwards.
     */
    public void removePageList() {
        mPageList.clear();
        mPageList = null;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return mPageList.get(position);
    }

    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDeviceNameList.get(position);
    }
}
