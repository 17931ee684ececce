/*
 * Backs a paged view of search-result fragments with titles. Each position takes its fragment and
 * its title from the same index of two parallel collections, so titles needs at least as many
 * entries as the fragment list.
 */
package com.cyratra.music.search.adpater;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import java.util.List;

public class SearchPageAdapter extends FragmentStatePagerAdapter {

    /** 一个Fragment的列表*/
    private List<Fragment> arrayList;
    /** 每个Fragment对应的标题*/
    private String[] titles;

    public SearchPageAdapter(FragmentManager fm, List<Fragment> array, String[] titles) {
        super(fm);
        this.arrayList = array;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }
    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }


    /**
     * Clears the list given to the constructor, which is the caller's own list object, so the
     * caller's list is emptied too; the adapter's reference is then dropped.
     */
    public void clearFragmentList(){
        arrayList.clear();
        arrayList = null;
    }
}
