/*
 * Shows a vertical list of traditional opera categories read from a string array resource and,
 * when a row is tapped, opens a fresh TypeMusicListFragment that searches by a fixed key for that
 * row. initViews inflates the layout once and reuses it, initWidget binds the list and writes the
 * title stored by setTitle, and initData fills the adapter and installs the click handler.
 * setTitle has to run before initWidget for the header to show it. The position constants tie list
 * rows to search keys, so the order of the string array must match them.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.adapter.FeelingMenuAdapter;
import com.cyratra.music.util.UITools;

public class TraditionaloperaFragment extends CloudMusicBaseFragment {
    /**
     * Built in initData over arrayItem; its click listener turns a row position into a search.
     */
    private FeelingMenuAdapter TraditionaloperaAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Filled in initData; the click handler reads arrayItem[position] as the header title for the
     * opened fragment.
     */
    private String[] arrayItem = null;
    private View rootView = null;
    private TextView tv_music_title;
    /**
     * Starts as an empty string, so initWidget always passes a non-null value to setText even if
     * setTitle was never called.
     */
    private String title = "";
    /**
     * Holds only the fragment opened by the latest tap; each tap replaces it with a new instance.
     */
    private TypeMusicListFragment typeMusicListFragment;

    /**
     * Row indices 0 to 10 matched against the tapped position; a row at index 11 or higher hits no
     * case and the tap does nothing.
     */
    public static final int HuangmeiOpera = 0;
    public static final int BeijingOpera = 1;
    public static final int HenanOpera = 2;
    public static final int GuangdongOpera = 3;
    public static final int ShaoxingOpera = 4;
    public static final int Shaanxi = 5;
    public static final int ShandongClapper = 6;
    public static final int Song_and_dance_duet = 7;
    public static final int Hunan_Flower_Drum_Opera = 8;
    public static final int Hebei_Bangzi = 9;
    public static final int Peking_Opera = 10;

    @Override
    public View initViews(LayoutInflater inflater) {
        // The view is inflated only on the first call and the cached instance is returned
        // afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.style_music_list_fragment, null);
        }
        return rootView;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void initWidget(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.style_list);
        tv_music_title = (TextView) view.findViewById(R.id.tv_music_title);
        // The title is applied only here, so calling setTitle after initWidget does not change the
        // header.
        tv_music_title.setText(title);

    }

    @Override
    public void initData() {
        super.initData();
        // The length of this array sets the row count, and every row index must also be a valid
        // case below.
        arrayItem = UITools.getStringArray(R.array.Traditionalopera_item);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        TraditionaloperaAdapter = new FeelingMenuAdapter(mActivity, arrayItem);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(TraditionaloperaAdapter);
        TraditionaloperaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Each case asks FragmentFactory for id 32, casts the result to
                // TypeMusicListFragment, passes its own search key literal plus the row label,
                // then shows it through mFragmentUtils. The cast only holds if the factory returns
                // that type for 32. Example: tapping row 1 matches BeijingOpera, so the new
                // fragment receives the second key literal and arrayItem[1] as its title.
                switch (position) {
                    case HuangmeiOpera:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        // The literal is what the new fragment sends as its search key, while
                        // arrayItem[position] only fills its header.
                        typeMusicListFragment.setSearchKeyandTitle("黄梅戏", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case BeijingOpera:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("京剧", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case HenanOpera:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("豫剧", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case GuangdongOpera:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("粤剧", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case ShaoxingOpera:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("越剧", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Shaanxi:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("秦腔", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case ShandongClapper:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("山东快书", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Song_and_dance_duet:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("二人转", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Hunan_Flower_Drum_Opera:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("湖南花鼓戏", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Hebei_Bangzi:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("河北梆子", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Peking_Opera:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("评剧", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                }
            }
        });
    }
}
