/*
 * Shows the children's menu: a vertical list built from the children_item string array, where
 * tapping a row opens a new TypeMusicListFragment with a fixed search key and the row's own label
 * as its title. The title passed in by the parent menu is held in a field until the views exist,
 * then written to the header in initWidget. The base class fixes the order: initViews and
 * initWidget run during view creation, and initData runs once the activity is created, so the
 * RecyclerView is always found before the adapter is attached.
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
 *@类名：儿歌菜单fragment
 */

public class ChildrenFragment extends CloudMusicBaseFragment {

    /**
     * These constants are the row positions in R.array.children_item, from 0 to 12, and the click
     * switch matches on them. Reordering the string array without renumbering them sends a row to
     * the wrong search key.
     */
    public static final int children_music_0_3 = 0;
    public static final int children_music_3_5 = 1;
    public static final int children_music_5 = 2;
    public static final int children_story = 3;
    public static final int children_english_songs = 4;
    public static final int children_english_story = 5;
    public static final int children_jokes = 6;
    public static final int classical_poetry = 7;
    public static final int idiom_story = 8;
    public static final int book_of_songs_recitation = 9;
    public static final int three_character_classic = 10;
    public static final int disciple_rule = 11;
    public static final int the_thousand_character_classic = 12;

    /**
     * Filled from resources in initData and read by the click handler to pick the title for the
     * tapped position.
     */
    private String[] arrayItem = null;
    private RecyclerView mRecyclerView;
    private FeelingMenuAdapter childrenAdapter;
    private View rootView = null;
    /**
     * Defaults to empty, so if setTitle is never called the header shows no text.
     */
    private String title = "";
    private TextView tv_music_title;
    /**
     * Holds only the most recently opened list fragment; each tap replaces it with a fresh
     * instance.
     */
    private TypeMusicListFragment typeMusicListFragment;

    @Override
    public View initViews(LayoutInflater inflater) {
        // The inflated layout is kept, so a later onCreateView on the same instance returns the
        // same view tree instead of inflating again. It is inflated without a parent, so no
        // container layout params are applied at inflate time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.style_music_list_fragment,null);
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
        // Applies the title stored by setTitle. A title set after this point is stored but not
        // shown until the views are created again.
        tv_music_title.setText(title);
    }

    @Override
    public void initData() {
        super.initData();
        arrayItem = UITools.getStringArray(R.array.children_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
        // Unlike the other menus, the adapter is rebuilt on every initData call, so returning to
        // this fragment always gets a fresh adapter and listener.
        childrenAdapter = new FeelingMenuAdapter(mActivity,arrayItem);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(childrenAdapter);
        childrenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Every case takes the same three steps with the same factory id; only the search
                // key differs, and the title is always arrayItem[position]. Positions outside 0 to
                // 12 match no case, so the tap is ignored. Positions 1 and 2 pass the same key, so
                // they open lists that differ only in their title.
                switch (position){
                    case children_music_0_3:
                        // The factory result is cast, so this id must produce a
                        // TypeMusicListFragment or the tap throws ClassCastException. The key and
                        // title are set before showFragment so they are in place when the new
                        // fragment builds its views.
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("儿歌",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case children_music_3_5:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("儿童类",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case children_music_5:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("儿童类",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case children_story:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("儿童故事",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case children_english_songs:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("儿童英语歌",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case children_english_story:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("儿童英语故事",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case children_jokes:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("儿童笑话",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case classical_poetry:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("古典诗词",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case idiom_story:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("成语故事",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case book_of_songs_recitation:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("诗经朗诵",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case three_character_classic:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("三字经",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case disciple_rule:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("弟子规",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case the_thousand_character_classic:
                        typeMusicListFragment = (TypeMusicListFragment) FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("千字文",arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                }
            }
        });
    }
}
