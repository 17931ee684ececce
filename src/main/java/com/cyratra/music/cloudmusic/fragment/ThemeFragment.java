/*
 * Lists music themes, such as background music, love songs or decade collections, from the
 * theme_item string array and opens a keyword-driven song list when one is tapped. It shares the
 * style_music_list_fragment layout, with its style_list and tv_music_title ids, with the style
 * screen and follows the same sequence. initViews inflates and caches the root, initWidget binds
 * the views and writes the title saved by setTitle, and initData fills the list and registers the
 * listener. Every tap creates a fresh TypeMusicListFragment through the factory, passes it a
 * hard-coded keyword together with the tapped label, and shows it through the inherited helper.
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

public class ThemeFragment extends CloudMusicBaseFragment {

    /**
     * Row positions 0 to 20 of theme_item. The cases below switch on these names, so each
     * constant's value must equal the index of its label in the array. Being private, they are
     * visible only inside this class and its inner listener.
     */
    private static final int  Background_Music = 0; // 背景音乐
    private static final int  Classic_Cantonese = 1; // 经典粤语
    private static final int  Classical_English = 2; // 经典英文
    private static final int  Fetal_Music = 3; // 胎教音乐
    private static final int  Love_songs = 4; // 情歌
    private static final int  NetMusic = 5; // 网络歌曲
    private static final int  KTV_HOT_SONGER = 6; //KTV热唱
    private static final int  Red_Song = 7; // 红歌
    private static final int  A_famous_song = 8; // 成名曲
    private static final int  Duet_Songs = 9; //对唱歌曲
    private static final int  Movie_Song = 10; // 影视歌曲
    private static final int  Cover = 11; //翻唱
    /**
     * The four decade entries occupy consecutive indices 12 through 15; inserting a label among
     * them in the array would shift every later keyword by one row.
     */
    private static final int  post_songs_for_60 = 12; //60后歌曲
    private static final int  post_songs_for_70 = 13; //70后歌曲
    private static final int  post_songs_for_80 = 14; //80后歌曲
    private static final int  post_songs_for_90 = 15; //90后歌曲
    private static final int  Crosstalk = 16; //相声
    private static final int  New_Singing_In_China = 17; //中国新歌声
    private static final int  Absolute_Music = 18; //纯音乐
    private static final int  Strong_explosive_DJ = 19; //劲爆DJ
    private static final int  Talk_Show = 20; //脱口秀
    /**
     * Reassigned on each tap, so it only ever references the latest song list created here.
     */
    private TypeMusicListFragment typeMusicListFragment;
    /**
     * Filled from theme_item in initData; used both to build the adapter and to look up the title
     * of the tapped row.
     */
    private String[] arrayItem = null;
    private RecyclerView mRecyclerView;
    private FeelingMenuAdapter themeAdapter;
    /**
     * Kept across calls so initViews inflates the layout once per fragment instance.
     */
    private View rootView = null;
    /**
     * Title to display, empty by default; it is read only when initWidget runs.
     */
    private String title = "";
    private TextView tv_music_title;

    @Override
    public View initViews(LayoutInflater inflater) {

        // A second call skips inflation and returns the cached view; null is passed as the parent,
        // so the inflater returns the layout root without attaching it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.style_music_list_fragment, null);

        }

        return rootView;

    }

    @Override
    public void setTitle(String title){
        // Has an effect on screen only if called before initWidget, which is the single place the
        // title reaches the TextView.
        this.title = title;
    }

    @Override
    public void initWidget(View view) {
        // Looks up views in the given root; a null TextView would make setText throw.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.style_list);
        tv_music_title = (TextView) view.findViewById(R.id.tv_music_title);
        tv_music_title.setText(title);
    }

    @Override
    public void initData() {
        // Base setup runs before any of this class's work; the RecyclerView found in initWidget is
        // needed here, so initWidget has to come first.
        super.initData();

        // The order of this array decides which keyword each row sends, because the switch below
        // maps position to keyword.
        arrayItem = UITools.getStringArray(R.array.theme_item);

        //设置RecyclerView的样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        // Built over the same array that the listener indexes, which keeps reported positions
        // inside its bounds.
        themeAdapter = new FeelingMenuAdapter(mActivity, arrayItem);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(themeAdapter);
        //设置Item的监听事件
        themeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Any position above 20 has no case, and the click does nothing. Example: position
                // 14 equals post_songs_for_80, so the keyword 80后歌曲 is sent with arrayItem[14] as
                // the header.
                switch (position) {
                    case Background_Music:
                        // The cast relies on the factory returning a TypeMusicListFragment for
                        // argument 32; any other type throws ClassCastException here. Every case
                        // repeats these three steps and varies only the keyword.
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        // The keyword literal and the array label are separate values, so the
                        // displayed title can differ from the text sent as the keyword.
                        typeMusicListFragment.setSearchKeyandTitle("背景音乐", arrayItem[position]);
                        // Display goes through the inherited mFragmentUtils.
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Classic_Cantonese:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("经点粤语", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Classical_English:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("经点英文", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Fetal_Music:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("胎教音乐", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Love_songs:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("情歌", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case NetMusic:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("网络歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case KTV_HOT_SONGER:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("KTV热唱", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Red_Song:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("红歌", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case A_famous_song:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("成名曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Duet_Songs:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("对唱歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Movie_Song:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("影视歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Cover:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("翻唱", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case post_songs_for_60:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("60后歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case post_songs_for_70:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("70后歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case post_songs_for_80:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("80后歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case post_songs_for_90:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("90后歌曲", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Crosstalk:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("相声", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case New_Singing_In_China:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("中国新歌声", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Absolute_Music:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("纯音乐", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    case Strong_explosive_DJ:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("劲爆DJ", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                    // Highest index handled; if theme_item holds more than 21 entries, its later
                    // rows do nothing when tapped.
                    case Talk_Show:
                        typeMusicListFragment = (TypeMusicListFragment)
                                FragmentFactory.CreateFragment(32);
                        typeMusicListFragment.setSearchKeyandTitle("脱口秀", arrayItem[position]);
                        mFragmentUtils.showFragment(typeMusicListFragment);
                        break;
                }
            }
        });
    }

}
