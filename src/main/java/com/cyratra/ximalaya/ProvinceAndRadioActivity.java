/*
 * Shows province radio stations as swipeable tabs, one ProvinceRadioFragment per province taken
 * from the shared XMLYSource province list, and lets broadcasts drive the screen remotely. Two
 * receivers carry the remote commands. One lives from creation to destruction and forwards item
 * clicks to the fragment for a named province. The other lives only between resume and pause and
 * handles back, load-more and page switching. Both find fragments by province name through
 * fragmentMap, which the pager adapter fills as it creates pages.
 */
package com.cyratra.ximalaya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ximalaya.ting.android.opensdk.model.live.provinces.Province;
import com.cyratra.music.R;
import com.cyratra.music.view.TabPageIndicator;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.fragment.ProvinceRadioFragment;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceAndRadioActivity extends BaseFragmentActivity {

    private TabPageIndicator indicator;
    private ViewPager vp;
    private ProvinceTabPageIndicatorAdapter tabPageIndicatorAdapter;
    private List<Province> listProvince;
    /**
     * Keyed by province name. Each getItem call overwrites the entry for its name, so the map
     * holds the most recently created fragment for each province, and a province whose page was
     * never created has no entry.
     */
    Map<String, ProvinceRadioFragment> fragmentMap = new HashMap<>();
    private XMLYSource xmlySource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //广播接收器
        IntentFilter filter = new IntentFilter("ACTION_CLICK_ALBUM");
        // Registered here and released in onDestroy, so clicks sent while the activity is paused
        // or stopped still reach the fragments.
        registerReceiver(itmeReceiver, filter);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ting_cate_tag_layout);

        xmlySource = XMLYSource.getInstance();
        // The adapter reads this list for its page count and titles, so it must be non-null before
        // initView attaches the adapter.
        listProvince = xmlySource.listProvince;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("ACTION_CLICK_BACK");
        filter.addAction("ACTION_LOAD_MORE");
        filter.addAction("ACTION_TING_SCROOL_PAGE");
        // Paired with the unregister in onPause, so back, load-more and page-switch broadcasts act
        // only while this activity is in the foreground.
        registerReceiver(backReceiver, filter);
        XMLYRemoteUpdateOption.getInstance().updateUI(3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(backReceiver);
    }

    //取消订阅生命周期管理
    @Override
    protected void onDestroy() {
        unregisterReceiver(itmeReceiver);
        super.onDestroy();
    }

    private void initView() {
        indicator = (TabPageIndicator) findViewById(R.id.cate_tag_name);
        vp = (ViewPager) findViewById(R.id.cate_tag_albumlist);
        tabPageIndicatorAdapter = new ProvinceTabPageIndicatorAdapter(getSupportFragmentManager());
        vp.setAdapter(tabPageIndicatorAdapter);
        vp.setOffscreenPageLimit(0);
        indicator.setViewPager(vp);
    }

    /**
     * Has the public void (View) signature that an android:onClick layout attribute requires, and
     * simply goes back.
     */
    public void onClick(View view) {
        onBackPressed();
    }


    class ProvinceTabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        private Province province;

        public ProvinceTabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ProvinceRadioFragment provinceRadioFragment = new ProvinceRadioFragment();
            Bundle bundle = new Bundle();
            // The code is sent as a string under province_code, with the display name under
            // province_name, and the fragment reads both from its arguments.
            bundle.putString("province_code", "" + listProvince.get(position).getProvinceCode());
            String name = listProvince.get(position).getProvinceName();
            bundle.putString("province_name", name);
            provinceRadioFragment.setArguments(bundle);
            fragmentMap.put(name, provinceRadioFragment);
            return provinceRadioFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            province = listProvince.get(position);
            return province.getProvinceName();
        }

        @Override
        public int getCount() {
            return listProvince.size();
        }
    }


    /**
     * 获得点击的item
     */
    BroadcastReceiver itmeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tagName = intent.getStringExtra("tag_name");
            int positionCate = intent.getIntExtra("cate_position", -1);

            // A missing tag_name, or a province whose page has not been created yet, gives null,
            // and the click is dropped. A missing cate_position arrives as -1.
            ProvinceRadioFragment fragment = fragmentMap.get(tagName);
            if (fragment != null) {
                fragment.onRemoteItemClick(positionCate);
            }
        }
    };

    BroadcastReceiver backReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_CLICK_BACK")) {
                onBackPressed();
            } else if (action.equals("ACTION_LOAD_MORE")) {
                String tagName = intent.getStringExtra("tag_name");
                ProvinceRadioFragment fragment = fragmentMap.get(tagName);
                if (fragment != null) {
                    fragment.onLoadMore();
                }
            } else if (action.equals("ACTION_TING_SCROOL_PAGE")) {
                int positionCate = intent.getIntExtra("cate_position", -1);
                // Rejects the -1 default and any out-of-range value. With 5 provinces, positions 0
                // to 4 switch the page, while 5 or a missing extra is ignored.
                if (positionCate >= 0 && positionCate < listProvince.size()) {
                    vp.setCurrentItem(positionCate);
                }
            }
        }
    };


}
