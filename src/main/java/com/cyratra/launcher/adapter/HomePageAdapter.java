/*
 * Feeds a list of launcher fragments to a ViewPager, one page per entry in list order. The list is
 * stored by reference, so clearFragment empties the caller's own list and getCount then reports
 * zero. getItemPosition answers POSITION_NONE for every page, so a notifyDataSetChanged call makes
 * the pager treat all current pages as stale.
 */
package com.cyratra.launcher.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.cyratra.launcher.fragment.LauncherBaseFragment;

import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {

    private List<LauncherBaseFragment> mFs;

    public HomePageAdapter(FragmentManager fm, List<LauncherBaseFragment> fs){
        super(fm);

        this.mFs = fs;
    }

    /**
     * Clears the same list object that was passed to the constructor; a null list is skipped.
     */
    public void clearFragment(){
        if (mFs != null){
            mFs.clear();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFs.get(position);
    }

    // Pages are kept alive, so nothing is destroyed here
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as no longer present, so after notifyDataSetChanged the pager
        // re-instantiates each position.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFs.size();
    }
}
