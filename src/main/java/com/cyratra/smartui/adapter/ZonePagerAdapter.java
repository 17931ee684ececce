/*
 * One EditZoneFragment page per floor; the tab title is the floor's name. replaceData(null)
 * empties it.
 */
package com.cyratra.smartui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyratra.smartui.fragment.EditZoneFragment;

import java.util.ArrayList;
import java.util.List;

public class ZonePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public ZonePagerAdapter(FragmentManager fm) { super(fm); }

    public void replaceData(List<Fragment> data) {
        fragments.clear();
        if (data != null) fragments.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) { return fragments.get(position); }

    @Override
    public int getCount() { return fragments.size(); }

    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment f = fragments.get(position);
        if (f instanceof EditZoneFragment && ((EditZoneFragment) f).getFloor() != null) {
            return ((EditZoneFragment) f).getFloor().getFloor();
        }
        return "";
    }
}
