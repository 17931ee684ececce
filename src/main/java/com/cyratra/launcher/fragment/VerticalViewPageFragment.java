/*
 * Shows a vertical pager of up to two child fragments: a main page at position 0 and a slide-up
 * page at position 1. onViewCreateFinish creates both fragments before building the pager, whose
 * adapter returns them by position. The page count is 2 only when the config file reports the
 * bluetooth state as false and the ROM version differs from one specific value; otherwise only the
 * main page exists. The last selected position is kept for callers, and updateFragment refreshes
 * the main fragment and returns the pager to page 0.
 */
package com.cyratra.launcher.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.R;
import com.cyratra.music.view.VerticalViewPager;
import com.cyratra.settings.ReadConfigFile;

public class VerticalViewPageFragment extends LauncherBaseFragment {
    private static final String TAG = "VerticalViewPageFragmen";
    private VerticalViewPager mVerticalViewPager;
    private MainFragment mainFragment;
    private MainSlideUpFragment mainSlideUpFragment;
    /**
     * Last position reported by onPageSelected; 0 until the first selection.
     */
    private int mPostion;

    @Override
    public void onViewCreateFinish(View view) {
        // The fragments must exist first because getItem returns these fields directly.
        initFragment();
        initViewPage(view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.vertical_view_page_fragment, container, false);
        return rootView;
    }

    public void initFragment() {
        mainFragment = new MainFragment();
        mainSlideUpFragment = new MainSlideUpFragment();
    }

    private void initViewPage(View view) {
        mVerticalViewPager = (VerticalViewPager) view.findViewById(R.id.vertical_view_pager);
        mVerticalViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 1 falls back to the main fragment.
                switch (position) {
                    case 0:
                        return mainFragment;
                    case 1:
                        return mainSlideUpFragment;
                    default:
                        return mainFragment;
                }
            }

            @Override
            public int getCount() {
                // Read on every call, so the page count follows the current config. Example: a
                // bluetooth state of true gives 1 page whatever the ROM version.
                boolean getBluetoothStates = ReadConfigFile.getInstance().getBluetoothStates();
                if (!getBluetoothStates && !ConfigSubfield.getRomVersion().equals("LQH64_CHINA")) {
                    return 2;
                }
                return 1;
            }
        });
        mVerticalViewPager.setCurrentItem(0);

        mVerticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
                mPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public int getPostion()
    {
        return mPostion;
    }
    public void updateFragment() {
        // Both are null until onViewCreateFinish has run, so an earlier call does nothing.
        if (mainFragment != null && mVerticalViewPager != null) {
            mainFragment.updateFragment();
            mVerticalViewPager.setCurrentItem(0);
        }
    }
}
