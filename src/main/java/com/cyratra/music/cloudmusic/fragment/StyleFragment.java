/*
 * Shows a vertical list of music styles whose labels come from the style_item string array, and
 * opens a song list for the style the user taps. initViews inflates the layout once and caches it,
 * initWidget looks up the list and header views and writes the stored title, and initData loads
 * the labels, attaches a FeelingMenuAdapter and installs the click listener. setTitle only stores
 * the text, so it has to be called before initWidget for the header to show it. Each tap builds a
 * new TypeMusicListFragment from the factory, gives it a fixed keyword plus the tapped label, and
 * hands it to the inherited fragment helper for display.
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

/**
 * 风格模块Fragment
 */

public class StyleFragment extends CloudMusicBaseFragment {

    /**
     * The click switch matches on the literal numbers 0 to 18, which equal these values, so the
     * keyword a row sends depends on its position in style_item. Reordering the array means
     * reordering the cases too.
     */
    public static final int Popular = 0;// 流行
    public static final int Rock = 1; // 摇滚
    public static final int Classic = 2; // 经典
    public static final int Rural = 3; // 乡村
    public static final int classical = 4;
    public static final int Grassland = 5;
    public static final int Nation = 6;
    public static final int Antiquity = 7;
    public static final int Dance = 8;
    public static final int Sir = 9;
    public static final int Ballad = 10; // 民谣
    public static final int Metal = 11;
    public static final int World_Music = 12;
    public static final int Electronics = 13;// 电子
    public static final int Post = 14; // 后摇
    public static final int blues = 15;   // 蓝调
    public static final int The_Divine_Comedy = 16; // 神曲
    public static final int Latin = 17;
    public static final int Rap = 18;
    /**
     * Holds the most recently opened list fragment; every tap replaces it with a new instance.
     */
    private TypeMusicListFragment typeMusicListFragment;
    /**
     * Labels from style_item, read in initData and null until then; the click handler indexes this
     * array by row position.
     */
    private String[] arrayItem = null;
    private RecyclerView mRecyclerView;
    private FeelingMenuAdapter styleAdapter;
    /**
     * Cached root view, so repeated initViews calls return the same inflated layout instead of
     * inflating again.
     */
    private View rootView = null;
    private TextView tv_music_title;
    /**
     * Header text kept until initWidget copies it into tv_music_title; it defaults to the empty
     * string.
     */
    private String title = "";

    @Override
    public View initViews(LayoutInflater inflater) {

        // Inflates only on the first call; passing a null parent means no parent layout parameters
        // are applied and the view is not attached here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.style_music_list_fragment, null);

        }

        return rootView;
    }
    @Override
    public void setTitle(String title){
        // Only stored; calls made after initWidget do not change the visible header, since the
        // TextView is written just once there.
        this.title = title;
    }

    @Override
    public void initWidget(View view) {

        // Both views come from the view passed in, which is expected to hold the layout from
        // initViews; a missing id would make the setText below throw NullPointerException.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.style_list);
        tv_music_title = (TextView) view.findViewById(R.id.tv_music_title);
        tv_music_title.setText(title);
    }

    @Override
    public void initData() {
        // Runs the base class setup first; mRecyclerView must already be set by initWidget, or
        // setLayoutManager below throws.
        super.initData();
        arrayItem = UITools.getStringArray(R.array.style_item);
        //设置RecyclerView的样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        // The adapter receives the same array the click handler indexes, so every row position it
        // reports is a valid index into arrayItem.
        styleAdapter = new FeelingMenuAdapter(mActivity, arrayItem);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(styleAdapter);
        //设置Item的监听事件
        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Positions outside 0 to 18 match no case and the tap is ignored. Example: tapping
                // the fourth row gives position 3, which sends the keyword 乡村音乐 with arrayItem[3]
                // as the title.
                switch (position) {
                    case 0:
                        // The cast assumes the factory returns a TypeMusicListFragment for this
                        // argument; any other type throws ClassCastException at this line. The
                        // same steps repeat in every case, with only the keyword differing.
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        // The first argument is a fixed keyword tied to the position; the second
                        // is the label text shown in that row.
                        typeMusicListFragment.setSearchKeyandTitle("流行", arrayItem[position]);
                        // Hands the new fragment to the inherited fragment helper for display.
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 1:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("摇滚", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 2:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("经典", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 3:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("乡村音乐", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 4:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("古典音乐", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 5:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("草原歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 6:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("民族歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 7:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("古风", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 8:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("舞曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 9:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("爵士", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 10:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("民谣", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 11:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("金属", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 12:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("世界音乐", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 13:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("电子", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 14:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("后摇", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 15:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("蓝调", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 16:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("神曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 17:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("拉丁", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case 18:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("说唱", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        // Last case; if style_item holds more than 19 entries, its extra rows get
                        // no action.
                        break;
                }
            }
        });
    }

}
