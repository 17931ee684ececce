/*
 * Shows a vertical menu of feeling categories, read from a string array resource, and opens a song
 * list when a row is tapped. Each tap asks FragmentFactory for index 32. After the first call this
 * returns the same cached TypeMusicListFragment. The tap gives that fragment a fixed search key
 * and the tapped row's text as its title, then shows it through mFragmentUtils. setTitle must be
 * called before initWidget, because the title reaches the header TextView only there.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.NetSceneMusicManager;
import com.cyratra.music.cloudmusic.adapter.FeelingMenuAdapter;
import com.cyratra.music.util.UITools;

public class FeelingFragment extends CloudMusicBaseFragment {
    private RecyclerView mRecycler;
    private View rootView=null;
    /**
     * Holds the row texts from R.array.feeling_item. The tapped position indexes this array for
     * the next page's title, so the array's order must match the position constants below.
     */
    private String[] arrayItem=null;

    private FeelingMenuAdapter feelingMenuAdapter;
    /**
     * Starts empty, so the header shows no text if setTitle was never called.
     */
    private String title="";
    private TextView tv_title_name;
    private NetSceneMusicManager musicManager=null;
    /**
     * Holds the last list page opened. FragmentFactory caches by index, so every tap receives the
     * same instance and overwrites its search key and title.
     */
    private TypeMusicListFragment typeMusicListFragment =null;
    /**
     * 参数设置
     */
    private static final int Nostalgia =0;
    /**
     * Row positions run from 0 to 15 in menu order. A position outside this range, as from a
     * longer string array, matches no case and the tap does nothing.
     */
    private static final int Romantic =1;
    private static final int Sexy =2;
    private static final int Lingering =3;
    private static final int Fresh =4;
    private static final int Happy =5;
    private static final int Relaxed =6;
    private static final int Bemoved =7;
    private static final int Excitement =8;
    private static final int Bequiet =9;
    private static final int SelfImprovement =10;
    private static final int Miss =11;
    private static final int Passion =12;
    private static final int Sentimental =13;
    private static final int lonely =14;
    private static final int Cure =15;
    @Override
    public View initViews(LayoutInflater inflater) {

        // The inflated view is kept, so a cached instance returns the same view tree when it is
        // shown again.
        if(rootView==null)
        rootView=inflater.inflate(R.layout.feeling_menu_fragment,null);
        return rootView;
    }
    /**
     * 设定当前标题
     */
    @Override
    public void setTitle(String title) {
        // The title is only stored here. It is copied to the header in initWidget, so a call made
        // after that does not change the header text.
        this.title=title;
    }

    @Override
    public void initWidget(View view) {
        mRecycler=(RecyclerView)view.findViewById(R.id.feeling_list);
        tv_title_name=(TextView)view.findViewById(R.id.tv_music_title);
        tv_title_name.setText(title);
        musicManager=NetSceneMusicManager.getInstance();
    }

    @Override
    public void initData() {

        super.initData();
        // A new adapter is built on every initData call, and the listener is attached to that new
        // adapter.
        arrayItem= UITools.getStringArray(R.array.feeling_item);
        feelingMenuAdapter=new FeelingMenuAdapter(mActivity,arrayItem);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(feelingMenuAdapter);
        feelingMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View itemView, int position) {

                // Every case follows one pattern: fetch index 32, cast it to
                // TypeMusicListFragment, set a search key and the row text as title, and show it.
                // Only the search key differs between cases.
                switch (position){
                    case Nostalgia:
                        // Fetching index 32 also records it as the current page index in
                        // cacheUtils. The cast holds because FragmentFactory maps 32 to
                        // TypeMusicListFragment.
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        // The search key is fixed in code, while the visible title comes from
                        // arrayItem. Changing the resource text therefore changes only the title,
                        // not what is searched.
                        typeMusicListFragment.setSearchKeyandTitle("怀旧",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Romantic:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("浪漫音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Sexy:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("性感音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Lingering:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("缠绵音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Fresh:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("清新音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Happy:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("快乐音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Relaxed:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("放松音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Bemoved:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("感动音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Excitement:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("兴奋音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Bequiet:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("安静音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    // Position 10 in the menu. Its case, like every other, reuses the single
                    // cached list fragment, so opening it replaces whichever category was shown
                    // before.
                    case SelfImprovement:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("励志音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Miss:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("想念音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Passion:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("激情音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Sentimental:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("伤感",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case lonely:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("孤独音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    // This is the last mapped position. A tap on any later row falls through the
                    // switch with no action.
                    case Cure:
                        typeMusicListFragment =(TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("治愈音乐",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                }

            }
        });
    }
}
