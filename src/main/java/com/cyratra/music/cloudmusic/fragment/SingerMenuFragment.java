/*
 * Shows the top-level singer category menu as a vertical list and, when a row is tapped, opens a
 * SingerSearchIndexFragment for that category in place of this one. initViews inflates the layout,
 * initWidget finds the list, and initData fills the list from the singer_item string array. The
 * click listener passes the tapped position and the whole array to the next fragment through
 * setType before committing the transaction, so the next screen can title itself from the same
 * array.
 */
package com.cyratra.music.cloudmusic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.Utils.Utils;
import com.cyratra.music.cloudmusic.adapter.SingerMenuAdapter;
import com.cyratra.music.recyclerviewUtils.Distance;
import com.cyratra.music.util.UITools;

/**
 * Uses the inherited mActivity, fm and ft, which it reads and assigns but does not declare.
 */
public class SingerMenuFragment extends CloudMusicBaseFragment {
    /**
     * Category codes equal the row positions in the list, which are the indices of singer_item.
     * Each constant selects a switch case and is later used by the next fragment as an index into
     * the same array to pick its title. A row at position n exists only if the array has more than
     * n entries, so that lookup stays in range.
     */
    public static final int CHINESE_MAN_SINGER = 0;//华语男歌手
    public static final int CHINESE_GIRL_SINGER = 1;//华语女歌手
    public static final int CHINESE_GROUP_SINGER = 2;//华语组合
    public static final int EUROPE_AND_AMERICA_MAN_SINGER = 3;//欧美男歌手
    public static final int EUROPE_AND_AMERICA_GIRL_SINGER = 4;//欧美女歌手
    public static final int EUROPE_AND_AMERICA_GROUP_SINGER = 5;//欧美组合
    public static final int KOREA_MAN_SINGER = 6;//韩国男歌手
    public static final int KOREA_GIRL_SINGER = 7;//韩国女歌手
    public static final int KOREA_GROUP_SINGER = 8;//韩国组合
    public static final int JAPAN_MAN_SINGER = 9;//日本男歌手
    public static final int JAPAN_GIRL_SINGER = 10;//日本女歌手
    public static final int JAPAN_GROUP_SINGER = 11;//日本组合
    public static final int OTHER_SINGER = 12;//其他

    /**
     * Cached root view: initViews inflates only while it is null and afterwards returns the same
     * view.
     */
    private View SingerView;
    private RecyclerView singer_list;

    /**
     * Most recently opened category fragment, replaced on each tap.
     */
    private SingerSearchIndexFragment mFragment;
    /**
     * Created on the first initData call; once it is non-null, the RecyclerView is already set up.
     */
    private SingerMenuAdapter adapter;
    /**
     * Category labels loaded in initData; the same array reference is handed to each opened
     * fragment.
     */
    private String[] singerItem;
    @Override
    public View initViews(LayoutInflater inflater) {
        // Inflating only once keeps the list and its adapter across repeated calls, which is why
        // initData can reuse the adapter instead of rebuilding it.
        if(SingerView == null){
            SingerView = inflater.inflate(R.layout.singer_menu_fragment,null);
        }
        return SingerView;
    }

    @Override
    public void initWidget(View view) {
        // Must run before initData, which uses singer_list without a null check.
        singer_list = (RecyclerView)view.findViewById(R.id.singer_list);
    }

    @Override
    public void initData() {
        // Reloaded on every call and pushed into a reused adapter below, so the labels are
        // refreshed whenever the data is rebuilt.
        singerItem = UITools.getStringArray(R.array.singer_item);
        setTitle(Utils.getString(R.string.singer));
        // The layout manager and decoration are attached only along with a new adapter. Adding
        // them on every call would stack another Distance decoration each time, since
        // addItemDecoration appends to the list's decorations.
        if(null == adapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            singer_list.setLayoutManager(layoutManager);
            singer_list.addItemDecoration(new Distance(0));
            adapter = new SingerMenuAdapter(mActivity, singerItem);
            singer_list.setAdapter(adapter);
        }else{
            adapter.setSingeritem(singerItem);
        }
        // Set outside the null check so that both a new and a reused adapter get a listener bound
        // to this fragment.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, final int position) {
                // Every listed position takes the same steps and differs only in the code passed
                // on. For example, tapping row 4 passes EUROPE_AND_AMERICA_GIRL_SINGER (4), and
                // the next fragment titles itself singerItem[4].
                switch (position){
                    case CHINESE_MAN_SINGER:
                        // The factory result is cast, so for 13 it must return a
                        // SingerSearchIndexFragment, or a ClassCastException ends the tap. setType
                        // comes before commit so the type is stored before the new fragment builds
                        // its data.
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(CHINESE_MAN_SINGER,singerItem);
                        // Each tap needs a fresh transaction, because a committed
                        // FragmentTransaction cannot be committed again.
                        ft = fm.beginTransaction();
                        // replace removes this fragment from the container, and addToBackStack
                        // lets Back reverse the replace and return to this menu.
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case CHINESE_GIRL_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(CHINESE_GIRL_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case CHINESE_GROUP_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(CHINESE_GROUP_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case EUROPE_AND_AMERICA_MAN_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(EUROPE_AND_AMERICA_MAN_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case EUROPE_AND_AMERICA_GIRL_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(EUROPE_AND_AMERICA_GIRL_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case EUROPE_AND_AMERICA_GROUP_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(EUROPE_AND_AMERICA_GROUP_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case KOREA_MAN_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(KOREA_MAN_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case KOREA_GIRL_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(KOREA_GIRL_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();                        
                        break;
                    case KOREA_GROUP_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(KOREA_GROUP_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();                        
                        break;
                    case JAPAN_MAN_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(JAPAN_MAN_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();                        
                        break;
                    case JAPAN_GIRL_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(JAPAN_GIRL_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();                        
                        break;
                    case JAPAN_GROUP_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(JAPAN_GROUP_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();                        
                        break;
                    case OTHER_SINGER:
                        mFragment = (SingerSearchIndexFragment) FragmentFactory.CreateFragment(13);
                        mFragment.setType(OTHER_SINGER,singerItem);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.FrameLayout_content, mFragment);
                        ft.addToBackStack(null);
                        ft.commit();                        
                        break;
                    // Positions outside 0 to 12 are ignored and open nothing.
                    default:
                        break;
                }
            }
        });
    }
}
